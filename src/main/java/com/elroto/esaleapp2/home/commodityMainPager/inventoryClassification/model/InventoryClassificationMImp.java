/*
 * Sends an inventory overview request to the server and hands the parsed result back to the
 * presenter on the handler's thread. requestData stores the request bean, builds the JSON body in
 * getRequestJson and passes it to NetRequest. onResponse parses the reply into the shared
 * inventoryClassificationBean field, then posts an empty Message so handleMessage forwards that
 * bean to the attached presenter. Server failures and JSON errors both become a bean with MessgeID
 * -1 and a message text.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.presenter.InventoryClassificationPI;
import com.elroto.esaleapp2.tools.InventoryClassificationBean;
import com.elroto.esaleapp2.tools.InventoryClassificationRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending Handler with the no-argument constructor ties handleMessage to the looper of the
 * thread that creates this object.
 */
public class InventoryClassificationMImp extends Handler implements InventoryClassificationMI, NetRequest.OnNetResponseListener {


    private InventoryClassificationPI inventoryClassificationPI;
    private InventoryClassificationRequestBean inventoryClassificationRequestBean;
    /**
     * The only handoff between onResponse and handleMessage, since the posted message carries no
     * data.
     */
    private InventoryClassificationBean inventoryClassificationBean;
    private Message msg;

    @Override
    public void attachP(PresenterI presenterI) {
        this.inventoryClassificationPI = (InventoryClassificationPI) presenterI;
    }

    @Override
    public void detachP() {
        this.inventoryClassificationPI = null;
    }

    @Override
    public void requestData(InventoryClassificationRequestBean inventoryClassificationRequestBean) {
        this.inventoryClassificationRequestBean = inventoryClassificationRequestBean;
        // The request bean is stored first because getRequestJson and onResponse both read it from
        // the field.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(getRequestJson());
    }

    @Override
    public void onResponse(String json) {
        if(MyLog.isDebug()){
            MyLog.e("InventoryClassificationMImp:"+json);
        }
        try {
            JSONObject jsonObject=new JSONObject(json);
            JSONObject jsonObjectResult=jsonObject.getJSONObject("result");
            // MessageID 1 means success; the parser gets the whole reply text, not just result,
            // along with the classification type.
            if(jsonObjectResult.getInt("MessageID")==1){
                inventoryClassificationBean= ParseJSON.parseInventoryClassificationChildBean(inventoryClassificationRequestBean.getClassifiCatonType(),json);
                inventoryClassificationBean.setMessgeStr(jsonObjectResult.getString("MessageStr"));
            }else {
                // Any other MessageID is reported as -1 with the server's MessageStr, which the
                // presenter turns into an error rather than a warning.
                inventoryClassificationBean=new InventoryClassificationBean();
                inventoryClassificationBean.setMessgeID(-1);
                inventoryClassificationBean.setMessgeStr(jsonObjectResult.getString("MessageStr"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply, for example one with no result object, is reported the same way
            // with the exception message.
            inventoryClassificationBean=new InventoryClassificationBean();
            inventoryClassificationBean.setMessgeID(-1);
            inventoryClassificationBean.setMessgeStr(e.getMessage());
        }
        msg=new Message();
        // An empty message is enough, because handleMessage reads the bean from the field.
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Once detachP has cleared the presenter, late responses are dropped here.
        if (inventoryClassificationPI!=null){
            this.inventoryClassificationPI.responseData(inventoryClassificationBean);
        }
    }

    public String getRequestJson() {
        JSONObject mJson1 = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            mJson1.put("CangkuID",inventoryClassificationRequestBean.getCangkuID());
            mJson1.put("ClassifiCatonType", inventoryClassificationRequestBean.getClassifiCatonType());
            mJson1.put("LoginID", inventoryClassificationRequestBean.getLoginID());
            mJson1.put("OrderType", inventoryClassificationRequestBean.getOrderType());
            mJson1.put("PageIndex", inventoryClassificationRequestBean.getPageIndex());
            // Body shape: a version, the method name, and a params object holding the five request
            // fields.
            json.put("version", "1.1");
            json.put("method", "SVR_Cloud.CLoud_ReportOfDQKC_Overview");
            json.put("params", mJson1);
            if (MyLog.isDebug()) {
                MyLog.e("InventoryClassificationRequest:" + json.toString());
            }
        } catch (JSONException e) {
            // On a JSON error the body built so far is still returned and sent.
            e.printStackTrace();

        }
        return json.toString();
    }
}
