package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastRespBean;

/**
 * View contract for the performance forecast screen; the forecast arrives through responseData.
 */
public interface PerformanceForecastVI extends ViewI<PerformanceForecastRespBean> {
}
