/*
 * Turns the text reply of the warehouse query into a list of WarehouseInfo entries held by the
 * inherited ResponseBean, and can flatten that list into string arrays. Parsing reads result,
 * copies MessageID and MessageStr, then reads ResultData as an array of objects that carry ID and
 * name. A MessageID of -1 marks both an empty array and a parse failure.
 * getStringArrayCanLoginWarehouse works on the bean after parsing and returns an empty list when
 * no list was set.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.tools.WarehouseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询门店仓库信息（Cloud_GetDBCangku）Response
 * "result":{
 * "MessageID":1,
 * "MessageStr":"Get Ok",
 * "ResultData":{
 * "ID":"103",
 * "name":"测试门店"
 * }
 * }

 */
public class AllocationCangkusResp extends ResponseBean<WarehouseInfo> {

    public static AllocationCangkusResp parseAllocationCangkusRespBean(String json) {
        AllocationCangkusResp allocationResponseBean = new AllocationCangkusResp();
        List<WarehouseInfo> warehouseCreateNewBeenList = new ArrayList<>();
        JSONObject json2 = null;
        try {
            json2 = new JSONObject(json);
            JSONObject json3 = new JSONObject(json2.getString("result"));
            allocationResponseBean.setMessgeID(json3.getInt("MessageID"));
            allocationResponseBean.setMessgeStr(json3.getString("MessageStr"));
            // ResultData is read as text and parsed again as an array, so a value that is not an
            // array throws JSONException and ends in the catch below.
            JSONArray ResultArray = new JSONArray(json3.getString("ResultData"));
            int length;
            if (ResultArray.length() != 0) {
                length = ResultArray.length();
            } else {
                // An empty array replaces the server's MessageID with -1 and a fixed message, and
                // returns before any response list is set.
                allocationResponseBean.setMessgeID(-1);
                allocationResponseBean.setMessgeStr("没有可操作的调入仓库");
                return allocationResponseBean;
            }
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = ResultArray.getJSONObject(i);
                // The reply carries no group, so every entry gets the group ID "-1". A row without
                // ID or name aborts the whole parse.
                WarehouseInfo warehouseCreateNewBean = new WarehouseInfo(jsonObject.getString("ID"), "-1", jsonObject.getString("name"));
                warehouseCreateNewBeenList.add(warehouseCreateNewBean);
            }
            allocationResponseBean.setResponseList(warehouseCreateNewBeenList);
        } catch (JSONException e) {
            // setResponseList runs only after the loop, so a failure partway through leaves no
            // list at all, not a partial one.
            allocationResponseBean.setMessgeID(-1);
            allocationResponseBean.setMessgeStr(e.getMessage());
            e.printStackTrace();
            MyLog.e(e.getMessage());
        }
        return allocationResponseBean;
    }


    /**
     * 获得List<String[]>
     */
    public List<String[]> getStringArrayCanLoginWarehouse() {
        // Each warehouse becomes a three-slot array in the order ID, group ID, name, so two
        // warehouses give a list of two arrays. A null response list gives an empty list.
        List<String[]> list = new ArrayList<>();
        List<WarehouseInfo> responseList = getResponseList();
        if (responseList != null) {
            int size = responseList.size();
            for (int i = 0; i < size; i++) {
                String[] strings = new String[3];
                //仓库ID
                strings[0] = responseList.get(i).getWarehouseID();
                //在分公司ID
                strings[1] = responseList.get(i).getGroupID();
                //仓库名称
                strings[2] = responseList.get(i).getWarehouseName();
                list.add(strings);
            }
        }
        return list;
    }


}
