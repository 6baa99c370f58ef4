/*
 * Builds the JSON body that asks the server for one bill's detail lines. It also carries the mode
 * and completeMark that NewInventoryByWeightMImp reads to choose between creating the task locally
 * and fetching it over the network.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean;

import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightBillBean;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class NewInventoryByWeightReqBean {
    private String billID;
    /**
     * Defaults to 0, the IN_TYPE_NEW value, so a bean with no mode set takes the local
     * task-creation path.
     */
    private int inType = 0;
    private String amethod = "PD_FL_GetDetail";
    /**
     * Read by the model and passed to generateTaskID when a task is created.
     */
    private int completeMark = 6;
    private InventoryByWeightBillBean inventoryByWeightBillBean;

    /**
     * Puts the method name at the top level and the server function name and parameters under
     * params. The bill bean must be set first. If a JSONException occurs, an empty string is
     * returned.
     */
    public String getNewInventoryByWeightReqJson() {
        String newInventoryByWeightReqJson = "";

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject paramJSObject = new JSONObject();
            JSONObject inParam1JSObject = new JSONObject();

            // The bill ID comes from the bill bean under the key Did.
            inParam1JSObject.put("Did", inventoryByWeightBillBean.getBillID());

            paramJSObject.put("amethod", amethod);
            // Stored through toString, so inParam1 is sent as a quoted JSON string rather than a
            // nested object.
            paramJSObject.put("inParam1", inParam1JSObject.toString());

            jsonObject.put("params", paramJSObject);
            jsonObject.put("method", "AnService.An_Erp_Function");

            newInventoryByWeightReqJson = jsonObject.toString();

            MyLog.e(MyLog.isDebug() ? "getNewInventoryByWeightReqJson:" + newInventoryByWeightReqJson : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return newInventoryByWeightReqJson;
    }

    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public int getInType() {
        return inType;
    }

    public void setInType(int inType) {
        this.inType = inType;
    }

    public int getCompleteMark() {
        return completeMark;
    }

    public void setCompleteMark(int completeMark) {
        this.completeMark = completeMark;
    }

    public InventoryByWeightBillBean getInventoryByWeightBillBean() {
        return inventoryByWeightBillBean;
    }

    public void setInventoryByWeightBillBean(InventoryByWeightBillBean inventoryByWeightBillBean) {
        this.inventoryByWeightBillBean = inventoryByWeightBillBean;
    }
}
