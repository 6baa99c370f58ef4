/*
 * Turns a request bean into a JSON request sent through NetRequest, and turns the reply into a
 * StoreSaleCompareBean for the attached presenter. requestData stores the bean that getRequestJson
 * reads. onResponse writes the result into a field and posts an empty Message, and handleMessage
 * reads that field. Delivery therefore happens on the thread of the Looper this Handler was
 * created with. Results that arrive after detachP are dropped.
 */
package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.presenter.StoreSaleComparePI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;
import com.elroto.esaleapp2.tools.StoreSaleCompareBean;
import com.elroto.esaleapp2.tools.StoreSaleCompareRequestBean;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreSaleCompareMImp extends Handler implements StoreSaleCompareMI, NetRequest.OnNetResponseListener {

    private StoreSaleComparePI storeSaleComparePI = null;

    private StoreSaleCompareRequestBean storeSaleCompareRequestBean;
    private StoreSaleCompareBean storeSaleCompareBean;

    private Message msg;


    @Override
    public void attachP(PresenterI p) {
        // p must be a StoreSaleComparePI; any other presenter fails this cast.
        this.storeSaleComparePI = (StoreSaleComparePI) p;
    }

    @Override
    public void detachP() {
        storeSaleComparePI = null;
    }

    @Override
    public void requestData(StoreSaleCompareRequestBean requestBean) {
        this.storeSaleCompareRequestBean = requestBean;

        // getRequestJson reads the bean stored just above instead of taking a parameter, and this
        // object is registered as the response listener.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(getRequestJson());
    }

    public String getRequestJson() {
        JSONObject main = new JSONObject();
        JSONObject params = new JSONObject();

        try {
            params.put("DateType", storeSaleCompareRequestBean.getDateType());
            params.put("KhID", storeSaleCompareRequestBean.getKhID());
            params.put("CangkuID", storeSaleCompareRequestBean.getCangkuID());
            params.put("Offset", storeSaleCompareRequestBean.getOffset());
            params.put("FilterType", storeSaleCompareRequestBean.getFilterType());

            main.put("version", "1.1");
            //Json-RPC协议方法名
            main.put("method", "SVR_Cloud.CLoud_SalesReport_Overview");
            main.put("params", params);

        } catch (JSONException e) {
            // On a JSONException the partly filled object is still serialised and returned.
            e.printStackTrace();
        }
        String jsonStr = main.toString();
        MyLog.e(jsonStr);
        return jsonStr;
    }

    @Override
    public void onResponse(String data) {
        JSONObject result;

        try {
            result = new JSONObject(data).getJSONObject("result");

            MyLog.e("result:" + data);


            // Only MessageID 1 is parsed as data, from the whole reply string rather than the
            // result object; any other id becomes a bean with id -1 carrying the server's
            // MessageStr.
            if (result.getInt("MessageID") == 1) {
                storeSaleCompareBean = ParseJSON.parseStoreSaleCompareBean(data);
            } else {
                storeSaleCompareBean = new StoreSaleCompareBean();
                storeSaleCompareBean.setMessgeID(-1);
                storeSaleCompareBean.setMessgeStr(result.getString("MessageStr"));
            }

        } catch (JSONException e) {
            // A reply that fails to parse, or lacks result, MessageID or MessageStr, also becomes
            // id -1, with the exception text as its message.
            storeSaleCompareBean = new StoreSaleCompareBean();
            storeSaleCompareBean.setMessgeID(-1);
            storeSaleCompareBean.setMessgeStr(e.getMessage());
        }

        // The Message carries no data; handleMessage reads the bean from the field instead.
        msg = new Message();
        sendMessage(msg);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (storeSaleComparePI != null) {
            if (MyLog.isDebug()) {
                MyLog.e(storeSaleCompareBean.getMessgeID() + ":" + storeSaleCompareBean.toString());
            }
            storeSaleComparePI.responseData(storeSaleCompareBean);
        }
    }
}
