/*
 * Holds one row of sales-analysis data, with every value kept as a String. Gson fills it from the
 * "result" array in SalesAnalysisRespBean, matching the fields by name. Most getters return the
 * raw value. A few substitute values instead: the two totals replace empty with "-" or "0", the
 * pay info replaces null with "", and the profit rate is converted to percent text for display.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean;

import android.text.TextUtils;

import com.elroto.esaleapp2.tools.NumberUtils;

public class SalesAnalysisItemBean {


    /**
     * Gson matches JSON keys to these field names, so renaming a field stops that key from being
     * parsed.
     */
    private String IMG;
    private String KCQty;
    private String SPPicID;

    private String TJbrandPricetotal;
    private String TJCode;
    private String TJcost;
    private String TJDan;
    private String TJDanPrice;

    private String TJID;
    private String TJID1;
    private String TJmemo1;
    private String TJmemo2;
    private String TJmoney;
    private String TJmoney1;
    private String TJName;
    private String TJNo;
    private String TJprofit;
    private String TJprofitRate;
    private String TJQty;
    private String TJxsdiscount;

    /**
     * The class has an implicit no-argument constructor, so Gson keeps these "0" defaults when the
     * JSON omits the keys.
     */
    private String TJAllAchievement = "0";
    private String TJAllAchievementAndRecharge = "0";

    /**
     * A null or empty value becomes "-" and is written back, so later calls return "-" too. The
     * recharge total below falls back to "0" instead.
     */
    public String getTJAllAchievement() {
        if (TextUtils.isEmpty(TJAllAchievement)) {
            TJAllAchievement = "-";
        }
        return TJAllAchievement;
    }

    public void setTJAllAchievement(String tJAllAchievement) {
        TJAllAchievement = tJAllAchievement;
    }

    /**
     * Same write-back rule as the total above, but the fallback is "0".
     */
    public String getTJAllAchievementAndRecharge() {
        if (TextUtils.isEmpty(TJAllAchievementAndRecharge)) {
            TJAllAchievementAndRecharge = "0";
        }
        return TJAllAchievementAndRecharge;
    }

    public void setTJAllAchievementAndRecharge(
            String tJAllAchievementAndRecharge) {
        TJAllAchievementAndRecharge = tJAllAchievementAndRecharge;
    }

    private String PayInfo = "";


    /**
     * Replaces null with "" and stores it, so callers get an empty string rather than null.
     */
    public String getPayInfo() {
        if (PayInfo == null) {
            PayInfo = "";
        }
        return PayInfo;
    }

    public void setPayInfo(String payInfo) {
        PayInfo = payInfo;
    }

    public String getIMG() {
        return IMG;
    }

    public void setIMG(String iMG) {
        IMG = iMG;
    }


    public String getKCQty() {
        return KCQty;
    }

    public void setKCQty(String kCQty) {
        KCQty = kCQty;
    }

    public String getSPPicID() {
        return SPPicID;
    }

    public void setSPPicID(String sPPicID) {
        SPPicID = sPPicID;
    }

    public String getTJbrandPricetotal() {
        return TJbrandPricetotal;
    }

    public void setTJbrandPricetotal(String tJbrandPricetotal) {
        TJbrandPricetotal = tJbrandPricetotal;
    }

    public String getTJCode() {
        return TJCode;
    }

    public void setTJCode(String tJCode) {
        TJCode = tJCode;
    }

    public String getTJcost() {
        return TJcost;
    }

    public void setTJcost(String tJcost) {
        TJcost = tJcost;
    }

    public String getTJDan() {
        return TJDan;
    }

    public void setTJDan(String tJDan) {
        TJDan = tJDan;
    }

    public String getTJDanPrice() {
        return TJDanPrice;
    }

    public void setTJDanPrice(String tJDanPrice) {
        TJDanPrice = tJDanPrice;
    }

    public String getTJID() {
        return TJID;
    }

    public void setTJID(String tJID) {
        TJID = tJID;
    }

    /**
     * The adapter compares this value with "六" and "日" to choose the row icon.
     */
    public String getTJID1() {
        return TJID1;
    }

    public void setTJID1(String tJID1) {
        TJID1 = tJID1;
    }

    public String getTJmemo1() {
        return TJmemo1;
    }

    public void setTJmemo1(String tJmemo1) {
        TJmemo1 = tJmemo1;
    }

    public String getTJmemo2() {
        return TJmemo2;
    }

    public void setTJmemo2(String tJmemo2) {
        TJmemo2 = tJmemo2;
    }

    public String getTJmoney() {
        return TJmoney;
    }

    public void setTJmoney(String tJmoney) {
        TJmoney = tJmoney;
    }

    public String getTJmoney1() {
        return TJmoney1;
    }

    public void setTJmoney1(String tJmoney1) {
        TJmoney1 = tJmoney1;
    }

    public String getTJName() {
        return TJName;
    }

    public void setTJName(String tJName) {
        TJName = tJName;
    }

    public String getTJNo() {
        return TJNo;
    }

    public void setTJNo(String tJNo) {
        TJNo = tJNo;
    }

    public String getTJprofit() {
        return TJprofit;
    }

    public void setTJprofit(String tJprofit) {
        TJprofit = tJprofit;
    }

    public String getTJprofitRate() {
        return TJprofitRate;
    }

    public void setTJprofitRate(String tJprofitRate) {
        TJprofitRate = tJprofitRate;
    }

    public String getTJQty() {
        return TJQty;
    }

    public void setTJQty(String tJQty) {
        TJQty = tJQty;
    }

    public String getTJxsdiscount() {
        return TJxsdiscount;
    }

    public void setTJxsdiscount(String tJxsdiscount) {
        TJxsdiscount = tJxsdiscount;
    }

    /**
     * Converts the fraction to percent text. For example, "0.25" passes isNumber, parseFloat gives
     * 0.25, and times 100 that is 25.0. The result is turned back into a string and passed to
     * getNum_DF_IfNotD_I with 3. A rate that is missing or not a number gives "-".
     */
    public String getTJprofitRatePersent() {


        if (NumberUtils.isNumber(TJprofitRate, false)) {
            return "" + NumberUtils.getNum_DF_IfNotD_I(NumberUtils.parseFloat(TJprofitRate) * 100 + "", 3);
        }

        return "-";

    }

}
