/*
 * Holds the filter and paging values for a purchase bill query and serialises them into the
 * request string sent to the server. Callers fill fields through the setters and then call
 * getPurchaseInQuetyReqJson. The method name written into the request follows
 * MyConfig.CURRENT_PURCHASE_MODE at the moment of that call.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInQuetyReqBean {
    /**
     * Every field defaults to an empty string, so unset filters are sent as "" rather than omitted
     * or null.
     */
    private String beginDate = "";//开始日期
    private String endDate = "";//结束日期
    private String likeEqual = "";//匹配方式，like还是equal
    private String likeEqualValue = "";//匹配信息值
    private String ordType = "";//排序的字段名称
    private String pageCount = "";//页数
    private String pageIndex = "";//页索引
    private String aCangKuID = "";//仓库ID
    private String aProviderID = "";//供应商代码
    private String aState = "";//单据状态
    /**
     * Provider name and query mode are kept for callers only; neither is written into the request
     * JSON.
     */
    private String aProviderName = "";//供应商名称
    private String queryMode = "";//查询方式
    /**
     * Puts ten fields into params and wraps them with version "1.1", the method name and params.
     * Returns null only if org.json raises JSONException while putting values.
     */
    public String getPurchaseInQuetyReqJson(){
        JSONObject paramsObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            paramsObject.put("BeginDate",beginDate);
            paramsObject.put("EndDate",endDate);
            paramsObject.put("LikeEqual",likeEqual);
            paramsObject.put("LikeEqualValue",likeEqualValue);
            paramsObject.put("OrdType",ordType);
            paramsObject.put("PageCount",pageCount);
            paramsObject.put("PageIndex",pageIndex);
            paramsObject.put("aCangKuID",aCangKuID);
            paramsObject.put("aProviderID",aProviderID);
            paramsObject.put("aState",aState);
            jsonObject.put("version","1.1");
            // Mode 0 selects the inbound query; any other mode value selects the return query.
            if(MyConfig.CURRENT_PURCHASE_MODE==0){
                jsonObject.put("method","SVR_Cloud.Cloud_InStock_Query");
            }else{
                jsonObject.put("method","SVR_Cloud.Cloud_InStock_Back_Query");
            }
            jsonObject.put("params",paramsObject);
            MyLog.e("PurchaseInQuetyReqJson:" + jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getaProviderName() {
        return aProviderName;
    }

    public void setaProviderName(String aProviderName) {
        this.aProviderName = aProviderName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    /**
     * Parses the stored string directly. The default empty value, or any non-numeric text, makes
     * this throw NumberFormatException.
     */
    public int getPageIndexInt(){
        return Integer.parseInt(pageIndex);
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getaCangKuID() {
        return aCangKuID;
    }

    public void setaCangKuID(String aCangKuID) {
        this.aCangKuID = aCangKuID;
    }

    public String getaProviderID() {
        return aProviderID;
    }

    public void setaProviderID(String aProviderID) {
        this.aProviderID = aProviderID;
    }

    public String getaState() {
        return aState;
    }

    public void setaState(String aState) {
        this.aState = aState;
    }

    public void setQueryMode(String queryMode){
        this.queryMode = queryMode;
    }

    public String getQueryMode(){
        return queryMode;
    }
}
