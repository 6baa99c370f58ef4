/*
 * Presenter that connects the sales detail view to its model. attachView stores the view, creates
 * a fresh SalesSummaryDetailMImp and registers itself with it, so it must run before requestData
 * or detachView. Requests go straight to the model, and the model's replies come back through
 * responseData to the view.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailRespBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.model.SalesSummaryDetailMI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.model.SalesSummaryDetailMImp;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.view.SalesSummaryDetailVI;

public class SalesSummaryDetailPImp  implements SalesSummaryDetailPI{
    private SalesSummaryDetailVI salesSummaryDetailVI;
    private SalesSummaryDetailMI salesSummaryDetailMI;
    @Override
    public void attachView(ViewI viewI) {
        this.salesSummaryDetailVI= (SalesSummaryDetailVI) viewI;
        // A new model is created on each attach. Because SalesSummaryDetailMImp is a Handler, it
        // binds to the Looper of the thread making this call.
        this.salesSummaryDetailMI=new SalesSummaryDetailMImp();
        salesSummaryDetailMI.attachP(this);
    }

    @Override
    public void detachView() {
        this.salesSummaryDetailVI=null;
        // Detaching the model makes it drop any reply still pending, so responseData is not
        // reached with the view already cleared.
        salesSummaryDetailMI.detachP();
    }

    @Override
    public void requestData(SalesSummaryDetailReqBean reqBean) {
        salesSummaryDetailMI.requestData(reqBean);
    }

    @Override
    public void responseData(SalesSummaryDetailRespBean respBean) {
        // Forwards the bean unchanged, including failures, so the view must check messgeID itself.
        salesSummaryDetailVI.responseData(respBean);
    }
}
