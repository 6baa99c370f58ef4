/*
 * Parses the server reply for the sales-statistics query into a StoreSalesRankingRespBean. JSONDU
 * reads the "result" string, which must be JSON array text; the array is checked for emptiness and
 * then decoded by Gson into StoreSalesRankingItemBean rows. The message ID is 1 on success, -1 for
 * an empty array or an unreadable result, and -2 if Gson fails. The two achievement totals are
 * copied from the first row.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StoreSalesRankingRespBean extends ResponseBean<StoreSalesRankingItemBean> {
    /**
     * These keep "0" when the result is empty or parsing fails.
     */
    private String TJAllAchievement ="0";//流水业绩
    private String TJAllAchievementAndRecharge="0";//流水业绩+充值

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

    public static StoreSalesRankingRespBean parseStoreSalesRankingRespBean(String jsonString){
        StoreSalesRankingRespBean storeSalesRankingRespBean=new StoreSalesRankingRespBean();
        // Stays -1 unless one of the branches below sets another code.
        int messageID=-1;
        String messageInfo="";
        MyLog.e(MyLog.isDebug() ? "parseStoreSalesRankingRespBean:"+jsonString : "");
        JSONDU jsonDU=JSONDU.getInstance(jsonString);
        try {
            // When "result" is missing, the default "" makes the JSONArray constructor throw,
            // which the outer catch reports as -1 with the exception message.
            String jResult=jsonDU.getJSONStr("result","");
            // On success the message carries the raw result JSON
            messageInfo=jResult;
            // The JSONArray is used only to test for emptiness; Gson decodes the same text
            // separately.
            JSONArray jsonArray=new JSONArray(jResult);
            if(jsonArray.length()==0){
                messageID=-1;
                messageInfo="数据为空!";
            }else {
                try {
                    Type founderSetType = new TypeToken<ArrayList<StoreSalesRankingItemBean>>() {}.getType();
                    List<StoreSalesRankingItemBean> responseList = new Gson().fromJson(jResult, founderSetType);
                    if(responseList!=null&&responseList.size()!=0){
                        // Totals are taken from row 0 only, and that row's getters turn an empty
                        // value into "0".
                        storeSalesRankingRespBean.setTJAllAchievement(responseList.get(0).getTJAllAchievement());
                        storeSalesRankingRespBean.setTJAllAchievementAndRecharge(responseList.get(0).getTJAllAchievementAndRecharge());
                    }
                    // On success, messageInfo still holds the raw result JSON set above.
                    messageID=1;
                    storeSalesRankingRespBean.setResponseList(responseList);
                } catch (Exception e) {
                    e.printStackTrace();
                    messageID=-2;
                    messageInfo=e.getMessage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "arseStoreSalesRankingRespBean:"+e.getMessage() : "");
            messageID=-1;
            messageInfo=e.getMessage();
        }
        // The status and message are set on every path, including after either catch.
        storeSalesRankingRespBean.setMessgeID(messageID);
        storeSalesRankingRespBean.setMessgeStr(messageInfo);
        return storeSalesRankingRespBean;
    }
}
