/*
 * Connects the ranking view to its model. attachView stores the view and creates and attaches a
 * new model. requestData forwards the view's request to that model, and responseData passes the
 * model's reply back to the view. detachView must follow attachView, because it calls into the
 * model created there.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingReqBean;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingRespBean;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.model.StoreSalesRankingMI;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.model.StoreSalesRankingMImp;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.view.StoreSalesRankingVI;

public class StoreSalesRankingPImp implements StoreSalesRankingPI {


    private StoreSalesRankingVI storeSalesRankingVI;
    private StoreSalesRankingMI storeSalesRankingMI;

    @Override
    public void attachView(ViewI viewI) {
        storeSalesRankingVI = (StoreSalesRankingVI) viewI;
        // A new model is built on every attach. A reply to a request sent before the last detach
        // reaches the old, detached model and is dropped.
        storeSalesRankingMI = new StoreSalesRankingMImp();
        storeSalesRankingMI.attachP(this);
    }

    @Override
    public void detachView() {
        storeSalesRankingVI = null;
        storeSalesRankingMI.detachP();
    }


    @Override
    public void requestData(StoreSalesRankingReqBean storeSalesRankingReqBean) {
        storeSalesRankingMI.requestData(storeSalesRankingReqBean);
    }

    @Override
    public void responseData(StoreSalesRankingRespBean storeSalesRankingRespBean) {
        // Called from the model's handleMessage, which runs only while this presenter is still
        // attached to the model.
        storeSalesRankingVI.responseData(storeSalesRankingRespBean);
    }
}
