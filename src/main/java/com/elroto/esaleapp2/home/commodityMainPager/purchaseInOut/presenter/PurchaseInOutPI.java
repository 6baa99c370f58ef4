/*
 * Presenter contract for the query screen: besides the generic request and response pair, it
 * relays provider requests to the model.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoReq;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoResp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyRespBean;

public interface PurchaseInOutPI extends PresenterI<PurchaseInQuetyReqBean,PurchaseInQuetyRespBean>{


    void providerInfoReq(ProviderInfoReq providerInfoReq);

    /**
     * Called by the model once a provider reply has been parsed.
     */
    void providerInfoResp(ProviderInfoResp providerInfoResp);
}
