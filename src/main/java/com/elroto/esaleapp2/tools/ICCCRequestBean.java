/*
 * Holds request parameters as strings that start empty, with getPageIndex converting the page
 * index to an int.
 */
package com.elroto.esaleapp2.tools;

public class ICCCRequestBean {

    /**
     * Each field starts as "", so getters return a non-null value unless a setter was given null.
     */
    private String cangkuID = "";
    private String LoginID = "";
    private String classifiCatonType = "";//分类类型
    private String orderType = "";//排序类型
    private String pageIndex = "";
    private String valueOfType = "";//名称

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getLoginID() {
        return LoginID;
    }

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
     * Integer.parseInt throws NumberFormatException while pageIndex is still "" or not numeric;
     * "3" gives 3.
     */
    public int getPageIndex() {
        return Integer.parseInt(pageIndex);
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getValueOfType() {
        return valueOfType;
    }

    public void setValueOfType(String valueOfType) {
        this.valueOfType = valueOfType;
    }
}
