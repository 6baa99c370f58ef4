/*
 * Holds one response record as plain string fields that start empty, with a getter and setter per
 * field and no parsing, validation or conversion. Quantities and prices are kept as text too, so
 * callers convert them themselves.
 */
package com.elroto.esaleapp2.tools;

public class ICCCResponseBean {

    /**
     * Every field starts as "", so a field never set reads back as an empty string rather than
     * null.
     */
    private String qty = "";//库存
    private String monthXSQty = "";//月销量
    private String spUnitPrice = "";//售价单价
    private String sysCode = "";
    private String rn = "";
    private String spxxID = "";
    private String spName = "";
    private String spCostPrice = "";//成本价单价
    private String spys = "";
    private String sppp = "";
    private String splb = "";
    private String spcm = "";
    private String cangkuName = "";
    private String kuan = "";

    /**
     * Each getter returns the stored string unchanged.
     */
    public String getQty() {
        return qty;
    }

    /**
     * Each setter stores its argument as given, so passing null replaces the empty default.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getMonthXSQty() {
        return monthXSQty;
    }

    public void setMonthXSQty(String monthXSQty) {
        this.monthXSQty = monthXSQty;
    }

    public String getSpUnitPrice() {
        return spUnitPrice;
    }

    public void setSpUnitPrice(String spUnitPrice) {
        this.spUnitPrice = spUnitPrice;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getSpxxID() {
        return spxxID;
    }

    public void setSpxxID(String spxxID) {
        this.spxxID = spxxID;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpCostPrice() {
        return spCostPrice;
    }

    public void setSpCostPrice(String spCostPrice) {
        this.spCostPrice = spCostPrice;
    }

    public String getSpys() {
        return spys;
    }

    public void setSpys(String spys) {
        this.spys = spys;
    }

    public String getSppp() {
        return sppp;
    }

    public void setSppp(String sppp) {
        this.sppp = sppp;
    }

    public String getSplb() {
        return splb;
    }

    public void setSplb(String splb) {
        this.splb = splb;
    }

    public String getSpcm() {
        return spcm;
    }

    public void setSpcm(String spcm) {
        this.spcm = spcm;
    }

    public String getCangkuName() {
        return cangkuName;
    }

    public void setCangkuName(String cangkuName) {
        this.cangkuName = cangkuName;
    }

    public String getKuan() {
        return kuan;
    }

    public void setKuan(String kuan) {
        this.kuan = kuan;
    }
}
