/*
 * Fetches the sales summary over the network and passes the parsed result to the attached
 * presenter through this Handler. requestData sets what to 0 and starts a request with this object
 * as the listener. onResponse parses the JSON into the shared response field and posts a message
 * carrying the same code. handleMessage then forwards that stored response to the presenter unless
 * detachP has cleared it.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryRespBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.presenter.SalesSummaryPI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

public class SalesSummaryMImp extends Handler implements
        SalesSummaryMI, NetRequest.OnNetResponseListener {
    private SalesSummaryPI salesSummaryPI;

    private SalesSummaryRespBean salesSummaryRespBean;

    /**
     * Request code shared by onResponse and handleMessage; at -1 no request has started, and any
     * code other than 0 passes through both switches without parsing or forwarding.
     */
    private int what = -1;

    @Override
    public void attachP(PresenterI presenter) {
        this.salesSummaryPI = (SalesSummaryPI) presenter;
    }

    @Override
    public void detachP() {
        this.salesSummaryPI = null;
    }

    @Override
    public void requestData(SalesSummaryReqBean reqBean) {
        what = 0;
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(reqBean.getSalesSummaryReqJson1());
    }

    @Override
    public void onResponse(String json) {
        switch (what) {
            case 0:
                salesSummaryRespBean = SalesSummaryRespBean.parseSalesSummaryRespBean(json);
                MyLog.e(MyLog.isDebug() ? "onResponse_salesSummaryItemBeans:" + salesSummaryRespBean.getResponseList().size() : "");
                break;
        }
        sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A response that arrives after detachP is dropped here, not delivered.
        if (salesSummaryPI == null)
            return;

        switch (msg.what) {
            case 0:
                MyLog.e(MyLog.isDebug() ? "handleMessage_salesSummaryItemBeans:" + salesSummaryRespBean.getResponseList().size() : "");
                salesSummaryPI.responseData(salesSummaryRespBean);
                break;
        }
    }
}
