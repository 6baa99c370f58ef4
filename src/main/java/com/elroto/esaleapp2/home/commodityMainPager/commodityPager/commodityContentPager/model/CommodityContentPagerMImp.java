/*
 * Model for the commodity list: it builds a JSON request from the request bean, sends it through
 * NetRequest with itself as the listener, and parses the reply in onResponse. The parsed bean, or
 * an error bean with message ID -1, is kept in a field and an empty Message is posted to this
 * Handler, so handleMessage runs on the Looper of the thread that constructed it and passes the
 * bean to the attached presenter. requestData must run before a response arrives, because getJSON
 * and onResponse both read the stored request bean, and attachP must run before delivery or the
 * result is dropped.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.presenter.CommodityContentPagerPI;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommodityContentPagerBean;
import com.elroto.esaleapp2.tools.CommodityContentPagerRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表界面的model层（MVP中的M,实现接口）
 */
public class CommodityContentPagerMImp extends Handler implements CommodityContentPagerMI, NetRequest.OnNetResponseListener {
        /**
         * Overwritten by each response in onResponse and read in handleMessage; the Message itself
         * carries no data.
         */
        private CommodityContentPagerBean commodityContentPagerBean;
        private CommodityContentPagerRequestBean commodityContentPagerRequestBean;
        private Message msg;
        private CommodityContentPagerPI commodityContentPagerPI;

	@Override
	public void attachP(PresenterI mainIPresenter) {
        // A presenter that is not a CommodityContentPagerPI causes a ClassCastException here.
        commodityContentPagerPI = (CommodityContentPagerPI) mainIPresenter;
	}

	@Override
	public void detachP() {
        // After detaching, handleMessage skips delivery, so late responses are dropped.
        commodityContentPagerPI = null;
	}

	@Override
        public void requestData(CommodityContentPagerRequestBean requestBean) {
                // Stored first because getJSON below and the later onResponse both read it.
                this.commodityContentPagerRequestBean = requestBean;
                NetRequest.getInstance(this, MyUrl.SERVER_URL).request(getJSON());
        }

        private String getJSON() {
                try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("version", "1.1");
                        // loginVersion 1 selects the AnService method name; any other value
                        // selects the SvrBasic one.
                        if (MyConfig.loginVersion == 1){
                                jsonObject.put("method", "AnService.New2019_IP_DQKCGJ");
                        }else {
                                jsonObject.put("method", "SvrBasic.New2016_QuerySPXX");
                        }
                        JSONObject paramsJson = new JSONObject();
                        paramsJson.put("CKID", commodityContentPagerRequestBean.getCangkuID());
                        paramsJson.put("LikeEqual", commodityContentPagerRequestBean.getLikeEqual());
                        paramsJson.put("LikeEqulVal", commodityContentPagerRequestBean.getLikeEqulVal());
                        // From here on the parameters are constants, so per request only
                        // warehouse, match mode and value, login ID and customer ID change.
                        paramsJson.put("orderidx", "0");
                        paramsJson.put("PicMode", "0");
                        paramsJson.put("LBID", "");
                        paramsJson.put("JijieID", "");
                        paramsJson.put("minprice", "0");
                        paramsJson.put("maxprice", "0");
                        paramsJson.put("aWhereStr", "");
                        paramsJson.put("Only3Month", "0");
                        paramsJson.put("LoginID", commodityContentPagerRequestBean.getLoginID());
                        paramsJson.put("KhID", commodityContentPagerRequestBean.getKhID());
                        paramsJson.put("PageID", "0");
                        jsonObject.put("params", paramsJson);
                        if (MyLog.isDebug())MyLog.e("CommodityContentPager:"+jsonObject.toString());
                        return jsonObject.toString();
                } catch (JSONException e) {
                        e.printStackTrace();
                }
                // Reached only when building the JSON throws, so the request is then sent with
                // null.
                return null;
        }

        @Override
        public void onResponse(String rsp) {
		// Serializes responses so that writes to the bean and msg fields from concurrent callbacks
		// do not interleave.
		synchronized (this){
			try {
				MyLog.e("CommodityContentPagerResp:"+rsp);
				JSONObject jsonObject = new JSONObject(rsp);
				String result;
				// For loginVersion 1, result is itself a JSON object whose aArray holds the list;
				// when aArray is missing, "[]" is used and the empty-data path below is taken.
				if (MyConfig.loginVersion == 1){
					result = jsonObject.getString("result");
					JSONObject aArrayJson = new JSONObject(result);
					try {
						result = aArrayJson.getString("aArray");
					} catch (Exception e){
						e.printStackTrace();
						result = "[]";
					}
				} else {
					result = jsonObject.getString("result");
				}
				JSONArray jsonArray = new JSONArray(result);
				// An empty array becomes a bean with message ID -1 and a no-data message instead
				// of calling the parser.
				if (jsonArray.length()==0){
					commodityContentPagerBean = new CommodityContentPagerBean();
					commodityContentPagerBean.setMessgeID(-1);
					commodityContentPagerBean.setMessgeStr("没有查询到数据！");
				} else {
					commodityContentPagerBean = ParseJSON.parseCommodityContentPagerBean(result, commodityContentPagerRequestBean.getCangkuID());
					// Also stores the parsed commodity under "current_commodity" in the
					// application-wide data, using the match mode from the request.
					MyApplication.getInstance().setData("current_commodity",
							OtherPackgeHandler.parseCommodity(commodityContentPagerBean, commodityContentPagerRequestBean.getLikeEqual()));
				}
			} catch (Exception e) {
				// Any failure, such as result not being a JSON array, yields a bean with message
				// ID -1 and the exception text.
				e.printStackTrace();
				commodityContentPagerBean = new CommodityContentPagerBean();
				commodityContentPagerBean.setMessgeID(-1);
				commodityContentPagerBean.setMessgeStr("加载数据异常：" + e.getMessage());
			}
			// Posting happens on every path, success or error, so the presenter always hears back
			// while attached.
			msg = new Message();
			sendMessage(msg);
		}
        }

        @Override
        public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Null after detachP, in which case the result is discarded.
                if (commodityContentPagerPI != null){
                        commodityContentPagerPI.responseData(commodityContentPagerBean);
            // Logs the goods ID only in debug mode; otherwise an empty string is logged.
            MyLog.e(MyLog.isDebug()? "commodityContentPagerPI != null"+commodityContentPagerBean.getGoodId():"");
                }
        }
}
