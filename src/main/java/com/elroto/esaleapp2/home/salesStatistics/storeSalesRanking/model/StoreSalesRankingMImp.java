/*
 * Sends the ranking request over the network and hands the parsed reply back to the presenter on
 * the thread whose looper this Handler was created with. requestData records the kind of request
 * in what and starts the call. onResponse parses the reply into the stored bean and posts a
 * message carrying what. handleMessage delivers the bean only while a presenter is attached.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingReqBean;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingRespBean;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.presenter.StoreSalesRankingPI;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

public class StoreSalesRankingMImp extends Handler implements StoreSalesRankingMI, NetRequest.OnNetResponseListener {

    private StoreSalesRankingRespBean storeSalesRankingRespBean;
    /**
     * Kind of request in flight: -1 until the first requestData call, 0 for the ranking query.
     */
    private int what = -1;
    private StoreSalesRankingPI storeSalesRankingPI;

    @Override
    public void attachP(PresenterI presenterI) {
        storeSalesRankingPI = (StoreSalesRankingPI) presenterI;
    }

    @Override
    public void detachP() {
        storeSalesRankingPI = null;
    }


    @Override
    public void requestData(StoreSalesRankingReqBean storeSalesRankingReqBean) {
        what = 0;
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(storeSalesRankingReqBean.getStoreSalesRankingReqJson1());
    }


    @Override
    public void onResponse(String res) {
        if (what == 0) {
            // The parsed bean is kept in a field so handleMessage can read it after the thread
            // switch.
            storeSalesRankingRespBean = StoreSalesRankingRespBean.parseStoreSalesRankingRespBean(res);
        }
        // Every reply posts a message, whatever what holds, but handleMessage acts only on 0.
        sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The presenter is null after detachP, when the screen has stopped, so the reply is
        // dropped.
        if (storeSalesRankingPI == null) {
            return;
        }
        if (msg.what == 0) {
            storeSalesRankingPI.responseData(storeSalesRankingRespBean);
        }
    }
}
