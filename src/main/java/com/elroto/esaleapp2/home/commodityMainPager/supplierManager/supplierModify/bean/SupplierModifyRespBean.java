/*
 * Turns the server's reply to a supplier add or update into a bean with a message ID and text,
 * read from the JSON nested under result. A MessageID of 1 stays 1 and any other code becomes -1.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;

public class SupplierModifyRespBean extends ResponseBean {
    public SupplierModifyRespBean() {
    }

    public static SupplierModifyRespBean parseSupplierModifyRespBean(String responseBodyStr){
        MyLog.e(MyLog.isDebug()?"parseSupplierModifyRespBean:"+responseBodyStr:"");
        SupplierModifyRespBean supplierModifyRespBean=new SupplierModifyRespBean();
        JSONDU jsonduAll=JSONDU.getInstance(JSONDU.getInstance(responseBodyStr).getJSONStr("result",""));
        int messageID=jsonduAll.getJSONInt("MessageID",-1);
        String messageStr="";
        if (messageID==1){
            messageStr=jsonduAll.getJSONStr("MessageStr","操作成功");
        }else {
            // messageID is reset before the text is built and the code is not included: MessageID
            // 0 with MessageStr "x" gives the failure prefix followed by "x", and a missing
            // MessageStr gives "-".
            messageID=-1;
            messageStr="新增/修改供应商失败："+jsonduAll.getJSONStr("MessageStr","-");
        }
        supplierModifyRespBean.setMessgeID(messageID);
        supplierModifyRespBean.setMessgeStr(messageStr);
        return supplierModifyRespBean;
    }
}
