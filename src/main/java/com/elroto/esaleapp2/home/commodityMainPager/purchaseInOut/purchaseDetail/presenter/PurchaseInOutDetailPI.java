/*
 * Declares the presenter contract for the purchase detail screen. Each operation is a pair: a
 * request method that the view calls, and a response method that the model side calls with the
 * result bean. Through PresenterI it also inherits requestData and responseData, typed here to the
 * info-query beans. The info query can therefore be reached through either that inherited pair or
 * purchaseInInfoQueryReq and purchaseInInfoQueryResp.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInUPdateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInUPdateRespBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;

/**
 * The type arguments fix PresenterI's requestData and responseData to PurchaseInInfoQueryReqBean
 * and PurchaseInInfoQueryRespBean, which is why the implementation can override them with those
 * bean types.
 */
public interface PurchaseInOutDetailPI extends PresenterI<PurchaseInInfoQueryReqBean,PurchaseInInfoQueryRespBean> {
    //交易信息的请求
    void purchaseInInfoQueryReq(PurchaseInInfoQueryReqBean purchaseInOutCheckReqBean);
    //交易信息的请求反馈
    void purchaseInInfoQueryResp(PurchaseInInfoQueryRespBean purchaseInOutCheckRespBean);
    //交易保存信息的请求
    void purchaseInAddReq(PurchaseInAddReqBean purchaseInAddReqBean);
    //交易保存信息的反馈
    void purchaseInAddResp(PurchaseInAddRespBean purchaseInAddRespBean);
    //交易更新信息的请求
    void purchaseInUPdateReq(PurchaseInUPdateReqBean purchaseInUPdateReqBean);
    //交易更新信息的反馈
    void purchaseInUPdateResp(PurchaseInUPdateRespBean purchaseInUPdateRespBean);
    //删除某条交易记录的请求
    void purchaseInDelReq(PurchaseInDelReqBean purchaseInDelReqBean);
    //删除某条交易记录的反馈
    void purchaseInDelResp(PurchaseInDelRespBean purchaseInDelRespBean);
    //基础信息的查询的请求
    void purchaseInOutCommodityQueryReq(CommodityPagerRequestBean user);
    //基础信息的查询反馈
    void purchaseInOutCommodityQueryResp(CommodityPagerMainBean commodityPagerRespBean);
}
