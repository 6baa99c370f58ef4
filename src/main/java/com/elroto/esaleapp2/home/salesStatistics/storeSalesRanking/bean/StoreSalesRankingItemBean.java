/*
 * A row of the sales-statistics result, filled by Gson from the server's JSON array, with field
 * names matching the JSON keys. Every value stays a String as received, and the adapter formats it
 * for display. The two achievement totals default to "0", and their getters turn an empty or null
 * value back into "0". getTJprofitRatePersent turns the raw profit-rate fraction into a percentage
 * string for display.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean;

import android.text.TextUtils;

import com.elroto.esaleapp2.tools.NumberUtils;

public class StoreSalesRankingItemBean {
    private String IMG;
    private String KCQty;
    private String SPPicID;
    /**
     * Shown by the adapter as the original price, after the currency symbol.
     */
    private String TJbrandPricetotal;

    /**
     * The initializer runs when Gson builds the object through the default constructor, so a reply
     * that leaves out this key keeps "0".
     */
    private String TJAllAchievement ="0";             //流水业绩
    private String TJAllAchievementAndRecharge="0";  //流水业绩+充值
    public String getTJAllAchievement() {
        // The getter writes "0" back into the field when it is empty, so later reads return the
        // stored "0". StoreSalesRankingRespBean reads these totals from the first row only.
        if(TextUtils.isEmpty(TJAllAchievement))TJAllAchievement="0";
        return TJAllAchievement;
    }

    public void setTJAllAchievement(String TJAllAchievement) {
        this.TJAllAchievement = TJAllAchievement;
    }

    public String getTJAllAchievementAndRecharge() {
        if(TextUtils.isEmpty(TJAllAchievementAndRecharge))TJAllAchievementAndRecharge="0";
        return TJAllAchievementAndRecharge;
    }

    public void setTJAllAchievementAndRecharge(String TJAllAchievementAndRecharge) {
        this.TJAllAchievementAndRecharge = TJAllAchievementAndRecharge;
    }

    /**
     * The VIP fields have no empty check in their getters, so a null set here reaches the adapter,
     * which shows it as "null" when loginVersion is 1.
     */
    private String VIPMoneyLv ="0";//VIP消费占比
    private String VIPTJDan="0";//VIP单数

    public String getVIPMoneyLv() {
        return VIPMoneyLv;
    }

    public void setVIPMoneyLv(String VIPMoneyLv) {
        this.VIPMoneyLv = VIPMoneyLv;
    }

    public String getVIPTJDan() {
        return VIPTJDan;
    }

    public void setVIPTJDan(String VIPTJDan) {
        this.VIPTJDan = VIPTJDan;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String IMG) {
        this.IMG = IMG;
    }

    public String getKCQty() {
        return KCQty;
    }

    public void setKCQty(String KCQty) {
        this.KCQty = KCQty;
    }

    public String getSPPicID() {
        return SPPicID;
    }

    public void setSPPicID(String SPPicID) {
        this.SPPicID = SPPicID;
    }

    public String getTJbrandPricetotal() {
        return TJbrandPricetotal;
    }

    public void setTJbrandPricetotal(String TJbrandPricetotal) {
        this.TJbrandPricetotal = TJbrandPricetotal;
    }

    private String TJCode;

    public String getTJCode() {
        return TJCode;
    }

    public void setTJCode(String TJCode) {
        this.TJCode = TJCode;
    }

    private String TJcost;

    public String getTJcost() {
        return TJcost;
    }

    public void setTJcost(String TJcost) {
        this.TJcost = TJcost;
    }

    /**
     * The adapter shows this value followed by " 单".
     */
    private String TJDan;

    public String getTJDan() {
        return TJDan;
    }

    public void setTJDan(String TJDan) {
        this.TJDan = TJDan;
    }

    private String TJDanPrice;

    public String getTJDanPrice() {
        return TJDanPrice;
    }

    public void setTJDanPrice(String TJDanPrice) {
        this.TJDanPrice = TJDanPrice;
    }

    private String TJID;

    public String getTJID() {
        return TJID;
    }

    public void setTJID(String TJID) {
        this.TJID = TJID;
    }

    private String TJID1;

    public String getTJID1() {
        return TJID1;
    }

    public void setTJID1(String TJID1) {
        this.TJID1 = TJID1;
    }

    /**
     * The adapter shows this value in ck_name, next to TJID in ck_id.
     */
    private String TJmemo1;

    public String getTJmemo1() {
        return TJmemo1;
    }

    public void setTJmemo1(String TJmemo1) {
        this.TJmemo1 = TJmemo1;
    }

    private String TJmemo2;

    public String getTJmemo2() {
        return TJmemo2;
    }

    public void setTJmemo2(String TJmemo2) {
        this.TJmemo2 = TJmemo2;
    }

    /**
     * Kept as text and formatted by NumberUtils.getNum_DF_IfNotD_I with 2 when displayed.
     */
    private String TJmoney;

    public String getTJmoney() {
        return TJmoney;
    }

    public void setTJmoney(String TJmoney) {
        this.TJmoney = TJmoney;
    }

    private String TJmoney1;

    public String getTJmoney1() {
        return TJmoney1;
    }

    public void setTJmoney1(String TJmoney1) {
        this.TJmoney1 = TJmoney1;
    }

    private String TJName;

    public String getTJName() {
        return TJName;
    }

    public void setTJName(String TJName) {
        this.TJName = TJName;
    }

    private String TJNo;

    public String getTJNo() {
        return TJNo;
    }

    public void setTJNo(String TJNo) {
        this.TJNo = TJNo;
    }

    private String TJprofit;

    public String getTJprofit() {
        return TJprofit;
    }

    public void setTJprofit(String TJprofit) {
        this.TJprofit = TJprofit;
    }

    /**
     * A raw fraction; the adapter displays it only in the form produced by getTJprofitRatePersent.
     */
    private String TJprofitRate;

    public String getTJprofitRate() {
        return TJprofitRate;
    }

    public void setTJprofitRate(String TJprofitRate) {
        this.TJprofitRate = TJprofitRate;
    }

    private String TJQty;  //销售商品数量

    public String getTJQty() {
        return TJQty;
    }

    public void setTJQty(String TJQty) {
        this.TJQty = TJQty;
    }

    private String TJxsdiscount;   //折扣

    public String getTJxsdiscount() {
        return TJxsdiscount;
    }

    public void setTJxsdiscount(String TJxsdiscount) {
        this.TJxsdiscount = TJxsdiscount;
    }

    /**
     * Non-numeric input gives "-". Otherwise the value is parsed as a float, multiplied by 100 and
     * formatted with 3; "0.125" becomes 12.5 before formatting. Because float is used, rates with
     * many digits can gain rounding noise before formatting.
     */
    public String getTJprofitRatePersent() {
        if(NumberUtils.isNumber(TJprofitRate,false))
            return ""+ NumberUtils.getNum_DF_IfNotD_I(""+ NumberUtils.parseFloat(TJprofitRate)*100,3);
        else
            return "-";
    }
}
