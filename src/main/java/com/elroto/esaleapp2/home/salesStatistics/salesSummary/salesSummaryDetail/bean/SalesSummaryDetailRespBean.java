/*
 * Turns the raw server reply into a SalesSummaryDetailRespBean carrying a list of
 * SalesSummaryDetailItemBean plus a status code and message. The text under "result" is read, its
 * "ResultData" string is taken as a JSON array, and Gson maps that array to the item list.
 * messgeID ends as 1 on success, -2 if Gson fails, and -1 if the array is missing, empty or
 * unreadable, or on any other error. The model calls this from onResponse and hands the bean on to
 * the presenter.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean;

import android.text.TextUtils;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SalesSummaryDetailRespBean extends ResponseBean<SalesSummaryDetailItemBean> {

    public static SalesSummaryDetailRespBean parseSalesSummaryDetailRespBean(String json) {
        SalesSummaryDetailRespBean salesSummaryDetailRespBean = new SalesSummaryDetailRespBean();
        // Starts at -1, so every path that never reaches the Gson step reports -1.
        int messgeID = -1;
        String messgeStr = "";
        // The debug text is built only when debugging, but MyLog.e is still called with an empty
        // string otherwise.
        String json1 = MyLog.isDebug() ? "parseSalesSummaryDetailRespBean:" + json : "";
        MyLog.e(json1);
        JSONDU root = JSONDU.getInstance(json);
        try {
            String resultJson = root.getJSONStr("result", "");
            JSONArray jsonArray = null;
            if (!TextUtils.isEmpty(resultJson)) {
                resultJson = JSONDU.getInstance(resultJson).getJSONStr("ResultData", "");
                if (!TextUtils.isEmpty(resultJson)) {
                    try {
                        // A malformed array is only printed here; jsonArray stays null and the
                        // code falls through to the empty-data branch.
                        jsonArray = new JSONArray(resultJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Null and zero length both end as 0. For example, a ResultData of "[]" leaves
            // messgeID at -1 and sets the empty-data message.
            int jsonArrayLength = jsonArray != null && jsonArray.length() > 0 ? jsonArray.length() : 0;
            if (jsonArrayLength == 0) {
                // On this path the response list is never set, so the caller sees whatever
                // ResponseBean holds by default.
                messgeStr = "数据为空!";
            } else {
                // on success the message carries the raw ResultData text
                messgeStr = resultJson;
                try {
                    Gson gSon = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, which a
                    // plain class literal would lose.
                    Type type = new TypeToken<ArrayList<SalesSummaryDetailItemBean>>() {
                    }.getType();
                    List<SalesSummaryDetailItemBean> salesSummaryDetailItemBeans = gSon.fromJson(resultJson, type);
                    String jsonss1 = MyLog.isDebug() ? "salesSummaryDetailItemBeans:" + salesSummaryDetailItemBeans.size() : "";
                    MyLog.e(jsonss1);
                    salesSummaryDetailRespBean.setResponseList(salesSummaryDetailItemBeans);
                    messgeID = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    // -2 separates a Gson mapping failure from the -1 empty and outer-failure
                    // cases.
                    messgeID = -2;
                    messgeStr = e.getMessage();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            String json2 = MyLog.isDebug() ? "arseSalesSummaryDetailRespBean:" + e.getMessage() : "";
            MyLog.e(json2);
            messgeID = -1;
            messgeStr = e.getMessage();
        }
        salesSummaryDetailRespBean.setMessgeID(messgeID);
        salesSummaryDetailRespBean.setMessgeStr(messgeStr);

        return salesSummaryDetailRespBean;
    }
}
