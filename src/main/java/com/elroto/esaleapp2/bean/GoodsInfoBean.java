/*
 * Carries one goods record as text fields plus an integer entryMode, each with a getter and setter
 * and no other logic. Being Serializable with default serialization, the whole object, entryMode
 * included, is written out and read back as one unit.
 */
package com.elroto.esaleapp2.bean;

import java.io.Serializable;

public class GoodsInfoBean implements Serializable {
    /**
     * Fields are package-private, so other classes in this package can read or write them without
     * the accessors. Values named as prices and quantities are held as strings, so any arithmetic
     * needs parsing by the caller, and an unset field stays null.
     */
    String Brandprice;
    String ckname;
    String CmName;
    String CostPrice;
    String Goodid;
    String GoodName;
    String JJname;
    String KuanID;
    String LBname;
    String PPname;
    String Qty;
    String RecentlyXSqty;
    String RetailPrice;
    String spCF;
    String spMemo;
    String spPICID;
    String WholesalePrice;
    /**
     * XSQTY, RecentlyXSqty and Qty are three distinct fields, and each getter keeps its field's
     * own casing, as in getXSQTY and getRecentlyXSqty.
     */
    String XSQTY;
    String YsID;
    String YsName;
    /**
     * kuanName is a separate field from KuanID; the two differ by more than letter case and are
     * set independently.
     */
    String kuanName;
    /**
     * The only non-string field, so a new instance starts at 0 rather than null.
     */
    int entryMode = 0;

    public String getKuanName() {
        return kuanName;
    }

    public void setKuanName(String kuanName) {
        this.kuanName = kuanName;
    }

    public int getEntryMode() {
        return entryMode;
    }

    public void setEntryMode(int entryMode) {
        this.entryMode = entryMode;
    }

    public String getBrandprice() {
        return Brandprice;
    }

    /**
     * The parameter differs from the field only in case, which is why the assignment needs no this
     * prefix; the same pattern recurs in the other setters for capitalised fields.
     */
    public void setBrandprice(String brandprice) {
        Brandprice = brandprice;
    }

    public String getCkname() {
        return ckname;
    }

    public void setCkname(String ckname) {
        this.ckname = ckname;
    }

    public String getCmName() {
        return CmName;
    }

    public void setCmName(String cmName) {
        CmName = cmName;
    }

    public String getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(String costPrice) {
        CostPrice = costPrice;
    }

    public String getGoodid() {
        return Goodid;
    }

    public void setGoodid(String goodid) {
        Goodid = goodid;
    }

    public String getGoodName() {
        return GoodName;
    }

    public void setGoodName(String goodName) {
        GoodName = goodName;
    }

    public String getJJname() {
        return JJname;
    }

    public void setJJname(String JJname) {
        this.JJname = JJname;
    }

    public String getKuanID() {
        return KuanID;
    }

    public void setKuanID(String kuanID) {
        KuanID = kuanID;
    }

    public String getLBname() {
        return LBname;
    }

    public void setLBname(String LBname) {
        this.LBname = LBname;
    }

    public String getPPname() {
        return PPname;
    }

    public void setPPname(String PPname) {
        this.PPname = PPname;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getRecentlyXSqty() {
        return RecentlyXSqty;
    }

    public void setRecentlyXSqty(String recentlyXSqty) {
        RecentlyXSqty = recentlyXSqty;
    }

    public String getRetailPrice() {
        return RetailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        RetailPrice = retailPrice;
    }

    public String getSpCF() {
        return spCF;
    }

    public void setSpCF(String spCF) {
        this.spCF = spCF;
    }

    public String getSpMemo() {
        return spMemo;
    }

    public void setSpMemo(String spMemo) {
        this.spMemo = spMemo;
    }

    public String getSpPICID() {
        return spPICID;
    }

    public void setSpPICID(String spPICID) {
        this.spPICID = spPICID;
    }

    public String getWholesalePrice() {
        return WholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        WholesalePrice = wholesalePrice;
    }

    public String getXSQTY() {
        return XSQTY;
    }

    public void setXSQTY(String XSQTY) {
        this.XSQTY = XSQTY;
    }

    public String getYsID() {
        return YsID;
    }

    public void setYsID(String ysID) {
        YsID = ysID;
    }

    public String getYsName() {
        return YsName;
    }

    public void setYsName(String ysName) {
        YsName = ysName;
    }


}
