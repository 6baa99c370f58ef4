/*
 * Holds the header fields and detail rows of an allocation bill and turns them into the request
 * string, a version/params/method JSON envelope, sent to update it. getAllocationUpdateReqBean
 * picks the body shape from MyConfig.loginVersion: version 1 sends every header field plus all
 * detail rows, while other versions send only rows whose ChildID is "-1" and, when there are none,
 * a state-change body instead. The method name comes from MyConfig.CURRENT_MODE and otherwise from
 * whether any rows went into the body. The row list has to be set before serialising.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.toolsOrBean;

import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailCommodityBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调拨单更新请求参数
 */
public class AllocationDetailUpdateBean {
    /**
     * Sent as aGuid at the top level of params in every body shape.
     */
    private String uuidStr;
    private String aOprUserID = "1";
    /**
     * Only the version 1 body sends it.
     */
    private String ckModel = "";
    private String accountID = "1";//账套ID
    private String auditTime = "";//审核时间
    private String auditerID = "";//审核人
    private String billDate = "";//单据日期，必填
    private String billID = "";//单据编号，序时簿主键
    private String creatTime = "";//建单时间
    /**
     * Acts as the operating user id as well: it is sent as aOprUserID, UserID, LoginID or
     * DBM_Creater, depending on the branch.
     */
    private String createrID = "";//创建人保存的是id，必填预留为0
    private String flid = "";//制单房间号，必填
    /**
     * Sent as ID, Mid or DBM_ID, depending on the branch.
     */
    private String mID = "";//Guid，序时簿主键用于索引关联单据明细，必填
    private String isUSELG = "0";//是否特卖
    private String inCKerID = "";//验收人ID
    private String inCangKuID = "";//转入仓库ID，与转出仓库不能相同
    private String inCkTime = "";//验收时间
    private String isApprove = "1";//是否审核
    private String lastModifyDate = "";//最后编辑时间
    private String lastModifyUser = "";//编辑人
    /**
     * The non-version-1 detail body sends it as both DBM_MemoA and DBM_MemoB.
     */
    private String note = "";//备注，必填
    private String outCKerID = "";//转出人ID
    private String outCangKuID = "";//转出仓库ID，与转入仓库不能相同
    private String outCkTime = "";//转出时间
    /**
     * Must hold an integer string when the non-version-1 state body is built, because it is parsed
     * and incremented there; for example "1" goes out as State "2".
     */
    private String stateID = "0";//订单状态ID（0、保存；1、提交审核；2、确认订单；3、提交入库；4、完成订单；99、作废）
    /**
     * Only the version 1 body sends this field; the other detail body always sends DBM_style as
     * "0".
     */
    private String styleID = "0";//风格ID
    private String ZNPHID="";//智能盘货ID
    private String ZXState="";//单据生效状态

