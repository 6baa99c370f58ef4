/*
 * Sends the forecast request over the network and passes the parsed reply to the attached
 * presenter on this Handler's thread. requestData marks the request with what 0 and sends its
 * JSON. onResponse parses the reply into a shared field and posts message 0, and handleMessage
 * then delivers that field. attachP must come first, and detachP makes any reply that arrives
 * later get dropped.
 */
package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastReqBean;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastRespBean;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.presenter.PerformanceForecastPI;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

public class PerformanceForecastMImp extends Handler implements PerformanceForecastMI ,NetRequest.OnNetResponseListener{

    private PerformanceForecastPI performanceForecastPI;
    private PerformanceForecastReqBean performanceForecastReqBean;
    private PerformanceForecastRespBean performanceForecastRespBean;
    /**
     * Stays -1 until requestData runs, so a reply that arrives before any request is ignored.
     */
    private int what = -1;

    @Override
    public void attachP(PresenterI presenter) {
        performanceForecastPI=(PerformanceForecastPI)presenter;
    }
    @Override
    public void detachP() {
        performanceForecastPI=null;
    }
    @Override
    public void requestData(PerformanceForecastReqBean performanceForecastReqBean) {
        what = 0;
        this.performanceForecastReqBean= performanceForecastReqBean;
        // This object is the listener, so the reply comes back through onResponse.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(this.performanceForecastReqBean.getPerformanceForecastReqJson());
    }

    @Override
    public void onResponse(String response) {
        if(what == 0){
            performanceForecastRespBean = PerformanceForecastRespBean.parsePerformanceForecastRespBean(response);
            // Posting through the Handler moves delivery to the Looper of the thread that created
            // this object.
            sendEmptyMessage(what);
        }
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // If the presenter was detached before the message runs, nothing is delivered, and the
        // parsed reply just stays in the field.
        if(performanceForecastPI==null){
            return;
        }
        switch (msg.what){
            case 0:
                performanceForecastPI.responseData(performanceForecastRespBean); break;
        }
    }
}
