/*
 * Presenter contract for the sales detail screen, typed to the request bean it accepts and the
 * response bean it delivers; it adds no methods of its own.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailRespBean;

public interface SalesSummaryDetailPI extends PresenterI<SalesSummaryDetailReqBean,SalesSummaryDetailRespBean> {
}
