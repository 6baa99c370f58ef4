/*
 * Declares the purchase list's view callbacks: the list response from ViewI plus the provider info
 * response.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoResp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyRespBean;

public interface PurchaseInOutVI extends ViewI<PurchaseInQuetyRespBean> {
    void providerInfoResp(ProviderInfoResp respBean);
}
