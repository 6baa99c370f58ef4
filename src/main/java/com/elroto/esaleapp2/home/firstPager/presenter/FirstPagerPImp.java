/*
 * Presenter for the first pager, sitting between a FirstPagerVI view and a FirstPagerMImp model.
 * attachView must run first: it stores the view, builds the model and registers this presenter
 * with it. Each request method forwards its bean to the model and does nothing while the model is
 * absent. The model answers through the matching response method, which hands the result to the
 * view. Response methods dereference the view without a null check, so they rely on the view still
 * being attached.
 */
package com.elroto.esaleapp2.home.firstPager.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductReqBean;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductRespBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureReqBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.home.firstPager.model.FirstPagerMI;
import com.elroto.esaleapp2.home.firstPager.model.FirstPagerMImp;
import com.elroto.esaleapp2.home.firstPager.view.FirstPagerVI;
import com.elroto.esaleapp2.tools.FirstPagerBean;
import com.elroto.esaleapp2.tools.FirstPagerRequestBean;

public class FirstPagerPImp implements FirstPagerPI {
    private FirstPagerVI firstPagerVI;
    private FirstPagerMI firstPagerMI;
    @Override
    public void attachView(ViewI viewI) {
        // Throws ClassCastException if the view is not a FirstPagerVI.
        this.firstPagerVI = (FirstPagerVI) viewI;
        // Each attach builds a fresh model, so state from an earlier model is not carried over.
        firstPagerMI=new FirstPagerMImp();
        firstPagerMI.attachP(this);
    }

    @Override
    public void detachView() {
        this.firstPagerVI=null;
        // The model is null only if attachView never ran.
        if (firstPagerMI!=null){
            firstPagerMI.detachP();
        }
    }

    @Override
    public void requestData(FirstPagerRequestBean param) {
        // Before attachView no model exists, so the request is not sent.
        if (firstPagerMI!=null){
            firstPagerMI.requestData(param);
        }else {
            FirstPagerBean bean=new FirstPagerBean();
            bean.setMessgeID(-1);
            bean.setMessgeStr("");
        }
    }

    @Override
    public void responseData(FirstPagerBean bean) {
        // The view gets every bean, whatever its status, before any warning or error is raised.
        firstPagerVI.responseData(bean);
        // 1 = success, 0 = warning, anything else = error
        if (bean.getMessgeID()==1){

        }else if (bean.getMessgeID()==0){
            firstPagerVI.warning(bean.getMessgeStr());
        }else {
            firstPagerVI.error(bean.getMessgeStr());
        }
    }

    @Override
    public void appProductReq(AppProductReqBean appProductReqBean) {
        // Ignored until attachView has created the model.
        if (firstPagerMI!=null){
            firstPagerMI.appProductReq(appProductReqBean);
        }
    }

    @Override
    public void appProductResp(AppProductRespBean respBean) {
        firstPagerVI.appProductResp(respBean);
    }

    @Override
    public void configuresReq(ConfigureReqBean reqBean) {
        if (firstPagerMI!=null){
            firstPagerMI.configuresReq(reqBean);
        }
    }

    @Override
    public void configuresResp(ConfigureRespBean configureRespBean) {
        firstPagerVI.configuresResp(configureRespBean);
    }
}
