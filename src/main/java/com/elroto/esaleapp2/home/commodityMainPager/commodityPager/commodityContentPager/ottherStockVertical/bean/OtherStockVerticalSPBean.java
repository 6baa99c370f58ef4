/*
 * Holder of three string fields with getters and setters and no checks or parsing. The parse
 * methods of OtherStockVerticalMainBean leave it unset on the main bean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean;

public class OtherStockVerticalSPBean {
    private String aDate;
    private String aEvent;
    private String aOperator;

    public String getaDate() {
        return aDate;
    }

    public void setaDate(String aDate) {
        this.aDate = aDate;
    }

    public String getaEvent() {
        return aEvent;
    }

    public void setaEvent(String aEvent) {
        this.aEvent = aEvent;
    }

    public String getaOperator() {
        return aOperator;
    }

    public void setaOperator(String aOperator) {
        this.aOperator = aOperator;
    }
}
