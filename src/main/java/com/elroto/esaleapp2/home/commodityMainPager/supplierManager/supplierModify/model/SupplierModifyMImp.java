/*
 * Sends supplier save and delete requests through NetRequest and passes the parsed replies to the
 * attached presenter. Each request records its kind in what. onResponse parses the reply into the
 * matching bean and posts a message carrying that kind. handleMessage then calls the presenter on
 * the handler's own thread. attachP must come before any request for results to be delivered.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.presenter.SupplierModifyPI;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

public class SupplierModifyMImp extends Handler implements SupplierModifyMI,NetRequest.OnNetResponseListener {

    private SupplierModifyPI supplierModifyPI;
    /**
     * Kind of the request in flight: -1 before any, 0 for save, 1 for delete; a reply is routed by
     * whichever value was set last.
     */
    private int what=-1;
    private SupplierModifyReqBean supplierModifyReqBean;
    private SupplierModifyRespBean supplierModifyRespBean;
    private SupplierModifyDeleteResqBean supplierModifyDeleteResqBean;

    @Override
    public void attachP(PresenterI p) {
        supplierModifyPI=(SupplierModifyPI)p;
    }

    @Override
    public void detachP() {
        supplierModifyPI=null;
    }

    @Override
    public void requestData(SupplierModifyReqBean reqBean) {
        supplierModifyReqBean=reqBean;
        what=0;
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(reqBean.getSupplierModifyReqJson());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // If the presenter was detached after the request was sent, the parsed result is dropped
        // here.
        if(supplierModifyPI != null){
            if (msg.what == 0) {
                supplierModifyPI.responseData(supplierModifyRespBean);
            } else if (msg.what==1){
                supplierModifyPI.supplierModifyDeleteResq(supplierModifyDeleteResqBean);
            }
        }
    }

    @Override
    public void onResponse(String json) {
        if(what==0) {
            supplierModifyRespBean = supplierModifyRespBean.parseSupplierModifyRespBean(json);
        }else if(what==1){
            supplierModifyDeleteResqBean = supplierModifyDeleteResqBean.parseSupplierModifyDeleteResqBean(json);
        }
        // Posting through the Handler moves delivery onto the Looper of the thread that built this
        // object, whatever thread runs onResponse; with what still -1 the message matches neither
        // branch.
        sendEmptyMessage(what);
    }

    @Override
    public void supplierModifyDeleteReq(SupplierModifyDeleteReqBean supplierModifyDeleteReqBean) {
        what=1;
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(supplierModifyDeleteReqBean.getSupplierModifyDeleteReqJson());
    }
}
