/*
 * Holds one achievement ranking row as three strings, each "" by default, with getters and setters
 * that do no parsing.
 */
package com.elroto.esaleapp2.tools;

public class SalesAchievementRankBean {
    private String rn = "";
    private String totalSales = "";
    private String salesName = "";


    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }
}
