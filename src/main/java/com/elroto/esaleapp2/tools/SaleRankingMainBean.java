/*
 * Adds a ranking list and a monthly sales total to the raw ResponseBean. This list is separate
 * from the inherited response list and stays null until it is set.
 */
package com.elroto.esaleapp2.tools;

import java.util.List;

public class SaleRankingMainBean extends ResponseBean {
    private List<SaleRankingBean> saleRankingBeans;
    private String totalSellOfThisMonth = "0.0";

    public String getTotalSellOfThisMonth() {

        // A null or empty value is stored back as "0", while the unset default is "0.0".
        if (totalSellOfThisMonth == null || totalSellOfThisMonth.equals("")) totalSellOfThisMonth = "0";

        return totalSellOfThisMonth;
    }

    public void setTotalSellOfThisMonth(String totalSellOfThisMonth) {
        this.totalSellOfThisMonth = totalSellOfThisMonth;
    }

    public List<SaleRankingBean> getSaleRankingBeans() {
        return saleRankingBeans;
    }

    public void setSaleRankingBeans(List<SaleRankingBean> saleRankingBeans) {
        this.saleRankingBeans = saleRankingBeans;
    }
}
