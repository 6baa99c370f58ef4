/*
 * Builds the request body that asks the server for the sales forecast of one store and login. The
 * body is a JSON object with a method name, version 1.1, and a params object holding CKID and
 * loginID.
 */
package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceForecastReqBean {

    /**
     * The non-null defaults keep both keys in params even when a setter is never called, because
     * JSONObject drops a key that is put with null.
     */
    private String CKID="";
    private String loginID="";

    private String tempStr;
    /**
     * 请求json字符串
     *  {"method":"SvrBasic.New2015_GetXSYC","version":"1.1","params":{"CKID":"","loginID":""}}
     */
    public String getPerformanceForecastReqJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject paramsObject=new JSONObject();

        try {
            paramsObject.put("CKID",CKID);
            paramsObject.put("loginID",loginID);

            // A loginVersion of 1 selects the AnService method prefix; any other value uses
            // SvrBasic, as in the sample above.
            if (MyConfig.loginVersion==1){
                jsonObject.put("method", "AnService.New2015_GetXSYC");
            }else {
                jsonObject.put("method", "SvrBasic.New2015_GetXSYC");
            }

            jsonObject.put("version", "1.1");
            jsonObject.put("params", paramsObject);

            tempStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the method returns an empty string instead of throwing.
            tempStr = "";
        }
        // The request text goes into the message only when MyLog.isDebug() is true; otherwise an
        // empty message is logged.
        MyLog.e(MyLog.isDebug()?"getPerformanceForecastReqJson:"+tempStr:"");
        return tempStr;
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
