/*
 * Model that sends a single-sales-achievement request through NetRequest and hands the parsed
 * reply to its presenter. The network callback fills a shared result bean and sends an empty
 * Message to this Handler. handleMessage then reads that bean and calls the presenter on the
 * thread whose Looper the Handler was built with. attachP must come before any reply arrives, and
 * replies that arrive after detachP are dropped.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.presenter.SingleSalesAchievementPI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.SingleSalesAchievementBean;
import com.elroto.esaleapp2.tools.SingleSalesAchievementRequestBean;
import com.elroto.esaleapp2.tools.SingleSalesAchievemtRespBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleSalesAchievementMImp extends Handler implements SingleSalesAchievementMI, NetRequest.OnNetResponseListener {
    private SingleSalesAchievementRequestBean singleSalesAchievementRequestBean;
    private SingleSalesAchievementPI singleSalesAchievementPI;
    private SingleSalesAchievementBean singleSalesAchievementBean;
    private Message msg;

    @Override
    public void attachP(PresenterI presenterI) {
        singleSalesAchievementPI=(SingleSalesAchievementPI) presenterI;
    }

    @Override
    public void detachP() {
        singleSalesAchievementPI=null;
    }

    @Override
    public void requestData(SingleSalesAchievementRequestBean singleSalesAchievementRequestBean) {
        // The request bean is stored so that getRequestJson can read its fields later.
        this.singleSalesAchievementRequestBean=singleSalesAchievementRequestBean;
        // This object is passed as the response listener, so NetRequest reports back through
        // onResponse.
        NetRequest.getInstance(this, MyUrl.SERVER_URL)
                .request(this.singleSalesAchievementRequestBean.getSingleSalesAchievementRequestJson(),"20");
    }

    /**
     * Builds an envelope with version, method name and a params object holding date type,
     * salesman, login, offset and CangkuID from the stored bean; it needs requestData to have run
     * first. A JSONException leaves the objects partly filled, and their text is still returned.
     */
    public String getRequestJson(){
        JSONObject params=new JSONObject();
        JSONObject json=new JSONObject();
        try {
        params.put("DateType",singleSalesAchievementRequestBean.getDateType());
        params.put("Salesman",singleSalesAchievementRequestBean.getSalesMan());
        params.put("LoginID",singleSalesAchievementRequestBean.getLoginID());
        params.put("Offset",singleSalesAchievementRequestBean.getOffset());
        params.put("CangkuID",singleSalesAchievementRequestBean.getCangkuID());
        json.put("version","1.1");
        json.put("method","SVR_Cloud.CLoud_SalesReport_PerformanceDetail");
        json.put("params",params);
            MyLog.e(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result=json.toString();
        MyLog.e(result);
        return result;
    }

    @Override
    public void onResponse(String result) {
        MyLog.e("result:"+result);
        msg=new Message();
        // A new bean is made for each reply, so handleMessage reads this reply's outcome.
        singleSalesAchievementBean=new SingleSalesAchievementBean();
        try {
            JSONObject jsonObject=new JSONObject(result);
            // getJSONArray throws JSONException if result is missing or is not an array, which
            // sends control to the catch below; an empty array gives ID -1.
            if (jsonObject.getJSONArray("result").length()!=0){
                msg.arg1=1;
                MyLog.e("onResponse");
                // The whole reply text is parsed again into row beans, not just the array already
                // read.
                singleSalesAchievementBean.setSingleSalesAchievemtRespBeans(SingleSalesAchievemtRespBean.parseSingleSalesAchievemtRespBeans(result));
                singleSalesAchievementBean.setMessgeID(1);
                singleSalesAchievementBean.setMessgeStr("数据查询成功");
            }else {
                singleSalesAchievementBean.setMessgeID(-1);
                singleSalesAchievementBean.setMessgeStr("数据为空");
                msg.arg1=-1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure is marked with ID -1, so the presenter takes the error path.
            singleSalesAchievementBean.setMessgeID(-1);
            singleSalesAchievementBean.setMessgeStr(e.getMessage());
        }
        msg=new Message();
        // The message carries no data; handleMessage reads the bean field, so the last bean
        // written before handling is the one delivered.
        this.sendMessage(msg);
    }

    @Override
    public void handleMessage( Message msg) {
        super.handleMessage(msg);
        // Skipping a null presenter drops any reply that arrives after detachP.
        if (singleSalesAchievementPI!=null){
            singleSalesAchievementPI.responseData(singleSalesAchievementBean);
        }
    }


}
