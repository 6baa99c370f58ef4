/*
 * Turns the server's detail reply into a list of ScanItem rows plus a status code and message. The
 * reply is unwrapped in stages: first the result string, then its ResultData array, then each
 * array element. Each element's add time is reformatted, and its code, quantity and state fill a
 * new ScanItem. Status 1 means at least one row was parsed, -1 means nothing was found, and -2
 * means the array could not be read. taskID and scanNo are never read from the reply; the model
 * sets them after saving the rows.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean;

import android.text.TextUtils;

import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;

public class NewInventoryByWeightRespBean extends ResponseBean<ScanItem> {
    private int taskID;
    private String scanNo;

    public static NewInventoryByWeightRespBean parseNewInventoryByWeightRespBean(String respString) {
        MyLog.e(MyLog.isDebug() ? "parseNewInventoryByWeightRespBean_start:" + respString : "");

        String messageStr = "";
        // Stays -1 unless the array parses with at least one element, so an empty result or an
        // empty ResultData also ends as -1.
        int messageID = -1;
        String dateString = "";

        NewInventoryByWeightRespBean newInventoryByWeightRespBean = new NewInventoryByWeightRespBean();
        JSONDU newInventoryByWeightRespJSONDU = JSONDU.getInstance(respString);

        // Each level of the reply is itself a JSON string, so it is wrapped again with JSONDU
        // before the next field is read.
        String resultString = newInventoryByWeightRespJSONDU.getJSONStr("result", "");

        String ResultDataString = "";
        String scanItemRespJSONDUString = "";
        if (!TextUtils.isEmpty(resultString)) {
            JSONDU resultJSONDU = JSONDU.getInstance(resultString);
            ResultDataString = resultJSONDU.getJSONStr("ResultData", "");
        } else {
            messageStr = "数据查询为空";
        }

        JSONArray responseLineItemRespJSONArray;
        if (!TextUtils.isEmpty(ResultDataString)) {
            try {
                responseLineItemRespJSONArray = new JSONArray(ResultDataString);

                if (responseLineItemRespJSONArray.length() > 0) {
                    int len = responseLineItemRespJSONArray.length();

                    // One formatter is reused for every row. parse stores the parsed time in the
                    // formatter's Calendar, and getCalendar then hands that Calendar to DateUnit.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    for (int i = 0; i < len; i++) {
                        scanItemRespJSONDUString = responseLineItemRespJSONArray.getString(i);
                        JSONDU scanItemRespJSONDU = JSONDU.getInstance(scanItemRespJSONDUString);

                        try {
                            dateFormat.parse(scanItemRespJSONDU.getJSONStr("F_AddTime", ""));

                            dateString = DateUnit.getDateYMDHMS(dateFormat.getCalendar());
                        } catch (Exception e) {
                            e.printStackTrace();
                            dateString = GetCurrentTime.getCurrentTime(true);
                        }

                        MyLog.e(MyLog.isDebug() ? "dateStr:" + dateString : "");

                        // Missing fields take defaults: syscode becomes "-", f_pdqty becomes 1 and
                        // F_State becomes 0. The other arguments are fixed values.
                        ScanItem responseLineItem = new ScanItem(-1, -1, scanItemRespJSONDU.getJSONStr("syscode", "-"), "", scanItemRespJSONDU.getJSONInt("f_pdqty", 1), scanItemRespJSONDU.getJSONInt("F_State", 0), dateString, 0);
                        newInventoryByWeightRespBean.getResponseList().add(responseLineItem);
                    }

                    // Success is set only after every element has been read without error.
                    messageStr = "数据查询成功";
                    messageID = 1;
                } else {
                    messageStr = "数据查询为空";
                    messageID = -1;
                }
            } catch (JSONException e) {
                e.printStackTrace();

                messageStr = e.getMessage();
                messageID = -2;
            }
        } else {
            messageStr = "数据查询为空";
        }

        newInventoryByWeightRespBean.setMessgeID(messageID);
        newInventoryByWeightRespBean.setMessgeStr(messageStr);

        MyLog.e(MyLog.isDebug() ? "parseNewInventoryByWeightRespBean_end:" + messageID + " | " + messageStr : "");

        return newInventoryByWeightRespBean;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public String getScanNo() {
        return scanNo;
    }

    public void setScanNo(String scanNo) {
        this.scanNo = scanNo;
    }
}
