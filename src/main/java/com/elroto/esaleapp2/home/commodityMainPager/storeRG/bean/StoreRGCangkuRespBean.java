/*
 * Turns a warehouse list response into WarehouseInfo entries. The outer object's "result" holds
 * MessageID, MessageStr and ResultData, and each ResultData element supplies ID and name. An empty
 * array or any JSONException is reported by setting MessageID to -1 with a message, and in those
 * cases no list is set here. getStringArrayCanLoginWarehouse then flattens the parsed list into
 * string arrays.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.tools.WarehouseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreRGCangkuRespBean extends ResponseBean<WarehouseInfo> {

    public static StoreRGCangkuRespBean parseStoreRGCangkuRespBean(String storeRGCangkuRespXml) {
        StoreRGCangkuRespBean loginBean = new StoreRGCangkuRespBean();
        List<WarehouseInfo> responseBeanList = new ArrayList<>(); // 存放仓库数据的list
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
                responseBeanList.add(new WarehouseInfo(tempJsonObject.getString("ID"), "-1", tempJsonObject.getString("name")));
            }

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



    /**
     * Turns each parsed warehouse into a three-element array of warehouse ID, group ID and name,
     * in list order. For example, an entry parsed from ID "A1" and name "Main" yields {"A1",
     * getGroupID(), "Main"}.
     */
    public List<String[]> getStringArrayCanLoginWarehouse() {
        List<String[]> warehouseInfos = new ArrayList<>();
        List<WarehouseInfo> warehouseInfoList = getResponseList();

        for (int i = 0, temp = warehouseInfoList.size(); i < temp; i++) {
            warehouseInfos.add(new String[]{warehouseInfoList.get(i).getWarehouseID()
                    , warehouseInfoList.get(i).getGroupID()
                    , warehouseInfoList.get(i).getWarehouseName(),
            });
        }

        return warehouseInfos;
    }
}
