package com.elroto.esaleapp2.home.salesStatistics.salesSummary.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryRespBean;

/**
 * 销售汇总
 */
public interface SalesSummaryVI extends ViewI<SalesSummaryRespBean> {
}
