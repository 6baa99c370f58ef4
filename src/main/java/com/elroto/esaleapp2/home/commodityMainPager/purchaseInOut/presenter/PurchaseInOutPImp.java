/*
 * Presenter that only forwards: requests from the view go to a model it creates itself, and the
 * model's parsed results go back to the view. attachView must run before any request, since it
 * both stores the view and builds and links the model; detachView does nothing, so those links
 * stay in place.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoReq;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoResp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.model.PurchaseInOutMI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.model.PurchaseInOutMImp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.view.PurchaseInOutVI;

public class PurchaseInOutPImp implements PurchaseInOutPI{

    private PurchaseInOutVI purchaseInOutVI;
    private PurchaseInOutMI purchaseInOutMI;

    @Override
    public void attachView(ViewI viewI) {
        purchaseInOutVI = (PurchaseInOutVI) viewI;
        // A new model is built on each attachView call, bound to the Looper of the calling thread,
        // and attachP gives it this presenter so its handleMessage can call responseData and
        // providerInfoResp.
        purchaseInOutMI = new PurchaseInOutMImp();
        purchaseInOutMI.attachP(this);
    }

    @Override
    public void requestData(PurchaseInQuetyReqBean requestBean) {
        purchaseInOutMI.requestData(requestBean);
    }

    @Override
    public void responseData(PurchaseInQuetyRespBean t) {
        purchaseInOutVI.responseData(t);
    }


    @Override
    public void detachView() {

    }

    @Override
    public void providerInfoReq(ProviderInfoReq providerInfoReq) {
        purchaseInOutMI.providerInfoReq(providerInfoReq);
    }

    @Override
    public void providerInfoResp(ProviderInfoResp providerInfoResp) {
        purchaseInOutVI.providerInfoResp(providerInfoResp);
    }
}
