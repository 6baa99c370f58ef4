/*
 * Stores the parameters of a commodity page request as strings that all default to empty, with
 * plain getters and setters. The one conversion is the page number: it is stored as text, but
 * getPageID returns it as an int, so setPageID must receive a numeric string before getPageID is
 * read. toString lists every field with its raw value.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

public class CommodityPagerRequestBean {
    private String cangkuID = "";
    private String likeEqual = "";
    private String likeEqulVal = "";
    private String orderidx = "";
    private String picMode = "";
    private String LBID = "";
    private String LBName = "";
    private String jijieID = "";
    private String minprice = "";
    private String maxprice = "";
    private String aWhereStr = "";
    private String only3Month = "";
    private String loginID = "";
    private String khID = "";
    /**
     * Defaults to "", which Integer.parseInt rejects, so getPageID throws NumberFormatException
     * until a numeric page is set.
     */
    private String pageID = "";

    @Override
    public String toString() {
        // Prints every field, and no getter in this class replaces an empty value with a default.
        return "CommodityPagerRequestBean{" +
                "cangkuID='" + cangkuID + '\'' +
                ", likeEqual='" + likeEqual + '\'' +
                ", likeEqulVal='" + likeEqulVal + '\'' +
                ", orderidx='" + orderidx + '\'' +
                ", picMode='" + picMode + '\'' +
                ", LBID='" + LBID + '\'' +
                ", LBName='" + LBName + '\'' +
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
     * Parses on each call: after setPageID("3") this returns 3, while "", "3.0" or " 3" throw
     * NumberFormatException, as do values outside the int range.
     */
    public int getPageID() {
        return Integer.parseInt(pageID);
    }

    /**
     * Takes text while the getter returns an int; nothing is checked here, so a bad value only
     * shows up when getPageID is called.
     */
    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getLBName() {
        return LBName;
    }

    public void setLBName(String LBName) {
        this.LBName = LBName;
    }
}