    /**
     * Returns the request JSON as a string, or "JSONERR:" followed by the exception message when a
     * JSONException is raised while building, so callers can tell the two apart by that prefix.
     */
    public String getAllocationUpdateReqBean(){
        JSONObject jsonObject;
        JSONObject paramsJson;
        JSONObject dbMain;
        JSONArray dbDatails;
        paramsJson = new JSONObject();
        dbMain = new JSONObject();
        dbDatails = new JSONArray();
        try {
            // Version 1 sends the full header as aMember and every detail row as aArray_OP,
            // whatever their ChildID.
            if (MyConfig.loginVersion == 1) {
                dbMain.put("AccountID", accountID);//账套ID
                dbMain.put("AuditTime", auditTime);//审核时间
                dbMain.put("AuditerID", auditerID);//审核人
                dbMain.put("BillDate", billDate);//单据日期，必填
                dbMain.put("BillID", billID);//单据编号，序时簿主键
                dbMain.put("CreatTime", creatTime);//建单时间
                dbMain.put("CreaterID", createrID);//创建人保存的是id，必填预留为0
                dbMain.put("F_LID", flid);//制单房间号，必填
                dbMain.put("ID", mID);//Guid，序时簿主键用于索引关联单据明细，必填
                dbMain.put("ISUSELG", isUSELG);//是否特卖
                dbMain.put("InCKerID", inCKerID);//验收人ID
                dbMain.put("InCangKuID", inCangKuID);//转入仓库ID，与转出仓库不能相同
                dbMain.put("InCkTime", inCkTime);//验收时间
                dbMain.put("IsApprove", isApprove);//是否审核
                dbMain.put("LastModifyDate", lastModifyDate);//最后编辑时间
                dbMain.put("LastModifyUser", lastModifyUser);//编辑人
                dbMain.put("NOTE", note);//备注，必填
                dbMain.put("OutCKerID", outCKerID);//转出人ID
                dbMain.put("OutCangKuID", outCangKuID);//转出仓库ID，与转入仓库不能相同
                dbMain.put("OutCkTime", outCkTime);//转出时间
                dbMain.put("StateID", stateID);//订单状态ID（0、保存；1、提交审核；2、确认订单；3、提交入库；4、完成订单；99、作废）
                dbMain.put("StyleID", styleID);//风格ID
                dbMain.put("ZNPHID",ZNPHID);//智能盘货ID
                dbMain.put("ZXState",ZXState);//单据生效状态

                // Each row supplies its own JSON through getOPJson, in list order; an empty list
                // gives an empty array.
                int jSize = allocationDetailCommodityBeans.size();
                for (int j = 0; j < jSize; j++) {
                    AllocationDetailCommodityBean bean = allocationDetailCommodityBeans.get(j);
                    dbDatails.put(bean.getOPJson());
                }
                paramsJson.put("aArray_OP", dbDatails);//数组
                paramsJson.put("ckModel", ckModel);
                // aOprUserID is filled from createrID, not from the aOprUserID field.
                paramsJson.put("aOprUserID", createrID);//用户ID
                paramsJson.put("aMember", dbMain);//实体
            } else {
                int jSize = allocationDetailCommodityBeans.size();

                // 只提交新增的商品（ChildID 为 -1）
                for (int i = 0; i < jSize; i++) {
                    AllocationDetailCommodityBean bean = allocationDetailCommodityBeans.get(i);
                    // Rows with any other ChildID are not sent in this shape.
                    if (bean.getChildID().equals("-1")) {
                        dbDatails.put(bean.getOPJson());
                    }
                }

                // With no new rows the body only moves the bill to the next state: stateID "2",
                // for example, sends State "3" together with Mid and UserID, and no header fields.
                if (dbDatails.length() == 0) {
                    paramsJson.put("Mid", mID);
                    paramsJson.put("UserID", createrID);
                    paramsJson.put("State", (Integer.parseInt(stateID) + 1) + "");
                } else {
                    dbMain.put("DBM_ID", mID);
                    dbMain.put("DBM_FromCangKu", outCangKuID);
                    dbMain.put("DBM_ToCangKu", inCangKuID);
                    dbMain.put("DBM_MemoA", note);
                    dbMain.put("DBM_MemoB", note);
                    dbMain.put("DBM_State", stateID);
                    dbMain.put("DBM_style", "0");
                    dbMain.put("DBM_Creater", createrID);

                    // DBDetails and DBMain go out as JSON text strings inside params, not as
                    // nested objects.
                    paramsJson.put("DBDetails", dbDatails.toString());
                    paramsJson.put("LoginID", createrID);
                    paramsJson.put("DBMain", dbMain.toString());
                }

            }
            // Added after either branch, so all three body shapes carry aGuid.
            paramsJson.put("aGuid", uuidStr);//guid
            jsonObject = new JSONObject();
            jsonObject.put("version", "1.1");
            jsonObject.put("params", paramsJson);
            // In mode -1 the method is always Cloud_DB_ADD, whichever body was built; otherwise
            // the row count picks the state or the update method. In version 1 every row in the
            // list is counted, so an empty list there sends the full header under Cloud_DB_State,
            // and a non-empty one under Cloud_DB_UPdate.
            if (MyConfig.CURRENT_MODE == -1) {
                jsonObject.put("method", "SVR_Cloud.Cloud_DB_ADD");
            } else {
                // 无商品明细时只更新单据状态
                if (dbDatails.length() == 0) {
                    jsonObject.put("method", "SVR_Cloud.Cloud_DB_State");
                } else {
                    jsonObject.put("method", "SVR_Cloud.Cloud_DB_UPdate");
                }
            }
        } catch (JSONException e) {
            return "JSONERR:" + e.getMessage();
        }
        // The whole request, including the note text and user ids, is written through MyLog.e
        // before it is returned.
        MyLog.e("getAllocationUpdateReqBean" + jsonObject.toString());
        return jsonObject.toString();
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public String getaOprUserID() {
        return aOprUserID;
    }

    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }

