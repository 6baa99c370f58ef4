/*
 * Presenter contract for the sales summary, giving PresenterI the sales summary request and
 * response bean types.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryRespBean;

public interface SalesSummaryPI extends PresenterI<SalesSummaryReqBean, SalesSummaryRespBean> {
}
