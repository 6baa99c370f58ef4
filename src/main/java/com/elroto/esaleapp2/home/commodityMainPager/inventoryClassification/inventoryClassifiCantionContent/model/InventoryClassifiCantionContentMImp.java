/*
 * Fetches the item list for one inventory category from the server and delivers the parsed result
 * to the attached presenter. requestData stores the request bean, builds a JSON body with version,
 * method name and params, and sends it through NetRequest with this object as listener. onResponse
 * parses the reply into a ResponseBean and posts an empty Message to itself, so handleMessage
 * forwards the bean on the thread whose Looper this Handler was created with. attachP must be
 * called before results can be delivered, and after detachP they are dropped.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.presenter.InventoryClassifiCantionContentPI;
import com.elroto.esaleapp2.tools.ICCCRequestBean;
import com.elroto.esaleapp2.tools.ICCCResponseBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;
import com.elroto.esaleapp2.tools.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryClassifiCantionContentMImp extends Handler implements InventoryClassifiCantionContentMI,
        NetRequest.OnNetResponseListener {
    private InventoryClassifiCantionContentPI inventoryClassifiCantionContentPI;
    private Message msg;
    /**
     * Passed from onResponse to handleMessage through this field rather than inside the Message,
     * so the presenter gets whichever bean was stored last.
     */
    private ResponseBean<ICCCResponseBean> responseBean;
    private ICCCRequestBean icccRequestBean;

    @Override
    public void attachP(PresenterI presenterI) {
        // Throws ClassCastException unless the presenter implements
        // InventoryClassifiCantionContentPI.
        inventoryClassifiCantionContentPI = (InventoryClassifiCantionContentPI) presenterI;
    }

    @Override
    public void detachP() {
        inventoryClassifiCantionContentPI = null;
    }

    @Override
    public void requestData(ICCCRequestBean dataRequestBean) {
        icccRequestBean = dataRequestBean;
        // Registers this object as the response listener, so onResponse receives the raw reply.
        NetRequest netRequest = NetRequest.getInstance(this, MyUrl.SERVER_URL);
        netRequest.request(getInventoryClassifiCantionContentJson());
    }

    //获取库存分类明细请求字符串
    private String getInventoryClassifiCantionContentJson() {
        JSONObject params = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            params.put("CangkuID", icccRequestBean.getCangkuID());//仓库id
            params.put("ClassificatonType", icccRequestBean.getClassifiCatonType());//分类类型
            params.put("LoginID", icccRequestBean.getLoginID());//登录ID
            params.put("OrderType", icccRequestBean.getOrderType());//排序类型
            params.put("ValueOfType", icccRequestBean.getValueOfType());
            params.put("PageIndex", icccRequestBean.getPageIndex());//页码数
            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SVR_Cloud.CLoud_ReportOfDQKC_DetailsOfGivenCategory");
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        MyLog.e("request:" + s);
        return s;
    }

    @Override
    public void onResponse(String result) {
        MyLog.e("result:" + result);
        MyLog.e(result);
        try {
            JSONObject o = new JSONObject(result);
            JSONObject result1 = o.getJSONObject("result");
            int messageID = result1.getInt("MessageID");
            // MessageID 1 marks success and ResultData is parsed into the bean. Any other value
            // gives a failure bean with ID -1 and the server's MessageStr.
            if (messageID == 1) {
                responseBean = ParseJSON.parseInventoryClassificationContentBean(result1.getString("ResultData"));
            } else {
                responseBean = new ResponseBean<>();
                responseBean.setMessgeID(-1);
                responseBean.setMessgeStr(result1.getString("MessageStr"));
            }
        } catch (JSONException e) {
            // Malformed JSON, or a missing result, MessageID or MessageStr field, also gives a -1
            // bean, carrying the exception message.
            e.printStackTrace();
            responseBean = new ResponseBean<>();
            responseBean.setMessgeID(-1);
            responseBean.setMessgeStr(e.getMessage());
        }
        // Posting an empty Message moves delivery onto the Handler's looper thread; the bean
        // itself travels in the field.
        msg = new Message();
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Skips delivery when no presenter is attached, so a response arriving after detachP is
        // dropped.
        if (inventoryClassifiCantionContentPI != null) {
            inventoryClassifiCantionContentPI.responseData(responseBean);
        }
    }
}
