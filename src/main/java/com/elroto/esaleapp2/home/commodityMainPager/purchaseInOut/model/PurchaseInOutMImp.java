/*
 * Model that issues two kinds of server requests and routes their parsed replies back to the
 * presenter on this Handler's thread. requestData sends the query JSON with this object as
 * listener; providerInfoReq sends the provider JSON with the inner QueryPResp as listener. Each
 * listener parses the reply into a field and posts message 0 or 1, and handleMessage hands the
 * stored result to the presenter set by attachP, which must have been called before any reply is
 * handled.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoReq;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.ProviderInfoResp;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.presenter.PurchaseInOutPI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyRespBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

public class PurchaseInOutMImp extends Handler implements PurchaseInOutMI,NetRequest.OnNetResponseListener{

    private PurchaseInOutPI purchaseInOutPI;
    private PurchaseInQuetyReqBean purchaseInQuetyReqBean;
    private PurchaseInQuetyRespBean purchaseInQuetyRespBean;
    private ProviderInfoReq providerInfoReq;

    @Override
    public void attachP(PresenterI presenterI) {
        purchaseInOutPI = (PurchaseInOutPI) presenterI;
    }

    @Override
    public void requestData(PurchaseInQuetyReqBean requestBean) {
        purchaseInQuetyReqBean = requestBean;
        NetRequest.getInstance(this, MyUrl.SERVER_URL)
                .request(purchaseInQuetyReqBean.getPurchaseInQuetyReqJson());
    }

    @Override
    public void detachP() {

    }

    @Override
    public void providerInfoReq(ProviderInfoReq providerInfoReq) {
        this.providerInfoReq = providerInfoReq;
        // Created once on first use and reused, so every provider request reports through the same
        // listener.
        if (queryPResp==null)
            queryPResp = new QueryPResp();
        NetRequest.getInstance(queryPResp, MyUrl.SERVER_URL).request(providerInfoReq.getProviderInfoReqJson());
    }

    @Override
    public void onResponse(String json) {
        MyLog.e("backResult:" + json);
        purchaseInQuetyRespBean = PurchaseInQuetyRespBean.parsePurchaseInQuetyRespBean(json);
        // Only a message code is posted; handleMessage reads the stored bean later on the
        // Handler's thread.
        this.sendEmptyMessage(0);
    }
    private ProviderInfoResp providerInfoResp;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 0 carries the query result, 1 the provider result; other codes are ignored.
        if (msg.what==0)
        purchaseInOutPI.responseData(purchaseInQuetyRespBean);
        else  if (msg.what==1)
        purchaseInOutPI.providerInfoResp(providerInfoResp);
    }

    private class QueryPResp implements  NetRequest.OnNetResponseListener{

        @Override
        public void onResponse(String json) {
            providerInfoResp = ProviderInfoResp.getProviderInfoResp(json);
            PurchaseInOutMImp.this.sendEmptyMessage(1);
        }
    }

    private QueryPResp queryPResp;
}
