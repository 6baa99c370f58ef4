/*
 * Collects the filters for a commodity list query and serializes them into the request body for
 * the AnService.An_NewQuerySPList method. Every filter is a string that defaults to empty, so
 * every key is sent even when the caller sets nothing. The filters travel as JSON text under
 * params.NewParam rather than as a nested object.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FC_根据货号获取商品信息
 **/
public class CommodityReqBean {

    /**
     * Every filter starts empty rather than null, so each one is always written; passing null to a
     * setter makes JSONObject.put drop that key from the request.
     */
    private String CKID = "";
    private String LikeEqual = "";
    private String LikeEqulVal = "";
    private String orderidx = "";
    private String picmode = "";
    private String LBID = "";
    private String JJID = "";
    private String minPrice = "";
    private String maxPrice = "";
    private String aWhereStr = "";
    private String only3month = "";
    private String loginid = "";
    private String KuanID = "";
    private String YSID = "";
    private String PPID = "";
    private String PageID = "";

    /**
     * Builds {"method": ..., "params": {"NewParam": "<filters as JSON text>"}} from the field
     * values at the time of the call. Returns null if any put throws JSONException, so callers
     * must check for null before sending.
     */
    public String getCommodityReqJSON() {
        try {
            JSONObject object = new JSONObject();
            object.put("method", "AnService.An_NewQuerySPList");
            JSONObject objParams = new JSONObject();
            JSONObject objNewParam = new JSONObject();
            objNewParam.put("CKID", CKID);
            objNewParam.put("LikeEqual", LikeEqual);
            objNewParam.put("LikeEqulVal", LikeEqulVal);
            objNewParam.put("orderidx", orderidx);
            objNewParam.put("picmode", picmode);
            objNewParam.put("LBID", LBID);
            objNewParam.put("JJID", JJID);
            objNewParam.put("minPrice", minPrice);
            objNewParam.put("maxPrice", maxPrice);
            objNewParam.put("aWhereStr", aWhereStr);
            objNewParam.put("only3month", only3month);
            objNewParam.put("loginid", loginid);
            objNewParam.put("KuanID", KuanID);
            objNewParam.put("YSID", YSID);
            objNewParam.put("PPID", PPID);
            objNewParam.put("PageID", PageID);
            // The inner object is stored as a string, so the receiver sees NewParam as escaped
            // JSON text that has to be parsed a second time.
            objParams.put("NewParam", objNewParam.toString());
            object.put("params", objParams);
            // The full request is logged only in debug mode.
            if (MyLog.isDebug())
                MyLog.e("FC上传的商品请求" + object.toString());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }

    public String getLikeEqual() {
        return LikeEqual;
    }

    public void setLikeEqual(String likeEqual) {
        LikeEqual = likeEqual;
    }

    public String getLikeEqulVal() {
        return LikeEqulVal;
    }

    public void setLikeEqulVal(String likeEqulVal) {
        LikeEqulVal = likeEqulVal;
    }

    public String getOrderidx() {
        return orderidx;
    }

    public void setOrderidx(String orderidx) {
        this.orderidx = orderidx;
    }

    public String getPicmode() {
        return picmode;
    }

    public void setPicmode(String picmode) {
        this.picmode = picmode;
    }

    public String getLBID() {
        return LBID;
    }

    public void setLBID(String LBID) {
        this.LBID = LBID;
    }

    public String getJJID() {
        return JJID;
    }

    public void setJJID(String JJID) {
        this.JJID = JJID;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getaWhereStr() {
        return aWhereStr;
    }

    public void setaWhereStr(String aWhereStr) {
        this.aWhereStr = aWhereStr;
    }

    public String getOnly3month() {
        return only3month;
    }

    public void setOnly3month(String only3month) {
        this.only3month = only3month;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getKuanID() {
        return KuanID;
    }

    public void setKuanID(String kuanID) {
        KuanID = kuanID;
    }

    public String getYSID() {
        return YSID;
    }

    public void setYSID(String YSID) {
        this.YSID = YSID;
    }

    public String getPPID() {
        return PPID;
    }

    public void setPPID(String PPID) {
        this.PPID = PPID;
    }

    public String getPageID() {
        return PageID;
    }

    public void setPageID(String pageID) {
        PageID = pageID;
    }
}
