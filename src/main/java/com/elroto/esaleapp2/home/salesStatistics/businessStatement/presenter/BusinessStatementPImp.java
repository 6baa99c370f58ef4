/*
 * Relays data between a BusinessStatementVI view and a model. Requests go from the view through
 * requestData to the model, and replies come back through responseData to the view. attachView
 * must run before any request, because it creates the model and registers this presenter with it.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementReqBean;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementRespBean;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.model.BusinessStatementMI;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.model.BusinessStatementMImp;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.view.BusinessStatementVI;

public class BusinessStatementPImp implements BusinessStatementPI {

    private BusinessStatementVI businessStatementVI;
    private BusinessStatementMI businessStatementMI;


    @Override
    public void attachView(ViewI view) {
        // The cast throws ClassCastException for any view that is not a BusinessStatementVI.
        businessStatementVI = (BusinessStatementVI) view;
        // Each attach builds a new model and hands it this presenter through attachP, so the model
        // can call responseData later.
        businessStatementMI = new BusinessStatementMImp();
        businessStatementMI.attachP(this);
    }

    @Override
    public void detachView() {
        businessStatementVI = null;
        // Assumes attachView ran first, because the model field is only set there.
        businessStatementMI.detachP();

    }

    @Override
    public void requestData(BusinessStatementReqBean reqBean) {
        // Only valid after attachView, because the model is created there.
        businessStatementMI.requestData(reqBean);
    }

    @Override
    public void responseData(BusinessStatementRespBean respBean) {
        // Forwards the reply to the view stored by attachView.
        businessStatementVI.responseData(respBean);
    }
}
