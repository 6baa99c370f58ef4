/*
 * Declares the presenter contract for the store RG screen. On top of the generic PresenterI
 * request/response pair, it adds a Cangku request/response pair and a second storeRG pair, each
 * taking its own bean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGRespBean;

public interface StoreRGPI extends PresenterI<StoreRGReqBean, StoreRGRespBean> {
    void storeRGCangkuReq(StoreRGCangkuReqBean storeRGCangkuReqBean);

    void storeRGCangkuResp(StoreRGCangkuRespBean storeRGCangkuReqBean);

    void storeRGReq(StoreRGReqBean storeRGReqBean);

    void storeRGResp(StoreRGRespBean storeRGRespBean);
}
