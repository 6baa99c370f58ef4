/*
 * Holds the member's profile. Every value, including points, balance and the yearly total, is kept
 * as text, so any number formatting is left to whatever displays it.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean;

/**
 * The member's profile, read by gson from the "aVIP" object of the reply; the field names are
 * the reply's keys.
 */
public class VIPConsumeDetailChildInfosBean {
    private String id;              //会员编号
    private String name;            //姓名
    private String mphone;          //电话
    private String bonus;           //积分
    /**
     * The capital C must stay, since gson matches the key by field name.
     */
    private String CardBalance;     //余额
    private String period_total;    //最近一年消费
    private String cr_cangkuname;   //创建门店
    private String cr_loginname;    //创建人
    private String vdate;           //创建时间

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMphone() {
        return mphone;
    }

    public String getBonus() {
        return bonus;
    }

    public String getCardBalance() {
        return CardBalance;
    }

    public String getPeriod_total() {
        return period_total;
    }

    public String getCr_cangkuname() {
        return cr_cangkuname;
    }

    public String getCr_loginname() {
        return cr_loginname;
    }

    public String getVdate() {
        return vdate;
    }
}
