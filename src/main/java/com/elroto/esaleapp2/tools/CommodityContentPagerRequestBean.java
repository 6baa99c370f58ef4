/*
 * Collects the parameters of a paged commodity query, such as warehouse, search mode and value,
 * category, season, price range and page, all as strings that start empty. toString lists every
 * field for logging, and getPageID is the one accessor that converts, turning the stored page text
 * into an int.
 */
package com.elroto.esaleapp2.tools;

public class CommodityContentPagerRequestBean {
    private String cangkuID = "";//仓库ID
    private String likeEqual = "";//查询模式
    private String likeEqulVal = "";//查询值
    private String orderidx = "";//排序列
    private String picMode = "";//图片模式
    private String LBID = "";//类别ID
    private String jijieID = "";//季节ID
    private String minprice = "";//最低价格
    private String maxprice = "";//最高价格
    private String aWhereStr = "";//自定义的查询表达式
    private String only3Month = "";//只查三个月内
    private String loginID = "";//登录ID
    private String khID = "";//客户ID
    private String pageID = "";//页面ID

    @Override
    public String toString() {
        return "CommodityPagerRequestBean{" +
                "cangkuID='" + cangkuID + '\'' +
                ", likeEqual='" + likeEqual + '\'' +
                ", likeEqulVal='" + likeEqulVal + '\'' +
                ", orderidx='" + orderidx + '\'' +
                ", picMode='" + picMode + '\'' +
                ", LBID='" + LBID + '\'' +
                ", jijieID='" + jijieID + '\'' +
                ", minprice='" + minprice + '\'' +
                ", maxprice='" + maxprice + '\'' +
                ", aWhereStr='" + aWhereStr + '\'' +
                ", only3Month='" + only3Month + '\'' +
                ", loginID='" + loginID + '\'' +
                ", khID='" + khID + '\'' +
                ", pageID='" + pageID + '\'' +
                '}';
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getLikeEqual() {
        return likeEqual;
    }

    public void setLikeEqual(String likeEqual) {
        this.likeEqual = likeEqual;
    }

    public String getLikeEqulVal() {
        return likeEqulVal;
    }

    public void setLikeEqulVal(String likeEqulVal) {
        this.likeEqulVal = likeEqulVal;
    }

    public String getOrderidx() {
        return orderidx;
    }

    public void setOrderidx(String orderidx) {
        this.orderidx = orderidx;
    }

    public String getPicMode() {
        return picMode;
    }

    public void setPicMode(String picMode) {
        this.picMode = picMode;
    }

    public String getLBID() {
        return LBID;
    }

    public void setLBID(String LBID) {
        this.LBID = LBID;
    }

    public String getJijieID() {
        return jijieID;
    }

    public void setJijieID(String jijieID) {
        this.jijieID = jijieID;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getMaxprice() {
        return maxprice;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    public String getaWhereStr() {
        return aWhereStr;
    }

    public void setaWhereStr(String aWhereStr) {
        this.aWhereStr = aWhereStr;
    }

    public String getOnly3Month() {
        return only3Month;
    }

    public void setOnly3Month(String only3Month) {
        this.only3Month = only3Month;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getKhID() {
        return khID;
    }

    public void setKhID(String khID) {
        this.khID = khID;
    }

    /**
     * Returns an int although the field and setter use String; setPageID must first have stored a
     * decimal integer such as "2", because the default empty string or any non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getPageID() {
        return Integer.parseInt(pageID);
    }

    /**
     * Stores the text unchecked; it is only parsed when getPageID is called.
     */
    public void setPageID(String pageID) {
        this.pageID = pageID;
    }
}
