/*
 * Parses the invoice query reply into a list of AllocationCheckResBillBean rows held by the
 * inherited ResponseBean. It reads result, copies MessageID and MessageStr, then walks the
 * ResultData array and fills one bill bean per entry. Each bean is tagged with the query mode the
 * caller passes in. Any JSON error sets MessageID to -1 and MessageStr to the error text.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllocationCheckResponseBean extends ResponseBean<AllocationCheckResBillBean> {

    /**
     * mode must not be null, because it is compared with equals. The same mode is stamped on every
     * row, so "10" gives currentMode 10 on all bills, while "5" leaves them all at -1.
     */
    public static AllocationCheckResponseBean parseAllocationCheckResponseBean(String json, String mode) {
        AllocationCheckResponseBean allocationResponseBean = new AllocationCheckResponseBean();
        List<AllocationCheckResBillBean> arrayStorageBeanList;
        try {
            arrayStorageBeanList = new ArrayList<>();

            JSONObject json2 = new JSONObject(json);
            JSONObject json3 = new JSONObject(json2.getString("result"));
            allocationResponseBean.setMessgeID(json3.getInt("MessageID"));
            allocationResponseBean.setMessgeStr(json3.getString("MessageStr"));
            JSONArray ResultArray = new JSONArray(json3.getString("ResultData"));
            // An empty ResultData array gives an empty list and keeps the server's MessageID. The
            // warehouse reply parser, by contrast, turns an empty array into -1.
            int size = ResultArray.length();
            for (int i = 0; i < size; i++) {
                AllocationCheckResBillBean arrayStorageBean = new AllocationCheckResBillBean();
                JSONObject JO1 = ResultArray.getJSONObject(i);
                if (mode.equals("0")) {
                    arrayStorageBean.setCurrentMode(0);
                } else if (mode.equals("1")) {
                    arrayStorageBean.setCurrentMode(1);
                } else if (mode.equals("10")) {
                    arrayStorageBean.setCurrentMode(10);
                } else if (mode.equals("20")) {
                    arrayStorageBean.setCurrentMode(20);
                }
                // Each of these thirteen keys must exist. A single missing key throws, skips
                // setResponseList and leaves no list on the bean.
                arrayStorageBean.setIVstatename(JO1.getString("IVstatename"));
                arrayStorageBean.setIVToCKname(JO1.getString("IVToCKname"));
                arrayStorageBean.setIVFromCKname(JO1.getString("IVFromCKname"));
                arrayStorageBean.setIVCrdate(JO1.getString("IVCrdate"));
                arrayStorageBean.setIVFromCK(JO1.getString("IVFromCK"));
                arrayStorageBean.setIVdate(JO1.getString("IVdate"));
                arrayStorageBean.setIVToCK(JO1.getString("IVToCK"));
                arrayStorageBean.setIVNote(JO1.getString("IVNote"));
                arrayStorageBean.setIVCode(JO1.getString("IVCode"));
                arrayStorageBean.setIVID(JO1.getString("IVID"));
                arrayStorageBean.setIVUsrID(JO1.getString("IVUsrID"));
                arrayStorageBean.setIVstate(JO1.getString("IVstate"));
                arrayStorageBean.setIVqty(JO1.getString("IVqty"));
                arrayStorageBeanList.add(arrayStorageBean);
            }
            allocationResponseBean.setResponseList(arrayStorageBeanList);
            MyLog.e("result");
        } catch (JSONException e) {
            allocationResponseBean.setMessgeID(-1);
            allocationResponseBean.setMessgeStr(e.getMessage());
            e.printStackTrace();
            MyLog.e(e.getMessage());
        }
        return allocationResponseBean;
    }
}
