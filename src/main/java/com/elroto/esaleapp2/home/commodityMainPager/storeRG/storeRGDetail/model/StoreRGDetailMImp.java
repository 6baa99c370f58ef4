/*
 * Fetches, adds, updates and deletes detail rows of a store record through NetRequest, and keeps a
 * cached commodity list in MyConfig under STORE_RG_COMMODITYS. Each request method stores its
 * bean, then sends JSON with a listener tagged by a kind number: 0 load, 1 commodity query, 2 add,
 * 3 update, 4 delete. The reply is parsed into a response bean held in a field, and the kind is
 * posted to this Handler, whose handleMessage passes that field to the matching presenter
 * callback. attachP has to run before any reply or local load arrives, since every result goes to
 * storeRGDetailPI.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailDeleteRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailUpdateRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.presenter.StoreRGDetailPI;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommodityPagerBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request's own listener hands its reply to onResponse with that request's tag, so replies of
 * overlapping requests are each routed to their own branch.
 */
public class StoreRGDetailMImp extends Handler implements StoreRGDetailMI, NetRequest.OnNetResponseListener {
    /**
     * Presenter that receives every result; attachP sets it and detachP clears it.
     */
    private StoreRGDetailPI storeRGDetailPI;
    /**
     * Kind of the latest request started; only the untagged onResponse(String) reads it, because
     * tagged listeners carry their own kind.
     */
    private int what;
    private StoreRGDetailReqBean storeRGDetailReqBean;
    private StoreRGDetailRespBean storeRGDetailRespBean;
    private Message msg;
    /**添加*/
    private StoreRGDetailAddReqBean storeRGDetailAddReqBean;
    private StoreRGDetailAddRespBean storeRGDetailAddRespBean;
    /**更新*/
    private StoreRGDetailUpdateReqBean storeRGDetailUpdateReqBean;
    private StoreRGDetailUpdateRespBean storeRGDetailUpdateRespBean;
    /**删除*/
    private StoreRGDetailDeleteReqBean storeRGDetailDeleteReqBean;
    private StoreRGDetailDeleteRespBean storeRGDetailDeleteRespBean;
    /**查询商品*/
    private CommodityPagerRequestBean commodityPagerRequestBean;
    /**
     * Latest parsed commodity query reply, handed to the presenter on kind 1 even when it lists no
     * commodity.
     */
    private CommodityPagerMainBean commodityPagerMainBean;
    /**
     * Scratch row used by insertOrUpdateStoreRGCommodity for the matched entry or the newly built
     * one.
     */
    private StoreRGDetailItemBean localStoreRGDetailItemBean;
    /**
     * List last read from or written to the MyConfig cache by insertOrUpdateStoreRGCommodity.
     */
    private List<StoreRGDetailItemBean> storeRGDetailItemBeans;
    /**添加*/
    @Override
    public void storeRGDetailAddReq(StoreRGDetailAddReqBean storeRGDetailAddReqBean) {
        // Recorded for the untagged onResponse path; the listener below carries kind 2 on its own.
        what = 2;
        this.storeRGDetailAddReqBean = storeRGDetailAddReqBean;
        // This request's own listener has onResponse fill the add response bean.
        NetRequest.getInstance(listenerFor(2), MyUrl.SERVER_URL).request(storeRGDetailAddReqBean.getStoreRGDetailAddReqJson());
    }

    @Override
    public void storeRGDetailUpdateReq(StoreRGDetailUpdateReqBean storeRGDetailUpdateReqBean) {
        what = 3;
        this.storeRGDetailUpdateReqBean = storeRGDetailUpdateReqBean;
        // The reply arrives as kind 3 and is parsed into storeRGDetailUpdateRespBean.
        NetRequest.getInstance(listenerFor(3), MyUrl.SERVER_URL).request(storeRGDetailUpdateReqBean.getStoreRGDetailUpdateReqJson());
    }

    @Override
    public void storeRGDetailDeleteReq(StoreRGDetailDeleteReqBean storeRGDetailDeleteReqBean) {
        what = 4;
        this.storeRGDetailDeleteReqBean = storeRGDetailDeleteReqBean;
        NetRequest.getInstance(listenerFor(4), MyUrl.SERVER_URL).request(storeRGDetailDeleteReqBean.getStoreRGDetailDeleteReqJson());
    }

