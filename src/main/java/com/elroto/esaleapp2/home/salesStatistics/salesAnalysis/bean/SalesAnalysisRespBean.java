/*
 * Turns the server reply into a ResponseBean holding the parsed item list, plus two totals copied
 * from the first item. The "result" value is read as a string, checked as a JSON array, then
 * parsed by Gson into item beans. The outcome is reported through MessgeID and MessgeStr: 1 for
 * success, -1 for a parse failure or an empty array, and -2 when Gson fails.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SalesAnalysisRespBean extends ResponseBean<SalesAnalysisItemBean> {


    /**
     * These keep "0" when the parsed list is empty, because they are only copied from a first
     * item.
     */
    private String TJAllAchievement = "0";
    private String TJAllAchievementAndRecharge = "0";

    public String getTJAllAchievement() {
        return TJAllAchievement;
    }

    public void setTJAllAchievement(String tJAllAchievement) {
        TJAllAchievement = tJAllAchievement;
    }

    public String getTJAllAchievementAndRecharge() {
        return TJAllAchievementAndRecharge;
    }

    public void setTJAllAchievementAndRecharge(
            String tJAllAchievementAndRecharge) {
        TJAllAchievementAndRecharge = tJAllAchievementAndRecharge;
    }

    /**
     * Traced cases: a missing "result" gives "", and new JSONArray("") throws, so errorno stays -1
     * with the exception message. "[]" gives -1 with "数据为空!". A non-empty array gives 1 with the
     * raw result string as the message.
     */
    public static SalesAnalysisRespBean parseSalesAnalysisRespBean(String apiResult) {

        SalesAnalysisRespBean rtnMesgBean = new SalesAnalysisRespBean();
        MyLog.e(MyLog.isDebug() ? "parseSalesAnalysisRespBean:" + apiResult : "");
        JSONDU json = JSONDU.getInstance(apiResult);

        String errorMesg = "";
        int errorno = -1;
        try {

            String resultStr = json.getJSONStr("result", "");
            // on success the message carries the raw result string
            errorMesg = resultStr;
            // Parses the array only to check its length. Gson parses the same string again below.
            JSONArray itemJson = new JSONArray(resultStr);
            if (itemJson.length() == 0) {
                errorMesg = "数据为空!";
            } else {
                try {
                    Gson gson = new Gson();

                    List<SalesAnalysisItemBean> rtnItems = gson.fromJson(resultStr, new TypeToken<ArrayList<SalesAnalysisItemBean>>() {
                    }.getType());
                    if (rtnItems != null && rtnItems.size() != 0) {
                        // The item getters apply their own fallbacks here, so an empty total
                        // arrives as "-" and an empty recharge total as "0".
                        rtnMesgBean.setTJAllAchievement(rtnItems.get(0).getTJAllAchievement());
                        rtnMesgBean.setTJAllAchievementAndRecharge(rtnItems.get(0).getTJAllAchievementAndRecharge());
                    }
                    rtnMesgBean.setResponseList(rtnItems);
                    errorno = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMesg = e.getMessage();
                    errorno = -2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "arseSalesAnalysisRespBean:" + e.getMessage() : "");
            errorMesg = e.getMessage();
        }


        // Runs on every path, so callers always get a code and a message, even when parsing
        // failed.
        rtnMesgBean.setMessgeID(errorno);
        rtnMesgBean.setMessgeStr(errorMesg);
        return rtnMesgBean;

    }

}
