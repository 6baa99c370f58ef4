/*
 * Holds one purchase row. The adapter shows the bill number and quantity together on one line, and
 * the date, amount and store on their own lines.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean;

/**
 * One purchase of the member, read by gson from the "aVIPXS" array.
 */
public class VIPConsumeDetailChildXSBean {
    private String vdate;       //消费时间
    private String serno;       //单据号
    /**
     * Kept as text and shown as sent, with no parsing.
     */
    private String qty;         //数量
    private String money;       //金额
    private String cangkuname;  //门店

    public String getVdate() {
        return vdate;
    }

    public String getSerno() {
        return serno;
    }

    public String getQty() {
        return qty;
    }

    public String getMoney() {
        return money;
    }

    public String getCangkuname() {
        return cangkuname;
    }
}
