/*
 * Holds one store's row of the sales forecast result. Gson fills it from the objects in the
 * response's result array, and the adapter reads it. Gson matches JSON keys to these field names
 * exactly, case included, so renaming a field leaves it null without any error. Every value is
 * kept as a String, even counts and amounts, so the adapter prints each one as received.
 */
package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean;

public class PerformanceForecastItemBean {

    /**
     * The CK fields describe the store; the adapter shows CKname as the store name and NOlift in
     * the change slot.
     */
    private String CKGroupName;
    private String CKID;
    private String CKname;
    private String CKtype;
    private String NOlift;

    /**
     * Going by the adapter's labels, YC values are this month's forecast, the unsuffixed TJ values
     * are this month so far, and the TJ values ending in 2 are last month, with TJno2 as last
     * month's rank.
     */
    private String TJCost;
    private String TJCost2;
    private String TJMoney;
    private String TJMoney2;
    private String TJno;
    private String TJno2;
    private String TJQty;
    private String TJQty2;
    private String YCCost;
    private String YCMoney;
    private String YCQty;

    public String getCKGroupName() {
        return CKGroupName;
    }

    public void setCKGroupName(String CKGroupName) {
        this.CKGroupName = CKGroupName;
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }

    public String getCKname() {
        return CKname;
    }

    public void setCKname(String CKname) {
        this.CKname = CKname;
    }

    public String getCKtype() {
        return CKtype;
    }

    public void setCKtype(String CKtype) {
        this.CKtype = CKtype;
    }

    public String getNOlift() {
        return NOlift;
    }

    public void setNOlift(String NOlift) {
        this.NOlift = NOlift;
    }

    public String getTJCost() {
        return TJCost;
    }

    public void setTJCost(String TJCost) {
        this.TJCost = TJCost;
    }

    public String getTJCost2() {
        return TJCost2;
    }

    public void setTJCost2(String TJCost2) {
        this.TJCost2 = TJCost2;
    }

    public String getTJMoney() {
        return TJMoney;
    }

    public void setTJMoney(String TJMoney) {
        this.TJMoney = TJMoney;
    }

    public String getTJMoney2() {
        return TJMoney2;
    }

    public void setTJMoney2(String TJMoney2) {
        this.TJMoney2 = TJMoney2;
    }

    public String getTJno() {
        return TJno;
    }

    public void setTJno(String TJno) {
        this.TJno = TJno;
    }

    public String getTJno2() {
        return TJno2;
    }

    public void setTJno2(String TJno2) {
        this.TJno2 = TJno2;
    }

    public String getTJQty() {
        return TJQty;
    }

    public void setTJQty(String TJQty) {
        this.TJQty = TJQty;
    }

    public String getTJQty2() {
        return TJQty2;
    }

    public void setTJQty2(String TJQty2) {
        this.TJQty2 = TJQty2;
    }

    public String getYCCost() {
        return YCCost;
    }

    public void setYCCost(String YCCost) {
        this.YCCost = YCCost;
    }

    public String getYCMoney() {
        return YCMoney;
    }

    public void setYCMoney(String YCMoney) {
        this.YCMoney = YCMoney;
    }

    public String getYCQty() {
        return YCQty;
    }

    public void setYCQty(String YCQty) {
        this.YCQty = YCQty;
    }
}
