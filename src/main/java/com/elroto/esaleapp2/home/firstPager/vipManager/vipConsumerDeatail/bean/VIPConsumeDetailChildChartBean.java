/*
 * Holds one chart bar as two strings; any conversion of the amount to a number happens wherever
 * the chart is drawn.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean;

/**
 * One bar of the member's chart, read by gson from the "aVIPchart" array: the label and the
 * amount.
 */
public class VIPConsumeDetailChildChartBean {
    private String TJID;
    private String TJmoney;

    public String getTJID() {
        return TJID;
    }

    public String getTJmoney() {
        return TJmoney;
    }
}
