/*
 * Turns the server's reply to a submission into a ResponseBean carrying a message id and text.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean;

import android.text.TextUtils;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;

public class InventoryByWeightSubmitRespBean extends ResponseBean {

    /**
     * The "result" value is itself a JSON string and is parsed a second time for MessageID and
     * MessageStr. If result is missing or empty, the bean gets -1 and "data query is empty". If
     * result exists but lacks those keys, the defaults are -1 and "submission failed".
     * InventoryByWeightSubmitMImp treats MessageID 1 as success.
     */
    public static InventoryByWeightSubmitRespBean parseInventoryByWeightSubmitRespBean(String response) {
        MyLog.e(MyLog.isDebug() ? "parseInventoryByWeightSubmitRespBean:"+response : "");
        InventoryByWeightSubmitRespBean bean = new InventoryByWeightSubmitRespBean();
        JSONDU jsonDU = JSONDU.getInstance(response);
        String jsonResultStr = jsonDU.getJSONStr("result","");
        int messgeID = -1;
        String messageStr = "数据查询为空";
        if(!TextUtils.isEmpty(jsonResultStr)){
            JSONDU jsonResultDU =  JSONDU.getInstance(jsonResultStr);
            messgeID = jsonResultDU.getJSONInt("MessageID", -1);
            messageStr =  jsonResultDU.getJSONStr("MessageStr","提交失败");
        }
        bean.setMessgeID(messgeID);

        bean.setMessgeStr(messageStr);

        return bean;
    }
}
