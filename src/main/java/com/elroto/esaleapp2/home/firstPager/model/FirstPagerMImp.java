/*
 * Runs the first pager's network requests and passes each result to the attached FirstPagerPI on
 * this Handler's thread. Each response callback stores its parsed bean in a field, then sends a
 * Message whose what picks the bean: 0 for the homepage, 1 for app products, 2 for configuration.
 * handleMessage reads the matching field and forwards it. The presenter must be attached with
 * attachP before results arrive; after detachP they are dropped. The configuration response also
 * updates static price and currency settings before it is forwarded.
 */
package com.elroto.esaleapp2.home.firstPager.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductReqBean;
import com.elroto.esaleapp2.home.firstPager.bean.AppProductRespBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureReqBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.home.firstPager.presenter.FirstPagerPI;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.FirstPagerBean;
import com.elroto.esaleapp2.tools.FirstPagerRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;
import com.elroto.esaleapp2.utils.PriceNumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstPagerMImp extends Handler implements FirstPagerMI,
        NetRequest.OnNetResponseListener{

    private FirstPagerPI firstPagerPI;
    private FirstPagerRequestBean firstPagerRequestBean;
    private Message msg;
    private FirstPagerBean firstPagerBean;
    /**
     * Stays -1 until requestData sets it to 0, and onResponse parses a homepage result only when
     * it is 0.
     */
    private int what=-1;
    private Message appProductMsg;
    private AppProductReqBean appProductReqBean;
    private AppProductRespBean appProductRespBean;
    private Message configureMsg;
    private ConfigureReqBean configureReqBean;
    private ConfigureRespBean configureRespBean;



    @Override
    public void attachP(PresenterI presenterI) {
        firstPagerPI=(FirstPagerPI)presenterI;
    }

    @Override
    public void detachP() {
        firstPagerPI=null;
    }

    @Override
    public void requestData(FirstPagerRequestBean firstPagerRequestBean) {
        this.what=0;
        this.firstPagerRequestBean=firstPagerRequestBean;
        // Passing this as the listener routes the reply to onResponse below.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(getFirstPagerRequestJSON(),"60");
    }

    /**
     * Wraps CKID, LoginID and GouID from the stored request bean in a params object next to the
     * version and method name.
     */
    private String getFirstPagerRequestJSON() {
        try {
            JSONObject objectMain=new JSONObject();
            JSONObject objectChild=new JSONObject();
            objectChild.put("CKID",firstPagerRequestBean.getCangkuID());
            objectChild.put("LoginID",firstPagerRequestBean.getLoginID());
            objectChild.put("GouID",firstPagerRequestBean.getGouID());
            objectMain.put("version","1.1");
            objectMain.put("method","SVR_Cloud.CLoud_Report_HomepageInfo");
            objectMain.put("params",objectChild);
            MyLog.e(MyLog.isDebug()?"getFirstPagerRequestJSON:"+objectMain.toString():"");
            return objectMain.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, in which case the request is sent with an empty
        // body.
        return "";
    }

    @Override
    public void onResponse(String resultJSON) {
        // A fresh Message is made for each response, because a Message already sent to the queue
        // cannot be sent again.
        msg=new Message();
        if (what==0){
            try {
                JSONObject objRusult=new JSONObject(resultJSON).getJSONObject("result");
                MyLog.e("FirstPagerBean:" + resultJSON);
                // MessageID 1 means success and the full reply is parsed; if parsing returns null,
                // firstPagerBean stays null and the presenter receives null.
                if (objRusult.getInt("MessageID")==1){
                    firstPagerBean=ParseJSON.parseFirstPagerBean(resultJSON);
                    if (firstPagerBean!=null){
                        firstPagerBean.setMessgeID(1);
                        firstPagerBean.setMessgeStr("数据查询成功");
                    }
                }else {
                    firstPagerBean=new FirstPagerBean();
                    firstPagerBean.setMessgeID(-1);
                    firstPagerBean.setMessgeStr(objRusult.getString("MessageStr"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                firstPagerBean=new FirstPagerBean();
                firstPagerBean.setMessgeID(-1);
                firstPagerBean.setMessgeStr(e.getMessage());
            }
            // When what is not 0 the message still goes out with its default what of 0, so
            // handleMessage forwards whatever firstPagerBean holds.
            msg.what=0;
        }
        try {
            sendMessage(msg);
        }catch (IllegalStateException e){
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            firstPagerBean=new FirstPagerBean();
            firstPagerBean.setMessgeID(-1);
            firstPagerBean.setMessgeStr("通信异常,请重新刷新数据");

            if (firstPagerRequestBean.getActivity()!=null){
                firstPagerRequestBean.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        msg=new Message();
                        msg.what=0;
                        FirstPagerMImp.this.handleMessage(msg);
                    }
                });
            }

        }
    }

    @Override
    public void handleMessage(Message msg) {
        // With no presenter attached, the result is dropped.
        super.handleMessage(msg);
        if (firstPagerPI!=null){
            if (msg.what==0){
                firstPagerPI.responseData(firstPagerBean);
            }else if (msg.what==1){
                firstPagerPI.appProductResp(appProductRespBean);
            }else if(msg.what==2){
                firstPagerPI.configuresResp(configureRespBean);
            }
        }
    }

    @Override
    public void appProductReq(AppProductReqBean appProductReqBean) {
        // Uses its own listener, so this reply skips the what check in onResponse and arrives as
        // message 1; the body is empty and the URL comes from the FirstPagerMImp.APP_PRODUCT_URL
        // system property or its default.
        NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String resultJSON) {
                MyLog.e("AppProductReqBean:" + resultJSON);
                appProductRespBean=AppProductRespBean.parseAppProductRespBean(resultJSON);
                appProductMsg=new Message();
                appProductMsg.what=1;
                FirstPagerMImp.this.sendMessage(appProductMsg);
            }
        }, System.getProperty("FirstPagerMImp.APP_PRODUCT_URL", "https://www.shop-host.example/AppProduct")).request("");
    }

    @Override
    public void configuresReq(ConfigureReqBean configureReqBean) {
        NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String resultJSON) {
                configureMsg=new Message();
                configureMsg.what=2;
                // The settings below are applied before the message is sent, so the presenter sees
                // MyConfig, the price mode, the price type and the currency symbol already
                // updated.
                configureRespBean=ConfigureRespBean.parsConfigureRespBean(resultJSON);
                MyLog.e("configuresResp:"+resultJSON);
                MyConfig.setConfigureRespBean(configureRespBean);   //设置静态配置表信息
                PriceNumberUtils.setPriceMode(configureRespBean);
                PriceNumberUtils.setPriceType(configureRespBean);
                SystemPreferences.save("CURRENCY_SYMBOLS_MARK",configureRespBean.getMoneyChar());
                // The symbol is read back from preferences, and "¥" is used when nothing is
                // stored.
                MyConfig.CURRENCY_SYMBOLS=SystemPreferences.getString("CURRENCY_SYMBOLS_MARK", "¥");
                FirstPagerMImp.this.sendMessage(configureMsg);
            }
        }, MyUrl.SERVER_URL).request(configureReqBean.parssConfigureReqBean());
    }
}
