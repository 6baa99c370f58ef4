/*
 * Links the sales summary view to its model. attachView stores the view and builds a fresh model
 * wired back to this presenter. requestData passes requests on to that model, and responseData
 * hands results to the view. attachView must run before the other methods, because the model field
 * starts out null.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryRespBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.model.SalesSummaryMI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.model.SalesSummaryMImp;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.view.SalesSummaryVI;

public class SalesSummaryPImp implements SalesSummaryPI {
    private SalesSummaryVI salesSummaryVI;
    private SalesSummaryMI salesSummaryMI;

    @Override
    public void attachView(ViewI view) {
        this.salesSummaryVI = (SalesSummaryVI) view;
        this.salesSummaryMI = new SalesSummaryMImp();
        this.salesSummaryMI.attachP(this);
    }

    @Override
    public void detachView() {
        this.salesSummaryVI = null;
        // Detaching the model makes its handleMessage drop later responses, so responseData is not
        // reached while the view is null.
        this.salesSummaryMI.detachP();
    }

    @Override
    public void requestData(SalesSummaryReqBean reqBean) {
        salesSummaryMI.requestData(reqBean);
    }

    @Override
    public void responseData(SalesSummaryRespBean respBean) {
        salesSummaryVI.responseData(respBean);
    }
}
