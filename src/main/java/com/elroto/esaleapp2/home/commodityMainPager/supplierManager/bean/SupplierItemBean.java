/*
 * Holds one supplier record as returned by the supplier query. SupplierManagerRespBean fills a
 * list of these with Gson, which sets each field whose name equals a JSON key, so the field names
 * double as the keys. Every value is kept as a String, numbers and dates included. getPI_UPhone is
 * the only getter with logic, substituting "--" for a missing phone; every other accessor reads or
 * writes its field directly.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean;

/**
 * 供应商的类
 */
public class SupplierItemBean {
    /**
     * Renaming any of these fields breaks the match with its JSON key, and Gson then leaves that
     * field null without any error.
     */
    private String PI_NO; //供应商编号
    private String PI_Tel; //电话
    private String PT_TypeName;
    private String PI_PCk;
    private String PI_Fax; //传真
    private String ID;
    private String PI_CardName; //银行账户名
    private String PI_UEmail; //电子邮箱
    private String PI_Web; //网站
    private String PI_DeliveryType;
    private String PI_deputy; //负责人
    private String PI_Email; //电子邮箱
    private String PI_Address; //地址
    private String PI_UName; //联系人名称
    private String PI_CDate; //建档日期
    /**
     * Shown bare as the row's name by SupplierItemAdapter; through string concatenation a null
     * value appears there as the text "null".
     */
    private String PI_PName; //供应商名称
    private String PriceId;
    private String PI_Agio;
    private String PI_payDate;
    private String PI_Balance; //账户余额
    /**
     * SupplierAddReqBean sends this same key as "1" unless it is changed.
     */
    private String PI_PTType; //返回的供应商对象类型
    private String PI_UJob; //联系人职务
    /**
     * PI_Private, InitializeMoney and IsUnifiedAgio arrive as strings; SupplierAddReqBean sends
     * the same keys with the default "0".
     */
    private String PI_Private;
    private String InitializeMoney;
    private String PI_Charter; //法人
    private String IsUnifiedAgio;
    private String InitializeTime; //初始化时间
    private String PI_UTel; //联系人电话
    /**
     * The adapter reads this only through getPI_UPhone, so the "--" fallback applies there.
     */
    private String PI_UPhone; //联系人手机
    private String PI_BankName; //开户银行

    /**
     * These fields are filled the same way; any key missing from the reply leaves its field null.
     */
    private String PI_Operation;
    private String PI_credit;
    private String AccountID;
    /**
     * BSF and PI_NO are shown by SupplierItemAdapter after its identifier and number labels.
     */
    private String BSF; //标识符
    private String PI_MUser;
    private String PI_MDate;
    private String IsStart;
    private String PI_CUser;

    public String getPI_UEmail() {
        return PI_UEmail;
    }

    public void setPI_UEmail(String PI_UEmail) {
        this.PI_UEmail = PI_UEmail;
    }

    public String getPriceId() {
        return PriceId;
    }

    public void setPriceId(String priceId) {
        PriceId = priceId;
    }

    public String getBSF() {
        return BSF;
    }

    public void setBSF(String BSF) {
        this.BSF = BSF;
    }

    public String getInitializeTime() {
        return InitializeTime;
    }

    public void setInitializeTime(String initializeTime) {
        InitializeTime = initializeTime;
    }

    public String getPI_NO() {
        return PI_NO;
    }

    public void setPI_NO(String PI_NO) {
        this.PI_NO = PI_NO;
    }

    public String getPI_Web() {
        return PI_Web;
    }

    public void setPI_Web(String PI_Web) {
        this.PI_Web = PI_Web;
    }

    public String getPI_Tel() {
        return PI_Tel;
    }

    public void setPI_Tel(String PI_Tel) {
        this.PI_Tel = PI_Tel;
    }

    public String getPI_PYM() {
        return PI_PYM;
    }

    public void setPI_PYM(String PI_PYM) {
        this.PI_PYM = PI_PYM;
    }

    public String getPI_PCk() {
        return PI_PCk;
    }

