/*
 * Parses the server's reply to a purchase-in request into a ResponseBean by reading MessageID and
 * MessageStr from its result object.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean;

import com.elroto.esaleapp2.tools.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInAddRespBean extends ResponseBean {
    public static PurchaseInAddRespBean parsePurchaseInAddRespBean(String result){
        PurchaseInAddRespBean addQustionsRespBean=new PurchaseInAddRespBean();
        try {
            JSONObject obj = new JSONObject(result);
            JSONObject resultObj = obj.getJSONObject("result");
            addQustionsRespBean.setMessgeID(resultObj.getInt("MessageID"));
            addQustionsRespBean.setMessgeStr(resultObj.getString("MessageStr"));
        } catch (JSONException e) {
            // Bad JSON, a missing result object, or a missing or non-numeric field gives MessgeID
            // -1 with the exception text, so callers still get a bean back.
            addQustionsRespBean.setMessgeID(-1);
            addQustionsRespBean.setMessgeStr(e.getMessage());
            e.printStackTrace();
        }
        return addQustionsRespBean;
    }
}
