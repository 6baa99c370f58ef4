/*
 * Declares the model-side calls for the store detail screen: the load call inherited from ModelI,
 * plus add, update and delete requests and a commodity query, each taking its request bean and
 * returning nothing, so results must be delivered elsewhere.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateReqBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;

public interface StoreRGDetailMI extends ModelI<StoreRGDetailReqBean>{
    void storeRGDetailAddReq(StoreRGDetailAddReqBean storeRGDetailAddReqBean);
    void storeRGDetailUpdateReq(StoreRGDetailUpdateReqBean storeRGDetailUpdateReqBean);
    void storeRGDetailDeleteReq(StoreRGDetailDeleteReqBean storeRGDetailDeleteReqBean);
    /**
     * Takes the paged commodity request bean; the implementation below uses only the first
     * commodity the reply lists.
     */
    void purchaseInOutCommodityQueryReq(CommodityPagerRequestBean commodityPagerRequestBean);
}
