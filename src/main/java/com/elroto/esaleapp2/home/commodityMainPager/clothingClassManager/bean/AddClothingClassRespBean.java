/*
 * Parses the server reply to an add-clothing request into a ResponseBean. It reads MessageID and
 * MessageStr from the "result" object, and for loginVersion 1 also reads the new record's ID. Any
 * JSON error is turned into MessageID -1 with the error text, so a bean is returned either way.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AddClothingClassRespBean extends ResponseBean {
    public static AddClothingClassRespBean parseAddClothingClassRespBean(String data){
        AddClothingClassRespBean addClothingClassRespBean=new AddClothingClassRespBean();
        try {
            // Every field is read from the nested "result" object, not from the top level.
            JSONObject jsonObject=(new JSONObject(data)).getJSONObject("result");
            addClothingClassRespBean.setMessgeID(jsonObject.getInt("MessageID"));
            addClothingClassRespBean.setMessgeStr(jsonObject.getString("MessageStr"));
            if(MyConfig.loginVersion==1){
                // ResultData holds a JSON string, so it is parsed a second time to read ID into
                // parameter1.
                JSONObject json=new JSONObject(jsonObject.getString("ResultData"));
                addClothingClassRespBean.setParameter1(json.getString("ID"));
            }
        } catch (JSONException e) {
            MyLog.e("JSONException1");
            // -1 overwrites any MessageID read before the error, marking the reply as failed.
            addClothingClassRespBean.setMessgeID(-1);
            addClothingClassRespBean.setMessgeStr(e.getMessage());
            e.printStackTrace();
        }
        return addClothingClassRespBean;
    }
}
