/*
 * Turns the raw text of a sales summary response into a SalesSummaryRespBean. The result carries
 * SalesSummaryItemBean rows plus a message ID and message text, stored in the fields it inherits
 * from ResponseBean. Parsing goes in layers: first the outer object's result string, then that
 * string's MessageID, then its ResultData array, which Gson maps onto the row bean.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean;

import android.text.TextUtils;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SalesSummaryRespBean extends ResponseBean<SalesSummaryItemBean> {

    /**
     * Both start as "0", and the parser below never assigns them, so they keep that value unless a
     * caller sets them.
     */
    private String TJAllAchievement = "0";//总完成率
    private String TJAllAchievementAndRecharge = "0";

    public String getTJAllAchievement() {
        return TJAllAchievement;
    }

    public void setTJAllAchievement(String TJAllAchievement) {
        this.TJAllAchievement = TJAllAchievement;
    }

    public String getTJAllAchievementAndRecharge() {
        return TJAllAchievementAndRecharge;
    }

    public void setTJAllAchievementAndRecharge(String TJAllAchievementAndRecharge) {
        this.TJAllAchievementAndRecharge = TJAllAchievementAndRecharge;
    }

    /**
     * Never throws to its caller; every failure ends as a message ID plus text. A missing or empty
     * result leaves ID -1 with empty text. A MessageID other than 1 returns that ID with the
     * server's MessageStr. An empty ResultData gives ID 1 with no list, and an empty array gives
     * ID -1 with the empty-data text. A Gson failure gives -2 with the exception text; success
     * gives 1 with the list set.
     */
    public static SalesSummaryRespBean parseSalesSummaryRespBean(String respStr) {
        SalesSummaryRespBean salesSummaryRespBean = new SalesSummaryRespBean();
        int messageID = -1;
        String messageStr = "";
        // Runs in every build but passes an empty string when debug is off, so the response text
        // is joined into a log message only in debug.
        MyLog.e(MyLog.isDebug() ? ("parseSalesSummaryRespBean:" + respStr) : "");
        JSONDU jsonDU = JSONDU.getInstance(respStr);
        // Every early exit still stores the current message ID and string below
        parse:
        try {
            // The result value is JSON text in its own right, so it is read as a string and handed
            // to a second JSONDU.
            String resultStr = jsonDU.getJSONStr("result", "");
            if (TextUtils.isEmpty(resultStr)) {
                messageStr = resultStr;
                break parse;
            }
            jsonDU = JSONDU.getInstance(resultStr);
            int resultID = jsonDU.getJSONInt("MessageID", -1);
            // Only 1 counts as success. Any other value, including the -1 default when the key is
            // absent, is passed through as the message ID.
            if (resultID != 1) {
                messageStr = jsonDU.getJSONStr("MessageStr","数据为空！");
                messageID = resultID;
                break parse;
            }
            String responseStr = jsonDU.getJSONStr("ResultData", "");
            messageStr = responseStr;
            if (TextUtils.isEmpty(responseStr)) {
                messageID = resultID;
                break parse;
            }

            try {
                // This first parse only checks that ResultData is a non-empty array; Gson decodes
                // the rows separately below.
                JSONArray jsonArray = new JSONArray(responseStr);
                int length = jsonArray.length() > 0 ? jsonArray.length() : 0;

                if(length == 0){
                    messageStr = "数据为空!";
                    break parse;
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageID = resultID;
                break parse;
            }

            try {
                // The TypeToken keeps the element type at run time, so Gson builds
                // SalesSummaryItemBean objects instead of maps.
                List<SalesSummaryItemBean> salesSummaryItemBeans = new Gson().fromJson(responseStr, new TypeToken<ArrayList<SalesSummaryItemBean>>() {
                }.getType());
                MyLog.e(MyLog.isDebug() ? ("salesSummaryItemBeans:" + salesSummaryItemBeans.size()) : "");

                salesSummaryRespBean.setResponseList(salesSummaryItemBeans);
                messageID = 1;
            } catch (Exception e) {
                e.printStackTrace();
                messageStr = e.getMessage();
                messageID = -2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? ("arseSalesSummaryRespBean:" + e.getMessage()) : "");
            messageStr = e.getMessage();
        }

        salesSummaryRespBean.setMessgeID(messageID);
        salesSummaryRespBean.setMessgeStr(messageStr);
        return salesSummaryRespBean;
    }
}
