/*
 * Adds totals for bill count, quantity, money, profit and cards, plus a detail list, to the raw
 * ResponseBean.
 */
package com.elroto.esaleapp2.tools;

import java.util.List;

public class SalesAchievenmentBeen extends ResponseBean {

    private int allDanCount = 0;
    private String allQty = "0";



    //合计销售总金额
    private String allMoney = "";
    //合计销售利润
    private String profit = "";
    //合计办卡
    private int saleCard = 0;

    private List<SalesDetailBean> salesDetailBeans;


    public int getAllDanCount() {
        return allDanCount;
    }

    public void setAllDanCount(int allDanCount) {
        this.allDanCount = allDanCount;
    }

    public String getAllQty() {
        return allQty;
    }

    public void setAllQty(String allQty) {
        this.allQty = allQty;
    }



    public String getAllMoney() {

        // Null or empty money is stored back as "0", and getProfit does the same. allQty keeps
        // whatever was set.
        if (allMoney == null || allMoney.equals("")) allMoney = "0";
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getProfit() {
        if (profit == null || profit.equals("")) profit = "0";
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public int getSaleCard() {
        return saleCard;
    }

    public void setSaleCard(int saleCard) {
        this.saleCard = saleCard;
    }

    /**
     * Returns null when never set, unlike the inherited getResponseList.
     */
    public List<SalesDetailBean> getSalesDetailBeans() {
        return salesDetailBeans;
    }

    public void setSalesDetailBeans(List<SalesDetailBean> salesDetailBeans) {
        this.salesDetailBeans = salesDetailBeans;
    }
}
