/*
 * Fetches sale ranking data over the network and delivers it to the presenter on the handler's
 * thread. requestData stores the request bean and sends a JSON request built from it through
 * NetRequest, with this object as the listener. onResponse turns the reply into a
 * SaleRankingMainBean kept in a field, then posts an empty Message to itself. handleMessage then
 * passes that field to the attached presenter. The handler is created with the no-argument Handler
 * constructor, so delivery happens on the looper of the thread that constructed it. The stored
 * request bean is read again when the reply is parsed.
 */
package com.elroto.esaleapp2.home.firstPager.saleRank.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.firstPager.saleRank.presenter.SaleRankingPI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;
import com.elroto.esaleapp2.tools.SaleRankingMainBean;
import com.elroto.esaleapp2.tools.SaleRankingRequestBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleRankingMImp extends Handler implements SaleRankingMI, NetRequest.OnNetResponseListener {
    private SaleRankingPI saleRankingPI;
    private SaleRankingMainBean saleRankingMainBean;
    private Message msg;
    private SaleRankingRequestBean saleRankingRequestBean;
    @Override
    public void attachP(PresenterI presenterI) {
        saleRankingPI= (SaleRankingPI) presenterI;
    }

    @Override
    public void detachP() {
        saleRankingPI=null;
    }

    @Override
    public void requestData(SaleRankingRequestBean param) {
        saleRankingRequestBean=param;
        // The request bean must be stored first, because getRequstJsonStr reads it.
        NetRequest.getInstance(this,MyUrl.SERVER_URL).request(getRequstJsonStr(),"60");
    }
    /**
     * Produces an object with version, method and params, where params holds the report filters,
     * login and page index. If a put fails, the exception is printed and whatever was built so far
     * is returned.
     */
    private String getRequstJsonStr() {
        JSONObject params = new JSONObject();
        JSONObject p = new JSONObject();
        try {
            params.put("BSaleDate", saleRankingRequestBean.getbSaleDate());
            params.put("ESaleDate", saleRankingRequestBean.geteSaleDate());
            params.put("CangkuID", saleRankingRequestBean.getCangkuID());
            params.put("OrderType",saleRankingRequestBean.getOrderType());
            params.put("ReportType",saleRankingRequestBean.getReportType());
            params.put("Filter",saleRankingRequestBean.getFilter());
            params.put("LoginID",saleRankingRequestBean.getLoginID());
            params.put("PageIndex",saleRankingRequestBean.getPagerIndex());
            if (MyLog.isDebug()) {
                MyLog.e(params.toString());
            }
            p.put("version", "1.1");
            p.put("method", "SVR_Cloud.CLoud_ReportOfSale");
            p.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
         String requstJsonStr= p.toString();
        if (MyLog.isDebug()) {
            MyLog.e(requstJsonStr);
        }
        return requstJsonStr;
    }
    @Override
    public void onResponse(String result) {
        JSONObject jsonObject =null ;
        try {
            // A reply without a "result" object throws here and goes to the catch branch.
            jsonObject = new JSONObject(result).getJSONObject("result");
            if(MyLog.isDebug()){
                MyLog.e("onResponse："+result);
            }
            int messgeID = jsonObject.getInt("MessageID");

            // On MessageID 1, the full raw reply is parsed for the requested report type. Any
            // other ID, including 0, is stored as -1 with the server's message, so the presenter
            // reports it as an error.
            if (messgeID==1){
                //解析数据
                saleRankingMainBean = ParseJSON.parseSaleRankingMainBeen(saleRankingRequestBean.getReportType(),result);
            }else {
                saleRankingMainBean = new SaleRankingMainBean();
                saleRankingMainBean.setMessgeID(-1);
                String messgeStr =jsonObject.getString("MessageStr");
                saleRankingMainBean.setMessgeStr(messgeStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If an earlier call left a bean, it is reused, with only its ID and message
            // overwritten.
            if (saleRankingMainBean == null) {
                saleRankingMainBean = new SaleRankingMainBean();
            }
            saleRankingMainBean.setMessgeID(-1);
            String messgeStr =e.getMessage();
            saleRankingMainBean.setMessgeStr(messgeStr);
        }
        // The empty message only schedules handleMessage on the handler's thread; the data itself
        // travels in the field.
        msg = new Message();
        sendMessage(msg);
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A presenter detached while the request was in flight gets no callback.
        if (saleRankingPI != null) {
            saleRankingPI.responseData(saleRankingMainBean);
        }
    }
}
