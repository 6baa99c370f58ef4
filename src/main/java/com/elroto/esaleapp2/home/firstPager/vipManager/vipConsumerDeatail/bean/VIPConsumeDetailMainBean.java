/*
 * Holds the three parts of a member's detail. The profile fills the header information, the groups
 * feed VIPConsumeDetailAdapter, and the chart rows hold the bars.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean;

import java.util.List;

/**
 * The sections of a member's consumption detail: the member's profile, the record groups shown
 * in the list (points, top-ups, purchases) and the rows of the bar chart.
 */
public class VIPConsumeDetailMainBean {
    private VIPConsumeDetailChildInfosBean vipConsumeDetailChildInfosBean;
    /**
     * The adapter draws each group's rows by its listType, not by its position in this list.
     */
    private List<VIPConsumeDetailChildGroupBean> vipConsumeDetailChildGroupBeans;
    /**
     * Holds the chart bars, one VIPConsumeDetailChildChartBean per bar with its label and amount.
     */
    private List<VIPConsumeDetailChildChartBean> vipConsumeDetailChildChartBeans;

    public VIPConsumeDetailChildInfosBean getVipConsumeDetailChildInfosBean() {
        return vipConsumeDetailChildInfosBean;
    }

    public void setVipConsumeDetailChildInfosBean(VIPConsumeDetailChildInfosBean vipConsumeDetailChildInfosBean) {
        this.vipConsumeDetailChildInfosBean = vipConsumeDetailChildInfosBean;
    }

    public List<VIPConsumeDetailChildGroupBean> getVipConsumeDetailChildGroupBeans() {
        return vipConsumeDetailChildGroupBeans;
    }

    public void setVipConsumeDetailChildGroupBeans(List<VIPConsumeDetailChildGroupBean> vipConsumeDetailChildGroupBeans) {
        this.vipConsumeDetailChildGroupBeans = vipConsumeDetailChildGroupBeans;
    }

    public void setVipConsumeDetailChildChartBeans(List<VIPConsumeDetailChildChartBean> vipConsumeDetailChildChartBeans) {
        this.vipConsumeDetailChildChartBeans = vipConsumeDetailChildChartBeans;
    }
}
