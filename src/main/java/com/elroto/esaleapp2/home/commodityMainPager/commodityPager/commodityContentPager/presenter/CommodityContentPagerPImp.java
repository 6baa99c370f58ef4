/*
 * Presenter that passes a request from the view to a model it creates and passes the model's
 * answer back to the view. attachView must run first: it stores the view and builds and links the
 * model, and requestData uses both without null checks. responseData always hands the bean to the
 * view, then adds a warning or error depending on messgeID.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.model.CommodityContentPagerMI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.model.CommodityContentPagerMImp;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerVI;
import com.elroto.esaleapp2.tools.CommodityContentPagerBean;
import com.elroto.esaleapp2.tools.CommodityContentPagerRequestBean;

public class CommodityContentPagerPImp implements CommodityContentPagerPI{
    private CommodityContentPagerVI commodityContentPagerVI;
    private CommodityContentPagerMI commodityContentPagerMI;
    @Override
    public void attachView(ViewI viewI) {
        // Throws ClassCastException if the attached view does not implement
        // CommodityContentPagerVI.
        commodityContentPagerVI=(CommodityContentPagerVI )viewI;
        commodityContentPagerMI=new CommodityContentPagerMImp();
        // Gives the model this presenter so it can call responseData back.
        commodityContentPagerMI.attachP(this);
    }

    @Override
    public void detachView() {
        // The null check lets detachView run safely before attachView; the view reference itself
        // is kept.
        if(commodityContentPagerMI!=null){
            commodityContentPagerMI.detachP();
        }
    }

    @Override
    public void requestData(CommodityContentPagerRequestBean requestBean) {
        // Loading is shown before the model call.
        commodityContentPagerVI.showLoading();
        commodityContentPagerMI.requestData(requestBean);
    }

    @Override
    public void responseData(CommodityContentPagerBean responseBean) {
        // The view receives every response, including failures, before any warning or error call.
        commodityContentPagerVI.responseData(responseBean);
        // messgeID 1 needs no extra step, 0 leads to a warning, and any other value leads to an
        // error with the same message text.
        if(responseBean.getMessgeID()==1){

        }else if(responseBean.getMessgeID()==0){
            commodityContentPagerVI.warning(responseBean.getMessgeStr());
        }else{
            commodityContentPagerVI.error(responseBean.getMessgeStr());
        }
    }
}
