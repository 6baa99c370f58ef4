/*
 * Presenter contract for sales analysis, typed with the request bean it sends and the response
 * bean it delivers.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisRespBean;

public interface SalesAnalysisPI extends PresenterI<SalesAnalysisReqBean, SalesAnalysisRespBean> {
}
