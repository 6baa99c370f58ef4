/*
 * Sends the sales analysis request and hands the parsed reply to the attached presenter on the
 * thread that built this Handler. requestData marks the pending request in `what` and starts the
 * network call. onResponse parses the text into the shared response field and posts a message with
 * the same `what`. handleMessage then passes that stored bean to the presenter, unless the
 * presenter was detached in the meantime.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisRespBean;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.presenter.SalesAnalysisPI;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

/*数据保存与网络请求*/
public class SalesAnalysisMImp extends Handler implements SalesAnalysisMI, NetRequest.OnNetResponseListener {
    private SalesAnalysisPI salesAnalysisPI;
    /**
     * Stays -1 until requestData runs; 0 is the only code that onResponse parses and handleMessage
     * forwards.
     */
    private int what = -1;
    private SalesAnalysisRespBean salesAnalysisRespBean;


    @Override
    public void attachP(PresenterI presenterI) {
        salesAnalysisPI = (SalesAnalysisPI) presenterI;
    }

    @Override
    public void detachP() {
        salesAnalysisPI = null;
    }

    @Override
    public void requestData(SalesAnalysisReqBean salesAnalysisReqBean) {
        what = 0;
        // "60" is passed through unchanged as the second request argument.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(salesAnalysisReqBean.getSalesAnalysisReqJson(),"60");
    }


    @Override
    public void onResponse(String s) {
        // With no request made (`what` still -1), the text is not parsed and the -1 message posted
        // below is ignored by handleMessage.
        if (what == 0) {
            salesAnalysisRespBean = SalesAnalysisRespBean.parseSalesAnalysisRespBean(s);
        }
        // The parse result is stored in the field before posting, so handleMessage reads the bean
        // from this response.
        sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // After detachP the presenter is null, so a reply that arrives late is dropped here.
        if (salesAnalysisPI == null) {
            return;
        }
        if (msg.what == 0) {
            salesAnalysisPI.responseData(salesAnalysisRespBean);
        }
    }


}
