/*
 * Passes forecast requests from the view to the model and replies back unchanged, holding one view
 * and one model between attachView and detachView.
 */
package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastReqBean;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastRespBean;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.model.PerformanceForecastMI;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.model.PerformanceForecastMImp;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.view.PerformanceForecastVI;

/**
 * Links the forecast view to a fresh model; the model exists only after attachView.
 */
public class PerformanceForecastPImp implements PerformanceForecastPI {
    private PerformanceForecastVI performanceForecastVI;
    private PerformanceForecastMI performanceForecastMI;

    @Override
    public void attachView(ViewI viewI) {
        // The view must be a PerformanceForecastVI, or the cast throws ClassCastException.
        performanceForecastVI = (PerformanceForecastVI) viewI;
        // Each attach builds a new model and links it back to this presenter.
        performanceForecastMI = new PerformanceForecastMImp();
        performanceForecastMI.attachP(this);
    }

    @Override
    public void detachView() {
        performanceForecastVI = null;
        // Requires a prior attachView, since the model is created there.
        performanceForecastMI.detachP();
    }

    @Override
    public void requestData(PerformanceForecastReqBean performanceForecastReqBean) {
        performanceForecastMI.requestData(performanceForecastReqBean);
    }

    @Override
    public void responseData(PerformanceForecastRespBean performanceForecastRespBean) {
        // Needs an attached view; detachView sets this field to null.
        performanceForecastVI.responseData(performanceForecastRespBean);
    }
}
