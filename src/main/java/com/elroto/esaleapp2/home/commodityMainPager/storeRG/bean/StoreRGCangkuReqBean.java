/*
 * Builds the request text for the warehouse list call. The text is a JSON object with version
 * "1.1", a fixed method name, and params holding CangkuID and LoginID. On a JSONException it
 * returns "" instead of a request, so callers must handle an empty string.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreRGCangkuReqBean {
    private String CangkuID, LoginID;
    public String getStoreRGCangkuReqJson() {

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();

        try {
            // org.json drops a key whose value is null, so an unset CangkuID or LoginID is left
            // out of params rather than sent as null.
            dataObject.put("CangkuID", CangkuID);
            dataObject.put("LoginID", LoginID);

            jsonObject.put("version","1.1");
            jsonObject.put("method","SVR_Cloud.CLoud_BH_GetCangkuList");
            jsonObject.put("params",dataObject);
            MyLog.e("StoreRGCangkuReqJson:" + jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            // Returning "" here also skips the log line, so a failed build leaves no request text
            // in the log.
            return "";
        }

        return jsonObject.toString();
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
