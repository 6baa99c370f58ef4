/*
 * Builds the JSON request text for the SVR_Cloud.Cloud_GetGroupsSaleReport call from a login ID
 * and a date string. Both values must be set on the bean before the request is built.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesSummaryReqBean{

    private String loginID;
    private String Datestr;

    /**
     * Puts Datestr and LoginID into a nested params object, next to the method name and version.
     * Set both fields first: org.json's put removes a key whose value is null, so an unset field
     * is left out of the request entirely.
     */
    public String getSalesSummaryReqJson1(){
        JSONObject salesSummaryReqJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();

        try{
            paramsJson.put("Datestr",Datestr);
            paramsJson.put("LoginID",loginID);
            salesSummaryReqJson.put("method","SVR_Cloud.Cloud_GetGroupsSaleReport");
            salesSummaryReqJson.put("version","1.1");
            salesSummaryReqJson.put("params",paramsJson);
            if(MyLog.isDebug()){
                MyLog.e("SalesSummaryReqBeanJson:" + salesSummaryReqJson.toString());
            }
        }catch(JSONException e){
            e.printStackTrace();
        }

        // Returns the object's text even after a JSONException, so the caller may get a partly
        // filled request instead of an error.
        return salesSummaryReqJson.toString();
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getDatestr() {
        return Datestr;
    }

    public void setDatestr(String datestr) {
        Datestr = datestr;
    }
}
