/*
 * View contract for the home dashboard. On top of ViewI's FirstPagerBean callback, the presenter
 * delivers app product and configuration responses through these two methods.
 */
package com.elroto.esaleapp2.home.firstPager.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductRespBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.tools.FirstPagerBean;

public interface FirstPagerVI extends ViewI<FirstPagerBean>{

    void appProductResp(AppProductRespBean appProductRespBean);
    void configuresResp(ConfigureRespBean configureRespBean);

}
