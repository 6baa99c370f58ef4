/*
 * Builds the request that deletes a purchase or return detail row. The row ID and operating user
 * id go under params, inside an envelope with version and method. The method name is chosen from
 * MyConfig.CURRENT_PURCHASE_MODE at the moment the string is built.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：进货数据详情删除数据请求数据类
 */

public class PurchaseInDelReqBean {
    private String ID;

    private String aOprUserID;

    // 获取json请求字符串
    public String getPurchaseInDelReqBean() {
        JSONObject result = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("ID", ID);
            params.put("aOprUserID", aOprUserID);

            result.put("version", "1.1");
            // Mode 0 selects the purchase delete method; every other value selects the return
            // delete method.
            if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                // 进货
                result.put("method", "SVR_Cloud.Cloud_InStock_Del");
            } else {
                // 退货
                result.put("method", "SVR_Cloud.Cloud_InStock_Back_Del");
            }

            result.put("params", params);
            MyLog.e("PurchaseInInfoQueryReqJson:" + result.toString());
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null instead of a request string when a put fails.
            return null;
        }
    }

    public String getID() {
        return ID;
    }


    public void setID(String ID) {
        this.ID = ID;
    }


    public String getaOprUserID() {
        return aOprUserID;
    }


    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }
}
