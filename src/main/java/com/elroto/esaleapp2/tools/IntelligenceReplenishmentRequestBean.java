/*
 * Holds the parameters of a request and turns them into a request string. Callers fill the fields
 * through the setters, then call getIntelligenceReplenishmentRequestJson. That method wraps CKID,
 * DateType, loginID and QueryType in a params object, next to version "1.1" and a method name
 * chosen from MyConfig.loginVersion. pageIndex is not part of that JSON.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelligenceReplenishmentRequestBean {
    private  String cangkuID = "";
    private  String dateType = "";
    private  String pageIndex = "";
    private  String loginID = "";
    private  String QueryType = "";

    @Override
    public String toString() {
        return "IntelligenceReplenishmentRequestBean{" +
                "cangkuID='" + cangkuID + '\'' +
                ", dateType='" + dateType + '\'' +
                ", pageIndex='" + pageIndex + '\'' +
                ", loginID='" + loginID + '\'' +
                ", QueryType='" + QueryType + '\'' +
                '}';
    }

    /**
     * Reads the fields at call time, so setters called afterwards do not change a string already
     * returned. If any put throws JSONException, the trace is printed and the object built so far
     * is still returned, possibly without method or params.
     */
    public String getIntelligenceReplenishmentRequestJson(){
        JSONObject params = new JSONObject();
        JSONObject suJsonObject = new JSONObject();
        try {
            params.put("CKID", cangkuID);
            params.put("DateType", dateType);
            params.put("loginID", loginID);
            params.put("QueryType", QueryType);
            suJsonObject.put("version","1.1");
            // A loginVersion of 0 selects the SvrBasic method name; any other value selects the
            // AnService one.
            if(MyConfig.loginVersion==0){
                suJsonObject.put("method","SvrBasic.New2015_GetAutoBU");
            }else {
                suJsonObject.put("method","AnService.New2015_GetAutoBU");
            }
            suJsonObject.put("params",params);
            MyLog.e("IntelligenceReplenishmentRequestJson:"+suJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return suJsonObject.toString();
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getQueryType() {
        return QueryType;
    }

    public void setQueryType(String queryType) {
        QueryType = queryType;
    }

    public  String getCangkuID() {
        return cangkuID;
    }

    public  void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public  String getDateType() {
        return dateType;
    }

    public  void setDateType(String dateType) {
        this.dateType = dateType;
    }

    /**
     * Precondition: setPageIndex was given a decimal integer string, e.g. "2" gives 2. The empty
     * default or any non-digit text makes Integer.parseInt throw NumberFormatException.
     */
    public int getPageIndex() {
        return Integer.parseInt(pageIndex);
    }

    public  void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
