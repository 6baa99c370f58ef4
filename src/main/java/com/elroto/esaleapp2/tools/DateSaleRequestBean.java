/*
 * Holds the parameters of one daily sales request as strings plus a page number. It neither
 * formats nor validates dates, so callers must pass them already in the form the server expects.
 */
package com.elroto.esaleapp2.tools;

/**
 * Request of the daily sales list. saleDate ("yyyy-MM-dd") is sent by login version 1, the begin
 * and end dates ("yyyyMMdd") with the page index by the other versions; see DateSaleMImp.
 */
public class DateSaleRequestBean {
    private String saleDate = "";
    private String bSaleDate = "";
    private String eSaleDate = "";
    /**
     * Pages are counted from 1, so a new request asks for the first page without any setter call.
     */
    private int pageIndex = 1;
    /**
     * cangkuID and khID default to empty text rather than null.
     */
    private String cangkuID = "";
    private String khID = "";

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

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

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getKhID() {
        return khID;
    }

    public void setKhID(String khID) {
        this.khID = khID;
    }
}
