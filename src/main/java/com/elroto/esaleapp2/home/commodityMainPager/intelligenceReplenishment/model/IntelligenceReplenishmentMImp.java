/*
 * Fetches replenishment data from the server for a presenter and hands the parsed result back
 * through Android's message queue. requestData stores the request and sends its JSON through
 * NetRequest, with this object as the listener. onResponse parses the reply into an
 * IntelligenceReplenishmentMainBean, keeps it in a field and posts an empty Message. handleMessage
 * then passes that field to the presenter if one is still attached, so attachP has to run before
 * any result can be delivered.
 */
package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.presenter.IntelligenceReplenishmentPI;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentBean;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentMainBean;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能补货Model接口/实现类
 */
public class IntelligenceReplenishmentMImp extends Handler implements IntelligenceReplenishmentMI,
        NetRequest.OnNetResponseListener {

    /**
     * Null until attachP runs and again after detachP. handleMessage checks it, so a reply that
     * arrives after detaching is dropped.
     */
    private IntelligenceReplenishmentPI intelligenceReplenishmentPI;
    private IntelligenceReplenishmentRequestBean intelligenceReplenishmentRequestBean;
    /**
     * Written by onResponse just before it posts a message and read by handleMessage; this field
     * is the only hand-off between the two.
     */
    private IntelligenceReplenishmentMainBean intelligenceReplenishmentMainBean;
    private Message msg;

    @Override
    public void attachP(PresenterI presenterI) {
        intelligenceReplenishmentPI = (IntelligenceReplenishmentPI) presenterI;
    }

    @Override
    public void detachP() {
        if (intelligenceReplenishmentPI != null) {
            intelligenceReplenishmentPI = null;
        }
    }

    @Override
    public void requestData(IntelligenceReplenishmentRequestBean intelligenceReplenishmentRequestBean) {
        this.intelligenceReplenishmentRequestBean = intelligenceReplenishmentRequestBean;
        // NetRequest is obtained with this object as the response listener, so the server reply
        // comes back through onResponse.
        NetRequest netRequest = NetRequest.getInstance(this, MyUrl.SERVER_URL);
        netRequest.request(this.intelligenceReplenishmentRequestBean.getIntelligenceReplenishmentRequestJson());
    }

    private String getRequstJsonStr() {
        JSONObject jsonArray = new JSONObject();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonArray.put("CangkuID", intelligenceReplenishmentRequestBean.getCangkuID());
            jsonArray.put("DateType", intelligenceReplenishmentRequestBean.getDateType());
            jsonArray.put("PageIndex", intelligenceReplenishmentRequestBean.getPageIndex());
            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SVR_Cloud.Cloud_DQKC_BH");
            jsonObject.put("params", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        MyLog.e(jsonStr);

        return jsonStr;
    }

    @Override
    public void onResponse(String json) {
        // A fresh bean for each reply keeps earlier results out of this one.
        intelligenceReplenishmentMainBean = new IntelligenceReplenishmentMainBean();
        try {
            JSONObject jsonobject = new JSONObject(json);
            MyLog.e("IntelligenceReplenishmentBean:" + json);
            JSONArray jsonArray = jsonobject.getJSONArray("result");
            // Outcome codes: 1 with a success text when result holds rows. It is -1 with a message
            // when result is empty, in the permission case below, or when parsing throws; a reply
            // without a result key also ends in the catch.
            if (jsonArray.length() != 0) {
                // When loginVersion is 0 and the only row has TJID "-", the reply is treated as a
                // permission refusal. A -1 bean is posted and the method returns before any rows
                // are parsed.
                if (MyConfig.loginVersion==0 && jsonArray.length() == 1) {
                    if (jsonArray.getJSONObject(0).getString("TJID").equals("-")) {
                        intelligenceReplenishmentMainBean = new IntelligenceReplenishmentMainBean();
                        intelligenceReplenishmentMainBean.setMessgeID(-1);
                        intelligenceReplenishmentMainBean.setMessgeStr("没有权限,ID122");
                        msg = new Message();
                        this.sendMessage(msg);
                        return;
                    }
                }
                // The row list is parsed again from the whole JSON text, not from jsonArray.
                intelligenceReplenishmentMainBean.setIntelligenceReplenishmentBeans(IntelligenceReplenishmentBean.parseIntelligenceReplenishmentBeans(json));
                intelligenceReplenishmentMainBean.setMessgeID(1);
                intelligenceReplenishmentMainBean.setMessgeStr("数据查询成功");
            } else {
                intelligenceReplenishmentMainBean.setMessgeID(-1);
                intelligenceReplenishmentMainBean.setMessgeStr("数据为空");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            intelligenceReplenishmentMainBean.setMessgeID(-1);
            intelligenceReplenishmentMainBean.setMessgeStr(e.getMessage());
        }
        // The Message carries no data, and handleMessage reads the result from the field. Sending
        // it through this Handler moves delivery onto the thread of the Looper the Handler was
        // created on.
        msg = new Message();
        this.sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (intelligenceReplenishmentPI != null) {
            intelligenceReplenishmentPI.responseData(intelligenceReplenishmentMainBean);
        }
    }
}
