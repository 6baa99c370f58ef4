/*
 * Sends three kinds of server request and routes each reply back to the attached presenter. Each
 * request method stores its bean and kind, then posts the bean's JSON to MyUrl.SERVER_URL through
 * NetRequest. The reply is parsed into the response field for its kind, a message holding that
 * kind is sent, and handleMessage passes the field to the matching presenter method. attachP must
 * run before any reply is handled, because handleMessage calls the presenter without a null check.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.presenter.CommodityKanInfoPI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request's own listener hands its reply to onResponse with that request's kind, so replies
 * of overlapping requests are each parsed as their own kind. The class extends Handler so results
 * are delivered on the Handler's thread.
 */
public class CommodityKanInfoMImp extends Handler implements CommodityKanInfoMI,NetRequest.OnNetResponseListener {

    private CommodityKanInfoReqBean commodityKanInfoReqBean;
    /**
     * There is one response field per kind, written when a reply is parsed and read later in
     * handleMessage. The message carries only the kind, so if two replies of one kind are parsed
     * before the first message is handled, both deliveries pass the later bean.
     */
    private CommodityKanInfoRespBean commodityKanInfoRespBean;
    private CommodityKanInfoPI commodityKanInfoPI;
    /**
     * Holds the kind of the most recently started request, or -1 before any. Only the one-argument
     * onResponse reads it, since each request's listener carries its own kind.
     */
    private int what=-1;
    private DeleteKuanReqBean deleteKuanReqBean;
    private DeleteKuanRespBean deleteKuanRespBean;

    private ColorAndSizeReqBean colorAndSizeReqBean;
    private ColorAndSizeRespBean colorAndSizeRespBean;
    @Override
    public void colorAndSizeReq(ColorAndSizeReqBean colorAndSizeReqBean) {
        what=2;
        this.colorAndSizeReqBean=colorAndSizeReqBean;
        // listenerFor(2) fixes this reply to the colour-and-size branch, whatever value what holds
        // when the reply arrives.
        NetRequest.getInstance(listenerFor(2), MyUrl.SERVER_URL).request(colorAndSizeReqBean.getColorAndSizeReqJson());
    }

    @Override
    public void deletKuanReq(DeleteKuanReqBean deleteKuanReqBean) {
        what=1;
        this.deleteKuanReqBean=deleteKuanReqBean;
        NetRequest.getInstance(listenerFor(1), MyUrl.SERVER_URL).request(deleteKuanReqBean.getDeleteKuanReqJson());
    }

    @Override
    public void attachP(PresenterI P) {
        commodityKanInfoPI = (CommodityKanInfoPI) P;
    }

    @Override
    public void detachP() {
        commodityKanInfoPI = null;
    }

    @Override
    public void requestData(CommodityKanInfoReqBean ReqBean) {
        what=0;
        commodityKanInfoReqBean=ReqBean;
        NetRequest.getInstance(listenerFor(0), MyUrl.SERVER_URL).request(commodityKanInfoReqBean.getCommodityKanInfoReqJson());
    }
    /**
     * This listener entry point has no kind of its own, so it falls back to the field what and
     * parses the reply as whichever request was started last.
     */
    @Override
    public void onResponse(String result) {
        onResponse(result, what);
    }

    /** A listener that hands its reply to onResponse as the given request kind. */
    private NetRequest.OnNetResponseListener listenerFor(final int what) {
        return new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String result) {
                CommodityKanInfoMImp.this.onResponse(result, what);
            }
        };
    }

    /** Parses a reply as the request kind that asked for it (0 info, 1 delete, 2 colour and size). */
    private void onResponse(String result, int what) {
        MyLog.e("CommodityKanInfoResp:"+result);
        if(what==0) {
            try {
                // Each branch follows the same rule. The full parser runs only when
                // result.MessageID reads as "1", and getString also turns a numeric 1 into "1".
                // Otherwise a bare bean keeps the server's MessageID and MessageStr. Malformed
                // JSON, a missing MessageID or a non-numeric one yields ID -1 and the exception
                // text. For example, {"result":{"MessageID":0,"MessageStr":"x"}} gives ID 0 and
                // message "x".
                JSONObject mainObject = new JSONObject(result).getJSONObject("result");
                if(mainObject.getString("MessageID").equals("1")){
                    // The parser is given the whole reply text, not mainObject, so it reads the
                    // "result" wrapper again itself.
                    commodityKanInfoRespBean=CommodityKanInfoRespBean.parseCommodityKanInfoRespBean(result);
                }else{
                    commodityKanInfoRespBean=new CommodityKanInfoRespBean();
                    commodityKanInfoRespBean.setMessgeID(mainObject.getInt("MessageID"));
                    commodityKanInfoRespBean.setMessgeStr(mainObject.getString("MessageStr"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                commodityKanInfoRespBean=new CommodityKanInfoRespBean();
                commodityKanInfoRespBean.setMessgeID(-1);
                commodityKanInfoRespBean.setMessgeStr(e.getMessage() );

            }
        }else if(what==1){
            try {
                JSONObject mainObject = new JSONObject(result).getJSONObject("result");
                if(mainObject.getString("MessageID").equals("1")){
                    // On success the delete reply goes through DeleteKuanRespBean's own
                    // nested-or-fallback parsing.
                    deleteKuanRespBean= DeleteKuanRespBean.parseDeleteKuanRespBean(result);
                }else{
                    deleteKuanRespBean=new DeleteKuanRespBean();
                    deleteKuanRespBean.setMessgeID(mainObject.getInt("MessageID"));
                    deleteKuanRespBean.setMessgeStr(mainObject.getString("MessageStr"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                deleteKuanRespBean=new DeleteKuanRespBean();
                deleteKuanRespBean.setMessgeID(-1);
                deleteKuanRespBean.setMessgeStr(e.getMessage() );

            }
        }else if(what==2){
            try {
                JSONObject mainObject = new JSONObject(result).getJSONObject("result");
                if(mainObject.getString("MessageID").equals("1")){
                    colorAndSizeRespBean= ColorAndSizeRespBean.parseColorAndSizeRespBean(result);
                }else{
                    colorAndSizeRespBean=new ColorAndSizeRespBean();
                    colorAndSizeRespBean.setMessgeID(mainObject.getInt("MessageID"));
                    colorAndSizeRespBean.setMessgeStr(mainObject.getString("MessageStr"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                colorAndSizeRespBean=new ColorAndSizeRespBean();
                colorAndSizeRespBean.setMessgeID(-1);
                colorAndSizeRespBean.setMessgeStr(e.getMessage() );

            }
        }
        // Posting through the Handler moves delivery to its looper thread. The message carries
        // the kind of the request that produced the reply. With what at -1, no branch in
        // handleMessage matches.
        sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        // Reads the response field when the message is handled, not when it was sent, and calls
        // the presenter method that matches the request kind.
        super.handleMessage(msg);
        if(msg.what==0) {
            commodityKanInfoPI.responseData(commodityKanInfoRespBean);
        }else if(msg.what==1){
            commodityKanInfoPI.deletKuanResp(deleteKuanRespBean);
        }else if(msg.what==2){
            commodityKanInfoPI.colorAndSizeResp(colorAndSizeRespBean);
        }
    }
}
