/*
 * Row model for one entry of the sales detail report, filled by Gson in SalesSummaryDetailRespBean
 * from each element of the ResultData array. Every field is a String, so numbers arrive as the
 * server's text and any arithmetic or formatting is left to the caller. There is no constructor,
 * so Gson builds an instance and sets the fields directly by reflection.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean;

public class SalesSummaryDetailItemBean {
    private String ckid;
    private String ckname;
    private String ldlv;
    private String pjprice;
    private String lirunlv;
    private String costtotal;
    private String selltotal;
    private String rowindex;
    private String lirun;
    private String wanchenglv;//销售完成率
    private String mubiao;//目标
    /**
     * Like the other fields it stays null when the key is missing from the element, so readers
     * must allow for null.
     */
    private String qty;

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getQty() {
        return qty;
    }

    public void setMubiao(String mubiao) {
        this.mubiao = mubiao;
    }

    public String getMubiao() {
        return mubiao;
    }

    public void setWanchenglv(String wanchenglv) {
        this.wanchenglv = wanchenglv;
    }

    public String getWanchenglv() {
        return wanchenglv;
    }

    public void setLirun(String lirun) {
        this.lirun = lirun;
    }

    public String getLirun() {
        return lirun;
    }

    public void setRowindex(String rowindex) {
        this.rowindex = rowindex;
    }

    public String getRowindex() {
        return rowindex;
    }

    public void setSelltotal(String selltotal) {
        this.selltotal = selltotal;
    }

    public String getSelltotal() {
        return selltotal;
    }

    public void setCosttotal(String costtotal) {
        this.costtotal = costtotal;
    }

    public String getCosttotal() {
        return costtotal;
    }

    public void setLirunlv(String lirunlv) {
        this.lirunlv = lirunlv;
    }

    public String getLirunlv() {
        return lirunlv;
    }

    public void setPjprice(String pjprice) {
        this.pjprice = pjprice;
    }

    public String getPjprice() {
        return pjprice;
    }

    public void setLdlv(String ldlv) {
        this.ldlv = ldlv;
    }

    public String getLdlv() {
        return ldlv;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public String getCkid() {
        return ckid;
    }

    public void setCkname(String ckname) {
        this.ckname = ckname;
    }

    public String getCkname() {
        return ckname;
    }
}
