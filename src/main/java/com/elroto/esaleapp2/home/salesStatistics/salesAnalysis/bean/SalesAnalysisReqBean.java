/*
 * Builds the request string for the year/month report. The three fields go into a nested params
 * object, and the method name depends on MyConfig.loginVersion. The setters need to be called
 * before getSalesAnalysisReqJson.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesAnalysisReqBean {


    private String CKID;
    private String loginID;
    private String QueryMonthOrYear;


    /**
     * Produces {"method":…, "version":"1.1", "params":{CKID, loginID, QueryMonthOrYear}}. On
     * Android's JSONObject, putting a null value removes that key, so unset fields are left out of
     * params.
     */
    public String getSalesAnalysisReqJson() {

        JSONObject params = new JSONObject();
        JSONObject json = new JSONObject();
        try {

            params.put("CKID", CKID);
            params.put("loginID", loginID);
            params.put("QueryMonthOrYear", QueryMonthOrYear);

            // loginVersion 1 selects the AnService method name; any other value selects the
            // SvrBasic one.
            if (MyConfig.loginVersion == 1) {
                json.put("method", "AnService.New2015_GetYearMonthReport");
            } else {
                json.put("method", "SvrBasic.New2015_GetYearMonthReport");
            }
            json.put("version", "1.1");
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String reqStr = json.toString();
        MyLog.e(MyLog.isDebug() ? "getSalesAnalysisReqJson:" + reqStr : "");
        return reqStr;
    }


    public String getQueryMonthOrYear() {
        return QueryMonthOrYear;
    }

    public void setQueryMonthOrYear(String queryMonthOrYear) {
        QueryMonthOrYear = queryMonthOrYear;
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String cKID) {
        CKID = cKID;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }


}
