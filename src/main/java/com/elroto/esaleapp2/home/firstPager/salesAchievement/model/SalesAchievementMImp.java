/*
 * Fetches the home-page sales achievement data. requestData stores the request bean, builds a JSON
 * body with method and params, and sends it through NetRequest, which calls onResponse with the
 * reply. onResponse turns the reply, or any failure, into a SalesAchievenmentBeen kept in a field,
 * then posts an empty Message to itself as a Handler. handleMessage hands that bean to the
 * attached presenter. Results reach a presenter only after attachP, and are dropped after detachP.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.presenter.SalesAchievementPI;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;
import com.elroto.esaleapp2.tools.SalesAchievementRequestBean;
import com.elroto.esaleapp2.tools.SalesAchievenmentBeen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页销售业绩
 */

public class SalesAchievementMImp extends Handler implements SalesAchievementMI, NetRequest.OnNetResponseListener {

    private SalesAchievementPI          salesAchievementPI;
    private SalesAchievementRequestBean salesAchievementRequestBean;
    /**
     * Written in onResponse and read in handleMessage. The Message carries no data, so delivery
     * relies on this field holding the latest result.
     */
    private SalesAchievenmentBeen       salesAchievenmentBeen = null;
    private Message                     msg;

    @Override
    public void attachP(PresenterI presenterI) {
        // The cast is unchecked, so any presenter passed here must implement SalesAchievementPI.
        salesAchievementPI = (SalesAchievementPI) presenterI;
    }

    @Override
    public void detachP() {
        if (salesAchievementPI != null) {
            salesAchievementPI = null;
        }
    }

    @Override
    public void requestData(SalesAchievementRequestBean salesAchievementRequestBean) {
        this.salesAchievementRequestBean = salesAchievementRequestBean;
        // The bean is stored first because getRequestJson reads every filter from this field.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(getRequestJson());
    }

    /**
     * Example body: {"method":"SvrBasic.An_QueryXSTJ","params":{"NewParam":"{...}"}}. NewParam is
     * the filter object serialised to a string, not a nested object.
     */
    public String getRequestJson() {
        JSONObject newParamJson = new JSONObject();
        JSONObject requestJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        try {
            newParamJson.put("DateType", salesAchievementRequestBean.getDateType());
            newParamJson.put("KHID", salesAchievementRequestBean.getKhID());
            newParamJson.put("CKID", salesAchievementRequestBean.getCangkuID());
            newParamJson.put("TJtype", salesAchievementRequestBean.getTjType());
            // PPID, JJID, LBID and aSQL are always sent as empty strings.
            newParamJson.put("PPID", "");
            newParamJson.put("JJID", "");
            newParamJson.put("LBID", "");
            newParamJson.put("aSQL", "");
            newParamJson.put("LoginID", salesAchievementRequestBean.getLoginID());

            paramsJson.put("NewParam", newParamJson.toString());
            // loginVersion 0 selects the SvrBasic service; any other value selects AnService.
            if (MyConfig.loginVersion == 0) {
                requestJson.put("method", "SvrBasic.An_QueryXSTJ");
            }
            else {
                requestJson.put("method", "AnService.An_QueryXSTJ");
            }
            requestJson.put("params", paramsJson);

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        String json = requestJson.toString();
        MyLog.e(json);
        return json;
    }

    @Override
    public void onResponse(String response) {
        MyLog.e("result:" + response);

        try {
            JSONObject jo = new JSONObject(response);
            // The result field holds a JSON array encoded as a string, so it is parsed a second
            // time.
            JSONArray ja = new JSONArray(jo.getString("result"));

            if (ja.length() != 0) {
                MyLog.e("onResponse");
                // With loginVersion 0, a single row whose TJID is "-" means the query was refused.
                // It is reported as message ID -1 with a no-permission text.
                if (MyConfig.loginVersion == 0 && ja.length() == 1 && ja.getJSONObject(0).getString("TJID").equals
                        ("-")) {
                    salesAchievenmentBeen = new SalesAchievenmentBeen();
                    salesAchievenmentBeen.setMessgeID(-1);
                    salesAchievenmentBeen.setMessgeStr("没有权限,ID305");
                    msg = new Message();

                    sendMessage(msg);
                    return;
                }

                // Non-empty results are parsed again from the whole response string, not from ja.
                salesAchievenmentBeen = ParseJSON.parseSalesAchievenmentBeen(response);
            }
            else {
                //没有查询到数据
                salesAchievenmentBeen = new SalesAchievenmentBeen();
                salesAchievenmentBeen.setMessgeID(-1);
                salesAchievenmentBeen.setMessgeStr("没查询到数据");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            // Parse failures are reported the same way as empty results, with ID -1 and the
            // exception message as the text.
            salesAchievenmentBeen = new SalesAchievenmentBeen();
            salesAchievenmentBeen.setMessgeID(-1);
            salesAchievenmentBeen.setMessgeStr(e.getMessage());
        }
        msg = new Message();

        // Posting moves delivery onto this Handler's thread. Handler's default constructor ties it
        // to the Looper of the thread that created this model.
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // After detachP the result is dropped.
        if (salesAchievementPI != null) {
            salesAchievementPI.responseData(salesAchievenmentBeen);
        }
    }
}
