/*
 * Declares the model side of the purchase-in detail screen. Each request method takes one request
 * bean and returns nothing, and the inherited ModelI contract is typed to the info-query request
 * bean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInUPdateReqBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;

/**
 * Every method here returns void, so an implementation has to deliver its results to the caller by
 * some other route.
 */
public interface PurchaseInOutDetailMI extends ModelI<PurchaseInInfoQueryReqBean> {
    void purchaseInInfoQueryReq(PurchaseInInfoQueryReqBean purchaseInInfoQueryReqBean);

    void purchaseInQuetyReq(PurchaseInQuetyReqBean purchaseInQuetyReqBean);

    void purchaseInUPdateReq(PurchaseInUPdateReqBean purchaseInUPdateReqBean);

    void purchaseInAddReq(PurchaseInAddReqBean purchaseInAddReqBean);

    void purchaseInDelReq(PurchaseInDelReqBean purchaseInDelReqBean);

    /**
     * Takes the shared commodity pager request bean, not a purchase-specific one.
     */
    void purchaseInOutCommodityQueryReq(CommodityPagerRequestBean commodityPagerRequestBean);

}
