/*
 * Carries one row of a sales ranking as plain fields with getters, setters and a toString for
 * logging. Every String field starts as "" and sales starts at 0, so a fresh object never returns
 * null. The setters store whatever they are given, null included, and no getter converts or checks
 * its value.
 */
package com.elroto.esaleapp2.tools;

public class SaleRankingBean{
    private String qty = "";
    private String rn = "";
    /**
     * The only numeric field; qty and all the others are kept as text.
     */
    private float sales = 0;
    private String rn1 = "";
    private String name = "";
    private String cangkuID = "";
    private String usrID = "";
    private String id = "";
    private String ys = "";
    private String spys = "";

    private String kuanID = "";
    private String kuanName = "";
    private String spJijieID = "";
    private String spPingpaiID = "";
    private String seriesID = "";

    /**
     * Lists every field except rn1, so two beans that differ only in rn1 print the same.
     */
    @Override
    public String toString() {
        return "SaleRankingBean{" +
                "qty='" + qty + '\'' +
                ", rn='" + rn + '\'' +
                ", sales=" + sales +
                ", name='" + name + '\'' +
                ", cangkuID='" + cangkuID + '\'' +
                ", usrID='" + usrID + '\'' +
                ", id='" + id + '\'' +
                ", ys='" + ys + '\'' +
                ", spys='" + spys + '\'' +
                ", kuanID='" + kuanID + '\'' +
                ", kuanName='" + kuanName + '\'' +
                ", spJijieID='" + spJijieID + '\'' +
                ", spPingpaiID='" + spPingpaiID + '\'' +
                ", seriesID='" + seriesID + '\'' +
                '}';
    }

    /**
     * rn1 can be read and written like the other fields even though toString leaves it out.
     */
    public String getRn1() {
        return rn1;
    }

    public void setRn1(String rn1) {
        this.rn1 = rn1;
    }

    public String getKuanName() {
        return kuanName;
    }

    public void setKuanName(String kuanName) {
        this.kuanName = kuanName;
    }

    /**
     * Returns qty as the raw string, unlike the converting getters in SaleCommodityBeen, so
     * callers must parse it themselves.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    /**
     * Returns the float exactly as set; nothing is rounded here.
     */
    public float getSales() {
        return sales;
    }

    public void setSales(float sales) {
        this.sales = sales;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsrID() {
        return usrID;
    }

    public void setUsrID(String usrID) {
        this.usrID = usrID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYs() {
        return ys;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }

    public String getSpys() {
        return spys;
    }

    public void setSpys(String spys) {
        this.spys = spys;
    }

    public String getKuanID() {
        return kuanID;
    }

    public void setKuanID(String kuanID) {
        this.kuanID = kuanID;
    }

    public String getSpJijieID() {
        return spJijieID;
    }

    public void setSpJijieID(String spJijieID) {
        this.spJijieID = spJijieID;
    }

    public String getSpPingpaiID() {
        return spPingpaiID;
    }

    public void setSpPingpaiID(String spPingpaiID) {
        this.spPingpaiID = spPingpaiID;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }
}
