/*
 * Plain holder for one ranking row: every value, including the rank and the counts, is stored and
 * returned as a string exactly as set, with no parsing or formatting.
 */
package com.elroto.esaleapp2.tools;

/**
 * One row of the commodity sales ranking overview (ResultData.Overview); all values are kept as the
 * server's text. dateType is the date mode of the request, passed on to the detail screen.
 */
public class CommoditySaleRankingMainBean {
    /**
     * All fields start as empty strings, so a getter returns null only after a setter was given
     * null.
     */
    private String id = "";
    private String name = "";
    private String rowNumber = "";
    private String totalSales = "";
    private String totalQty = "";
    private String avgPay = "";
    private String bills = "";
    private String dateType = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    /**
     * totalSales, totalQty, avgPay and bills are strings, so a caller that needs arithmetic must
     * parse them, for example "12.5" with Double.parseDouble.
     */
    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getAvgPay() {
        return avgPay;
    }

    public void setAvgPay(String avgPay) {
        this.avgPay = avgPay;
    }

    public String getBills() {
        return bills;
    }

    public void setBills(String bills) {
        this.bills = bills;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }
}
