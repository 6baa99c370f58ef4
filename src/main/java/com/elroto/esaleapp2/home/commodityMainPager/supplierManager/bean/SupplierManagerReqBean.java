/*
 * Holds the supplier query filters and the operator ID, and turns them into the JSON request text
 * for the supplier query method, with version "1.1" and the filters under "params". It also keeps
 * a page counter for the caller, which starts at 1; getSupplierManagerReqJson does not read it.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商管理主界面请求
 */
public class SupplierManagerReqBean {
    private String LikeEqual;
    private String LikeEqualValue;
    private String OrdType;
    private String aOprUserID;

    private int pagerIndex = 1;

    public String getSupplierManagerReqJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject paramsJsonObject = new JSONObject();
        try {
            // Any field that is still null drops out of params, since JSONObject.put with a null
            // value removes the key instead of storing it.
            paramsJsonObject.put("LikeEqual", LikeEqual);
            paramsJsonObject.put("LikeEqualValue", LikeEqualValue);
            paramsJsonObject.put("OrdType", OrdType);
            paramsJsonObject.put("aOprUserID", aOprUserID);

            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SVR_Cloud.Cloud_Provider_Info_Query");
            jsonObject.put("params", paramsJsonObject);

            MyLog.e("getSupplierManagerReqJson:" + jsonObject.toString());

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public int getPagerIndex() {
        return pagerIndex;
    }

    public void setPagerIndex(int pagerIndex) {
        this.pagerIndex = pagerIndex;
    }

    /**
     * Steps the counter by one, for example from 1 to 2 for the next page request.
     */
    public void addPagerIndex() {
        this.pagerIndex++;
    }

    public String getLikeEqual() {
        return LikeEqual;
    }

    public void setLikeEqual(String likeEqual) {
        LikeEqual = likeEqual;
    }

    public String getLikeEqualValue() {
        return LikeEqualValue;
    }

    public void setLikeEqualValue(String likeEqualValue) {
        LikeEqualValue = likeEqualValue;
    }

    public String getOrdType() {
        return OrdType;
    }

    public void setOrdType(String ordType) {
        OrdType = ordType;
    }

    public String getaOprUserID() {
        return aOprUserID;
    }

    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }
}
