/*
 * Sends the allocation-check and Cangkus requests and parses each JSON reply into a response bean.
 * It then hands the bean to the attached presenter through this Handler. A request records its
 * kind (0 or 1) and passes NetRequest a listener tagged with that kind. The reply is parsed and
 * stored in a field, and sendEmptyMessage with the kind makes handleMessage deliver it on the
 * Handler's looper. The fields hold only the most recently parsed reply of each kind.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.precenter.AllocationPI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusReq;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusResp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckRequestBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckResponseBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending Handler with the no-argument constructor ties message delivery to the looper of the
 * thread that creates this model.
 */
public class AllocationMImp extends Handler implements AllocationMI, NetRequest.OnNetResponseListener {

    private AllocationPI allocationPI;
    private AllocationCheckRequestBean allocationCheckRequestBean;
    private AllocationCangkusReq allocationCangkusReq;
    private AllocationCangkusResp allocationCangkusResp;
    private AllocationCheckResponseBean allocationCheckResponseBean;


    // Pending request type: 0 = allocation check, 1 = warehouse list
    private int what=-1;



    @Override
    public void requestData(AllocationCheckRequestBean allocationCheckRequestBean) {
        what=0;
        this.allocationCheckRequestBean = allocationCheckRequestBean;
        // listenerFor(0) tags the reply, so it is parsed as an allocation check whatever the what
        // field holds by then.
        NetRequest.getInstance(listenerFor(0), MyUrl.SERVER_URL).request(this.allocationCheckRequestBean.getAllocationRequestJson());
    }

    @Override
    public void onResponse(String netResult) {
        // Routes the reply by the kind of the most recent request, which is kept in the what
        // field.
        onResponse(netResult, what);
    }

    /** A listener that hands its reply to onResponse as the given request kind. */
    private NetRequest.OnNetResponseListener listenerFor(final int what) {
        return new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String result) {
                AllocationMImp.this.onResponse(result, what);
            }
        };
    }

    /**
     * Parses a reply of the given kind, then always posts a message with that kind, even if
     * parsing failed. A kind other than 0 or 1 skips parsing, and handleMessage then ignores the
     * message.
     */
    private void onResponse(String netResult, int what) {
        if (MyLog.isDebug()) {
            MyLog.e("AllocationResult:" + netResult);
        }
        if (what==0){
            try {
                JSONObject jsonObject = new JSONObject(netResult);
                jsonObject = jsonObject.getJSONObject("result");
                int messageID = jsonObject.getInt("MessageID");
                // For an allocation check, MessageID 0 and 1 both count as parseable. The
                // presenter later shows 0 as a warning. Any other ID becomes -1 with the server's
                // MessageStr. For example, {"result":{"MessageID":2,"MessageStr":"x"}} yields -1
                // and "x".
                if (messageID==0||messageID==1){
                     // Parsing re-reads the whole reply string and also needs the send-or-receive
                     // flag of the stored request.
                     allocationCheckResponseBean = AllocationCheckResponseBean.parseAllocationCheckResponseBean(netResult, allocationCheckRequestBean.getSendOrRecieve());
                }else {
                    allocationCheckResponseBean= new AllocationCheckResponseBean();
                    allocationCheckResponseBean.setMessgeID(-1);
                    allocationCheckResponseBean.setMessgeStr(jsonObject.getString("MessageStr"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON, or a missing "result" or "MessageID" key, also becomes -1,
                // carrying the exception message.
                allocationCheckResponseBean= new AllocationCheckResponseBean();
                allocationCheckResponseBean.setMessgeID(-1);
                allocationCheckResponseBean.setMessgeStr(e.getMessage());
            }
        }else if (what==1){
            try {
                JSONObject jsonObject=new JSONObject(netResult);
                jsonObject=jsonObject.getJSONObject("result");
                int messageID=jsonObject.getInt("MessageID");
                // Unlike the check reply, a Cangkus reply is parsed only when MessageID is exactly
                // 1.
                if (messageID==1){
                    allocationCangkusResp= AllocationCangkusResp.parseAllocationCangkusRespBean(netResult);
                }else {
                    allocationCangkusResp=new AllocationCangkusResp();
                    allocationCangkusResp.setMessgeID(-1);
                    allocationCangkusResp.setMessgeStr(jsonObject.getString("MessageStr"));
                }
            } catch (JSONException e) {
                allocationCangkusResp=new AllocationCangkusResp();
                allocationCangkusResp.setMessgeID(-1);
                allocationCangkusResp.setMessgeStr(e.getMessage());
                e.printStackTrace();
            }
        }

        this.sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // detachP clears the presenter, so a reply that arrives after detaching is parsed but
        // dropped here.
        if (allocationPI != null) {
               if (msg.what==0) {
                   allocationPI.responseData(allocationCheckResponseBean);
               }else if (msg.what==1){
                   allocationPI.allocationCangkusResp(allocationCangkusResp);
               }
        }
    }

    @Override
    public void attachP(PresenterI presenterI) {
        allocationPI = (AllocationPI) presenterI;
    }

    @Override
    public void detachP() {
        allocationPI = null;
    }



    @Override
    public void allocationCangkusReq(AllocationCangkusReq allocationCangkusReq) {
        what=1;
        this.allocationCangkusReq=allocationCangkusReq;
        // listenerFor(1) tags the reply so it is parsed as a Cangkus response.
        NetRequest.getInstance(listenerFor(1), MyUrl.SERVER_URL).request(this.allocationCangkusReq.getAllocationCangkusReq());
    }
}