    public String getCkModel() {
        return ckModel;
    }

    public void setCkModel(String ckModel) {
        this.ckModel = ckModel;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditerID() {
        return auditerID;
    }

    public void setAuditerID(String auditerID) {
        this.auditerID = auditerID;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getCreaterID() {
        return createrID;
    }

    public void setCreaterID(String createrID) {
        this.createrID = createrID;
    }

    public String getFlid() {
        return flid;
    }

    public void setFlid(String flid) {
        this.flid = flid;
    }

    public String getmID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public String getIsUSELG() {
        return isUSELG;
    }

    public void setIsUSELG(String isUSELG) {
        this.isUSELG = isUSELG;
    }

    public String getInCKerID() {
        return inCKerID;
    }

    public void setInCKerID(String inCKerID) {
        this.inCKerID = inCKerID;
    }

    public String getInCangKuID() {
        return inCangKuID;
    }

    public void setInCangKuID(String inCangKuID) {
        this.inCangKuID = inCangKuID;
    }

    public String getInCkTime() {
        return inCkTime;
    }

    public void setInCkTime(String inCkTime) {
        this.inCkTime = inCkTime;
    }

    public String getIsApprove() {
        return isApprove;
    }

    public void setIsApprove(String isApprove) {
        this.isApprove = isApprove;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public String getLastModifyUser() {
        return lastModifyUser;
    }

    public void setLastModifyUser(String lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOutCKerID() {
        return outCKerID;
    }

    public void setOutCKerID(String outCKerID) {
        this.outCKerID = outCKerID;
    }

    public String getOutCangKuID() {
        return outCangKuID;
    }

    public void setOutCangKuID(String outCangKuID) {
        this.outCangKuID = outCangKuID;
    }

    public String getOutCkTime() {
        return outCkTime;
    }

    public void setOutCkTime(String outCkTime) {
        this.outCkTime = outCkTime;
    }

    public String getStateID() {
        return stateID;
    }

    public void setStateID(String stateID) {
        this.stateID = stateID;
    }

    public String getStyleID() {
        return styleID;
    }

    public void setStyleID(String styleID) {
        this.styleID = styleID;
    }

    public String getZNPHID() {
        return ZNPHID;
    }

    public void setZNPHID(String ZNPHID) {
        this.ZNPHID = ZNPHID;
    }

    public String getZXState() {
        return ZXState;
    }

    public void setZXState(String ZXState) {
        this.ZXState = ZXState;
    }

    public List<AllocationDetailCommodityBean> getAllocationDetailCommodityBeans() {
        return allocationDetailCommodityBeans;
    }

    public void setAllocationDetailCommodityBeans(List<AllocationDetailCommodityBean> allocationDetailCommodityBeans) {
        this.allocationDetailCommodityBeans = allocationDetailCommodityBeans;
    }

    /**
     * Detail rows of the bill, null until setAllocationDetailCommodityBeans is called; it must be
     * set before getAllocationUpdateReqBean runs, since both branches read its size.
     */
    private List<AllocationDetailCommodityBean> allocationDetailCommodityBeans;
}
