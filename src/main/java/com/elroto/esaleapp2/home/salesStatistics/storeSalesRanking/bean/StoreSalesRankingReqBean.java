/*
 * Holds the filters for a sales-statistics query and serializes them into a JSON request. The
 * filter fields go into an inner object, which is turned into a string and placed under
 * params.NewParam. The outer object also carries a method name chosen from MyConfig.loginVersion
 * and a version of "1.1". The setters must be called before getStoreSalesRankingReqJson1 because
 * it reads the fields directly.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreSalesRankingReqBean {
    private String TJtype;//统计类型
    private String PPID;//品牌ID
    private String dateType;//时间段
    private String JJID;
    private String aSQL;//商品过滤
    private String KHID;//客户ID
    private String LBID;
    private String cangkuID;
    private String loginID;
    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
    public String getTJtype() {
        return TJtype;
    }

    public void setTJtype(String TJtype) {
        this.TJtype = TJtype;
    }

    public String getPPID() {
        return PPID;
    }

    public void setPPID(String PPID) {
        this.PPID = PPID;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getJJID() {
        return JJID;
    }

    public void setJJID(String JJID) {
        this.JJID = JJID;
    }

    public String getaSQL() {
        return aSQL;
    }

    public void setaSQL(String aSQL) {
        this.aSQL = aSQL;
    }

    public String getKHID() {
        return KHID;
    }

    public void setKHID(String KHID) {
        this.KHID = KHID;
    }

    public String getLBID() {
        return LBID;
    }

    public void setLBID(String LBID) {
        this.LBID = LBID;
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    /**
     * Builds and returns the request text. With org.json, putting a null value removes the key, so
     * any filter that was never set is left out of the inner object.
     */
    public String getStoreSalesRankingReqJson1(){
        JSONObject storeSalesRankingReqBean,request,body;
        storeSalesRankingReqBean=new JSONObject();
        request=new JSONObject();
        body=new JSONObject();
        try {
            storeSalesRankingReqBean.put("TJtype",TJtype);
            storeSalesRankingReqBean.put("PPID",PPID);
            // The wire keys do not always match the field names: dateType goes out as "DateType"
            // and cangkuID as "CKID".
            storeSalesRankingReqBean.put("DateType",dateType);
            storeSalesRankingReqBean.put("JJID",JJID);
            storeSalesRankingReqBean.put("aSQL",aSQL);
            storeSalesRankingReqBean.put("KHID",KHID);
            storeSalesRankingReqBean.put("LBID",LBID);
            storeSalesRankingReqBean.put("CKID",cangkuID);
            storeSalesRankingReqBean.put("LoginID",loginID);
            // The inner object is stored as a string, so NewParam carries escaped JSON text rather
            // than a nested object.
            body.put("NewParam",storeSalesRankingReqBean.toString());
            // A loginVersion of 0 selects the SvrBasic service; any other value selects AnService.
            if(MyConfig.loginVersion==0){
                request.put("method", "SvrBasic.An_QueryXSTJ");
            }else {
                request.put("method", "AnService.An_QueryXSTJ");
            }
            request.put("version","1.1");
            request.put("params",body);
            // The full request is logged only when debug logging is on.
            if(MyLog.isDebug()) MyLog.e("StoreSalesRankingReqBeanJson:"+request.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request.toString();
    }
}
