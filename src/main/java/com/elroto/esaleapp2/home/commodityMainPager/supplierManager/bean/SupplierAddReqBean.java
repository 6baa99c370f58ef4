/*
 * Collects the fields of a new supplier and turns them into the JSON request text for the supplier
 * add method. getSupplierAddReqJson nests all supplier fields under "aMember", puts that object
 * and the operator ID under "params", and wraps them with version "1.1" and the method name. Most
 * fields start with a default, usually "" or "0", so they are sent even if never set. The few with
 * no initializer stay null until a setter runs. The remaining methods are plain getters and
 * setters that each read or replace one field.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供应商设置添加请求类
 */
public class SupplierAddReqBean {
    /**
     * Goes into params beside aMember, not inside it, so it is the only value sent outside the
     * supplier object.
     */
    private String aOprUserID;
    /**
     * PI_NO, PI_PName and PI_Type have no default. While they are null they are left out of
     * aMember, because JSONObject.put with a null value removes the key.
     */
    private String PI_NO; //供应商编号
    private String PI_PName; //供应商名称
    private String PI_Type; //类型
    /**
     * Preset values such as "1" here, AccountID "1" and PI_PCk "Z0001" are sent unchanged unless a
     * setter replaces them.
     */
    private String PI_PTType = "1"; //默认为供应商
    private String PI_Tel = "";//联系电话
    private String PI_Email = "";//电子邮箱
    private String PI_Fax = "";//传真
    private String PI_Address = "";//地址
    /**
     * PI_UName, PI_UTel and PI_Memo, like BSF at the end, also start null and are omitted until
     * set.
     */
    private String PI_UName; //联系人
    private String PI_UTel; //赋值为 联系人电话
    private String PI_UPhone = "";//手机
    private String PI_UEmail = ""; //联系人电子邮箱
    private String PI_Memo;//备注
    private String AccountID = "1"; //默认为"1"
    private String PI_UJob = "";//联系人职务
    private String PI_Charter = "";//法人
    private String PI_deputy = ""; //负责人
    private String PI_BankName = "";//开户银行
    private String PI_CardNO = "";//银行账号
    private String PI_CardName = "";//账户名称
    /**
     * Amounts and flags are strings too: when not set, "0" goes out for the balance, the private
     * flag, InitializeMoney, IsUnifiedAgio, InitializeTime and IsStart.
     */
    private String PI_Balance = "0";//账户余额
    private String PI_Private = "0";//是否独立核算
    private String PI_PCk = "Z0001"; //默认Z0001
    private String PI_CUser = "";//建档人
    private String PI_CDate = "";//建档时间
    private String PI_MUser = "";//授权人
    private String PI_MDate = "";//授权时间
    private String PI_PYM = "";//简拼
    /**
     * PriceId and PI_Web default to "", so they are still sent, as empty strings.
     */
    private String PriceId = "";
    private String InitializeMoney = "0";//累计结欠余额
    private String IsUnifiedAgio = "0";//是否统一设置折扣
    private String PI_Web = "";
    private String InitializeTime = "0";
    private String IsStart = "0";
    private String BSF;

