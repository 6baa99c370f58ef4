/*
 * Holds one record as plain string fields filled through setters, with a toString whose field list
 * depends on two static MyConfig values read at call time. Two accessors do more than store:
 * setBackDate also writes the back date into stockDate, and getState returns "1" when the stored
 * state is null or empty. Fields never set stay null and print as null in toString.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean;

import com.elroto.esaleapp2.tool.MyConfig;

public class PurchaseInItemBean {

    /**
     * qty through state are printed in every toString layout; every other field depends on the
     * config values.
     */
    private  String qty;
    private  String cankuName;
    private  String stateName;
    private  String cangKuID;
    private  String createrID;
    private  String creatTime;
    private  String providerName;
    private  String billID;
    private  String providerID;
    private  String ID;
    private  String total;
    private  String rowNumber;
    private  String not;
    /**
     * Stored as given; getState, not this field, supplies the "1" default, so toString can still
     * print null or an empty value here.
     */
    private  String state;
    /**
     * Written directly by setStockDate or indirectly by setBackDate, whichever runs last wins;
     * printed only in the first two toString layouts.
     */
    private  String  stockDate;
    /**
     * IndentNo, IndentID, IsImport and UseDJ appear only in the second toString layout, used when
     * loginVersion is not 0 and CURRENT_PURCHASE_MODE is 0.
     */
    private String IndentNo;
    private String  IndentID;
    /**
     * JSR, TotalUnit, IsPay, AccountID, F_LID, LastModifyUser, LastModifyDate, IsAudit, AuditerID,
     * CreateName and AuditTime appear in both the second and third toString layouts but not the
     * first.
     */
    private String JSR;
    private String IsImport;
    private String TotalUnit;
    private String IsPay;
    private String AccountID;
    private String F_LID;
    private String UseDJ;
    private String LastModifyUser;
    private String LastModifyDate;
    private String IsAudit;
    private String AuditerID;
    private String  CreateName;
    private String AuditTime;
    /**
     * Setting this also overwrites stockDate; it is printed only in the third toString layout,
     * next to ISUSELG.
     */
    private String BackDate;
    private String ISUSELG;

    @Override
    public String toString() {
        // Chooses one of three layouts: loginVersion 0 prints only the fifteen fields from qty to
        // stockDate; otherwise CURRENT_PURCHASE_MODE 0 prints those plus the later fields except
        // BackDate and ISUSELG; any other mode drops stockDate, IndentNo, IndentID, IsImport and
        // UseDJ and adds BackDate and ISUSELG. For example loginVersion 1 with mode 2 takes the
        // last layout.
        if (MyConfig.loginVersion==0)
        return "PurchaseInItemBean{" +
                "qty='" + qty + '\'' +
                ", cankuName='" + cankuName + '\'' +
                ", stateName='" + stateName + '\'' +
                ", cangKuID='" + cangKuID + '\'' +
                ", createrID='" + createrID + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", providerName='" + providerName + '\'' +
                ", billID='" + billID + '\'' +
                ", providerID='" + providerID + '\'' +
                ", ID='" + ID + '\'' +
                ", total='" + total + '\'' +
                ", rowNumber='" + rowNumber + '\'' +
                ", not='" + not + '\'' +
                ", state='" + state + '\'' +
                ", stockDate='" + stockDate + '\'' +
                '}';

        else if (MyConfig.CURRENT_PURCHASE_MODE==0) {
            // The loginVersion check runs first, so this layout is reached only when loginVersion
            // is non-zero; its order follows the field declarations from qty up to AuditTime.
            return "PurchaseInItemBean{" +
                    "qty='" + qty + '\'' +
                    ", cankuName='" + cankuName + '\'' +
                    ", stateName='" + stateName + '\'' +
                    ", cangKuID='" + cangKuID + '\'' +
                    ", createrID='" + createrID + '\'' +
                    ", creatTime='" + creatTime + '\'' +
                    ", providerName='" + providerName + '\'' +
                    ", billID='" + billID + '\'' +
                    ", providerID='" + providerID + '\'' +
                    ", ID='" + ID + '\'' +
                    ", total='" + total + '\'' +
                    ", rowNumber='" + rowNumber + '\'' +
                    ", not='" + not + '\'' +
                    ", state='" + state + '\'' +
                    ", stockDate='" + stockDate + '\'' +
                    ", IndentNo='" + IndentNo + '\'' +
                    ", IndentID='" + IndentID + '\'' +
                    ", JSR='" + JSR + '\'' +
                    ", IsImport='" + IsImport + '\'' +
                    ", TotalUnit='" + TotalUnit + '\'' +
                    ", IsPay='" + IsPay + '\'' +
                    ", AccountID='" + AccountID + '\'' +
                    ", F_LID='" + F_LID + '\'' +
                    ", UseDJ='" + UseDJ + '\'' +
                    ", LastModifyUser='" + LastModifyUser + '\'' +
                    ", LastModifyDate='" + LastModifyDate + '\'' +
                    ", IsAudit='" + IsAudit + '\'' +
                    ", AuditerID='" + AuditerID + '\'' +
                    ", CreateName='" + CreateName + '\'' +
                    ", AuditTime='" + AuditTime + '\'' +
                    '}';
        }
        else
            return "PurchaseInItemBean{" +
                    "qty='" + qty + '\'' +
                    ", cankuName='" + cankuName + '\'' +
                    ", stateName='" + stateName + '\'' +
                    ", cangKuID='" + cangKuID + '\'' +
                    ", createrID='" + createrID + '\'' +
                    ", creatTime='" + creatTime + '\'' +
                    ", providerName='" + providerName + '\'' +
                    ", billID='" + billID + '\'' +
                    ", providerID='" + providerID + '\'' +
                    ", ID='" + ID + '\'' +
                    ", total='" + total + '\'' +
                    ", rowNumber='" + rowNumber + '\'' +
                    ", not='" + not + '\'' +
                    ", state='" + state + '\'' +
                    ", JSR='" + JSR + '\'' +
                    ", BackDate='" + BackDate + '\'' +
                    ", ISUSELG='" + ISUSELG + '\'' +
                    ", TotalUnit='" + TotalUnit + '\'' +
                    ", IsPay='" + IsPay + '\'' +
                    ", AccountID='" + AccountID + '\'' +
                    ", F_LID='" + F_LID + '\'' +
                    ", LastModifyUser='" + LastModifyUser + '\'' +
                    ", LastModifyDate='" + LastModifyDate + '\'' +
                    ", IsAudit='" + IsAudit + '\'' +
                    ", AuditerID='" + AuditerID + '\'' +
                    ", CreateName='" + CreateName + '\'' +
                    ", AuditTime='" + AuditTime + '\'' +
                    '}';
    }

    /**
     * Returns only the value given to setBackDate; setStockDate never writes it.
     */
    public String getBackDate() {
        return BackDate;
    }

    /**
     * Keeps BackDate and stockDate in step: after setBackDate("d1"), both getBackDate and
     * getStockDate return "d1"; a later setStockDate("d2") changes only stockDate, while a later
     * setBackDate changes both again.
     */
    public void setBackDate(String backDate) {
        BackDate = backDate;
        // Routed through setStockDate rather than the field, so any change made to that setter
        // also applies here.
        setStockDate(backDate);
    }

    public String getISUSELG() {
        return ISUSELG;
    }

    public void setISUSELG(String ISUSELG) {
        this.ISUSELG = ISUSELG;
    }

    public String getIndentNo() {
        return IndentNo;
    }

    public void setIndentNo(String indentNo) {
        IndentNo = indentNo;
    }

    public String getIndentID() {
        return IndentID;
    }

    public void setIndentID(String indentID) {
        IndentID = indentID;
    }

    public String getJSR() {
        return JSR;
    }

    public void setJSR(String JSR) {
        this.JSR = JSR;
    }

    public String getIsImport() {
        return IsImport;
    }

    public void setIsImport(String isImport) {
        IsImport = isImport;
    }

    public String getTotalUnit() {
        return TotalUnit;
    }

    public void setTotalUnit(String totalUnit) {
        TotalUnit = totalUnit;
    }

    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String isPay) {
        IsPay = isPay;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getF_LID() {
        return F_LID;
    }

    public void setF_LID(String f_LID) {
        F_LID = f_LID;
    }

    public String getUseDJ() {
        return UseDJ;
    }

    public void setUseDJ(String useDJ) {
        UseDJ = useDJ;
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

    public String getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(String isAudit) {
        IsAudit = isAudit;
    }

    public String getAuditerID() {
        return AuditerID;
    }

    public void setAuditerID(String auditerID) {
        AuditerID = auditerID;
    }

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String createName) {
        CreateName = createName;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getCankuName() {
        return cankuName;
    }

    public void setCankuName(String cankuName) {
        this.cankuName = cankuName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCangKuID() {
        return cangKuID;
    }

    public void setCangKuID(String cangKuID) {
        this.cangKuID = cangKuID;
    }

    public String getCreaterID() {
        return createrID;
    }

    public void setCreaterID(String createrID) {
        this.createrID = createrID;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    public String getNot() {
        return not;
    }

    public void setNot(String not) {
        this.not = not;
    }

    /**
     * Treats a missing state as "1": null and "" both return "1", while any other text, including
     * whitespace such as " ", is returned unchanged.
     */
    public String getState() {
        if (state==null||state.equals(""))
        return "1";
        return state;
    }

    /**
     * No normalisation here; the default is applied only on read by getState.
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns whichever of setStockDate or setBackDate ran last, or null if neither did.
     */
    public String getStockDate() {
        return stockDate;
    }

    public void setStockDate(String stockDate) {
        this.stockDate = stockDate;
    }
}
