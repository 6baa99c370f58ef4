/*
 * The network model for the store RG screen. requestData posts the bill query, the parsed reply
 * becomes a message on this Handler, and handleMessage passes it to the attached presenter. After
 * a bill reply it also requests the warehouse list, using the bean given earlier through
 * storeRGCangkuReq, until one reply brings a non-empty list. Failed or malformed replies become
 * response beans with message ID -1 and an error text instead of exceptions. detachP clears the
 * presenter, so later messages are ignored.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGCangkuRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.presenter.StoreRGPI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a Handler, it delivers results on the looper of the thread that created it, whatever thread
 * the network callback ran on.
 */
public class StoreRGMImp extends Handler implements StoreRGMI, NetRequest.OnNetResponseListener {

    private StoreRGReqBean storeRGReqBean;
    private StoreRGPI storeRGPI;
    private Message msg;
    private StoreRGRespBean storeRGRespBean;
    private StoreRGCangkuReqBean storeRGCangkuReqBean;
    private StoreRGCangkuRespBean storeRGCangkuRespBean;

    @Override
    public void storeRGCangkuReq(StoreRGCangkuReqBean storeRGCangkuReqBean) {
        // Only stores the bean. The warehouse request goes out from handleMessage after a bill
        // reply, so this must be called before the first bill reply is handled.
        this.storeRGCangkuReqBean = storeRGCangkuReqBean;
    }

    @Override
    public void attachP(PresenterI p) {
        // The cast fails unless the presenter is a StoreRGPI.
        this.storeRGPI = (StoreRGPI) p;
    }

    @Override
    public void detachP() {
        storeRGPI = null;
    }

    /**
     * Holds the kind of the most recent request sent and is read only by the single-argument
     * onResponse.
     */
    private int what;

    @Override
    public void requestData(StoreRGReqBean reqBean) {
        // Each request's own listener tells onResponse which reply is coming: 0 for bills, 1 for
        // the warehouse list.
        this.what = 0;
        this.storeRGReqBean = reqBean;
        NetRequest req = NetRequest.getInstance(listenerFor(0), MyUrl.SERVER_URL);
        req.request(this.storeRGReqBean.getStoreRGReqJson());
    }

    @Override
    public void storeRGReq(StoreRGReqBean storeRGReqBean) {

    }

    @Override
    public void onResponse(String result) {
        // Routes by the kind of the last request sent, not by which request this reply belongs to.
        onResponse(result, what);
    }

    /** A listener that hands its reply to onResponse as the given request kind. */
    private NetRequest.OnNetResponseListener listenerFor(final int what) {
        return new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String result) {
                StoreRGMImp.this.onResponse(result, what);
            }
        };
    }

    private void onResponse(String result, int what) {
        MyLog.e("result:" + result);

        if (what == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                // Only MessageID 1 is parsed as a full response; any other value keeps the
                // server's MessageStr as the error text.
                if (jsonObject.getInt("MessageID") == 1) {
                    storeRGRespBean = StoreRGRespBean.parseStoreRGRespBean(result);
                } else {
                    storeRGRespBean = new StoreRGRespBean();
                    storeRGRespBean.setMessgeID(-1);
                    storeRGRespBean.setMessgeStr(jsonObject.getString("MessageStr"));
                }
            } catch (JSONException e) {
                // Unparseable text, or a missing result or MessageID, produces a -1 bean that
                // carries the exception message.
                storeRGRespBean = new StoreRGRespBean();
                storeRGRespBean.setMessgeID(-1);
                storeRGRespBean.setMessgeStr(e.getMessage());
                e.printStackTrace();
            }
        } else if (what == 1) {
            try {
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                if (jsonObject.getInt("MessageID") == 1) {
                    storeRGCangkuRespBean = StoreRGCangkuRespBean.parseStoreRGCangkuRespBean(result);
                } else {
                    storeRGCangkuRespBean = new StoreRGCangkuRespBean();
                    storeRGCangkuRespBean.setMessgeID(-1);
                    storeRGCangkuRespBean.setMessgeStr(jsonObject.getString("MessageStr"));
                }
            } catch (JSONException e) {
                storeRGCangkuRespBean = new StoreRGCangkuRespBean();
                storeRGCangkuRespBean.setMessgeID(-1);
                storeRGCangkuRespBean.setMessgeStr(e.getMessage());
                e.printStackTrace();
            }
        }
        // The message code is the kind of the request that produced the reply, so handleMessage
        // routes to the matching presenter callback.
        sendEmptyMessage(what);
    }

    /**
     * Set only in handleMessage, so every bill reply handled before a usable warehouse reply
     * starts another warehouse request.
     */
    private boolean isAlreadyDowloadRGCK = false;

    @Override
    public void handleMessage(Message msg) {
        // storeRGPI is null after detachP, so a response arriving afterwards is dropped here.
        super.handleMessage(msg);
        if (storeRGPI == null) {
            return;
        }
        if (msg.what == 0) {
            // The warehouse list is fetched after the first data response until it has been loaded successfully
            if (!isAlreadyDowloadRGCK) {
                what = 1;
                NetRequest req = NetRequest.getInstance(listenerFor(1), MyUrl.SERVER_URL);
                req.request(this.storeRGCangkuReqBean.getStoreRGCangkuReqJson());
            }
            // Bills reach the presenter right after the warehouse request is sent, without waiting
            // for its reply.
            storeRGPI.responseData(storeRGRespBean);
        } else if (msg.what == 1) {
            if (storeRGCangkuRespBean != null) {
                if (storeRGCangkuRespBean.getMessgeID() == 1) {
                    // A successful but empty list leaves the flag off, so the next bill reply asks
                    // for the list again.
                    if (storeRGCangkuRespBean.getResponseList().size() > 0) {
                        isAlreadyDowloadRGCK = true;
                    }
                }
            }
            storeRGPI.storeRGCangkuResp(storeRGCangkuRespBean);
        }
    }
}