    /**
     * Builds the request on each call from the current field values, so setters must run first,
     * and any later change needs a new call. Example: with only PI_NO set to "S1" and aOprUserID
     * set to "u1", aMember holds PI_NO "S1" plus every preset field and lacks PI_PName, PI_Type,
     * PI_UName, PI_UTel, PI_Memo and BSF; params is then {aMember, aOprUserID "u1"}.
     */
    public String getSupplierAddReqJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject paramsJsonObject = new JSONObject();
        JSONObject aMemberJsonObject = new JSONObject();
        try {

            // Each key repeats its field name exactly, down to the lower-case d in PI_deputy; the
            // SupplierItemBean fields carry the same names.
            aMemberJsonObject.put("PI_NO", PI_NO);
            aMemberJsonObject.put("PI_PName", PI_PName);
            aMemberJsonObject.put("PI_Type", PI_Type);
            aMemberJsonObject.put("PI_PTType", PI_PTType);
            aMemberJsonObject.put("PI_Tel", PI_Tel);
            aMemberJsonObject.put("PI_Email", PI_Email);
            aMemberJsonObject.put("PI_Fax", PI_Fax);
            aMemberJsonObject.put("PI_Address", PI_Address);
            aMemberJsonObject.put("PI_UName", PI_UName);
            aMemberJsonObject.put("PI_UTel", PI_UTel);
            aMemberJsonObject.put("PI_UPhone", PI_UPhone);
            aMemberJsonObject.put("PI_UEmail", PI_UEmail);
            aMemberJsonObject.put("PI_Memo", PI_Memo);
            aMemberJsonObject.put("AccountID", AccountID);
            aMemberJsonObject.put("PI_UJob", PI_UJob);
            aMemberJsonObject.put("PI_Charter", PI_Charter);
            aMemberJsonObject.put("PI_deputy", PI_deputy);
            aMemberJsonObject.put("PI_BankName", PI_BankName);
            aMemberJsonObject.put("PI_CardNO", PI_CardNO);
            aMemberJsonObject.put("PI_CardName", PI_CardName);
            aMemberJsonObject.put("PI_Balance", PI_Balance);
            aMemberJsonObject.put("PI_Private", PI_Private);
            aMemberJsonObject.put("PI_PCk", PI_PCk);
            aMemberJsonObject.put("PI_CUser", PI_CUser);
            aMemberJsonObject.put("PI_CDate", PI_CDate);
            aMemberJsonObject.put("PI_MUser", PI_MUser);
            aMemberJsonObject.put("PI_MDate", PI_MDate);
            aMemberJsonObject.put("PI_PYM", PI_PYM);
            aMemberJsonObject.put("PriceId", PriceId);
            aMemberJsonObject.put("InitializeMoney", InitializeMoney);
            aMemberJsonObject.put("InitializeTime", InitializeTime);
            aMemberJsonObject.put("IsUnifiedAgio", IsUnifiedAgio);
            aMemberJsonObject.put("IsStart", IsStart);
            aMemberJsonObject.put("BSF", BSF);
            aMemberJsonObject.put("PI_Web", PI_Web);

            paramsJsonObject.put("aMember", aMemberJsonObject);
            paramsJsonObject.put("aOprUserID", aOprUserID);

            // Only field values change between requests, since "version" and "method" are fixed
            // strings.
            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SVR_Cloud.Cloud_Provider_Info_ADD");
            jsonObject.put("params", paramsJsonObject);

            // The full JSON text, with every supplier field in it, is passed to MyLog.e before it
            // is returned.
            MyLog.e("getSupplierManagerReqJson:" + jsonObject.toString());

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getaOprUserID() {
        return aOprUserID;
    }

    /**
     * Sets the value that is placed in params rather than in aMember.
     */
    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }

    public String getPI_NO() {
        return PI_NO;
    }

    public void setPI_NO(String PI_NO) {
        this.PI_NO = PI_NO;
    }

    public String getPI_PName() {
        return PI_PName;
    }

    public void setPI_PName(String PI_PName) {
        this.PI_PName = PI_PName;
    }

    public String getPI_Type() {
        return PI_Type;
    }

    public void setPI_Type(String PI_Type) {
        this.PI_Type = PI_Type;
    }

    public String getPI_PTType() {
        return PI_PTType;
    }

    public void setPI_PTType(String PI_PTType) {
        this.PI_PTType = PI_PTType;
    }

    public String getPI_Tel() {
        return PI_Tel;
    }

    public void setPI_Tel(String PI_Tel) {
        this.PI_Tel = PI_Tel;
    }

    public String getPI_Email() {
        return PI_Email;
    }

    public void setPI_Email(String PI_Email) {
        this.PI_Email = PI_Email;
    }

    public String getPI_Fax() {
        return PI_Fax;
    }

    public void setPI_Fax(String PI_Fax) {
        this.PI_Fax = PI_Fax;
    }

    public String getPI_Address() {
        return PI_Address;
    }

    public void setPI_Address(String PI_Address) {
        this.PI_Address = PI_Address;
    }

    public String getPI_UName() {
        return PI_UName;
    }

