/*
 * Extends the generic view contract with the replies for adding, updating and deleting a bill and
 * for a commodity lookup, each carrying its own response bean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateRespBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;

/**
 * View callbacks for the store return detail screen. The bill's items arrive through
 * responseData.
 */
public interface StoreRGDetailVI extends ViewI<StoreRGDetailRespBean> {

    /**
     * StoreRGDetailVImp gives this and the next two callbacks an empty body, so any handling must
     * come from an override.
     */
    void storeRGDetailAddResp(StoreRGDetailAddRespBean storeRGDetailAddRespBean);

    void storeRGDetailUpdateResp(StoreRGDetailUpdateRespBean storeRGDetailUpdateRespBean);

    /**
     * Like add and update, ignored unless a subclass overrides it.
     */
    void storeRGDetailDeleteResp(StoreRGDetailDeleteRespBean storeRGDetailDeleteRespBean);

    /**
     * Receives the commodity query result that the presenter forwards unchanged from the model.
     */
    void purchaseInOutCommodityQueryResp(CommodityPagerMainBean commodityPagerMainBean);
}
