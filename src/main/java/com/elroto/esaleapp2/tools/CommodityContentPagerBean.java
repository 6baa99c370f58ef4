/*
 * Holds one commodity's detail values as strings, such as names, IDs, prices and quantities, on
 * top of the fields of ResponseBean. Every field starts as "-", and most getters return the stored
 * value as it is, including null. Four getters substitute a value: getCostPrice and getSpCF
 * replace a missing value and store the replacement, while getQty and getBrandPrice return a
 * default for an empty string without changing the field.
 */
package com.elroto.esaleapp2.tools;

public class CommodityContentPagerBean extends ResponseBean {

    /**
     * A field that no setter has touched reads back as a dash, and getQty and getBrandPrice pass
     * that dash through because they only check for the empty string.
     */
    private String brandPrice = "-";
    private String ckName = "-";
    private String cmName = "-";
    private String ckID = "-";
    private String goodId = "-";
    private String goodName = "-";
    private String jjName = "-";
    private String kuanID = "-";
    /**
     * Capitalised, unlike the other fields; getKuanName and setKuanName read and write it.
     */
    private String KuanName = "-";
    private String lbName = "-";
    private String ppName = "-";
    private String recentlyXSqty = "-";
    private String retailPrice = "-";
    private String spCF = "-";
    private String qty = "-";
    private String spMemo = "-";
    private String spPICID = "-";
    private String wholesalePrice = "-";
    private String xsQTY = "-";
    private String ysID = "-";
    private String ysName = "-";
    private String costPrice = "-";
    private String spNote = "-";
    private String spxxid = "-";
    private String year = "-";
    private String xilie = "-";
    private String saleTotal = "-";

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getXilie() {
        return xilie;
    }

    public void setXilie(String xilie) {
        this.xilie = xilie;
    }

    public String getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(String saleTotal) {
        this.saleTotal = saleTotal;
    }

    public String getSpNote() {
        return spNote;
    }

    public void setSpNote(String spNote) {
        this.spNote = spNote;
    }

    public String getCkID() {
        return ckID;
    }

    public void setCkID(String ckID) {
        this.ckID = ckID;
    }

    /**
     * A null or empty cost price is replaced by a full-width zero character and stored back into
     * the field, so later calls return it without repeating the check; "-" and other text are
     * returned unchanged.
     */
    public String getCostPrice() {
        if(costPrice==null||costPrice.equals("")){
            costPrice="０";
        }
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    /**
     * Only null is replaced, with "-", and stored; an empty string is returned as it is.
     */
    public String getSpCF() {
        if(spCF==null){
            spCF="-";
        }
        return spCF;
    }

    public void setSpCF(String spCF) {
        this.spCF = spCF;
    }

    /**
     * An empty quantity reads as "0" while the field stays empty; a null field makes equals throw
     * NullPointerException.
     */
    public String getQty() {
        if(qty.equals("")){
            return "0";
        }
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * An empty brand price reads as "0.0" without being stored; as in getQty, a null field throws
     * NullPointerException.
     */
    public String getBrandPrice() {
        if (brandPrice.equals("")) {
            return "0.0";
        }
        return brandPrice;
    }

    public void setBrandPrice(String brandPrice) {
        this.brandPrice = brandPrice;
    }

    public String getCkName() {
        return ckName;
    }

    public void setCkName(String ckName) {
        this.ckName = ckName;
    }

    public String getCmName() {
        return cmName;
    }

    public void setCmName(String cmName) {
        this.cmName = cmName;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getJjName() {
        return jjName;
    }

    public void setJjName(String jjName) {
        this.jjName = jjName;
    }

    public String getKuanID() {
        return kuanID;
    }

    public void setKuanID(String kuanID) {
        this.kuanID = kuanID;
    }

    public String getLbName() {
        return lbName;
    }

    public void setLbName(String lbName) {
        this.lbName = lbName;
    }

    public String getPpName() {
        return ppName;
    }

    public void setPpName(String ppName) {
        this.ppName = ppName;
    }

    public String getRecentlyXSqty() {
        return recentlyXSqty;
    }

    public void setRecentlyXSqty(String recentlyXSqty) {
        this.recentlyXSqty = recentlyXSqty;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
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
        return wholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public String getXsQTY() {
        return xsQTY;
    }

    public void setXsQTY(String xsQTY) {
        this.xsQTY = xsQTY;
    }

    public String getYsID() {
        return ysID;
    }

    public void setYsID(String ysID) {
        this.ysID = ysID;
    }

    public String getYsName() {
        return ysName;
    }

    public void setYsName(String ysName) {
        this.ysName = ysName;
    }

    public String getSpxxid() {
        return spxxid;
    }

    public void setSpxxid(String spxxid) {
        this.spxxid = spxxid;
    }

    public String getKuanName() {
        return KuanName;
    }

    /**
     * The parameter name differs from the field name in case, so the assignment needs no this
     * qualifier.
     */
    public void setKuanName(String kuanName) {
        KuanName = kuanName;
    }
}
