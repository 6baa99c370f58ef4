/*
 * Turns the server's reply text into a response that carries the parsed list of forecast rows plus
 * a message id and message text. The model passes that response unchanged to the presenter.
 */
package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PerformanceForecastRespBean extends ResponseBean<PerformanceForecastItemBean> {

    /**
     *解析PerformanceForecast的请求返回数据
     */
    public static PerformanceForecastRespBean parsePerformanceForecastRespBean(String rspJsonStr){
        MyLog.e(MyLog.isDebug()?"parsePerformanceForecastRespBean:"+rspJsonStr:"");
        PerformanceForecastRespBean response = new PerformanceForecastRespBean();
        int messageId = -1;//定义消息类型，-1：数据为空  1：正常  -2：解析异常
        String messageString = "";
        try {
            // Text that is not JSON, or a missing result key, throws and lands in the catch, which
            // sets id -2 and the exception message.
            JSONObject jsonObject=new JSONObject(rspJsonStr);
            String result=jsonObject.getString("result");
            messageString=result;
            if(result!=null){
                Gson gson = new Gson();
                // getString returns the result value as JSON text, which Gson reads as an array of
                // item beans; for [] the list is empty, so the id stays -1 with the empty-data
                // message.
                List<PerformanceForecastItemBean> performanceForecastItemBeans= gson.fromJson(result,new TypeToken<ArrayList<PerformanceForecastItemBean>>(){}.getType());
                if (performanceForecastItemBeans!=null&&performanceForecastItemBeans.size()!=0){
                    // On success the message text stays as the raw result string.
                    response.setResponseList(performanceForecastItemBeans);
                    messageId = 1;
                }else {
                    messageString="数据为空！";
                }
            }else {
                messageString="数据为空！";
            }
        } catch (Exception e) {
            e.printStackTrace();
            messageId = -2;
            messageString = e.getMessage();
        }
        response.setMessgeID(messageId);
        response.setMessgeStr(messageString);

        return response;
    }
}
