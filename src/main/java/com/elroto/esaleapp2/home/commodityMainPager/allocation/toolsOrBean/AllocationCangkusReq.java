/*
 * Builds the JSON request text that asks the SVR_Cloud.CLoud_GetDBCangku service for warehouses,
 * using a warehouse ID and a login ID that callers set through the setters first.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AllocationCangkusReq {
    private String CangkuID ;
    //属于登录帐号的ID
    private String LoginID ;
    /**
     * Puts the two IDs in a params object inside a version 1.1 envelope, with the stored CangkuID
     * sent under the key LoginCKID. A field that was never set is null, and org.json leaves that
     * key out. Returns null if building the JSON throws.
     */
    public String getAllocationCangkusReq() {
        JSONObject jsonObject = new JSONObject();
        JSONObject paraJson = new JSONObject();
        try {
            paraJson.put("LoginCKID", CangkuID);
            paraJson.put("LoginID", LoginID);
            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SVR_Cloud.CLoud_GetDBCangku");
            jsonObject.put("params", paraJson);
            MyLog.e("AllocationCangkusReqJson:" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString() ;
    }

    public String getCangkuID() {
        return CangkuID;
    }

    public void setCangkuID(String cangkuID) {
        CangkuID = cangkuID;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }
}
