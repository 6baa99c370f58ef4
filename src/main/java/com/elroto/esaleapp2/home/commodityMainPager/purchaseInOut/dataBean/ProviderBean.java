/*
 * Plain holder for one supplier record as parsed by ProviderInfoResp, with a String field, getter
 * and setter for each value. toString prints every PI_ field when MyConfig.loginVersion is 1, and
 * otherwise only the six fields the parser fills for any login version plus rowNumber.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean;

import com.elroto.esaleapp2.tool.MyConfig;

public class ProviderBean {
    /**
     * Printed only in the short toString form; ProviderInfoResp's parser does not set it.
     */
    private String rowNumber;
    /**
     * Fields from here through PI_Operation are filled by ProviderInfoResp only when
     * MyConfig.loginVersion is 1 and stay null otherwise.
     */
    private String PI_UEmail;
    private String PriceId;
    private String BSF;
    private String InitializeTime;
    private String PI_Web;
    private String PI_Tel;
    private String PI_PYM;
    private String PI_PCk;
    private String PI_Fax;
    private String PI_deputy;
    private String PI_Private;
    private String PI_Charter;
    private String PI_DeliveryType;
    private String PI_payDate;
    private String IsUnifiedAgio;
    private String PI_UName;
    private String PI_Email;
    private String InitializeMoney;
    private String PI_CardName;
    private String PI_BankName;
    private String PI_CUser;
    private String PI_CDate;
    private String AccountID;
    private String PI_PTType;
    private String PI_credit;
    private String PI_Balance;
    private String PT_TypeName;
    private String PI_UTel;
    private String PI_UJob;
    private String PI_Type;
    private String PI_Memo;
    private String IsStart;
    private String PI_MUser;
    private String PI_MDate;
    private String PI_Operation;
    /**
     * PINo through PIAgio are filled for every login version, from JSON keys PI_NO, PI_Address,
     * PI_UPhone, PI_PName, ID and PI_Agio.
     */
    private String PINo;
    private String PIAddress;
    private String PIUPhone;
    private String PIPName;
    private String ID;
    private String PIAgio;

    /**
     * Picks the long or short form from MyConfig.loginVersion at call time, so the same bean
     * prints differently if that value changes.
     */
    @Override
    public String toString() {
       // Long form lists all PI_ fields but leaves out rowNumber.
       if (MyConfig.loginVersion==1){
           return "ProviderBean{" +
                   "PINo='" + PINo + '\'' +
                   ", PIAddress='" + PIAddress + '\'' +
                   ", PIUPhone='" + PIUPhone + '\'' +
                   ", PIPName='" + PIPName + '\'' +
                   ", ID='" + ID + '\'' +
                   ", PIAgio='" + PIAgio + '\'' +
                   ", PI_UEmail='" + PI_UEmail + '\'' +
                   ", PriceId='" + PriceId + '\'' +
                   ", BSF='" + BSF + '\'' +
                   ", InitializeTime='" + InitializeTime + '\'' +
                   ", PI_Web='" + PI_Web + '\'' +
                   ", PI_Tel='" + PI_Tel + '\'' +
                   ", PI_PYM='" + PI_PYM + '\'' +
                   ", PI_PCk='" + PI_PCk + '\'' +
                   ", PI_Fax='" + PI_Fax + '\'' +
                   ", PI_deputy='" + PI_deputy + '\'' +
                   ", PI_Private='" + PI_Private + '\'' +
                   ", PI_Charter='" + PI_Charter + '\'' +
                   ", PI_DeliveryType='" + PI_DeliveryType + '\'' +
                   ", PI_payDate='" + PI_payDate + '\'' +
                   ", IsUnifiedAgio='" + IsUnifiedAgio + '\'' +
                   ", PI_UName='" + PI_UName + '\'' +
                   ", PI_Email='" + PI_Email + '\'' +
                   ", InitializeMoney='" + InitializeMoney + '\'' +
                   ", PI_CardName='" + PI_CardName + '\'' +
                   ", PI_BankName='" + PI_BankName + '\'' +
                   ", PI_CUser='" + PI_CUser + '\'' +
                   ", PI_CDate='" + PI_CDate + '\'' +
                   ", AccountID='" + AccountID + '\'' +
                   ", PI_PTType='" + PI_PTType + '\'' +
                   ", PI_credit='" + PI_credit + '\'' +
                   ", PI_Balance='" + PI_Balance + '\'' +
                   ", PT_TypeName='" + PT_TypeName + '\'' +
                   ", PI_UTel='" + PI_UTel + '\'' +
                   ", PI_UJob='" + PI_UJob + '\'' +
                   ", PI_Type='" + PI_Type + '\'' +
                   ", PI_Memo='" + PI_Memo + '\'' +
                   ", IsStart='" + IsStart + '\'' +
                   ", PI_MUser='" + PI_MUser + '\'' +
                   ", PI_MDate='" + PI_MDate + '\'' +
                   ", PI_Operation='" + PI_Operation + '\'' +
                   '}';
       }else {
           // Short form lists the always-parsed fields plus rowNumber.
           return "ProviderBean{" +
                   "PINo='" + PINo + '\'' +
                   ", PIAddress='" + PIAddress + '\'' +
                   ", PIUPhone='" + PIUPhone + '\'' +
                   ", PIPName='" + PIPName + '\'' +
                   ", ID='" + ID + '\'' +
                   ", PIAgio='" + PIAgio + '\'' +
                   ", rowNumber='" + rowNumber + '\'' +
                   '}';
       }


    }
    /**
     * Purchasing salesperson's email, from key PI_UEmail.
     */
    public String getPI_UEmail() {
        return PI_UEmail;
    }

    public void setPI_UEmail(String PI_UEmail) {
        this.PI_UEmail = PI_UEmail;
    }

    public String getPriceId() {
        return PriceId;
    }

    public void setPriceId(String PriceId) {
        this.PriceId = PriceId;
    }

    public String getBSF() {
        return BSF;
    }

    public void setBSF(String BSF) {
        this.BSF = BSF;
    }

    /**
     * Initialization period, from key InitializeTime.
     */
    public String getInitializeTime() {
        return InitializeTime;
    }

    public void setInitializeTime(String InitializeTime) {
        this.InitializeTime = InitializeTime;
    }

    /**
     * Website, from key PI_Web.
     */
    public String getPI_Web() {
        return PI_Web;
    }

    public void setPI_Web(String PI_Web) {
        this.PI_Web = PI_Web;
    }

    /**
     * Phone number, from key PI_Tel.
     */
    public String getPI_Tel() {
        return PI_Tel;
    }

    public void setPI_Tel(String PI_Tel) {
        this.PI_Tel = PI_Tel;
    }

    /**
     * Pinyin code, from key PI_PYM.
     */
    public String getPI_PYM() {
        return PI_PYM;
    }

    public void setPI_PYM(String PI_PYM) {
        this.PI_PYM = PI_PYM;
    }

    /**
     * Print account, from key PI_PCk.
     */
    public String getPI_PCk() {
        return PI_PCk;
    }

    public void setPI_PCk(String PI_PCk) {
        this.PI_PCk = PI_PCk;
    }

    /**
     * Fax number, from key PI_Fax.
     */
    public String getPI_Fax() {
        return PI_Fax;
    }

    public void setPI_Fax(String PI_Fax) {
        this.PI_Fax = PI_Fax;
    }

    /**
     * Legal representative, from key PI_deputy.
     */
    public String getPI_deputy() {
        return PI_deputy;
    }

    public void setPI_deputy(String PI_deputy) {
        this.PI_deputy = PI_deputy;
    }

    public String getPI_Private() {
        return PI_Private;
    }

    public void setPI_Private(String PI_Private) {
        this.PI_Private = PI_Private;
    }

    /**
     * Business licence, from key PI_Charter.
     */
    public String getPI_Charter() {
        return PI_Charter;
    }

    public void setPI_Charter(String PI_Charter) {
        this.PI_Charter = PI_Charter;
    }

    /**
     * Delivery method, from key PI_DeliveryType.
     */
    public String getPI_DeliveryType() {
        return PI_DeliveryType;
    }

    public void setPI_DeliveryType(String PI_DeliveryType) {
        this.PI_DeliveryType = PI_DeliveryType;
    }

    public String getPI_payDate() {
        return PI_payDate;
    }

    public void setPI_payDate(String PI_payDate) {
        this.PI_payDate = PI_payDate;
    }

    public String getIsUnifiedAgio() {
        return IsUnifiedAgio;
    }

    public void setIsUnifiedAgio(String IsUnifiedAgio) {
        this.IsUnifiedAgio = IsUnifiedAgio;
    }

    /**
     * Purchasing salesperson's name, from key PI_UName.
     */
    public String getPI_UName() {
        return PI_UName;
    }

    public void setPI_UName(String PI_UName) {
        this.PI_UName = PI_UName;
    }

    /**
     * Customer email, from key PI_Email.
     */
    public String getPI_Email() {
        return PI_Email;
    }

    public void setPI_Email(String PI_Email) {
        this.PI_Email = PI_Email;
    }

    /**
     * Initial payment amount, from key InitializeMoney, kept as text.
     */
    public String getInitializeMoney() {
        return InitializeMoney;
    }

    public void setInitializeMoney(String InitializeMoney) {
        this.InitializeMoney = InitializeMoney;
    }

    /**
     * Bank card account number, from key PI_CardName.
     */
    public String getPI_CardName() {
        return PI_CardName;
    }

    public void setPI_CardName(String PI_CardName) {
        this.PI_CardName = PI_CardName;
    }

    /**
     * Bank where the account is held, from key PI_BankName.
     */
    public String getPI_BankName() {
        return PI_BankName;
    }

    public void setPI_BankName(String PI_BankName) {
        this.PI_BankName = PI_BankName;
    }

    /**
     * Creator, from key PI_CUser; PI_CDate holds the creation date.
     */
    public String getPI_CUser() {
        return PI_CUser;
    }

    public void setPI_CUser(String PI_CUser) {
        this.PI_CUser = PI_CUser;
    }

    public String getPI_CDate() {
        return PI_CDate;
    }

    public void setPI_CDate(String PI_CDate) {
        this.PI_CDate = PI_CDate;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    /**
     * Price type code, from key PI_PTType; its name is in PT_TypeName.
     */
    public String getPI_PTType() {
        return PI_PTType;
    }

    public void setPI_PTType(String PI_PTType) {
        this.PI_PTType = PI_PTType;
    }

    /**
     * Payable limit, from key PI_credit, kept as text.
     */
    public String getPI_credit() {
        return PI_credit;
    }

    public void setPI_credit(String PI_credit) {
        this.PI_credit = PI_credit;
    }

    /**
     * Bill debt period, from key PI_Balance.
     */
    public String getPI_Balance() {
        return PI_Balance;
    }

    public void setPI_Balance(String PI_Balance) {
        this.PI_Balance = PI_Balance;
    }

    public String getPT_TypeName() {
        return PT_TypeName;
    }

    public void setPT_TypeName(String PT_TypeName) {
        this.PT_TypeName = PT_TypeName;
    }

    /**
     * Purchasing salesperson's phone, from key PI_UTel; PI_UJob holds their post.
     */
    public String getPI_UTel() {
        return PI_UTel;
    }

    public void setPI_UTel(String PI_UTel) {
        this.PI_UTel = PI_UTel;
    }

    public String getPI_UJob() {
        return PI_UJob;
    }

    public void setPI_UJob(String PI_UJob) {
        this.PI_UJob = PI_UJob;
    }

    /**
     * Related category, from key PI_Type.
     */
    public String getPI_Type() {
        return PI_Type;
    }

    public void setPI_Type(String PI_Type) {
        this.PI_Type = PI_Type;
    }

    /**
     * Supplier note, from key PI_Memo.
     */
    public String getPI_Memo() {
        return PI_Memo;
    }

    public void setPI_Memo(String PI_Memo) {
        this.PI_Memo = PI_Memo;
    }

    /**
     * Enabled flag, from key IsStart, kept as the server's text.
     */
    public String getIsStart() {
        return IsStart;
    }

    public void setIsStart(String IsStart) {
        this.IsStart = IsStart;
    }

    /**
     * Last modifier, from key PI_MUser; PI_MDate holds the modification date.
     */
    public String getPI_MUser() {
        return PI_MUser;
    }

    public void setPI_MUser(String PI_MUser) {
        this.PI_MUser = PI_MUser;
    }

    public String getPI_MDate() {
        return PI_MDate;
    }

    public void setPI_MDate(String PI_MDate) {
        this.PI_MDate = PI_MDate;
    }

    /**
     * Operation type number from key PI_Operation: 0 enable, disable or modify, 1 add, 2 delete.
     */
    public String getPI_Operation() {
        return PI_Operation;
    }

    public void setPI_Operation(String PI_Operation) {
        this.PI_Operation = PI_Operation;
    }

    /**
     * Filled from key PI_NO, without the underscore used in the JSON key.
     */
    public String getPINo() {
        return PINo;
    }

    public void setPINo(String PINo) {
        this.PINo = PINo;
    }

    public String getPIAddress() {
        return PIAddress;
    }

    public void setPIAddress(String PIAddress) {
        this.PIAddress = PIAddress;
    }

    public String getPIUPhone() {
        return PIUPhone;
    }

    public void setPIUPhone(String PIUPhone) {
        this.PIUPhone = PIUPhone;
    }

    /**
     * Supplier name from key PI_PName; ProviderInfoResp copies it into each providerStrArr entry.
     */
    public String getPIPName() {
        return PIPName;
    }

    public void setPIPName(String PIPName) {
        this.PIPName = PIPName;
    }

    /**
     * Record ID from key ID, also the first slot of each providerStrArr entry.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Supplier rebate, from key PI_Agio.
     */
    public String getPIAgio() {
        return PIAgio;
    }

    public void setPIAgio(String PIAgio) {
        this.PIAgio = PIAgio;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }
}
