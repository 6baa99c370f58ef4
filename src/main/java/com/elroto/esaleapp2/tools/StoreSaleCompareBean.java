/*
 * Holds one store sales comparison result as strings, plus a map of float values keyed by string,
 * on top of the fields inherited from ResponseBean. Several getters turn an empty value into "0"
 * and write it back, while dateNum, grossProfit1, grossProfit2, yoy and mom are returned exactly
 * as set.
 */
package com.elroto.esaleapp2.tools;

import java.util.Map;

public class StoreSaleCompareBean extends ResponseBean {


    /**
     * Every string starts as an empty string, so a getter with the zero default returns "0" until
     * a setter supplies a value.
     */
    private String grossProfit = "";
    private String xsdSellTotal = "";
    private String dateNum = "";
    private String grossProfitRate = "";
    private String totalBills = "";
    private String totalSalesQuantity = "";
    private String grossProfit2 = "";
    private String grossProfit1 = "";
    private String yoy = "";
    private String mom = "";

    /**
     * Has no default, so it is null until setMaps is called, and toString prints it as null until
     * then.
     */
    private Map<String,Float> maps;

    @Override
    public String toString() {
        // Prints the stored fields as they are, so an unread empty grossProfit shows as '' here,
        // but as '0' once its getter has run.
        return "StoreSaleCompareBean{" +
                "grossProfit='" + grossProfit + '\'' +
                ", xsdSellTotal='" + xsdSellTotal + '\'' +
                ", dateNum='" + dateNum + '\'' +
                ", grossProfitRate='" + grossProfitRate + '\'' +
                ", totalBills='" + totalBills + '\'' +
                ", totalSalesQuantity='" + totalSalesQuantity + '\'' +
                ", grossProfit2='" + grossProfit2 + '\'' +
                ", grossProfit1='" + grossProfit1 + '\'' +
                ", yoy='" + yoy + '\'' +
                ", mom='" + mom + '\'' +
                ", maps=" + maps +
                '}';
    }

    /**
     * Example: after setGrossProfit("") this returns "0" and the field keeps "0"; after
     * setGrossProfit("12.5") it returns "12.5". A null from the setter makes equals throw
     * NullPointerException here.
     */
    public String getGrossProfit() {
        if(grossProfit.equals("")){
            grossProfit = "0";
        }
        return grossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }

    public String getXsdSellTotal() {
        if(xsdSellTotal.equals("")){
            xsdSellTotal = "0";
        }
        return xsdSellTotal;
    }

    public void setXsdSellTotal(String xsdSellTotal) {
        this.xsdSellTotal = xsdSellTotal;
    }

    /**
     * Has no zero default: an unset value comes back as an empty string.
     */
    public String getDateNum() {
        return dateNum;
    }

    public void setDateNum(String dateNum) {
        this.dateNum = dateNum;
    }

    public String getGrossProfitRate() {
        if(grossProfitRate.equals("")){
            grossProfitRate = "0";
        }
        return grossProfitRate;
    }

    public void setGrossProfitRate(String grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    public String getTotalBills() {
        if(totalBills.equals("")){
            totalBills = "0";
        }
        return totalBills;
    }

    public void setTotalBills(String totalBills) {
        this.totalBills = totalBills;
    }

    public String getTotalSalesQuantity() {
        if(totalSalesQuantity.equals("")){
            totalSalesQuantity = "0";
        }
        return totalSalesQuantity;
    }

    public void setTotalSalesQuantity(String totalSalesQuantity) {
        this.totalSalesQuantity = totalSalesQuantity;
    }

    public String getGrossProfit2() {
        return grossProfit2;
    }

    public void setGrossProfit2(String grossProfit2) {
        this.grossProfit2 = grossProfit2;
    }

    public String getGrossProfit1() {
        return grossProfit1;
    }

    public void setGrossProfit1(String grossProfit1) {
        this.grossProfit1 = grossProfit1;
    }

    public String getYoy() {
        return yoy;
    }

    public void setYoy(String yoy) {
        this.yoy = yoy;
    }

    public String getMom() {
        return mom;
    }

    public void setMom(String mom) {
        this.mom = mom;
    }

    /**
     * Returns the stored map itself, so changes made by the caller show up in this bean.
     */
    public Map<String, Float> getMaps() {
        return maps;
    }

    public void setMaps(Map<String, Float> maps) {
        this.maps = maps;
    }
}