    @Override
    public void purchaseInOutCommodityQueryReq(CommodityPagerRequestBean commodityPagerRequestBean) {
        what = 1;
        // Kept so the reply parser can read the warehouse id (getCangkuID) of this query.
        this.commodityPagerRequestBean = commodityPagerRequestBean;
        NetRequest.getInstance(listenerFor(1), MyUrl.SERVER_URL).request(commodityPagerRequestBean.getCommodityPagerRequest());
    }

    @Override
    public void attachP(PresenterI presenterI) {
        // Cast to StoreRGDetailPI, so a presenter of any other type throws ClassCastException
        // here.
        storeRGDetailPI = (StoreRGDetailPI) presenterI;
    }

    @Override
    public void detachP() {
        this.storeRGDetailPI = null;
    }

    @Override
    public void requestData(StoreRGDetailReqBean storeRGDetailReqBean) {
        what = 0;
        this.storeRGDetailReqBean = storeRGDetailReqBean;
        // The cache wins over the server: a non-empty cached list is answered at once with no
        // network call, and synchronously instead of through handleMessage.
        List<StoreRGDetailItemBean> Items = (List<StoreRGDetailItemBean>) MyConfig.getmHashMap().get(MyConfig.STORE_RG_COMMODITYS);
        if (Items != null && Items.size() != 0) {
            //使用本地已保存的商品列表
            storeRGDetailRespBean = new StoreRGDetailRespBean();
            storeRGDetailRespBean.setMessgeID(1);
            storeRGDetailRespBean.setMessgeStr("\u67e5\u8be2\u6210\u529f");
            storeRGDetailRespBean.setResponseList(Items);
            // The total quantity sums each row's qty truncated toward zero; for example, qty "2.5"
            // and "3" give 2 + 3 = 5, stored as parameter1 "5".
            int count = 0;
            for (int i = 0; i < Items.size(); i++){
                count += Double.valueOf(Items.get(i).getQty()).intValue();
            }
            storeRGDetailRespBean.setParameter1("" + count);
            storeRGDetailPI.responseData(storeRGDetailRespBean);
        } else if (this.storeRGDetailReqBean != null) {
            // With no cached list, a non-null request bean goes to the server, and its reply comes
            // back as kind 0.
            NetRequest.getInstance(listenerFor(0), MyUrl.SERVER_URL).request(this.storeRGDetailReqBean.getStoreRGDetailReqJson());
        } else {
            // With neither a cached list nor a request bean, the presenter gets MessageID -1 right
            // away.
            storeRGDetailRespBean = new StoreRGDetailRespBean();
            storeRGDetailRespBean.setMessgeID(-1);
            storeRGDetailRespBean.setMessgeStr("\u6570\u636e\u4e3a\u7a7a");
            storeRGDetailPI.responseData(storeRGDetailRespBean);
        }
    }

    @Override
    public void onResponse(String result) {
        // Untagged replies fall back to the kind of the most recently started request.
        onResponse(result, what);
    }

