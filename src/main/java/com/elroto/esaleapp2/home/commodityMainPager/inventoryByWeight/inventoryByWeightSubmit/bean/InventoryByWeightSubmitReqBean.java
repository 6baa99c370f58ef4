/*
 * Collects the fields of a weight-based inventory submission and serializes them into the request
 * JSON for the AnService.An_Erp_Function call. Callers fill it through the setters, then
 * getInventoryByWeightSubmitReqJson builds the nested body. The pddate and taskID fields are
 * stored but never written into that JSON.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean;

import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventorySubmitItem;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryByWeightSubmitReqBean {

    /**
     * Fixed operation name sent as params.amethod; id defaults to "-1" and is sent unchanged
     * unless setId replaces it.
     */
    private String amethod = "PD_FL_DetailUp";
    private String id = "-1";
    private String userid;
    private String pdmid;
    private List<InventorySubmitItem> pdlist;
    private String ckid;
    private String pddate;
    private String note;
    private int taskID;

    /**
     * Builds {"method":"AnService.An_Erp_Function","params":{"amethod":...,"inParam1":"..."}},
     * where inParam1 is the inner object serialized to a string, so its quotes are escaped inside
     * the outer JSON. Returns "" if a put throws JSONException.
     */
    public String getInventoryByWeightSubmitReqJson() {
        String json = "";
        try {
            JSONObject mainObj = new JSONObject();
            JSONObject bodyObj = new JSONObject();
            JSONObject inParamObj = new JSONObject();
            JSONArray pdListArr = new JSONArray();

            // A null pdlist counts as empty, giving "pdlist":[] instead of a NullPointerException.
            int count = pdlist != null ? pdlist.size() : 0;
            for (int i = 0; i < count; i++) {
                InventorySubmitItem Item = pdlist.get(i);
                JSONObject j = new JSONObject();
                // timeFormat splits the item's scan time into parts. Elements 0 and 1 are joined
                // with a space to form addtime, so it must return at least two elements.
                String[] t1 = GetCurrentTime.timeFormat(Item.getScanTime());
                j.put("spxxid",Item.getSpxxID());
                j.put("syscode",Item.getSyscode());
                j.put("pdqty",Item.getQty());
                j.put("addtime",t1[0] + " " + t1[1]);
                j.put("orderno",Item.getSernumber());
                j.put("countqty",Item.getAllQty());
                pdListArr.put(j);
            }
            inParamObj.put("pdlist", pdListArr);
            // JSONObject drops a key whose value is null, so an unset ckid, pdmid, userid or note
            // is left out of the request instead of being sent as null.
            inParamObj.put("ckid", ckid);
            inParamObj.put("pdmid", pdmid);
            inParamObj.put("userid", userid);
            inParamObj.put("note", note);
            // Always the current date at the moment of serialization; the pddate field is not read
            // here.
            inParamObj.put("pddate", GetCurrentTime.getCurrentDateFormat());
            inParamObj.put("id",id);

            bodyObj.put("amethod", amethod);
            bodyObj.put("inParam1", inParamObj.toString());

            mainObj.put("params", bodyObj);
            mainObj.put("method", "AnService.An_Erp_Function");
            json = mainObj.toString();
            MyLog.e(MyLog.isDebug() ? "AnService.An_Erp_Function:" + json : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPdmid() {
        return pdmid;
    }

    public void setPdmid(String pdmid) {
        this.pdmid = pdmid;
    }

    public List<InventorySubmitItem> getPdlist() {
        return pdlist;
    }

    public void setPdlist(List<InventorySubmitItem> pdlist) {
        this.pdlist = pdlist;
    }

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public String getPddate() {
        return pddate;
    }

    public void setPddate(String pddate) {
        this.pddate = pddate;
    }
}
