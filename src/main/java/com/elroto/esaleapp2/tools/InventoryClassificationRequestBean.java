/*
 * Holds the query parameters of a classification request as strings set through the setters.
 * Unlike the replenishment request bean, it builds no JSON itself, so callers read the values back
 * through the getters.
 */
package com.elroto.esaleapp2.tools;

public class InventoryClassificationRequestBean {
    private String cangkuID = "";
    private String LoginID = "";
    private   String classifiCatonType = "";
    private  String orderType = "";
    private  String pageIndex = "";
    private  String areaID = "";

    @Override
    public String toString() {
        return "InventoryClassificationRequestBean{" +
                "cangkuID='" + cangkuID + '\'' +
                ", LoginID='" + LoginID + '\'' +
                ", classifiCatonType='" + classifiCatonType + '\'' +
                ", orderType='" + orderType + '\'' +
                ", pageIndex='" + pageIndex + '\'' +
                ", areaID='" + areaID + '\'' +
                '}';
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getLoginID() {
        return LoginID;
    }

    /**
     * The field is named LoginID with a capital L, so the parameter does not shadow it and no
     * this. prefix is needed.
     */
    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getClassifiCatonType() {
        return classifiCatonType;
    }

    public void setClassifiCatonType(String classifiCatonType) {
        this.classifiCatonType = classifiCatonType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Converts the stored text on each call: "3" gives 3. The empty default or non-digit text
     * makes Integer.parseInt throw NumberFormatException, so setPageIndex must first be called
     * with a decimal string.
     */
    public int getPageIndex() {
        return Integer.parseInt(pageIndex);
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }
}
