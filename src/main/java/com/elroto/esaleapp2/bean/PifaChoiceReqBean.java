/*
 * Builds the JSON request text for the customer query from four string parameters set through the
 * setters. The only output is getPifaChoiceReqJson, which wraps them in a fixed envelope with a
 * version and a method name.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择客户信息请求信息类
 */

public class PifaChoiceReqBean {
    private String LoginID;
    private String LikeEqualValue;
    private String LikeEqual;
    private String OrdType;

    /**
     * Puts the four fields under "params", next to "version" 1.1 and "method". In org.json, put
     * with a null value removes the key, so a field that was never set is left out of params
     * rather than sent as null. On a JSONException it returns "". The log call always runs, but it
     * builds the message only in debug mode.
     */
    public String getPifaChoiceReqJson() {
        JSONObject reqJSON = new JSONObject();
        JSONObject paramsJSON = new JSONObject();
        try {
            paramsJSON.put("LikeEqual", LikeEqual);
            paramsJSON.put("LikeEqualValue", LikeEqualValue);
            paramsJSON.put("OrdType", OrdType);
            paramsJSON.put("LoginID", LoginID);
            reqJSON.put("version", "1.1");
            reqJSON.put("params", paramsJSON);
            reqJSON.put("method", "SVR_Cloud.Cloud_KHGroup_PF_Query");

            MyLog.e(MyLog.isDebug() ? "PifaChoiceReqJson:" + reqJSON.toString() : "");
            return reqJSON.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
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
}
