/*
 * View contract for the purchase detail screen, listing the callbacks the presenter uses to hand
 * back the add, update, delete, commodity-query and info-query results. It extends ViewI typed to
 * the info-query response bean, so the inherited responseData takes the same bean type as
 * purchaseInInfoQueryResp.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInUPdateRespBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;

/**
 * The type argument fixes ViewI's responseData parameter to PurchaseInInfoQueryRespBean.
 */
public interface PurchaseInOutDetailVI extends ViewI<PurchaseInInfoQueryRespBean> {
    /**
     * 交易开始
     * @param purchaseInAddRespBean 返回的数据
     */
     void purchaseInAddResp(PurchaseInAddRespBean purchaseInAddRespBean);

    /**
     * 数据保存请求
     * @param purchaseInUPdateRespBean 返回的更新信息
     */
     void purchaseInUPdateResp(PurchaseInUPdateRespBean purchaseInUPdateRespBean);

    /**
     * 删除交易商品
     * @param purchaseInDelRespBean 返回的交易商品详情
     */
     void purchaseInDelResp(PurchaseInDelRespBean purchaseInDelRespBean);

    /**
     * 商品信息查询
     * @param purchaseInQuetyRespBean 返回的商品信息
     */
     void purchaseInQuetyResp(PurchaseInQuetyRespBean purchaseInQuetyRespBean);
    /**
     * 交易详情的请求反馈
     * @param purchaseInInfoQueryRespBean
     */
     void purchaseInInfoQueryResp(PurchaseInInfoQueryRespBean purchaseInInfoQueryRespBean);

    /**
     * Receives the shared commodity page bean from the tools package, which the presenter passes
     * through unchanged.
     */
    void purchaseInOutCommodityQueryResp(CommodityPagerMainBean commodityPagerRespBean);
}
