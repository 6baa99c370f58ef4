/*
 * Links a sales analysis view to a new model. The view's requests pass through to the model, and
 * the model's parsed replies are handed back to the view.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisRespBean;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.model.SalesAnalysisMI;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.model.SalesAnalysisMImp;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.view.SalesAnalysisVI;

public class SalesAnalysisPImp implements SalesAnalysisPI {
    private SalesAnalysisVI salesAnalysisVI;
    private SalesAnalysisMI salesAnalysisMI ;

    @Override
    public void attachView(ViewI viewI) {
        salesAnalysisVI = (SalesAnalysisVI) viewI;
        // Each attachView builds a fresh model, so an earlier model detached in detachView keeps
        // no link to this presenter.
        salesAnalysisMI = new SalesAnalysisMImp();
        salesAnalysisMI.attachP(this);
    }

    @Override
    public void detachView() {
        salesAnalysisVI = null;
        // Nulls the model's presenter reference, so a reply still in flight is not delivered after
        // the view has gone.
        salesAnalysisMI.detachP();
    }

    @Override
    public void requestData(SalesAnalysisReqBean salesAnalysisReqBean) {
        salesAnalysisMI.requestData(salesAnalysisReqBean);
    }

    @Override
    public void responseData(SalesAnalysisRespBean salesAnalysisRespBean) {
        salesAnalysisVI.responseData(salesAnalysisRespBean);
    }
}
