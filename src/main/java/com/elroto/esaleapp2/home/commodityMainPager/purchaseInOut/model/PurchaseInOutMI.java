/*
 * Model contract for the query screen: the generic request type plus a separate provider
 * information request.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoReq;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyReqBean;

public interface PurchaseInOutMI extends ModelI<PurchaseInQuetyReqBean> {

    void providerInfoReq(ProviderInfoReq providerInfoReq);
}
