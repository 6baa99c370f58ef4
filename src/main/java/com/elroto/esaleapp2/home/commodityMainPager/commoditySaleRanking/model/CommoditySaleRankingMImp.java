/*
 * Fetches sale-ranking data from the server and hands the parsed result to an attached presenter.
 * requestData stores the request bean, builds a JSON body with version, method and params, and
 * sends it through NetRequest with this object as the listener. onResponse parses the reply into a
 * CommoditySaleRankingBean. A MessageID of 1 leads to a full parse. Any other ID, or a JSON error,
 * produces a bean with MessgeID -1 and the error text. The parser then posts an empty Message to
 * itself, and handleMessage passes the stored bean to the presenter on this Handler's looper
 * thread. Results that arrive after detachP, or before attachP, are dropped.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.presenter.CommoditySaleRankingPI;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingChildBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingMainBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ParseJSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品销售排行分类Model的实现类
 */

public class CommoditySaleRankingMImp extends Handler implements CommoditySaleRankingMI,
        NetRequest.OnNetResponseListener {
    /**
     * Null after detachP; while null, handleMessage discards results.
     */
    private CommoditySaleRankingPI commoditySaleRankingPI;

    @Override
    public void attachP(PresenterI presenterI) {
        // Any presenter that is not a CommoditySaleRankingPI throws ClassCastException here.
        commoditySaleRankingPI = (CommoditySaleRankingPI) presenterI;
    }

    @Override
    public void detachP() {
        commoditySaleRankingPI = null;
    }

    /**
     * Set by requestData and read later by the body builders and by initJSON, which uses its date
     * type when parsing the reply.
     */
    private CommoditySaleRankingRequestBean commoditySaleRankingRequestBean;

    /**
     * Carries the result from initJSON to handleMessage; the Message itself holds nothing.
     */
    private CommoditySaleRankingBean commoditySaleRankingBean;
    /**
     * 当前请求的标识
     */
    private int requestCode = 0;

    private List<CommoditySaleRankingMainBean> commoditySaleRankingMainBeans;
    private List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans;
    private Message msg;

    @Override
    public void requestData(CommoditySaleRankingRequestBean commoditySaleRankingRequestBean) {
        //保存请求的参数
        this.commoditySaleRankingRequestBean = commoditySaleRankingRequestBean;
        // Passing this as the listener routes the server reply into onResponse.
        NetRequest netRequest = NetRequest.getInstance(this, MyUrl.SERVER_URL);
        netRequest.request(getMainRequstJsonStr());
    }

    /**
     * Builds an An_QueryXSTJ body in which the inner parameters are stored as a string under
     * NewParam, and that object is again stored as a string under params, so the parameters are
     * string-encoded twice.
     */
    private String getQueryXSTJRequestJsonStr() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject.put("TJtype", commoditySaleRankingRequestBean.getGroupByType());
            jsonObject.put("aSQL", "");
            jsonObject.put("LBID", "");
            jsonObject.put("PPID", "");
            jsonObject.put("DateType", commoditySaleRankingRequestBean.getDateType());
            jsonObject.put("CKID", commoditySaleRankingRequestBean.getCangkuID());
            jsonObject.put("KHID", commoditySaleRankingRequestBean.getLoginID());
            jsonObject.put("JJID", "");
            jsonObject.put("LoginID", commoditySaleRankingRequestBean.getLoginID());
            // service名称随登录版本不同
            if (MyConfig.loginVersion == 0) {
                jsonObject2.put("method", "SvrBasic.An_QueryXSTJ");
            } else {
                jsonObject2.put("method", "AnService.An_QueryXSTJ");
            }
            jsonObject1.put("NewParam", jsonObject.toString());

            jsonObject2.put("version", "1.1");
            jsonObject2.put("params", jsonObject1.toString());
            String s = jsonObject2.toString();
            MyLog.e(s);
            return s;
        } catch (JSONException e) {
        }
        // Reached only when a put throws, because the catch block is empty.
        return null;
    }

    /**
     * Builds the Cloud_XS_BestSales body from every field of the stored request bean.
     */
    private String getMainRequstJsonStr() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectRequest = new JSONObject();
        try {
            jsonObject.put("Type", commoditySaleRankingRequestBean.getType());
            jsonObject.put("CangkuID", commoditySaleRankingRequestBean.getCangkuID());
            jsonObject.put("DateType", commoditySaleRankingRequestBean.getDateType());
            jsonObject.put("GroupByType", commoditySaleRankingRequestBean.getGroupByType());
            jsonObject.put("OrderType", commoditySaleRankingRequestBean.getOrderType());
            jsonObject.put("PageIndexOfMain", commoditySaleRankingRequestBean.getPagerIndexOfMain());
            jsonObject.put("PageIndexOfDetail", commoditySaleRankingRequestBean.getPagerIndexOfDetail());
            jsonObject.put("WhereValueOfDetail", commoditySaleRankingRequestBean.getWhereValueOfDetail());
            jsonObject.put("LoginID", commoditySaleRankingRequestBean.getLoginID());

            jsonObjectRequest.put("version", "1.1");
            jsonObjectRequest.put("method", "SVR_Cloud.Cloud_XS_BestSales");

            // Unlike getQueryXSTJRequestJsonStr, params here is a nested object, not a string.
            jsonObjectRequest.put("params", jsonObject);
        } catch (JSONException e) {
            // The partly filled object is still serialized and returned after an exception.
            e.printStackTrace();
        }
        String jsonStr = jsonObjectRequest.toString();
        MyLog.e(jsonStr);

        return jsonStr;
    }

    private void initJSON(String json) {
        msg = new Message();
        try {
            JSONObject jsonObject1 = new JSONObject(json);
            // A reply without a result object or MessageID throws and falls into the catch branch
            // below.
            JSONObject jsonObject = jsonObject1.getJSONObject("result");
            MyLog.e(json);
            if (jsonObject.getInt("MessageID") == 1) {
                // The parser receives the whole raw reply plus the stored date type and
                // requestCode, which nothing in this class changes from 0.
                commoditySaleRankingBean = ParseJSON.parseCommoditySaleRankingBean(commoditySaleRankingRequestBean.getDateType(), requestCode, json);
                commoditySaleRankingBean.setMessgeStr(jsonObject.getString("MessageStr"));
            }
            /**
             * 后台返回错误，我们重新创建一个带有错误信息的对象
             */
            else {
                // MessgeID -1 marks a server-side failure, and the server's MessageStr is kept for
                // display.
                commoditySaleRankingBean = new CommoditySaleRankingBean();
                commoditySaleRankingBean.setMessgeID(-1);
                commoditySaleRankingBean.setMessgeStr(jsonObject.getString("MessageStr"));
            }
        } catch (JSONException e) {
            //解析错误采取相同操作，显示错误
            e.printStackTrace();
            // Parse failures produce the same -1 bean, using the exception message as its text.
            commoditySaleRankingBean = new CommoditySaleRankingBean();
            commoditySaleRankingBean.setMessgeID(-1);
            commoditySaleRankingBean.setMessgeStr(e.getMessage());
        }
        msg = new Message();
        // Posting to the Handler moves delivery to its looper thread, whatever thread onResponse
        // ran on.
        this.sendMessage(msg);
    }

    @Override
    public void onResponse(String response) {
        initJSON(response);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message contents are ignored; the result is read from the bean field.
        super.handleMessage(msg);
        // Skips delivery once the presenter has been detached.
        if (commoditySaleRankingPI != null) {
            commoditySaleRankingPI.responseData(commoditySaleRankingBean);
        }
    }
}
