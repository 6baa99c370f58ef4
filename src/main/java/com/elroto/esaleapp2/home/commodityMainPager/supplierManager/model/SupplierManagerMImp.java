package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.presenter.SupplierManagerPI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

/**
 * Extends Handler so parsing happens on the network callback and presenter calls happen on this
 * handler's thread.
 */
public class SupplierManagerMImp extends Handler implements SupplierManagerMI, NetRequest.OnNetResponseListener{
    private SupplierManagerPI supplierManagerPI;
    //请求结果,-1:未知;0:SupplierManagerResqBean;1:SupplierModifyDeleteResqBean
    private int what=-1;
    //请求实体
    private SupplierManagerReqBean supplierManagerReqBean;
    //响应体
    private SupplierManagerRespBean supplierManagerRespBean;
    private SupplierModifyDeleteResqBean supplierModifyDeleteResqBean;

    @Override
    public void attachP(PresenterI presenterI) {
        this.supplierManagerPI= (SupplierManagerPI) presenterI;
    }

    @Override
    public void detachP() {
        this.supplierManagerPI=null;
    }

    @Override
    public void requestData(SupplierManagerReqBean supplierManagerReqBean) {
        this.supplierManagerReqBean=supplierManagerReqBean;
        // Set before the request starts; this request's own listener has its reply parsed as the
        // list response and posts message 0.
        what=0;
        NetRequest.getInstance(listenerFor(0),MyUrl.SERVER_URL).request(this.supplierManagerReqBean.getSupplierManagerReqJson());
    }

    @Override
    public void handleMessage(Message msg) {
        // Results arriving after detachP are dropped, because the presenter reference is null by
        // then.
        super.handleMessage(msg);
        if (supplierManagerPI!=null){
            // msg.what matches the value of what when the response arrived; any other value is
            // ignored.
            if (msg.what==0){
                supplierManagerPI.responseData(supplierManagerRespBean);
            }else if (msg.what==1){
                supplierManagerPI.supplierModifyDeleteResq(supplierModifyDeleteResqBean);
            }
        }
    }

    @Override
    public void onResponse(String responseBodyStr) {
        onResponse(responseBodyStr, what);
    }

    /** A listener that hands its reply to onResponse as the given request kind. */
    private NetRequest.OnNetResponseListener listenerFor(final int what) {
        return new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String result) {
                SupplierManagerMImp.this.onResponse(result, what);
            }
        };
    }

    /** Parses a reply as the request kind that asked for it (0 list, 1 delete). */
    private void onResponse(String responseBodyStr, int what) {
        if (what==0){
            supplierManagerRespBean= SupplierManagerRespBean.parseSupplierManagerRespBean(responseBodyStr);
        }else if (what==1){
            supplierModifyDeleteResqBean= SupplierModifyDeleteResqBean.parseSupplierModifyDeleteResqBean(responseBodyStr);
        }
        // The parsed bean is kept in a field instead of the message, so a later response can
        // replace it before handleMessage reads it.
        sendEmptyMessage(what);
    }

    @Override
    public void supplierModifyDeleteReq(SupplierModifyDeleteReqBean supplierModifyDeleteReqBean) {
        // Set before the request starts; this request's own listener has its reply parsed as a
        // SupplierModifyDeleteResqBean and posts message 1.
        what=1;
        NetRequest.getInstance(listenerFor(1),MyUrl.SERVER_URL).request(supplierModifyDeleteReqBean.getSupplierModifyDeleteReqJson());
    }


}
