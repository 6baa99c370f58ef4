package com.elroto.esaleapp2.tools;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.bean.PromotionInfosReqBean;
import com.elroto.esaleapp2.bean.PromotionInfosRespBean;

/**
 * Each request's own listener hands its reply over with that request's kind, and the message
 * carries its own parsed response, so a query and a cancel sent together each reach their own
 * callback.
 */
public class PromotionInfosHD extends Handler implements NetRequest.OnNetResponseListener {
    private OnPromotionInfosListener onPromotionInfosListener;
    private PromotionInfosReqBean promotionInfosReqBean;
    /**
     * Kind of the request sent last, 0 query or 1 cancel; -1 means no request was sent yet, so
     * onResponse(String) ignores any reply. Each request's own listener passes its kind instead.
     */
    private int what = -1;
    private PromotionInfosRespBean promotionInfosRespBean;

    public PromotionInfosReqBean getPromotionInfosReqBean() {
        return promotionInfosReqBean;
    }

    public void setPromotionInfosReqBean(PromotionInfosReqBean promotionInfosReqBean) {
        this.promotionInfosReqBean = promotionInfosReqBean;
    }




    /**
     * Kept private so every handler has a listener; handleMessage calls it without a null check.
     */
    private PromotionInfosHD() {

    }

    public PromotionInfosRespBean getPromotionInfosRespBean() {
        return promotionInfosRespBean;
    }

    public void setPromotionInfosRespBean(PromotionInfosRespBean promotionInfosRespBean) {
        this.promotionInfosRespBean = promotionInfosRespBean;
    }

    public PromotionInfosHD(OnPromotionInfosListener onPromotionInfosListener) {
        this.onPromotionInfosListener = onPromotionInfosListener;
    }

    /**
     * 功能 ： 活动 请求服务器后返回的值<br>
     */

    public interface OnPromotionInfosListener{
        /**
         * 功能 ：活动请求返回的信息<br>
         * @param promotionInfosRespBean
         */
        void onPromotionInfosResp(PromotionInfosRespBean promotionInfosRespBean);

        /**
         * 功能 ：取消活动后返回关于活动的信息<br>
         * @param promotionInfosRespBean
         */
         void onPromotionCancelResp(PromotionInfosRespBean promotionInfosRespBean);
    }


    /**
     *  功能 : 发起活动查询 <br>
     */

    public void promotionInfosReq() {
        // Without a request bean nothing is sent and the listener is never called.
        if (promotionInfosReqBean != null) {
            what = 0;
            NetRequest netRequest = NetRequest.getInstance(listenerFor(0), MyUrl.SERVER_URL);
            netRequest.request(promotionInfosReqBean.getPromotionInfosReqJson(what));
        }
    }

    @Override
    public void onResponse(String response) {
        onResponse(response, what);
    }

    /** A listener that hands its reply to onResponse as the given request kind. */
    private NetRequest.OnNetResponseListener listenerFor(final int what) {
        return new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String result) {
                PromotionInfosHD.this.onResponse(result, what);
            }
        };
    }

    /** Parses a reply as the request kind that asked for it (0 query, 1 cancel). */
    private void onResponse(String response, int what) {
        // The parse runs on the calling thread; the listener is reached only through
        // sendMessage, on the thread that owns this Handler.
        if (what ==0 || what == 1) {
            PromotionInfosRespBean promotionInfosRespBean = PromotionInfosRespBean.parsePromotionInfosRespBean(response, what, promotionInfosReqBean.isAutoPromotion());
            // The mode is stamped on the response, which travels in its own message, so
            // handleMessage picks the callback from the parsed object of this reply.
            promotionInfosRespBean.setReqMode(what);
            this.promotionInfosRespBean = promotionInfosRespBean;
            sendMessage(obtainMessage(what, promotionInfosRespBean));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0 || msg.what == 1) {
            MyLog.e(MyLog.isDebug() ? "handleMessage:" + what : "");
            PromotionInfosRespBean promotionInfosRespBean = (PromotionInfosRespBean) msg.obj;
            // Mode 0 goes to the query callback and any other mode to the cancel callback.
            if(promotionInfosRespBean.getReqMode() == 0) {
                onPromotionInfosListener.onPromotionInfosResp(promotionInfosRespBean);
            } else {
                onPromotionInfosListener.onPromotionCancelResp(promotionInfosRespBean);
            }
        }
    }

    /**
     *  功能 : 取消活动 <br>
     */

    public void cancelPromotionReq() {
        if (promotionInfosReqBean != null) {
            // Mode 1 builds the cancel payload from the same request bean used for the query.
            what = 1;
            NetRequest netRequest = NetRequest.getInstance(listenerFor(1), MyUrl.SERVER_URL);
            netRequest.request(promotionInfosReqBean.getPromotionInfosReqJson(what));
        }
    }


}
