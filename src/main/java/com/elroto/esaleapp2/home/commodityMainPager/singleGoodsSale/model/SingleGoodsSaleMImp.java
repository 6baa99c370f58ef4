/*
 * Fetches single-goods sales data for a presenter and delivers it on the thread this Handler
 * belongs to. requestData sends the request bean's JSON through NetRequest, with this object as
 * the response listener. onResponse builds a SingleGoodsSaleBean from the reply and posts a
 * message to itself, and handleMessage passes that bean to the presenter. If no presenter is
 * attached when the message is handled, the result is dropped.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleBean;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleRequestBean;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.presenter.SingleGoodsSalePI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The implicit Handler constructor binds to the Looper of the thread that creates this object, and
 * handleMessage runs on that thread.
 */
public class SingleGoodsSaleMImp extends Handler implements SingleGoodsSaleMI,NetRequest.OnNetResponseListener {

    private SingleGoodsSalePI singleGoodsSalePI;
    private SingleGoodsSaleRequestBean singleGoodsSaleRequestBean;
    /**
     * Written in onResponse and read later in handleMessage, so a handled message delivers
     * whichever bean was built most recently.
     */
    private SingleGoodsSaleBean singleGoodsSaleBean;
    private Message msg;

    @Override
    public void attachP(PresenterI p) {
        // The cast throws ClassCastException unless the presenter implements SingleGoodsSalePI.
        singleGoodsSalePI= (SingleGoodsSalePI) p;
    }

    @Override
    public void detachP() {
        singleGoodsSalePI=null;
    }

    @Override
    public void requestData(SingleGoodsSaleRequestBean requestBean) {
        singleGoodsSaleRequestBean=requestBean;
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(
                singleGoodsSaleRequestBean.getSingleGoodsSaleRequestJson(),
                "20"
        );
    }

    @Override
    public void onResponse(String result) {
        MyLog.e("result:"+result);
        msg=new Message();
        singleGoodsSaleBean=new SingleGoodsSaleBean();
        try {
            JSONObject jsonObject=new JSONObject(result);
            JSONArray jsonArray=jsonObject.getJSONArray("result");
            // Only a non-empty array is parsed into rows. An empty array yields id -1 and the
            // empty-data message, and a missing or non-array result key goes to the catch.
            if (jsonArray.length()!=0){
                msg.arg1=1;
                MyLog.e("onResponse");
                singleGoodsSaleBean.setSingleGoodsSaleRespBeans(SingleGoodsSaleRespBean.parseSingleGoodsSaleRespBeans(result));
                singleGoodsSaleBean.setMessgeID(1);
                singleGoodsSaleBean.setMessgeStr("数据查询成功");
            }else {
                singleGoodsSaleBean.setMessgeID(-1);
                singleGoodsSaleBean.setMessgeStr("数据为空");
                msg.arg1=-1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure is reported with message id -1, the same id as an empty result, and the
            // exception text as the message string.
            singleGoodsSaleBean.setMessgeID(-1);
            singleGoodsSaleBean.setMessgeStr(e.getMessage());
        }
        msg=new Message();
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (singleGoodsSalePI!=null){
            singleGoodsSalePI.responseData(singleGoodsSaleBean);
        }
    }
}
