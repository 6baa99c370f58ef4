/*
 * Model contract for the forecast request, binding the shared ModelI methods to the forecast
 * request bean.
 */
package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastReqBean;

public interface PerformanceForecastMI extends ModelI<PerformanceForecastReqBean> {
}
