/*
 * Holds one period label and its sales amount, both as strings, defaulting to "" and "0" so unset
 * fields read as those values instead of null.
 */
package com.elroto.esaleapp2.tools;

/**
 * Sales of one period (day, week or month number) of a salesman or a commodity.
 */
public class SalesOfPeriodsBean {
    private String dateNum = "";
    private String sales = "0";

    public String getDateNum() {
        return dateNum;
    }

    public void setDateNum(String dateNum) {
        this.dateNum = dateNum;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
