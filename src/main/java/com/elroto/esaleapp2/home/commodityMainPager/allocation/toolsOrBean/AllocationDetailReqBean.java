/*
 * Builds the request for the product lines of one transfer bill through
 * SVR_Cloud.Cloud_DB_D_Query. The caller sets IVID and then reads getAllocationRequestJson.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  调拨单（商品信息） 请求,
 *  对应接口 SVR_Cloud.Cloud_DB_D_Query
 */

public class AllocationDetailReqBean {
    //单据号
    private String IVCode = "";
    //单据类型,默认为0
    private String IVtype = "0";
    //单号ID， 请求头 IVID 数据
    private String IVID = "";
    //转换后的仓库name
    private String toCKName ="";
    //转换后的仓库Id
    private String toCKID = "";

    public String getIVCode() {
        return IVCode;
    }

    public void setIVCode(String IVCode) {
        this.IVCode = IVCode;
    }

    public String getIVtype() {
        return IVtype;
    }

    public void setIVtype(String IVtype) {
        this.IVtype = IVtype;
    }

    public String getIVID() {
        return IVID;
    }

    public void setIVID(String IVID) {
        this.IVID = IVID;
    }

    /**
     * Only IVID is sent, as MID, together with the fixed PageCount 1000 and PageIndex -1. IVCode
     * and IVtype stay on the bean. On a JSONException the method returns the exception message
     * text instead of JSON, not null.
     */
    public String getAllocationRequestJson() {
        JSONObject jsonObject = new JSONObject();
        String RequestJSON;
        try {
            JSONObject paraJson = new JSONObject();
            paraJson.put("MID", IVID);
            paraJson.put("PageCount", 1000);
            paraJson.put("PageIndex", -1);

            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SVR_Cloud.Cloud_DB_D_Query");
            jsonObject.put("params", paraJson);
            // MyLog.e is called in both cases, and outside debug mode it logs an empty string.
            MyLog.e(MyLog.isDebug() ? "DetailsJSON:" + jsonObject.toString() : "");
            RequestJSON = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            RequestJSON = e.getMessage();
        }
        return RequestJSON;
    }
}
