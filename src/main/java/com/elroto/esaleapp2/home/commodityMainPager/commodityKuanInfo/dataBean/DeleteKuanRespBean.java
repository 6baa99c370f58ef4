/*
 * Turns the server's reply to a delete request into a ResponseBean that carries a numeric ID and a
 * message string, preferring the detailed nested reply and falling back to the outer fields.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteKuanRespBean  extends ResponseBean  {


    public static  DeleteKuanRespBean parseDeleteKuanRespBean(String deleteKuanRespJson){

        DeleteKuanRespBean deleteKuanRespBean=new DeleteKuanRespBean();
        try {
            // Outer level: a missing or malformed "result", or a failure in the fallback reads
            // below, lands in the last catch with ID -1 and the exception text as message.
            JSONObject jsonObject=new JSONObject(deleteKuanRespJson).getJSONObject("result");
            String messageStr;
           // ResultData must hold JSON text whose "result" is an array, and only its first entry
           // is read. With MessageStr "ok", Message "done" and MessageID 1, the message becomes
           // "ok,done,1" and the ID becomes 1. Any JSON failure in this block falls back to the
           // outer MessageStr and MessageID.
           try {
               JSONObject ResultData = new JSONObject(jsonObject.getString("ResultData"));
               JSONArray result = new JSONArray(ResultData.getString("result"));
               JSONObject jsonObjectResult = result.getJSONObject(0);
               messageStr=jsonObject.getString("MessageStr") +","+  jsonObjectResult.getString("Message") +","+  jsonObjectResult.getString("MessageID");
               deleteKuanRespBean.setMessgeID(jsonObjectResult.getInt("MessageID"));
           } catch (JSONException e) {
               e.printStackTrace();
               messageStr=jsonObject.getString("MessageStr");
               deleteKuanRespBean.setMessgeID(jsonObject.getInt("MessageID"));
           }
            MyLog.e("deleteKuanRespBean.setMessgeStr");
            deleteKuanRespBean.setMessgeStr(messageStr);

        } catch (JSONException e) {
            deleteKuanRespBean.setMessgeID(-1);
            deleteKuanRespBean.setMessgeStr(e.getMessage());
            e.printStackTrace();
        }

        return deleteKuanRespBean;
    }


}
