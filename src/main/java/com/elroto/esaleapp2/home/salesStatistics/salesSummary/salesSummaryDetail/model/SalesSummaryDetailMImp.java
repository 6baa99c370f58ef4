/*
 * Model that sends the report request and brings the parsed reply back to the presenter through
 * Android's Handler. requestData marks the request kind in what and sends the JSON through
 * NetRequest. onResponse parses the reply into a shared field and posts a message with that code.
 * handleMessage then runs on the Looper of the thread that built this object, reads the field and
 * passes it to the presenter. The presenter is set with attachP and cleared with detachP, so a
 * reply arriving after detach is dropped.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailRespBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.presenter.SalesSummaryDetailPI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

public class SalesSummaryDetailMImp extends Handler implements SalesSummaryDetailMI, NetRequest.OnNetResponseListener {
    private SalesSummaryDetailPI salesSummaryDetailPI;
    /**
     * Request-kind code shared between the request and the reply; 0 is the only kind handled. It
     * starts at -1, so a reply before any request is posted as -1 and ignored.
     */
    private int what = -1;
    /**
     * Written in onResponse and read later in handleMessage; a newer reply replaces it before an
     * older message is handled.
     */
    private SalesSummaryDetailRespBean salesSummaryDetailRespBean;

    @Override
    public void attachP(PresenterI presenterI) {
        this.salesSummaryDetailPI = (SalesSummaryDetailPI) presenterI;
    }

    @Override
    public void detachP() {
        this.salesSummaryDetailPI = null;
    }

    @Override
    public void requestData(SalesSummaryDetailReqBean reqBean) {
        what = 0;
        String json = reqBean.getSalesSummaryDetailReqJson();
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(json);
    }

    @Override
    public void onResponse(String respStr) {
        if (what == 0) {
            // Parsing happens here, before the hand-off, so handleMessage only forwards the
            // finished bean.
            salesSummaryDetailRespBean = SalesSummaryDetailRespBean.parseSalesSummaryDetailRespBean(respStr);
            String json1 = MyLog.isDebug() ? "onResponse_salesSummaryDetailItemBeans:" + salesSummaryDetailRespBean.getResponseList().size() : "";
            MyLog.e(json1);
        }
        sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Skips delivery once detachP has cleared the presenter, such as after the view is gone.
        if (salesSummaryDetailPI == null) {
            return;
        }
        if (msg.what == 0) {
            String json1 = MyLog.isDebug() ? "handleMessage_salesSummaryDetailItemBeans:" + salesSummaryDetailRespBean.getResponseList().size() : "";
            MyLog.e(json1);
            salesSummaryDetailPI.responseData(salesSummaryDetailRespBean);
        }
    }
}
