/*
 * Adds the warehouse-list reply to the generic view contract for the list screen.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGRespBean;

/**
 * View contract for the store return list: bill pages arrive through responseData, the warehouse
 * list through storeRGCangkuResp.
 */
public interface StoreRGVI extends ViewI<StoreRGRespBean> {

    /**
     * Empty in StoreRGVImp; StoreRGActivity overrides it to keep the list.
     */
    void storeRGCangkuResp(StoreRGCangkuRespBean storeRGCangkuRespBean);
}
