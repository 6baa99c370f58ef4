/*
 * Turns the server's reply to a supplier delete into a bean with a message ID and text, read from
 * the JSON held under the reply's result key.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;

public class SupplierModifyDeleteResqBean extends ResponseBean {
    public SupplierModifyDeleteResqBean() {
    }

    public static SupplierModifyDeleteResqBean parseSupplierModifyDeleteResqBean(String responseBodyStr){
        MyLog.e(MyLog.isDebug()?"parseSupplierModifyDeleteResqBean:"+responseBodyStr:"");
        SupplierModifyDeleteResqBean supplierModifyDeleteResqBean=new SupplierModifyDeleteResqBean();
        // The result value is read as a string and parsed again, so MessageID and MessageStr sit
        // in a JSON document nested inside the reply; a missing result falls back to an empty
        // string.
        JSONDU jsonduAll=JSONDU.getInstance(JSONDU.getInstance(responseBodyStr).getJSONStr("result",""));
        // A missing MessageID reads as -1 and so takes the failure branch.
        int messageID=jsonduAll.getJSONInt("MessageID",-1);
        String messageStr="";
        if (messageID==1){
            messageStr=jsonduAll.getJSONStr("MessageStr","操作成功");
        }else {
            // The text is built before messageID is reset, so the server's code stays in it:
            // MessageID 0 with MessageStr "x" gives the failure prefix followed by "0,x", and ID
            // -1.
            messageStr="新增/修改供应商失败："+messageID+","+jsonduAll.getJSONStr("MessageStr","-");
            messageID=-1;
        }
        supplierModifyDeleteResqBean.setMessgeID(messageID);
        supplierModifyDeleteResqBean.setMessgeStr(messageStr);
        return supplierModifyDeleteResqBean;
    }
}
