package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateRespBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;

/**
 * Presenter contract for the store return detail screen. Each request method forwards to the
 * model, and each matching response method delivers the model's result back to the view.
 */
public interface StoreRGDetailPI extends PresenterI<StoreRGDetailReqBean, StoreRGDetailRespBean> {
    //新增退货商品的请求
    void storeRGDetailAddReq(StoreRGDetailAddReqBean storeRGDetailAddReqBean);
    //新增退货商品的反馈
    void storeRGDetailAddResp(StoreRGDetailAddRespBean storeRGDetailAddRespBean);
    //更新退货商品的请求
    void storeRGDetailUpdateReq(StoreRGDetailUpdateReqBean storeRGDetailUpdateReqBean);
    //更新退货商品的反馈
    void storeRGDetailUpdateResp(StoreRGDetailUpdateRespBean storeRGDetailUpdateRespBean);
    //删除退货商品的请求
    void storeRGDetailDeleteReq(StoreRGDetailDeleteReqBean storeRGDetailDeleteReqBean);
    //删除退货商品的反馈
    void storeRGDetailDeleteResp(StoreRGDetailDeleteRespBean storeRGDetailDeleteRespBean);
    //基础信息的查询的请求
    void purchaseInOutCommodityQueryReq(CommodityPagerRequestBean commodityPagerRequestBean);
    //基础信息的查询反馈
    void purchaseInOutCommodityQueryResp(CommodityPagerMainBean commodityPagerMainBean);
}
