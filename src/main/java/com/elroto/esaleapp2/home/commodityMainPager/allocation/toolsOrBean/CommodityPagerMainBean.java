/*
 * Extends ResponseBean with a list of CommodityPagerBean rows; the list is null until
 * setCommodityPagerBeans is called, and the setter keeps the given list reference.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.List;

public class CommodityPagerMainBean extends ResponseBean {
    private List<CommodityPagerBean> commodityPagerBeans;

    public List<CommodityPagerBean> getCommodityPagerBeans() {
        return commodityPagerBeans;
    }

    public void setCommodityPagerBeans(List<CommodityPagerBean> commodityPagerBeans) {
        this.commodityPagerBeans = commodityPagerBeans;
    }
}
