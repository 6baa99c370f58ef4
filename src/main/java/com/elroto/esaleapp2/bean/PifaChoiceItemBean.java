/*
 * Carries one customer record as plain text values. Every field is a String, so any numeric or
 * flag meaning has to be parsed by callers. Most getters return the stored value, which is null
 * when it was never set. Four getters instead fill in a default when the field is null: GroupName,
 * mphone, Addr and Agio. They store that default back into the field, so the setter's null is
 * replaced on the next read. The class serves as the item type of the customer query response.
 */
package com.elroto.esaleapp2.bean;

public class PifaChoiceItemBean {
    private String BankID;
    private String GroupName;
    private String KHImg;
    private String Fax;
    private String CostpriceModal;
    private String InitializeMoney;
    private String InitializeTime;
    private String Balance;
    private String KHEMail;
    private String Tel;
    private String PayMode;
    private String City;
    private String Password;
    private String ISKJ;
    private String LinkMan;
    private String ParentID;
    private String KHCode;
    private String Province;
    private String LevelID;
    private String PYM;
    private String AccountID;
    private String BankUser;
    private String UnitPriceType;
    private String ID;
    private String mphone;
    private String AMount;
    private String IsPtth;
    private String ReMark;
    private String IsStart;
    private String TypeID;
    private String vipSStype;
    private String IsAutoAgio;
    private String XYJE;
    private String Agio;
    private String Addr;
    private String F_Name;
    private String PriceId;
    //是否统一折扣
    private String IsUnifiedAgio;

    /**
     * A plain accessor with no default, so it returns null until set. This holds for every getter
     * here except the four that substitute a value.
     */
    public String getBankID() {
        return BankID;
    }

    public void setBankID(String bankID) {
        BankID = bankID;
    }

    public String getPriceId() {
        return PriceId;
    }

    public void setPriceId(String priceId) {
        PriceId = priceId;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getPYM() {
        return PYM;
    }

    public void setPYM(String PYM) {
        this.PYM = PYM;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getInitializeTime() {
        return InitializeTime;
    }

    public void setInitializeTime(String initializeTime) {
        InitializeTime = initializeTime;
    }

    public String getLevelID() {
        return LevelID;
    }

    public void setLevelID(String levelID) {
        LevelID = levelID;
    }

    /**
     * Never returns null. A missing group name becomes "" and is stored, so later reads and any
     * code that reads the field directly both see the empty string.
     */
    public String getGroupName() {
        if (GroupName==null){
            GroupName="";
        }
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getCostpriceModal() {
        return CostpriceModal;
    }

    public void setCostpriceModal(String costpriceModal) {
        CostpriceModal = costpriceModal;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getBankUser() {
        return BankUser;
    }

    public void setBankUser(String bankUser) {
        BankUser = bankUser;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getUnitPriceType() {
        return UnitPriceType;
    }

    public void setUnitPriceType(String unitPriceType) {
        UnitPriceType = unitPriceType;
    }

    public String getIsUnifiedAgio() {
        return IsUnifiedAgio;
    }

    public void setIsUnifiedAgio(String isUnifiedAgio) {
        IsUnifiedAgio = isUnifiedAgio;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getInitializeMoney() {
        return InitializeMoney;
    }

    public void setInitializeMoney(String initializeMoney) {
        InitializeMoney = initializeMoney;
    }

    public String getKHImg() {
        return KHImg;
    }

    public void setKHImg(String KHImg) {
        this.KHImg = KHImg;
    }

    public String getPayMode() {
        return PayMode;
    }

    public void setPayMode(String payMode) {
        PayMode = payMode;
    }

    /**
     * Same pattern as the group name: a null mobile number is replaced by "" and kept in the
     * field, which makes string operations on the result safe from a null dereference.
     */
    public String getMphone() {
        if (mphone==null){
            mphone="";
        }
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getKHEMail() {
        return KHEMail;
    }

    public void setKHEMail(String KHEMail) {
        this.KHEMail = KHEMail;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getAMount() {
        return AMount;
    }

    public void setAMount(String AMount) {
        this.AMount = AMount;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIsPtth() {
        return IsPtth;
    }

    public void setIsPtth(String isPtth) {
        IsPtth = isPtth;
    }

    public String getReMark() {
        return ReMark;
    }

    public void setReMark(String reMark) {
        ReMark = reMark;
    }

    public String getIsStart() {
        return IsStart;
    }

    public void setIsStart(String isStart) {
        IsStart = isStart;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getVipSStype() {
        return vipSStype;
    }

    public void setVipSStype(String vipSStype) {
        this.vipSStype = vipSStype;
    }

    public String getKHCode() {
        return KHCode;
    }

    public void setKHCode(String KHCode) {
        this.KHCode = KHCode;
    }

    public String getIsAutoAgio() {
        return IsAutoAgio;
    }

    public void setIsAutoAgio(String isAutoAgio) {
        IsAutoAgio = isAutoAgio;
    }

    public String getXYJE() {
        return XYJE;
    }

    public void setXYJE(String XYJE) {
        this.XYJE = XYJE;
    }

    public String getISKJ() {
        return ISKJ;
    }

    public void setISKJ(String ISKJ) {
        this.ISKJ = ISKJ;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    /**
     * Unlike the other defaulting getters, a null Agio becomes "1" rather than "". Code that
     * parses this as a number gets 1 when no value was supplied. For example, after setAgio(null),
     * the next getAgio() returns "1" and the field holds "1" from then on.
     */
    public String getAgio() {
        if (Agio==null){
            Agio="1";
        }
        return Agio;
    }

    public void setAgio(String agio) {
        Agio = agio;
    }

    /**
     * A null address becomes "" and is written back into the field before it is returned.
     */
    public String getAddr() {
        if (Addr==null){
            Addr="";
        }
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getF_Name() {
        return F_Name;
    }

    public void setF_Name(String f_Name) {
        F_Name = f_Name;
    }
}
