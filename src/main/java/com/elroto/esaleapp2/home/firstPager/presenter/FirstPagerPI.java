/*
 * Declares the presenter contract for the first pager, with FirstPagerRequestBean as its request
 * type and FirstPagerBean as its response type. It adds two request/response pairs, one for app
 * products and one for configures.
 */
package com.elroto.esaleapp2.home.firstPager.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductReqBean;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductRespBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureReqBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.tools.FirstPagerBean;
import com.elroto.esaleapp2.tools.FirstPagerRequestBean;

public interface FirstPagerPI extends PresenterI<FirstPagerRequestBean,FirstPagerBean>{
    /**
     * Each Req method sends a request out, and the matching Resp method carries its result back.
     */
    void appProductReq(AppProductReqBean reqBean);
    void appProductResp(AppProductRespBean respBean);
    void configuresReq(ConfigureReqBean reqBean);
    void configuresResp(ConfigureRespBean respBean);
}
