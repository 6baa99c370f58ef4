/*
 * Sends the purchase-and-sale query as a request with version, method and params keys, and turns
 * the reply into a PurchaseAndSaleMainBean for the presenter. requestData stores the bean, builds
 * the JSON body from it and hands it to NetRequest with this object as listener. onResponse parses
 * the reply into the shared purchaseAndSaleMainBean field and posts an empty Message to itself.
 * Because the class is a Handler, handleMessage then runs on the thread whose Looper it was
 * created on and passes that field to the presenter. attachP must run before a response arrives,
 * or the result is dropped.
 */
package com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.presenter.PurchaseAndSalePI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;
import com.elroto.esaleapp2.tools.PurchaseAndSaleMainBean;
import com.elroto.esaleapp2.tools.PurchaseAndSaleRequestBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseAndSaleMImp extends Handler implements PurchaseAndSaleMI, NetRequest.OnNetResponseListener {

    /**
     * Set by attachP and cleared by detachP; handleMessage skips delivery while it is null.
     */
    private PurchaseAndSalePI purchaseAndSalePI;
    private PurchaseAndSaleRequestBean purchaseAndSaleRequestBean;
    private Message msg;
    /**
     * Latest result written by onResponse; the posted Message carries no data, so handleMessage
     * reads whatever this field holds when it runs.
     */
    private PurchaseAndSaleMainBean purchaseAndSaleMainBean;

    /**
     * 绑定 presenterI 接口
     *
     * @param presenterI
     */
    @Override
    public void attachP(PresenterI presenterI) {
        // The cast throws ClassCastException if the presenter does not implement
        // PurchaseAndSalePI.
        purchaseAndSalePI = (PurchaseAndSalePI) presenterI;
    }

    /**
     * 解绑 presenterI
     */
    @Override
    public void detachP() {
        purchaseAndSalePI = null;
    }

    /**
     * 请求进销数据
     *
     * @param requestBean
     */
    @Override
    public void requestData(PurchaseAndSaleRequestBean requestBean) {
        // Stored first because getRequstJsonStr reads every parameter from this bean.
        this.purchaseAndSaleRequestBean = requestBean;
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(getRequstJsonStr());
    }

    /**
     * 获取请求参数的 json字符串
     *
     * @return
     */
    private String getRequstJsonStr() {
        JSONObject paramsJson = new JSONObject();
        JSONObject requestJson = new JSONObject();
        // If any put throws, the stack trace is printed and the request string is still built from
        // the keys added so far.
        try {
            paramsJson.put("CangkuID", purchaseAndSaleRequestBean.getCangkuID());
            paramsJson.put("DateType", purchaseAndSaleRequestBean.getDateType());
            paramsJson.put("BeginDate", purchaseAndSaleRequestBean.getBeginDate());
            paramsJson.put("EndDate", purchaseAndSaleRequestBean.getEndDate());
            paramsJson.put("OrderType", purchaseAndSaleRequestBean.getOrderType());
            paramsJson.put("PageIndex", purchaseAndSaleRequestBean.getPageIndex());
            paramsJson.put("LoginID", purchaseAndSaleRequestBean.getLoginID());
            requestJson.put("version", "1.1");
            requestJson.put("method", "SVR_Cloud.Cloud_In_Out");
            requestJson.put("params", paramsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestStr = requestJson.toString();
        MyLog.e(requestStr);
        return requestStr;
    }

    /**
     * 数据请求回复， 解析网络返回json
     *
     * @param message
     */
    @Override
    public void onResponse(String message) {
        msg = new Message();
        MyLog.e(message);
        try {
            JSONObject messageJson = new JSONObject(message);
            JSONObject resultJson = messageJson.getJSONObject("result");
            int messageID = resultJson.getInt("MessageID");
            // Server IDs 0 and 1 both count as success and are normalised to 1 with a fixed
            // success text, so the presenter shows no warning or error for them.
            if (messageID == 0 || messageID == 1) {
                msg.arg1 = 1;
                purchaseAndSaleMainBean = ParseJSON.parsePurchaseAndSaleBean(message);
                purchaseAndSaleMainBean.setMessgeID(1);
                purchaseAndSaleMainBean.setMessgeStr("数据查询成功");
            } else {
                // Any other ID becomes -1 carrying the server's MessageStr, which the presenter
                // shows as an error.
                purchaseAndSaleMainBean = new PurchaseAndSaleMainBean();
                purchaseAndSaleMainBean.setMessgeID(-1);
                String errormessage = resultJson.getString("MessageStr");
                purchaseAndSaleMainBean.setMessgeStr(errormessage);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing result, MessageID or MessageStr key lands here and is
            // reported as -1 with the exception text.
            e.printStackTrace();
            purchaseAndSaleMainBean = new PurchaseAndSaleMainBean();
            purchaseAndSaleMainBean.setMessgeID(-1);
            purchaseAndSaleMainBean.setMessgeStr(e.getMessage());
        }
        // A fresh empty Message is sent; going through the Handler moves the hand-off to the
        // presenter onto this Handler's thread.
        msg = new Message();
        sendMessage(msg);
    }

    /**
     * 将数据传递给 P层
     *
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Null after detachP, so a reply that arrives after the view is gone is discarded.
        if (purchaseAndSalePI != null) {
            purchaseAndSalePI.responseData(purchaseAndSaleMainBean);
        }
    }
}