    public void setPI_UName(String PI_UName) {
        this.PI_UName = PI_UName;
    }

    public String getPI_UTel() {
        return PI_UTel;
    }

    public void setPI_UTel(String PI_UTel) {
        this.PI_UTel = PI_UTel;
    }

    public String getPI_UPhone() {
        return PI_UPhone;
    }

    public void setPI_UPhone(String PI_UPhone) {
        this.PI_UPhone = PI_UPhone;
    }

    public String getPI_UEmail() {
        return PI_UEmail;
    }

    public void setPI_UEmail(String PI_UEmail) {
        this.PI_UEmail = PI_UEmail;
    }

    public String getPI_Memo() {
        return PI_Memo;
    }

    public void setPI_Memo(String PI_Memo) {
        this.PI_Memo = PI_Memo;
    }

    public String getAccountID() {
        return AccountID;
    }

    /**
     * Replaces the "1" default; passing null makes the AccountID key drop out of aMember.
     */
    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getPI_UJob() {
        return PI_UJob;
    }

    public void setPI_UJob(String PI_UJob) {
        this.PI_UJob = PI_UJob;
    }

    public String getPI_Charter() {
        return PI_Charter;
    }

    public void setPI_Charter(String PI_Charter) {
        this.PI_Charter = PI_Charter;
    }

    public String getPI_deputy() {
        return PI_deputy;
    }

    public void setPI_deputy(String PI_deputy) {
        this.PI_deputy = PI_deputy;
    }

    public String getPI_BankName() {
        return PI_BankName;
    }

    public void setPI_BankName(String PI_BankName) {
        this.PI_BankName = PI_BankName;
    }

    public String getPI_CardNO() {
        return PI_CardNO;
    }

    public void setPI_CardNO(String PI_CardNO) {
        this.PI_CardNO = PI_CardNO;
    }

    public String getPI_CardName() {
        return PI_CardName;
    }

    public void setPI_CardName(String PI_CardName) {
        this.PI_CardName = PI_CardName;
    }

    public String getPI_Balance() {
        return PI_Balance;
    }

    /**
     * Takes the balance as text; nothing here checks that it is numeric.
     */
    public void setPI_Balance(String PI_Balance) {
        this.PI_Balance = PI_Balance;
    }

    public String getPI_Private() {
        return PI_Private;
    }

    public void setPI_Private(String PI_Private) {
        this.PI_Private = PI_Private;
    }

    public String getPI_PCk() {
        return PI_PCk;
    }

    /**
     * Replaces the "Z0001" default.
     */
    public void setPI_PCk(String PI_PCk) {
        this.PI_PCk = PI_PCk;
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

    public String getPI_PYM() {
        return PI_PYM;
    }

    public void setPI_PYM(String PI_PYM) {
        this.PI_PYM = PI_PYM;
    }

    public String getPriceId() {
        return PriceId;
    }

    public void setPriceId(String priceId) {
        PriceId = priceId;
    }

    public String getInitializeMoney() {
        return InitializeMoney;
    }

    public void setInitializeMoney(String initializeMoney) {
        InitializeMoney = initializeMoney;
    }

    public String getInitializeTime() {
        return InitializeTime;
    }

    public void setInitializeTime(String initializeTime) {
        InitializeTime = initializeTime;
    }

    public String getIsUnifiedAgio() {
        return IsUnifiedAgio;
    }

    public void setIsUnifiedAgio(String isUnifiedAgio) {
        IsUnifiedAgio = isUnifiedAgio;
    }

    public String getIsStart() {
        return IsStart;
    }

    public void setIsStart(String isStart) {
        IsStart = isStart;
    }

    public String getBSF() {
        return BSF;
    }

    /**
     * BSF starts null, so without this call the BSF key is missing from aMember.
     */
    public void setBSF(String BSF) {
        this.BSF = BSF;
    }

    public String getPI_Web() {
        return PI_Web;
    }

    /**
     * Passing null removes the PI_Web key, which would otherwise go out as "".
     */
    public void setPI_Web(String PI_Web) {
        this.PI_Web = PI_Web;
    }
}
