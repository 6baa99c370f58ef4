package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailRespBean;

/**
 * 销售明细页面的ViewInterface
 */
public interface SalesSummaryDetailVI extends ViewI<SalesSummaryDetailRespBean>{
}
