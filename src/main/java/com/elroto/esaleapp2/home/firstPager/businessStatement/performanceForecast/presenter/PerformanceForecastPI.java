package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastReqBean;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastRespBean;

/**
 * Presenter contract pairing the forecast request bean with its reply bean.
 */
public interface PerformanceForecastPI extends PresenterI<PerformanceForecastReqBean, PerformanceForecastRespBean> {
}
