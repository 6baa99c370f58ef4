/*
 * The model contract for the store RG screen, which adds a bill query request and a warehouse-list
 * request to what ModelI declares.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGReqBean;

public interface StoreRGMI extends ModelI<StoreRGReqBean> {
    public void storeRGReq(StoreRGReqBean storeRGReqBean);

    public void storeRGCangkuReq(StoreRGCangkuReqBean storeRGCangkuReqBean);
}
