/*
 * Holds one points row. The bonus change and the note are kept as text, so any sign or wording
 * shows exactly as sent.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean;

/**
 * One points record of the member, read by gson from the "aVIPBonus" array.
 */
public class VIPConsumeDetailChildBonusBean {
    private String vdate;       //时间
    private String bonus;       //积分变动
    private String cangkuname;  //门店
    private String note;        //说明

    public String getVdate() {
        return vdate;
    }

    public String getBonus() {
        return bonus;
    }

    public String getCangkuname() {
        return cangkuname;
    }

    public String getNote() {
        return note;
    }
}
