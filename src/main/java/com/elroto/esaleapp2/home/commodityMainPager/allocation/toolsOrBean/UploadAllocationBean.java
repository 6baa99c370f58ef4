/*
 * Collects the header fields and goods rows of an allocation bill and turns them into one of two
 * upload requests. getAllocationReqJson fills the DBM_ header from the mainDBM fields. For each
 * row it sends the goods ID, quantity, a fixed unit, memo A as remark and the login as creator,
 * under method SVR_Cloud.Cloud_DB_ADD. getAllocationReqWithERP uses mainOutCangKuID,
 * mainInCangKuID, mainBillDate and note, and sends only each row's spxxid and the note, under
 * SVR_Cloud.Cloud_DB_ADD2. In both, the header and the row array are turned into text before going
 * into params, and the goods list must be set before either builder runs.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadAllocationBean {
    private long taskID;
    private String billNumber;
    private String billState;
    private String softID;
    private String DBMain = "";
    private String DBDetails = "";
    private String loginID = "";
    private String mainDBMCode = "";
    private String mainDBMFromCangKu = "";
    private String mainDBMToCangKu = "";
    private String mainDBMBillDate = "";
    private String mainDBMMemoA = "";
    private String mainDBMMemoB = "";
    private String mainDBMState = "";
    /**
     * Unlike the other header fields, which default to empty, this one is preset: DBM_Style goes
     * out as "0" unless it is changed.
     */
    private String mainDBMStyle = "0";

    private String note = "";

    private String mainOutCangKuID = "";
    private String mainInCangKuID = "";
    private String mainBillDate = "";

    /**
     * Both builders read this without a null check, so it must be set first. A null list makes the
     * for-each throw NullPointerException, which the JSONException catch does not handle. An empty
     * list sends "[]" as the details.
     */
    private List<AllocationDetailCommodityBean> allocationDetailCommodityBeans;

    /**
     * Returns null instead of throwing when the JSON library reports an error, so callers must
     * handle a null request.
     */
    public String getAllocationReqJson() {
        try {
            JSONObject mJSonObject = new JSONObject();
            JSONObject mJSonObjectParams = new JSONObject();

            JSONObject DBMainJsonObject = new JSONObject();

            /*此项为数组对象,见下方DBDetailsJSonADDObject*/
            JSONArray DBDatailJSonArray = new JSONArray();


            // All header values go out as given; empty defaults are sent as "" rather than left
            // out.
            DBMainJsonObject.put("DBM_Code", mainDBMCode);
            DBMainJsonObject.put("DBM_FromCangKu", mainDBMFromCangKu);
            DBMainJsonObject.put("DBM_ToCangKu", mainDBMToCangKu);
            DBMainJsonObject.put("DBM_BillDate", mainDBMBillDate);
            DBMainJsonObject.put("DBM_MemoA", mainDBMMemoA);
            DBMainJsonObject.put("DBM_MemoB", mainDBMMemoB);
            DBMainJsonObject.put("DBM_State", mainDBMState);
            DBMainJsonObject.put("DBM_Creater", loginID);
            DBMainJsonObject.put("DBM_Style", mainDBMStyle);

            // Each row sends the goods and quantity with the unit, the remark and the creator.
            for (AllocationDetailCommodityBean commodityBean : allocationDetailCommodityBeans) {
                JSONObject DBDetailsJSonADDObject = new JSONObject();
                DBDetailsJSonADDObject.put("DBD_GoodID", commodityBean.getSpxxid());
                DBDetailsJSonADDObject.put("DBD_Qty", commodityBean.getQty());
                // The unit is the same literal 件 on every row, not the row's spunit value.
                DBDetailsJSonADDObject.put("DBD_Unit", "件");
                // Every row repeats the header's memo A as its remark, so rows cannot carry
                // separate remarks in this request.
                DBDetailsJSonADDObject.put("DBD_Remark", mainDBMMemoA);
                DBDetailsJSonADDObject.put("DBD_Creater", loginID);
                DBDatailJSonArray.put(DBDetailsJSonADDObject);
            }


            // The header and details are stored as JSON text inside params, so the server receives
            // strings to parse again rather than nested objects. With two rows, DBDetails is a
            // string such as "[{...},{...}]".
            mJSonObjectParams.put("DBMain", DBMainJsonObject.toString());
            mJSonObjectParams.put("DBDetails", DBDatailJSonArray.toString());
            mJSonObjectParams.put("LoginID", loginID);

            mJSonObject.put("version", "1.1");
            mJSonObject.put("method", "SVR_Cloud.Cloud_DB_ADD");
            mJSonObject.put("params", mJSonObjectParams);
            MyLog.e("调拨单上传的LSJSON:" + mJSonObject.toString());

            return mJSonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same envelope and null-on-JSONException handling as getAllocationReqJson, but with a
     * different header layout and the method name Cloud_DB_ADD2.
     */
    public String getAllocationReqWithERP() {
        try {
            JSONObject mJSonObject = new JSONObject();
            JSONObject mJSonObjectParams = new JSONObject();

            JSONObject DBMainJsonObject = new JSONObject();

            /*此项为数组对象,见下方DBDetailsJSonADDObject*/
            JSONArray DBDatailJSonArray = new JSONArray();


            // This header reads the separate mainOutCangKuID, mainInCangKuID and mainBillDate
            // fields, not the mainDBM ones, so each builder needs its own set of fields filled.
            DBMainJsonObject.put("OutCangKuID", mainOutCangKuID);
            DBMainJsonObject.put("InCangKuID", mainInCangKuID);
            DBMainJsonObject.put("BillDate", mainBillDate);
            DBMainJsonObject.put("NOTE", note);

            for (AllocationDetailCommodityBean commodityBean : allocationDetailCommodityBeans) {
                JSONObject DBDetailsJSonADDObject = new JSONObject();
                DBDetailsJSonADDObject.put("SpxxID", commodityBean.getSpxxid());
                // Rows here carry only the goods ID and the header note; unlike the other builder,
                // no quantity is sent.
                DBDetailsJSonADDObject.put("NOTE", note);

                DBDatailJSonArray.put(DBDetailsJSonADDObject);
            }


            mJSonObjectParams.put("DBMain", DBMainJsonObject.toString());
            mJSonObjectParams.put("DBDetails", DBDatailJSonArray.toString());
            mJSonObjectParams.put("LoginID", loginID);

            mJSonObject.put("version", "1.1");
            mJSonObject.put("method", "SVR_Cloud.Cloud_DB_ADD2");
            mJSonObject.put("params", mJSonObjectParams);
            MyLog.e("调拨单上传的ERPJSON:" + mJSonObject.toString());

            return mJSonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getBillState() {
        return billState;
    }

    public void setBillState(String billState) {
        this.billState = billState;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the stored list itself, so changes made through it affect the next request that is
     * built.
     */
    public List<AllocationDetailCommodityBean> getAllocationDetailCommodityBeans() {
        return allocationDetailCommodityBeans;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setAllocationDetailCommodityBeans(List<AllocationDetailCommodityBean> allocationDetailCommodityBeans) {
        this.allocationDetailCommodityBeans = allocationDetailCommodityBeans;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getSoftID() {
        return softID;
    }

    public void setSoftID(String softID) {
        this.softID = softID;
    }

    public String getDBMain() {
        return DBMain;
    }

    public void setDBMain(String DBMain) {
        this.DBMain = DBMain;
    }

    public String getDBDetails() {
        return DBDetails;
    }

    public void setDBDetails(String DBDetails) {
        this.DBDetails = DBDetails;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getMainDBMCode() {
        return mainDBMCode;
    }

    public void setMainDBMCode(String mainDBMCode) {
        this.mainDBMCode = mainDBMCode;
    }

    public String getMainDBMFromCangKu() {
        return mainDBMFromCangKu;
    }

    public void setMainDBMFromCangKu(String mainDBMFromCangKu) {
        this.mainDBMFromCangKu = mainDBMFromCangKu;
    }

    public String getMainDBMToCangKu() {
        return mainDBMToCangKu;
    }

    public void setMainDBMToCangKu(String mainDBMToCangKu) {
        this.mainDBMToCangKu = mainDBMToCangKu;
    }

    public String getMainDBMBillDate() {
        return mainDBMBillDate;
    }

    public void setMainDBMBillDate(String mainDBMBillDate) {
        this.mainDBMBillDate = mainDBMBillDate;
    }

    public String getMainDBMMemoA() {
        return mainDBMMemoA;
    }

    public void setMainDBMMemoA(String mainDBMMemoA) {
        this.mainDBMMemoA = mainDBMMemoA;
    }

    public String getMainDBMMemoB() {
        return mainDBMMemoB;
    }

    public void setMainDBMMemoB(String mainDBMMemoB) {
        this.mainDBMMemoB = mainDBMMemoB;
    }

    public String getMainDBMState() {
        return mainDBMState;
    }

    public void setMainDBMState(String mainDBMState) {
        this.mainDBMState = mainDBMState;
    }

    public String getMainDBMStyle() {
        return mainDBMStyle;
    }

    public void setMainDBMStyle(String mainDBMStyle) {
        this.mainDBMStyle = mainDBMStyle;
    }

    public String getMainOutCangKuID() {
        return mainOutCangKuID;
    }

    public void setMainOutCangKuID(String mainOutCangKuID) {
        this.mainOutCangKuID = mainOutCangKuID;
    }

    public String getMainInCangKuID() {
        return mainInCangKuID;
    }

    public void setMainInCangKuID(String mainInCangKuID) {
        this.mainInCangKuID = mainInCangKuID;
    }

    public String getMainBillDate() {
        return mainBillDate;
    }

    public void setMainBillDate(String mainBillDate) {
        this.mainBillDate = mainBillDate;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }
}
