/*
 * Holds one top-up row. All four values stay as the reply's text, and the adapter prints them with
 * "-" in place of any that are missing.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail;

/**
 * One top-up of the member, read by gson from the "aVIPCharge" array.
 */
public class VIPConsumeDetailChildChargeBean {
    private String vdate;       //充值时间
    private String money;       //充值金额
    private String cangkuname;  //门店
    private String loginname;   //操作人

    public String getVdate() {
        return vdate;
    }

    public String getMoney() {
        return money;
    }

    public String getCangkuname() {
        return cangkuname;
    }

    public String getLoginname() {
        return loginname;
    }
}
