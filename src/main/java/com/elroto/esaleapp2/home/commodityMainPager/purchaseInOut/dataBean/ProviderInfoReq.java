/*
 * Builds the request body for the supplier query service: the four values set through setters go
 * into a params object, wrapped with version "1.1" and the method name
 * SVR_Cloud.Cloud_Provider_Info_Query.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderInfoReq {

    private String aOprUserID;
    private String ordType;
    private String likeEqualValue;
    private String likeEqual;
    /**
     * Builds fresh JSON on each call, writing JSON keys OrdType, LikeEqualValue and LikeEqual from
     * the camel-case fields. A null field drops its key, because JSONObject.put removes a mapping
     * on null. Returns null only if building throws JSONException.
     */
    public String getProviderInfoReqJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject req = new JSONObject();

        try {
            req.put("aOprUserID", aOprUserID);
            req.put("OrdType", ordType);
            req.put("LikeEqualValue", likeEqualValue);
            req.put("LikeEqual", likeEqual);
            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SVR_Cloud.Cloud_Provider_Info_Query");
            jsonObject.put("params", req);
            if (MyLog.isDebug()){
                MyLog.e("ProviderInfoReqJso:"+jsonObject.toString());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getaOprUserID() {
        return aOprUserID;
    }

    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }

    public String getLikeEqual() {
        return likeEqual;
    }

    public void setLikeEqual(String likeEqual) {
        this.likeEqual = likeEqual;
    }

    public String getLikeEqualValue() {
        return likeEqualValue;
    }

    public void setLikeEqualValue(String likeEqualValue) {
        this.likeEqualValue = likeEqualValue;
    }

    public String getOrdType() {
        return ordType;
    }

    public void setOrdType(String ordType) {
        this.ordType = ordType;
    }
}
