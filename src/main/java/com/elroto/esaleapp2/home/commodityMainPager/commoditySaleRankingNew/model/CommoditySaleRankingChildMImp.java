/*
 * Fetches sale-ranking rows from the server and hands the parsed result to the attached presenter.
 * requestData sends the request bean's JSON through NetRequest, with this object as the listener.
 * onResponse parses the reply into a CommoditySaleRankingBean kept in a field and posts an empty
 * message; handleMessage then runs on the looper this Handler was built on and passes that field
 * to the presenter. attachP must come before the reply arrives, and after detachP replies are
 * still parsed but not delivered. A second reply arriving before the first message is handled
 * overwrites the shared field, so both deliveries carry the later result.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.presenter.CommoditySaleRankingChildPI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingChildBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommoditySaleRankingChildMImp extends Handler implements
        CommoditySaleRankingChildMI,
        NetRequest.OnNetResponseListener {
    private CommoditySaleRankingChildPI commoditySaleRankingChildPI;
    private CommoditySaleRankingRequestBean commoditySaleRankingRequestBean;
    private int requestCode = 1;
    private Message msg;
    private CommoditySaleRankingBean commoditySaleRankingBean;
    private CommoditySaleRankingChildBean commoditySaleRankingChildBean;
    @Override
    public void attachP(PresenterI presenter) {
        commoditySaleRankingChildPI = (CommoditySaleRankingChildPI) presenter;
    }

    @Override
    public void detachP() {
        commoditySaleRankingChildPI = null;
    }

    @Override
    public void requestData(CommoditySaleRankingRequestBean commoditySaleRankingRequestBean) {
        this.commoditySaleRankingRequestBean = commoditySaleRankingRequestBean;
        // The body comes from the request bean's own JSON method; the bean is also kept in a field
        // for building the detail request.
        NetRequest.getInstance(this, MyUrl.SERVER_URL)
                .request(this.commoditySaleRankingRequestBean.getCommoditySaleRankingRequestBeanJson());
    }

    // 构建销售排名明细查询的请求 JSON
    private String getChildRequstJsonStr() {
        // Wraps the warehouse, date type, grouping, order, detail page index, detail filter and
        // login ID as params under the method name and version "1.1". If a put throws, the error
        // is printed and whatever was built so far is returned.
        JSONObject result = new JSONObject();
        JSONObject mainObject = new JSONObject();
        try {
            result.put("CangkuID", commoditySaleRankingRequestBean.getCangkuID());
            result.put("DateType", commoditySaleRankingRequestBean.getDateType());
            result.put("GroupByType", commoditySaleRankingRequestBean.getGroupByType());
            result.put("OrderType", commoditySaleRankingRequestBean.getOrderType());
            result.put("PageIndexOfDetail", commoditySaleRankingRequestBean.getPagerIndexOfDetail());
            result.put("WhereValueOfDetail", commoditySaleRankingRequestBean.getWhereValueOfDetail());
            result.put("LoginID", commoditySaleRankingRequestBean.getLoginID());

            mainObject.put("method", "SVR_Cloud.Cloud_XS_BestSales_Detail");
            mainObject.put("version", "1.1");
            mainObject.put("params", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = mainObject.toString();
        if (MyLog.isDebug()) {
            MyLog.e("KKD:" + s);
        }
        return s;
    }

    @Override
    public void onResponse(String str) {
        msg = new Message();
        MyLog.e(str);
        commoditySaleRankingBean = new CommoditySaleRankingBean();
        try {
            JSONObject jo = new JSONObject(str);
            // The result field is a string that holds a JSON array. A missing field or text that
            // is not an array throws, and is reported with ID -1 and the exception text.
            String temp = jo.getString("result");
            JSONArray jsonArray = new JSONArray(temp);
            if (jsonArray.length() != 0) {
                // A non-empty array gives ID 1, with rows parsed from the whole reply string; an
                // empty array gives ID -1 without setting any rows.
                commoditySaleRankingBean.setCommoditySaleRankingChildBeans(CommoditySaleRankingChildBean.parseCommoditySaleRankingChildBeans(str));
                commoditySaleRankingBean.setMessgeID(1);
                commoditySaleRankingBean.setMessgeStr("数据查询成功");
            } else {
                commoditySaleRankingBean.setMessgeID(-1);
                commoditySaleRankingBean.setMessgeStr("数据为空");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            commoditySaleRankingBean.setMessgeID(-1);
            commoditySaleRankingBean.setMessgeStr(e.getMessage());
        }
        msg = new Message();
        // The message carries nothing; handleMessage reads the result from the field.
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Skipped once detachP has run, so a late reply is dropped.
        if (commoditySaleRankingChildPI != null) {
            commoditySaleRankingChildPI.responseData(commoditySaleRankingBean);
        }
    }
}
