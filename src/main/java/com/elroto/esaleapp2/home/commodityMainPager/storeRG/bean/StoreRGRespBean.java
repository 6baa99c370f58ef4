/*
 * Parses the bill query response into StoreRGBillBean objects, using the same envelope as the
 * warehouse list. "result" is parsed as an object, MessageID and MessageStr are copied, and
 * ResultData is parsed as an array with one bean per element. MyConfig.loginVersion, read for each
 * element, decides whether ApplyerID and ApplyTime or IsClose and RowNumber are read. An empty
 * array or any JSONException gives MessageID -1 and no list.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreRGRespBean extends ResponseBean<StoreRGBillBean> {
    public static StoreRGRespBean parseStoreRGRespBean(String storeRGCangkuRespXml) {
        StoreRGRespBean loginBean = new StoreRGRespBean();
        List<StoreRGBillBean> responseBeanList = new ArrayList<>(); // 存放单据数据的list
        try {
            JSONObject tempJsonObject = new JSONObject(storeRGCangkuRespXml);
            /*先解析Result,判断错误标志*/
            tempJsonObject = new JSONObject(tempJsonObject.getString("result"));
            loginBean.setMessgeID(tempJsonObject.getInt("MessageID"));
            loginBean.setMessgeStr(tempJsonObject.getString("MessageStr"));

            /*解析ResultData*/
            JSONArray jsonArray = new JSONArray(tempJsonObject.getString("ResultData"));
            if (jsonArray.length() == 0) {
                /*数据为空*/
                loginBean.setMessgeID(-1);/*先临时判断为异常*/
                loginBean.setMessgeStr("数据为空");
                return loginBean;
            }
            for (int i = 0, temp = jsonArray.length(); i < temp; i++) {
                tempJsonObject = jsonArray.getJSONObject(i);
                /*处理ResultDate*/
                StoreRGBillBean storeRGBillBean = new StoreRGBillBean();
                // Version 1 responses carry ApplyerID and ApplyTime, and other versions carry
                // IsClose and RowNumber. Reading the wrong pair throws for a missing key.
                if (MyConfig.loginVersion == 1) {
                    storeRGBillBean.setApplyerID(tempJsonObject.getString("ApplyerID"));
                    storeRGBillBean.setApplyTime(tempJsonObject.getString("ApplyTime"));
                } else {
                    storeRGBillBean.setIsClose(tempJsonObject.getString("IsClose"));
                    storeRGBillBean.setRowNumber(tempJsonObject.getString("RowNumber"));
                }
                // Every getString below throws JSONException if its key is absent. One element
                // missing any of these fields therefore fails the whole response.
                storeRGBillBean.setAuditerID(tempJsonObject.getString("AuditerID"));
                storeRGBillBean.setAuditTime(tempJsonObject.getString("AuditTime"));
                storeRGBillBean.setBH_Qty(tempJsonObject.getString("BH_Qty"));
                storeRGBillBean.setBillID(tempJsonObject.getString("BillID"));
                storeRGBillBean.setBillType(tempJsonObject.getString("BillType"));
                storeRGBillBean.setCreaterID(tempJsonObject.getString("CreaterID"));
                storeRGBillBean.setCreatTime(tempJsonObject.getString("CreatTime"));
                storeRGBillBean.setID(tempJsonObject.getString("ID"));
                storeRGBillBean.setInCangKuID(tempJsonObject.getString("InCangKuID"));
                storeRGBillBean.setInCangkuName(tempJsonObject.getString("InCangkuName"));
                storeRGBillBean.setLastModifyDate(tempJsonObject.getString("LastModifyDate"));
                storeRGBillBean.setLastModifyUser(tempJsonObject.getString("LastModifyUser"));
                storeRGBillBean.setNOTE(tempJsonObject.getString("NOTE"));
                storeRGBillBean.setOutCangKuID(tempJsonObject.getString("OutCangKuID"));
                storeRGBillBean.setOutCangkuName(tempJsonObject.getString("OutCangkuName"));
                storeRGBillBean.setPHJHID(tempJsonObject.getString("PHJHID"));
                storeRGBillBean.setPHMID(tempJsonObject.getString("PHMID"));
                storeRGBillBean.setStateID(tempJsonObject.getString("StateID"));

                // Beans are added in ResultData order, and that order is the list order
                // StoreRGListAdapter displays.
                responseBeanList.add(storeRGBillBean);
            }

            // The list is attached only after every element has parsed, so a failure part-way
            // leaves no partial list on the bean.
            loginBean.setResponseList(responseBeanList);

        } catch (JSONException e) {
            /*捕获到异常*/
            loginBean.setMessgeID(-1);
            loginBean.setMessgeStr(e.getMessage());
            e.printStackTrace();
            MyLog.e(e.getMessage());
        }
        return loginBean;
    }
}
