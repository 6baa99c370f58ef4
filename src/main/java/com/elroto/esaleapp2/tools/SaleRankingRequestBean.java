/*
 * Holds the query for a sales ranking and stores every value as a String. Three getters parse
 * their value to int on every call.
 */
package com.elroto.esaleapp2.tools;

public class SaleRankingRequestBean {

    private String bSaleDate = "";
    private String eSaleDate = "";
    private String pagerIndex = "";
    private String orderType = "";
    private String reportType = "0";
    private String filter = "";
    private String cangkuID = "";
    private String loginID = "";

    public String getbSaleDate() {
        return bSaleDate;
    }

    public void setbSaleDate(String bSaleDate) {
        this.bSaleDate = bSaleDate;
    }

    public String geteSaleDate() {
        return eSaleDate;
    }

    public void seteSaleDate(String eSaleDate) {
        this.eSaleDate = eSaleDate;
    }

    /**
     * pagerIndex starts as "", so reading it before setPagerIndex throws NumberFormatException.
     * The same holds for getOrderType.
     */
    public int getPagerIndex() {
        return Integer.parseInt(pagerIndex);
    }

    public void setPagerIndex(String pagerIndex) {
        this.pagerIndex = pagerIndex;
    }

    public int getOrderType() {
        return Integer.parseInt(orderType);
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * reportType starts as "0", so this returns 0 until another value is set.
     */
    public int getReportType() {
        return Integer.parseInt(reportType);
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }
}