    /** A listener that hands its reply to onResponse as the given request kind. */
    private NetRequest.OnNetResponseListener listenerFor(final int what) {
        // A fresh listener per request captures that request's kind, so each reply is parsed as
        // its own kind even if other calls start later.
        return new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String result) {
                StoreRGDetailMImp.this.onResponse(result, what);
            }
        };
    }

    private void onResponse(String result, int what) {
        MyLog.e("result:" + result);
        if (what == 0) {//查商品
            try {
                // Expects a JSON object whose "result" object holds an int MessageID and, on
                // failure, a MessageStr; a missing key or malformed text lands in the catch with
                // MessageID -1.
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                int MessageID = jsonObject.getInt("MessageID");
                if (MessageID == 1) {
                    // On success the whole reply text, not just the "result" object, goes to the
                    // bean's own parser.
                    storeRGDetailRespBean = StoreRGDetailRespBean.parseStoreRGDetailRespBean(result);
                } else {

                    String MessageStr = jsonObject.getString("MessageStr");
                    storeRGDetailRespBean = new StoreRGDetailRespBean();
                    storeRGDetailRespBean.setMessgeID(-1);
                    storeRGDetailRespBean.setMessgeStr(MessageStr);
                }
            } catch (JSONException e) {
                storeRGDetailRespBean = new StoreRGDetailRespBean();
                storeRGDetailRespBean.setMessgeID(-1);
                storeRGDetailRespBean.setMessgeStr(e.getMessage());
                e.printStackTrace();
            }
        } else if(what == 1){
            // Parsed against the warehouse id of the last stored query bean.
            commodityPagerMainBean = CommodityPagerMainBean.parseCommodityPagerMainBean(result, commodityPagerRequestBean.getCangkuID());

            // A null or empty commodity list skips the insert, but the kind 1 message is still
            // sent.
            if(commodityPagerMainBean.getCommodityPagerBeans() != null && commodityPagerMainBean.getCommodityPagerBeans().size() != 0){
                //添加数据
                insertOrUpdateStoreRGCommodity(commodityPagerMainBean.getCommodityPagerBeans().get(0));
            }
        }else if(what == 2){//添加
            storeRGDetailAddRespBean = new StoreRGDetailAddRespBean();
            try {
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                // Add, update and delete copy MessageID and MessageStr from "result" as they are;
                // a parse failure sets -1 with the exception text.
                storeRGDetailAddRespBean.setMessgeID(jsonObject.getInt("MessageID"));
                storeRGDetailAddRespBean.setMessgeStr(jsonObject.getString("MessageStr"));
            } catch (JSONException e) {
                storeRGDetailAddRespBean.setMessgeID(-1);
                storeRGDetailAddRespBean.setMessgeStr(e.getMessage());
                e.printStackTrace();
            }
        } else if(what == 3){//更新
            storeRGDetailUpdateRespBean = new StoreRGDetailUpdateRespBean();
            try {
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                storeRGDetailUpdateRespBean.setMessgeID(jsonObject.getInt("MessageID"));
                storeRGDetailUpdateRespBean.setMessgeStr(jsonObject.getString("MessageStr"));
            } catch (JSONException e) {
                storeRGDetailUpdateRespBean.setMessgeID(-1);
                storeRGDetailUpdateRespBean.setMessgeStr(e.getMessage());
                e.printStackTrace();
            }
        } else if(what == 4){//删除
            storeRGDetailDeleteRespBean = new StoreRGDetailDeleteRespBean();
            try {
                JSONObject jsonObject = new JSONObject(result).getJSONObject("result");
                storeRGDetailDeleteRespBean.setMessgeID(jsonObject.getInt("MessageID"));
                storeRGDetailDeleteRespBean.setMessgeStr(jsonObject.getString("MessageStr"));
            } catch (JSONException e) {
                storeRGDetailDeleteRespBean.setMessgeID(-1);
                storeRGDetailDeleteRespBean.setMessgeStr(e.getMessage());
                e.printStackTrace();
            }
        }
        // Posts the kind to this Handler, so handleMessage delivers the bean on the Looper this
        // object was created on; a kind outside 0 to 4 is posted but matches no branch.
        sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each branch reads its bean field when the message is handled, so it sends whatever that
        // field holds at that moment.
        if (msg.what == 0) {
            storeRGDetailPI.responseData(storeRGDetailRespBean);
        } else if(msg.what == 1){
            storeRGDetailPI.purchaseInOutCommodityQueryResp(commodityPagerMainBean);
        }else if (msg.what == 2) {
            storeRGDetailPI.storeRGDetailAddResp(storeRGDetailAddRespBean);
        } else if (msg.what == 3) {
            storeRGDetailPI.storeRGDetailUpdateResp(storeRGDetailUpdateRespBean);
        }else if (msg.what == 4) {
            storeRGDetailPI.storeRGDetailDeleteResp(storeRGDetailDeleteRespBean);
        }
    }

    /**
     * Adds one unit of the commodity to the cached list. A row with the same key gets qty + 1 and
     * a total of the new qty times the retail price; otherwise a new row with qty "1" is appended.
     * The list is then written back to MyConfig.
     */
    public void insertOrUpdateStoreRGCommodity(CommodityPagerBean commodityPagerBean) {
        int spLetterSize = 0;
        storeRGDetailItemBeans = (List<StoreRGDetailItemBean>) MyConfig.getmHashMap().get(MyConfig.STORE_RG_COMMODITYS);
        // A null or empty cached list is replaced by a new ArrayList, so the list written back may
        // be a different object from the cached one.
        if (storeRGDetailItemBeans != null && storeRGDetailItemBeans.size() != 0) {
            spLetterSize = storeRGDetailItemBeans.size();
        } else {
            storeRGDetailItemBeans = new ArrayList<>();
        }

        boolean isAdd = true;
        if (spLetterSize > 0) {
            for (int i = 0; i < spLetterSize; i++) {
                MyLog.e("spxxid1:" + commodityPagerBean.getGoodid());
                localStoreRGDetailItemBean = storeRGDetailItemBeans.get(i);  //本地存的值
                // Local qty is parsed as a double; for example, "2.0" with retail price "10"
                // becomes qty "3.0" and total "30.0".
                Double count = Double.parseDouble(localStoreRGDetailItemBean.getQty());  //本地的数量

                //点击已添加的商品，更新数量
                if (MyConfig.loginVersion == 1) {
                    // The matching key depends on loginVersion: 1 compares spxxID with the row's
                    // spxxid, and any other value compares goodid with syscode; the first match
                    // ends the loop.
                    if (commodityPagerBean.getSpxxID().equals(localStoreRGDetailItemBean.getSpxxid())) {
                        isAdd = false;
                        //数量
                        localStoreRGDetailItemBean.setQty("" + (count + 1.00));
                        //小计
                        localStoreRGDetailItemBean.setTotal((count + 1.00) * Double.parseDouble(commodityPagerBean.getRetailPrice()) + "");
                        break;
                    }
                } else {
                    if (commodityPagerBean.getGoodid().equals(localStoreRGDetailItemBean.getSyscode())) {
                        isAdd = false;
                        //数量
                        localStoreRGDetailItemBean.setQty("" + (count + 1.00));
                        //小计
                        localStoreRGDetailItemBean.setTotal((count + 1.00) * Double.parseDouble(commodityPagerBean.getRetailPrice()) + "");
                        break;
                    }
                }
            }
        }

        //列表中还没有该商品，新增一项
        if (isAdd) {
            // On a fresh row, unitprice is taken from the brand price but total from the retail
            // price, so the two can differ.
            localStoreRGDetailItemBean = new StoreRGDetailItemBean();
            localStoreRGDetailItemBean.setSyscode(commodityPagerBean.getGoodid());  //goodid
            localStoreRGDetailItemBean.setQty("1");
            localStoreRGDetailItemBean.setMid("-1"); //新增为-1
            localStoreRGDetailItemBean.setOpType("0");
            localStoreRGDetailItemBean.setUnitprice(commodityPagerBean.getBrandPrice());
            localStoreRGDetailItemBean.setSpxxid(commodityPagerBean.getSpxxID());
            localStoreRGDetailItemBean.setSpname(commodityPagerBean.getGoodName());
            localStoreRGDetailItemBean.setID("-1");//新增为-1
            localStoreRGDetailItemBean.setDjtime("");
            localStoreRGDetailItemBean.setTotal(commodityPagerBean.getRetailPrice()); //price * 1
            localStoreRGDetailItemBean.setKuan(commodityPagerBean.getKuanID());
            localStoreRGDetailItemBean.setSpys(commodityPagerBean.getYsName());
            localStoreRGDetailItemBean.setSpcm(commodityPagerBean.getCmName());
            localStoreRGDetailItemBean.setKuan(commodityPagerBean.getKuanName());
            MyLog.e("spxxid2:" + localStoreRGDetailItemBean.getSpxxid());
            storeRGDetailItemBeans.add(localStoreRGDetailItemBean);

        }
        // Written back even when only an existing row changed, under the same key that requestData
        // reads.
        MyConfig.setData(MyConfig.STORE_RG_COMMODITYS, storeRGDetailItemBeans);

    }
}
