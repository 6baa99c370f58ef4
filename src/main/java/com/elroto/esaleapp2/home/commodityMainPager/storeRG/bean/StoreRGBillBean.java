/*
 * Holds one bill row returned by the bill query, with every value kept as a String.
 * StoreRGRespBean fills it field by field, and StoreRGListAdapter reads it for display and hands
 * it to the detail screen. The getters for ApplyerID, ApplyTime and NOTE replace null with "" and
 * store that value back, so once read those fields are never null. Every other getter returns null
 * if its field was never set.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean;

public class StoreRGBillBean {
    private String BillType,/*单据类型编码(S-申请，P-配货)*/
            PHMID,/*配货汇总明细ID（如果是申请单，则PHMID为空nvarchar(30)）*/
            StateID,/*状态编码:0-草稿，1-完成–申请单，4-草稿，5-完成--配货单*/
            PHJHID;/*配货汇总ID（如果是申请单，则PHJHID为空nvarchar(30)）*/
    private String IsClose;/*已配合并,如果不等于0说明有合并的*/
    private String RowNumber;/*buju编号*/
    private String AuditTime;/*审核时间*/
    private String AuditerID;/*审核人编码*/
    private String ApplyTime;/*申请时间*/
    private String ApplyerID;/*申请人编码*/
    private String ID;/*ID*/
    private String BillID;/*单据号码*/
    private String BH_Qty;/*配货总件数*/
    private String OutCangKuID;/*发货仓库编码*/
    private String OutCangkuName;/*发货仓库名称*/
    private String InCangKuID;/*收货仓库编码*/
    private String InCangkuName;/*收货仓库名称*/
    private String CreaterID;/*建单人*/
    private String CreatTime;/*建单时间*/
    private String LastModifyUser;/*修改用户*/
    private String LastModifyDate;/*修改日期*/
    private String NOTE;/*备注*/

    /**
     * The parser sets this only when MyConfig.loginVersion is not 1. For version 1 it stays null.
     */
    public String getIsClose() {
        return IsClose;
    }

    public void setIsClose(String isClose) {
        IsClose = isClose;
    }

    /**
     * Like IsClose, this is filled only when MyConfig.loginVersion is not 1.
     */
    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getPHMID() {
        return PHMID;
    }

    public void setPHMID(String PHMID) {
        this.PHMID = PHMID;
    }

    /**
     * StoreRGListAdapter compares this with "0" and "1" to choose the state label and the mode 4
     * or 5 that it hands to the detail screen.
     */
    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public String getPHJHID() {
        return PHJHID;
    }

    public void setPHJHID(String PHJHID) {
        this.PHJHID = PHJHID;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String billType) {
        BillType = billType;
    }

    /**
     * The parser fills this only when MyConfig.loginVersion is 1. Otherwise the first read turns
     * null into "" and stores it.
     */
    public String getApplyerID() {
        if (ApplyerID == null) {
            ApplyerID = "";
        }
        return ApplyerID;
    }

    public void setApplyerID(String applyerID) {
        ApplyerID = applyerID;
    }


    /**
     * Set only for MyConfig.loginVersion 1. A null value becomes "" on first read and stays "".
     */
    public String getApplyTime() {
        if (ApplyTime == null) {
            ApplyTime = "";
        }
        return ApplyTime;
    }

    public void setApplyTime(String applyTime) {
        ApplyTime = applyTime;
    }

    public String getCreaterID() {
        return CreaterID;
    }

    public void setCreaterID(String createrID) {
        CreaterID = createrID;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    /**
     * The list row shows this with the "NO." prefix.
     */
    public String getBillID() {
        return BillID;
    }

    public void setBillID(String billID) {
        BillID = billID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * The value is a count kept as text. The list row appends " 件" to it unchanged.
     */
    public String getBH_Qty() {
        return BH_Qty;
    }

    public void setBH_Qty(String BH_Qty) {
        this.BH_Qty = BH_Qty;
    }

    public String getOutCangkuName() {
        return OutCangkuName;
    }

    public void setOutCangkuName(String outCangkuName) {
        OutCangkuName = outCangkuName;
    }

    public String getInCangKuID() {
        return InCangKuID;
    }

    public void setInCangKuID(String inCangKuID) {
        InCangKuID = inCangKuID;
    }

    public String getLastModifyUser() {
        return LastModifyUser;
    }

    public void setLastModifyUser(String lastModifyUser) {
        LastModifyUser = lastModifyUser;
    }

    public String getLastModifyDate() {
        return LastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        LastModifyDate = lastModifyDate;
    }

    /**
     * A null note is replaced by "" and stored, so callers can use the result without a null
     * check.
     */
    public String getNOTE() {
        if (NOTE == null) {
            NOTE = "";
        }
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

    public String getOutCangKuID() {
        return OutCangKuID;
    }

    public void setOutCangKuID(String outCangKuID) {
        OutCangKuID = outCangKuID;
    }

    public String getAuditerID() {
        return AuditerID;
    }

    public void setAuditerID(String auditerID) {
        AuditerID = auditerID;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getInCangkuName() {
        return InCangkuName;
    }

    public void setInCangkuName(String inCangkuName) {
        InCangkuName = inCangkuName;
    }
}
