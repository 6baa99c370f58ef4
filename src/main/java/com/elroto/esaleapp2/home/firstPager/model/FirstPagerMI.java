/*
 * Model contract for the first pager: ModelI typed to FirstPagerRequestBean, plus requests for the
 * app product list and the configuration, which FirstPagerMImp answers through its presenter.
 */
package com.elroto.esaleapp2.home.firstPager.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductReqBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureReqBean;
import com.elroto.esaleapp2.tools.FirstPagerRequestBean;

public interface FirstPagerMI extends ModelI<FirstPagerRequestBean> {

    void appProductReq(AppProductReqBean appProductReqBean);
    void configuresReq(ConfigureReqBean configureReqBean);
}
