/*
 * Sends a sales-ranking request and hands the parsed result to the attached presenter on this
 * Handler's thread. requestData posts the request JSON through NetRequest with this object as
 * listener. onResponse parses the reply into a CommoditySaleRankingBean with a message id and
 * text, then sends an empty Message to itself. handleMessage forwards that bean. The bean travels
 * through a shared field rather than the message, and detachP makes handleMessage drop results.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.presenter.CommoditySaleRankingChildPI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingChildBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class CommoditySaleRankingChildMImp extends Handler implements CommoditySaleRankingChildMI, NetRequest.OnNetResponseListener {
    private CommoditySaleRankingChildPI commoditySaleRankingChildPI;
    private Message msg;
    private int requestCode = 1;
    private CommoditySaleRankingRequestBean commoditySaleRankingRequestBean;
    /**
     * Written by onResponse and read by handleMessage, so a newer response replaces the one a
     * pending message would deliver.
     */
    private CommoditySaleRankingBean commoditySaleRankingBean;
    private CommoditySaleRankingChildBean commoditySaleRankingChildBean;

    @Override
    public void attachP(PresenterI p) {
        // The presenter must be a CommoditySaleRankingChildPI, or the cast throws
        // ClassCastException.
        commoditySaleRankingChildPI = (CommoditySaleRankingChildPI) p;
    }

    @Override
    public void detachP() {
        commoditySaleRankingChildPI = null;
    }

    @Override
    public void requestData(CommoditySaleRankingRequestBean data) {
        // Kept so getChildRequstJsonStr can read the filter fields.
        commoditySaleRankingRequestBean = data;
        // Passing this as the listener routes the server reply to onResponse.
        NetRequest netRequest = NetRequest.getInstance(this, MyUrl.SERVER_URL);
        netRequest.request(commoditySaleRankingRequestBean.getCommoditySaleRankingRequestBeanJson());
    }

    /**
     * Puts the filter fields and login id under "params", next to the detail method name and
     * version "1.1".
     */
    private String getChildRequstJsonStr() {

        JSONObject methodJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();

        try {
            methodJson.put("CangkuID", commoditySaleRankingRequestBean.getCangkuID());
            methodJson.put("DateType", commoditySaleRankingRequestBean.getDateType());
            methodJson.put("GroupByType", commoditySaleRankingRequestBean.getGroupByType());
            methodJson.put("OrderType", commoditySaleRankingRequestBean.getOrderType());
            methodJson.put("PageIndexOfDetail", commoditySaleRankingRequestBean.getPagerIndexOfDetail());
            methodJson.put("WhereValueOfDetail", commoditySaleRankingRequestBean.getWhereValueOfDetail());

            methodJson.put("LoginID", commoditySaleRankingRequestBean.getLoginID());

            paramsJson.put("method", "SVR_Cloud.Cloud_XS_BestSales_Detail");
            paramsJson.put("version", "1.1");
            paramsJson.put("params", methodJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put throws, the exception is only printed, and the string holds whatever was added
        // before the failure.
        String putData = paramsJson.toString();

        if (MyLog.isDebug()) {
            MyLog.e("KKD:" + putData);
        }

        return putData;
    }

    @Override
    public void onResponse(String responseStr) {
        msg = new Message();
        MyLog.e(responseStr);

        // A fresh bean for each response, so an earlier list or message never carries over.
        commoditySaleRankingBean = new CommoditySaleRankingBean();

        try {
            JSONObject jsonObject = new JSONObject(responseStr);

            // A non-empty "result" array gives message id 1 and the parsed rows, and an empty one
            // gives id -1 with a "data is empty" message. A missing or non-array "result" throws
            // JSONException, which sets id -1 with the exception message.
            if (new JSONArray(jsonObject.getString("result")).length() != 0) {
                List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans = CommoditySaleRankingChildBean.parseCommoditySaleRankingChildBeans(responseStr);
                commoditySaleRankingBean.setCommoditySaleRankingChildBeans(commoditySaleRankingChildBeans);

                commoditySaleRankingBean.setMessgeID(1);
                commoditySaleRankingBean.setMessgeStr("数据查询成功");
            } else {
                commoditySaleRankingBean.setMessgeID(-1);
                commoditySaleRankingBean.setMessgeStr("数据为空");
            }
        } catch (JSONException e) {
            e.printStackTrace();

            commoditySaleRankingBean.setMessgeID(-1);
            commoditySaleRankingBean.setMessgeStr(e.getMessage());
        }

        msg = new Message();
        // Posting to this Handler moves delivery onto its looper's thread, where handleMessage
        // runs.
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // After detachP the presenter is null and the result is dropped.
        if (commoditySaleRankingChildPI != null) {
            commoditySaleRankingChildPI.responseData(commoditySaleRankingBean);
        }
    }
}
