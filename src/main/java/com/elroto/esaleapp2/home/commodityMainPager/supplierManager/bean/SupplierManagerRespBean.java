/*
 * Turns the server's reply text into a SupplierManagerRespBean by reading its "result" object.
 * When that object's MessageID is 1, Gson parses ResultData into a list of SupplierItemBean, which
 * becomes the response list. The message ID set on the bean is 1 on success, -2 if parsing threw
 * and -1 otherwise, and the message text matches each case.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ObjectUtils;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SupplierManagerRespBean extends ResponseBean<SupplierItemBean> {
    public SupplierManagerRespBean() {
    }

    public static SupplierManagerRespBean parseSupplierManagerRespBean(String data) {
        MyLog.e(MyLog.isDebug() ? "parseSupplierManagerRespBean:" + data : "");
        SupplierManagerRespBean supplierManagerRespBean = new SupplierManagerRespBean();
        JSONDU resultJson = JSONDU.getInstance(JSONDU.getInstance(data).getJSONStr("result", ""));
        int msgID = -1;
        int messageID = resultJson.getJSONInt("MessageID", -1);
        String msg;

        if (messageID == 1) {
            //成功时消息内容即为结果数据
            msg = resultJson.getJSONStr("ResultData", "[]");
            try {

                // The TypeToken keeps the element type ArrayList<SupplierItemBean> at runtime, so
                // Gson builds SupplierItemBean objects rather than maps.
                List<SupplierItemBean> itemBeans = new Gson().fromJson(msg, new TypeToken<ArrayList<SupplierItemBean>>() {
                }.getType());
                if (ObjectUtils.isNotNull(itemBeans)) {
                    supplierManagerRespBean.setResponseList(itemBeans);
                    msgID = messageID;
                } else {
                    //给空的消息
                    msg = "数据为空!";
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg = e.getMessage();
                // -2 marks a parse error, whose text becomes the message, apart from the -1 empty
                // cases.
                msgID = -2;
            }
        } else {
            msg = "数据为空!";
        }

        supplierManagerRespBean.setMessgeID(msgID);
        supplierManagerRespBean.setMessgeStr(msg);
        return supplierManagerRespBean;
    }
}
