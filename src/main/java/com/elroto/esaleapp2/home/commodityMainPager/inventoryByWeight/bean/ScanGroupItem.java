/*
 * Describes one group row of a scan list, identified by groupID and spCode. It holds product text
 * fields, a price kept as text, stock, group and cumulative quantities, and the ScanItem list of
 * the group. isExpand starts false and changes only through setExpand. The class has no logic
 * beyond its accessors and toString.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import java.util.List;

public class ScanGroupItem {
    /**
     * The field is named isExpand but is read through isExpand() and written through
     * setExpand(boolean), following the JavaBeans pattern for boolean properties.
     */
    private boolean isExpand = false;
    private String spCode;
    private int groupID;
    private String spName;
    private String spYS;
    private String spCM;
    /**
     * Kept as a String, so no numeric check or default is applied here, unlike
     * InventroryResult.getPrice.
     */
    private String price;


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String onlyOneCode;
    /**
     * The quantities are ints that start at 0. Nothing here ties kcQty, groupQty or cumulativeQty
     * to the size of scanItems.
     */
    private int kcQty;
    private int groupQty;
    private int cumulativeQty;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<ScanItem> getScanItems() {
        return scanItems;
    }

    public void setScanItems(List<ScanItem> scanItems) {
        this.scanItems = scanItems;
    }

    /**
     * Starts null, so getScanItems returns null until setScanItems is called; the list passed in
     * is stored directly.
     */
    private List<ScanItem> scanItems;

    public String getSpCode() {
        return spCode;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpYS() {
        return spYS;
    }

    public void setSpYS(String spYS) {
        this.spYS = spYS;
    }

    public String getSpCM() {
        return spCM;
    }

    public void setSpCM(String spCM) {
        this.spCM = spCM;
    }

    public String getOnlyOneCode() {
        return onlyOneCode;
    }

    public void setOnlyOneCode(String onlyOneCode) {
        this.onlyOneCode = onlyOneCode;
    }

    public int getKcQty() {
        return kcQty;
    }

    public void setKcQty(int kcQty) {
        this.kcQty = kcQty;
    }

    public int getGroupQty() {
        return groupQty;
    }

    public void setGroupQty(int groupQty) {
        this.groupQty = groupQty;
    }

    public int getCumulativeQty() {
        return cumulativeQty;
    }

    public void setCumulativeQty(int cumulativeQty) {
        this.cumulativeQty = cumulativeQty;
    }

    @Override
    public String toString() {
        // Includes scanItems, so each ScanItem's own toString is called, and a null list prints as
        // "null".
        return "ScanGroupItem{" +
                "isExpand=" + isExpand +
                ", spCode='" + spCode + '\'' +
                ", groupID=" + groupID +
                ", spName='" + spName + '\'' +
                ", spYS='" + spYS + '\'' +
                ", spCM='" + spCM + '\'' +
                ", price='" + price + '\'' +
                ", onlyOneCode='" + onlyOneCode + '\'' +
                ", kcQty=" + kcQty +
                ", groupQty=" + groupQty +
                ", cumulativeQty=" + cumulativeQty +
                ", scanItems=" + scanItems +
                '}';
    }
}