    public void setPI_PCk(String PI_PCk) {
        this.PI_PCk = PI_PCk;
    }

    public String getPI_Fax() {
        return PI_Fax;
    }

    public void setPI_Fax(String PI_Fax) {
        this.PI_Fax = PI_Fax;
    }

    public String getPI_deputy() {
        return PI_deputy;
    }

    public void setPI_deputy(String PI_deputy) {
        this.PI_deputy = PI_deputy;
    }

    public String getPI_Address() {
        return PI_Address;
    }

    public void setPI_Address(String PI_Address) {
        this.PI_Address = PI_Address;
    }

    public String getPI_Private() {
        return PI_Private;
    }

    public void setPI_Private(String PI_Private) {
        this.PI_Private = PI_Private;
    }

    public String getPI_Charter() {
        return PI_Charter;
    }

    public void setPI_Charter(String PI_Charter) {
        this.PI_Charter = PI_Charter;
    }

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

    public void setIsUnifiedAgio(String isUnifiedAgio) {
        IsUnifiedAgio = isUnifiedAgio;
    }

    public String getPI_UPhone() {
        // Gson writes the field directly and never calls this getter, so the fallback happens on
        // first read. A null or "" value becomes "--" and is stored, and every later read returns
        // "--" rather than the original empty value.
        if (PI_UPhone == null || PI_UPhone.equals("")) {
            PI_UPhone = "--";
        }
        return PI_UPhone;
    }

    public void setPI_UPhone(String PI_UPhone) {
        // A null or "" set here is replaced by the next getPI_UPhone call, which returns "--".
        this.PI_UPhone = PI_UPhone;
    }

    public String getPI_UName() {
        return PI_UName;
    }

    public void setPI_UName(String PI_UName) {
        this.PI_UName = PI_UName;
    }

    public String getPI_Email() {
        return PI_Email;
    }

    public void setPI_Email(String PI_Email) {
        this.PI_Email = PI_Email;
    }

    public String getInitializeMoney() {
        return InitializeMoney;
    }

    public void setInitializeMoney(String initializeMoney) {
        InitializeMoney = initializeMoney;
    }

    public String getPI_CardName() {
        return PI_CardName;
    }

    public void setPI_CardName(String PI_CardName) {
        this.PI_CardName = PI_CardName;
    }

    public String getPI_BankName() {
        return PI_BankName;
    }

    public void setPI_BankName(String PI_BankName) {
        this.PI_BankName = PI_BankName;
    }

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

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getPI_PName() {
        return PI_PName;
    }

    public void setPI_PName(String PI_PName) {
        this.PI_PName = PI_PName;
    }

    public String getPI_PTType() {
        return PI_PTType;
    }

    public void setPI_PTType(String PI_PTType) {
        this.PI_PTType = PI_PTType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPI_credit() {
        return PI_credit;
    }

    public void setPI_credit(String PI_credit) {
        this.PI_credit = PI_credit;
    }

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

    public String getPI_Type() {
        return PI_Type;
    }

    public void setPI_Type(String PI_Type) {
        this.PI_Type = PI_Type;
    }

    /**
     * Declared among the methods, but Gson fills it just like the fields at the top of the class.
     */
    private String PI_Type;

    public String getPI_Memo() {
        return PI_Memo;
    }

    public void setPI_Memo(String PI_Memo) {
        this.PI_Memo = PI_Memo;
    }

    /**
     * Filled from the PI_Memo key in the same way.
     */
    private String PI_Memo; //备注

    public String getPI_Agio() {
        return PI_Agio;
    }

    public void setPI_Agio(String PI_Agio) {
        this.PI_Agio = PI_Agio;
    }

    public String getIsStart() {
        return IsStart;
    }

    public void setIsStart(String isStart) {
        IsStart = isStart;
    }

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
     * A reply without this key leaves it null, while SupplierAddReqBean sends the same key as ""
     * by default.
     */
    private String PI_PYM;

    public String getPI_Operation() {
        return PI_Operation;
    }

    public void setPI_Operation(String PI_Operation) {
        this.PI_Operation = PI_Operation;
    }

}
