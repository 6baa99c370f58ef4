/*
 * Holds a sales ranking reply as two lists, main rows and child rows, next to the status fields
 * inherited from ResponseBean. Both lists are null until their setters run.
 */
package com.elroto.esaleapp2.tools;

import java.util.List;

/**
 * 描述：商品销售榜<br>
 */
public class CommoditySaleRankingBean extends ResponseBean {
    /**
     * The two lists are set independently, and nothing in this class links a child row to a main
     * row.
     */
    private List<CommoditySaleRankingMainBean> commoditySaleRankingMainBeans;
    private List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans;

    public List<CommoditySaleRankingMainBean> getCommoditySaleRankingMainBeans() {
        return commoditySaleRankingMainBeans;
    }

    public void setCommoditySaleRankingMainBeans(List<CommoditySaleRankingMainBean> commoditySaleRankingMainBeans) {
        this.commoditySaleRankingMainBeans = commoditySaleRankingMainBeans;
    }

    public List<CommoditySaleRankingChildBean> getCommoditySaleRankingChildBeans() {
        return commoditySaleRankingChildBeans;
    }

    public void setCommoditySaleRankingChildBeans(List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans) {
        this.commoditySaleRankingChildBeans = commoditySaleRankingChildBeans;
    }
}
