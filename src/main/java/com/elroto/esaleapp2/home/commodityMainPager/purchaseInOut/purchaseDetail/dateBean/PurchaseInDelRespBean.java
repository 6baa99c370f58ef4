/*
 * Parses a delete response by reading MessageID and MessageStr from the nested result object into
 * the inherited ResponseBean fields.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean;

import com.elroto.esaleapp2.tools.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：进货详情删除数据返回类
 */

public class PurchaseInDelRespBean extends ResponseBean {
    // 解析数据方法类
    public static PurchaseInDelRespBean parsePurchaseInDelRespBean(String jsonStr) {
        PurchaseInDelRespBean result = new PurchaseInDelRespBean();
        try {
            JSONObject resultJason = new JSONObject(jsonStr);

            JSONObject resultListItem;
            resultListItem = resultJason.getJSONObject("result");
            result.setMessgeID(resultListItem.getInt("MessageID"));
            result.setMessgeStr(resultListItem.getString("MessageStr"));
        } catch (JSONException e) {
            // Malformed JSON or a missing key yields MessageID -1 with the parser's message as its
            // text, so callers receive a bean rather than an exception.
            result.setMessgeID(-1);
            result.setMessgeStr(e.getMessage());
            e.printStackTrace();
        }
        return result;
    }
}
