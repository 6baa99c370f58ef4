/*
 * Carries home page figures and names as sixteen text fields, each with a getter and setter and no
 * other logic; being Serializable with default serialization, all sixteen travel together when the
 * object is written out.
 */
package com.elroto.esaleapp2.bean;

import java.io.Serializable;

public class MainPageResultBean implements Serializable{
    /**
     * Fields are package-private, so classes in the same package can bypass the accessors. Even
     * values named as counts, sales or ranks are strings, so an unset field is null rather than 0,
     * and any comparison or sum needs parsing first.
     */
    String ckname;
    String SalesOfThisMonth;
    /**
     * money1, money2 and money3 are three independent fields declared out of order, and nothing
     * ties them together.
     */
    String money3;
    String weekdays;
    String money2;
    String dbck;
    /**
     * BestSalesThisMonth and BestSalesToday are separate from SalesOfThisMonth and SalesOfToday
     * and are set separately, and nothing here keeps any of them consistent.
     */
    String BestSalesThisMonth;
    String money1;
    String UserName;
    String BestCkName;
    String VipTotal;
    String dbrk;
    String VipIncreasedToday;
    String RankNum;
    String SalesOfToday;
    String BestSalesToday;

    /**
     * Capitalised fields such as RankNum are assigned without this because the parameter name
     * differs from the field only in case.
     */
    public String getRankNum() {
        return RankNum;
    }

    public void setRankNum(String rankNum) {
        RankNum = rankNum;
    }

    public String getBestCkName() {
        return BestCkName;
    }

    public void setBestCkName(String bestCkName) {
        BestCkName = bestCkName;
    }

    public String getVipTotal() {
        return VipTotal;
    }

    public void setVipTotal(String vipTotal) {
        VipTotal = vipTotal;
    }

    public String getBestSalesToday() {
        return BestSalesToday;
    }

    public void setBestSalesToday(String bestSalesToday) {
        BestSalesToday = bestSalesToday;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public String getMoney3() {
        return money3;
    }

    public void setMoney3(String money3) {
        this.money3 = money3;
    }

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    public String getSalesOfToday() {
        return SalesOfToday;
    }

    public void setSalesOfToday(String salesOfToday) {
        SalesOfToday = salesOfToday;
    }

    public String getVipIncreasedToday() {
        return VipIncreasedToday;
    }

    public void setVipIncreasedToday(String vipIncreasedToday) {
        VipIncreasedToday = vipIncreasedToday;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDbrk() {
        return dbrk;
    }

    public void setDbrk(String dbrk) {
        this.dbrk = dbrk;
    }

    public String getDbck() {
        return dbck;
    }

    public void setDbck(String dbck) {
        this.dbck = dbck;
    }

    public String getBestSalesThisMonth() {
        return BestSalesThisMonth;
    }

    public void setBestSalesThisMonth(String bestSalesThisMonth) {
        BestSalesThisMonth = bestSalesThisMonth;
    }

    public String getCkname() {
        return ckname;
    }

    public void setCkname(String ckname) {
        this.ckname = ckname;
    }

    public String getSalesOfThisMonth() {
        return SalesOfThisMonth;
    }

    public void setSalesOfThisMonth(String salesOfThisMonth) {
        SalesOfThisMonth = salesOfThisMonth;
    }
}
