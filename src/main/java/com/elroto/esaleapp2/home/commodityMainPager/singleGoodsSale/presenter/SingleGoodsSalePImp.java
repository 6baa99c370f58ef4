/*
 * Bridges the sales view and its model: attachView stores the view and builds and links a fresh
 * model, requestData shows the view's loading state and forwards the request, and the model calls
 * responseData back, which routes the result to the view by its message ID. attachView must run
 * before requestData or responseData, since both use the fields it sets.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleBean;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleRequestBean;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.model.SingleGoodsSaleMI;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.model.SingleGoodsSaleMImp;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.view.SingleGoodsSaleVI;

/**
 * 一.Presenter在MVP设计中扮演了承上启下重要的角色
 *
 * 既要和View层保持关联，也要和Model层保持联系，同时还要在两层间的数据做出相应的处理。
 */
public class SingleGoodsSalePImp implements SingleGoodsSalePI {
    private SingleGoodsSaleMI singleGoodsSaleMI;

    private SingleGoodsSaleVI singleGoodsSaleVI;
    @Override
    public void attachView(ViewI viewI) {
        // The cast throws ClassCastException if the view given is not a SingleGoodsSaleVI.
        singleGoodsSaleVI = (SingleGoodsSaleVI) viewI;
        //关联了View需要关联Model
        singleGoodsSaleMI = new SingleGoodsSaleMImp();
        singleGoodsSaleMI.attachP(this);
    }

    @Override
    public void detachView() {
        //只管清理掉M层就好了
        if(singleGoodsSaleMI!=null) singleGoodsSaleMI.detachP();
    }

    @Override
    public void requestData(SingleGoodsSaleRequestBean requestBean) {
        singleGoodsSaleVI.showLoading();
        singleGoodsSaleMI.requestData(requestBean);
    }



    @Override
    public void responseData(SingleGoodsSaleBean singleGoodsSaleBean) {
        //按消息ID分发：1为成功，0为警告，其它为错误
        if(singleGoodsSaleBean.getMessgeID()==1){
            singleGoodsSaleVI.responseData(singleGoodsSaleBean);
        }else if(singleGoodsSaleBean.getMessgeID()==0){
            singleGoodsSaleVI.warning(singleGoodsSaleBean.getMessgeStr());
        }else{
            singleGoodsSaleVI.error(singleGoodsSaleBean.getMessgeStr());
        }

    }
}
