/*
 * A model that builds and sends three kinds of server request: commodity lists (tag 0), size
 * tables (tag 1) and category lists (tag 2). Each reply is parsed on the thread that delivers the
 * callback, and the parsed bean is stored in a field. Only the tag is then posted to this Handler,
 * and handleMessage passes the stored bean to the presenter on the Handler's looper thread.
 * attachP must run before replies arrive, or the results stay unread in the fields. handleMessage
 * reads whatever bean a field holds when it runs, so a later reply of the same kind can replace an
 * earlier one first.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.bean.CommoditySizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.presenter.CommodityPagerPI;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityPagerMImp extends Handler implements CommodityPagerMI, NetRequest.OnNetResponseListener{
    /**
     * Set by attachP and cleared by detachP; handleMessage dispatches only while this is non-null.
     */
    private CommodityPagerPI commodityPagerPI;
    /**
     * Kept after sending because the tag-0 parse reads LikeEqual and CangkuID from it.
     */
    private CommodityPagerRequestBean commodityPagerRequestBean;
    private CommodityPagerMainBean commodityPagerMainBean;     //返回的结果
    private CommoditySizeReqBean commoditySizeReqBean;              //尺码表请求信息

    private AllClassInfosReqBean allClassInfosReqBean;             //获取所有分类请求信息
    private AllClassInfosRespBean allClassInfosRespBean;           //获取所有分类响应信息

    /**
     * Tag of the request sent last. Each request's own listener passes its tag instead, so with
     * overlapping requests every response is parsed and dispatched as its own kind.
     */
    private int what = -1;          //辨别是哪个请求的结果：0请求商品；1请求尺码表；2请求所有分类列表；
    private Message msg;

    @Override
    public void attachP(PresenterI presenterI) {
        // Throws ClassCastException if the presenter is not a CommodityPagerPI.
        this.commodityPagerPI = (CommodityPagerPI) presenterI;
    }

    @Override
    public void detachP() {
        this.commodityPagerPI = null;
    }


    @Override
    public void requestData(CommodityPagerRequestBean bean) {
        what = 0;
        commodityPagerRequestBean = bean;
        // The body may be null after a JSON failure and is passed on unchanged.
        NetRequest.getInstance(listenerFor(0), MyUrl.SERVER_URL).request(getCommodityPagerRequest(),"20");
    }

    /**
     * Builds a body of the form {"method", "version":"1.1", "params"}. LikeEqual, orderidx and
     * PageID are sent as strings, so page 2 becomes "2".
     */
    private String getCommodityPagerRequest(){
        try {
            JSONObject requestJson = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("CKID", commodityPagerRequestBean.getCangkuID());
            params.put("LikeEqual", commodityPagerRequestBean.getLikeEqual()+"");
            params.put("LikeEqulVal", commodityPagerRequestBean.getLikeEqulVal());
            params.put("orderidx", commodityPagerRequestBean.getOrderidx()+"");         //排序方式
            params.put("PicMode", commodityPagerRequestBean.getPicMode());        //图片模式
            params.put("LBID", commodityPagerRequestBean.getLBID());           //分类ID
            params.put("JijieID", commodityPagerRequestBean.getJijieID());
            params.put("minprice", commodityPagerRequestBean.getMinprice());
            params.put("maxprice", commodityPagerRequestBean.getMaxprice());
            params.put("aWhereStr", commodityPagerRequestBean.getaWhereStr());
            params.put("Only3Month", commodityPagerRequestBean.getOnly3Month());
            params.put("LoginID", commodityPagerRequestBean.getLoginID());
            params.put("KhID", commodityPagerRequestBean.getKhID());
            params.put("PageID", commodityPagerRequestBean.getPageID()+"");  //页码

            // The same loginVersion flag also selects the reply format parsed in onResponse, so
            // the two branches must stay in step.
            if(MyConfig.loginVersion==1) {
                requestJson.put("method", "AnService.New2015_IP_DQKCGJ");
            }else{
                params.put("KCType", commodityPagerRequestBean.getKCType());
                requestJson.put("method", "SvrBasic.New2016_QuerySPXX");
            }

            requestJson.put("version", "1.1");
            requestJson.put("params", params);

            MyLog.e(requestJson.toString());
            return requestJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Only reached if this object is registered directly as a listener; every request sent here
     * registers a listenerFor wrapper instead.
     */
    @Override
    public void onResponse(String response) {
        onResponse(response, what);
    }

    /** A listener that hands its reply to onResponse as the given request kind. */
    private NetRequest.OnNetResponseListener listenerFor(final int what) {
        return new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String result) {
                CommodityPagerMImp.this.onResponse(result, what);
            }
        };
    }

    /**
     * For tag 0, a version-1 reply has "result" as a string that holds an object, whose "aArray"
     * is itself a string. Otherwise "result" is the array string. A non-empty array is parsed from
     * the whole response and gets message ID 1. An empty array or any JSON error yields a fresh
     * bean with ID -1.
     */
    private void onResponse(String response, int what) {
        MyLog.e(response);
        if(what==0){
            // Serializes concurrent tag-0 parses on this object while they assign the shared
            // result bean.
            synchronized(this){
                msg = new Message();
                try {
                    JSONArray aArray=null;
                    if(MyConfig.loginVersion==1){
                        JSONObject result = new JSONObject(new JSONObject(response).getString("result"));
                        aArray = new JSONArray(result.getString("aArray"));
                    }else{
                        aArray = new JSONArray(new JSONObject(response).getString("result"));
                    }

                    if (aArray.length() != 0) {
                        msg.arg1 = 1;
                        commodityPagerMainBean = ParseJSON.parseCommodityPagerMainBean(response, commodityPagerRequestBean.getLikeEqual(), commodityPagerRequestBean.getCangkuID());
                        commodityPagerMainBean.setMessgeID(1);
                        commodityPagerMainBean.setMessgeStr("数据查询成功");
                    } else {
                        commodityPagerMainBean= new CommodityPagerMainBean();
                        commodityPagerMainBean.setMessgeID(-1);
                        commodityPagerMainBean.setMessgeStr("没有查询到数据！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyLog.e(e.getMessage());
                    commodityPagerMainBean= new CommodityPagerMainBean();
                    commodityPagerMainBean.setMessgeID(-1);
                    commodityPagerMainBean.setMessgeStr("没有查询到数据！");
                }
            }

            // Runs after every tag-0 reply under version 1, whether it succeeded or failed.
            if(MyConfig.loginVersion==1){
                MyConfig.IS_GET_ONE_COMMODITY = false;
            }
        }else if(what==1){

        }else if(what==2){
            try {
                // MessageID is compared as the string "1". Any other value is copied into a fresh
                // bean together with MessageStr. A non-numeric ID makes getInt throw, and the
                // catch then stores ID -1 with the exception text.
                JSONObject result = new JSONObject(response).getJSONObject("result");
                if(result.getString("MessageID").equals("1")){
                    // Depends on allClassInfoReq having stored the request, because aType is read
                    // from it.
                    allClassInfosRespBean = AllClassInfosRespBean.parseAllClassInfosRespBean(allClassInfosReqBean.getaType(),response);
                }else{
                    allClassInfosRespBean = new AllClassInfosRespBean();
                    allClassInfosRespBean.setMessgeID(result.getInt("MessageID"));
                    allClassInfosRespBean.setMessgeStr(result.getString("MessageStr"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                allClassInfosRespBean = new AllClassInfosRespBean();
                allClassInfosRespBean.setMessgeID(-1);
                allClassInfosRespBean.setMessgeStr(e.getMessage());
            }
        }
        // The message carries only the tag, which handleMessage reads as msg.what.
        this.sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(commodityPagerPI!=null) {
            if (msg.what == 0) {
                commodityPagerPI.responseData(commodityPagerMainBean);
            } else if (msg.what == 1) {

            } else if (msg.what == 2) {
                commodityPagerPI.allClassInfoResp(allClassInfosRespBean);
                MyLog.e("commodityPagerPI.allClassInfoResp(allClassInfosRespBean);");
            }
        }
    }

    @Override
    public void commoditySizeReq(CommoditySizeReqBean req) {
        commoditySizeReqBean = req;
        what=1;
        // The tag field is updated before sending, but the reply is routed by the listener's own
        // tag 1.
        NetRequest.getInstance(listenerFor(1),MyUrl.SERVER_URL).request(req.getCommoditySizeReqJson());
    }

    @Override
    public void allClassInfoReq(AllClassInfosReqBean req) {
        // Must be stored before sending, because the tag-2 parse reads aType from this bean.
        allClassInfosReqBean = req;
        what=2;
        NetRequest.getInstance(listenerFor(2),MyUrl.SERVER_URL).request(req.getAllClassInfosReqBean());
    }
}
