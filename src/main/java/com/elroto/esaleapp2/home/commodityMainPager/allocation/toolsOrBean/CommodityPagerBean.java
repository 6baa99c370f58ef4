/*
 * Holds one goods row of a commodity page as string fields, all starting empty except ysName,
 * which starts null. Plain getters and setters pass values through, but five getters replace an
 * empty value with a placeholder: brand price becomes "0.0", quantity and xsQTY become "0", and
 * kuanID and ysName become "-". Callers reading those fields through getters never see an empty
 * string for them, while toString shows the raw stored values.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

public class CommodityPagerBean {
    private String ckID = "";
    private String costPrice = "";
    private String brandPrice = "";
    private String ckName = "";
    private String cmName = "";
    private String goodid = "";
    private String goodName = "";
    private String jjName = "";
    private String kuanID = "";
    /**
     * Unlike the other fields, this one has no initializer, so it is null until set; getYsName is
     * the only getter that guards against null.
     */
    private String ysName;
    private String lbName = "";
    private String ppName = "";
    private String recentlyXSqty = "";
    private String retailPrice = "";
    private String spCF = "";
    private String spMemo = "";
    private String spPICID = "";
    private String wholesalePrice = "";
    private String xsQTY = "";
    private String ysID = "";
    private String qty = "";

    @Override
    public String toString() {
        // Prints fields directly rather than through getters, so empty values show as '' and an
        // unset ysName as 'null'; ckID is not included.
        return "CommodityPagerBean{" +
                "brandPrice='" + brandPrice + '\'' +
                ", ckName='" + ckName + '\'' +
                ", cmName='" + cmName + '\'' +
                ", goodid='" + goodid + '\'' +
                ", goodName='" + goodName + '\'' +
                ", jjName='" + jjName + '\'' +
                ", kuanID='" + kuanID + '\'' +
                ", lbName='" + lbName + '\'' +
                ", ppName='" + ppName + '\'' +
                ", recentlyXSqty='" + recentlyXSqty + '\'' +
                ", retailPrice='" + retailPrice + '\'' +
                ", spCF='" + spCF + '\'' +
                ", spMemo='" + spMemo + '\'' +
                ", spPICID='" + spPICID + '\'' +
                ", wholesalePrice='" + wholesalePrice + '\'' +
                ", xsQTY='" + xsQTY + '\'' +
                ", ysID='" + ysID + '\'' +
                ", ysName='" + ysName + '\'' +
                ", qty='" + qty + '\'' +
                ", costPrice='" + costPrice + '\'' +
                '}';
    }

    public String getCkID() {
        return ckID;
    }

    public void setCkID(String ckID) {
        this.ckID = ckID;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }


    public String getBrandPrice() {
        // Only the exact empty string is replaced; a blank such as " " is returned as is. The
        // field must not be set to null, since equals on a null field throws NullPointerException.
        if (brandPrice.equals("")) {
            return "0.0";
        }
        return brandPrice;
    }

    /**
     * Same rule as getBrandPrice but with "0", so a row with no quantity reads as zero.
     */
    public String getQty() {
        if (qty.equals("")) {
            return "0";
        }
        return qty;
    }


    public void setQty(String qty) {
        this.qty = qty;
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

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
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

    /**
     * Empty becomes "-", so a "-" returned here may mean no value was ever set.
     */
    public String getKuanID() {
        if (kuanID.equals("")) {
            return "-";
        }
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
        return wholesalePrice;
    }

    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    /**
     * Same empty-to-"0" rule as getQty; a null value is not handled.
     */
    public String getXsQTY() {
        if (xsQTY.equals("")) {
            return "0";
        }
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
        // Treats null and empty alike and returns "-" for both, because this field starts null.
        if (ysName == null || ysName.equals("")) {
            return "-";
        }
        return ysName;
    }

    public void setYsName(String ysName) {
        this.ysName = ysName;
    }
}
