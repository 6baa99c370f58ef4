/*
 * Request bean for adding or updating one supplier. Callers fill the supplier fields through the
 * setters, pick ADD_MODE or UPDATA_MODE with setOprMode, then call getSupplierModifyReqJson for
 * the body. That method nests every supplier field under params.aMember, puts aOprUserID beside it
 * in params, and picks the server method from oprMode. Most fields start with fixed defaults, so a
 * caller only sets what differs; fields without a default stay null and drop out of the JSON.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplierModifyReqBean {
    /**
     * Values for oprMode; the builder compares only against ADD_MODE, so any value other than 0
     * selects the update method.
     */
    public final static int ADD_MODE=0x0000;
    public final static int UPDATA_MODE=0x0001;
    /**
     * Defaults to add, so a bean used for an edit needs setOprMode(UPDATA_MODE) or the server
     * receives an add request.
     */
    private int oprMode=ADD_MODE;
    //添加或修改数据
    private String PI_NO;
    /**
     * PI_NO, PI_PName, PI_UName, PI_UTel, PI_Memo, BSF and aOprUserID have no initializer; each
     * stays null until its setter runs and is left out of the request rather than sent as JSON
     * null.
     */
    private String PI_PName;
    /**
     * Fields initialised to "" are sent as empty strings when the caller leaves them alone.
     */
    private String PI_Type="";
    /**
     * PI_PTType, AccountID, PI_Balance, PI_Private, PI_PCk, InitializeMoney, InitializeTime,
     * IsUnifiedAgio and IsStart start with fixed non-empty values that are sent as written unless
     * replaced; every field is a String, so even numeric-looking values go out as JSON strings.
     */
    private String PI_PTType="1";
    private String PI_Tel="";
    private String PI_Email="";
    private String PI_Fax="";
    private String PI_Address="";
    private String PI_UName;
    private String PI_UTel;
    private String PI_UPhone="";
    private String PI_UEmail="";
    private String PI_Memo;
    private String AccountID="1";
    private String PI_UJob="";
    private String PI_Charter="";
    private String PI_deputy="";
    private String PI_BankName="";
    private String PI_CardNO="";
    private String PI_CardName="";
    private String PI_Balance="0";
    private String PI_Private="0";
    private String PI_PCk="Z0001";
    private String PI_CUser="";
    private String PI_CDate="";
    private String PI_MUser="";
    private String PI_MDate="";
    private String PI_PYM="";
    private String PriceId="";
    private String InitializeMoney="0";
    private String InitializeTime="0";
    private String IsUnifiedAgio="0";
    private String IsStart="1";
    private String BSF;
    private String PI_Web="";
    /**
     * ID defaults to "-1" and is written inside aMember, not at the params level as in the delete
     * request.
     */
    private String ID="-1";
    /**
     * Goes into params next to aMember, not into the supplier record.
     */
    private String aOprUserID;

    /**
     * Builds three nested objects: the outer one holds method, version and params, and params
     * holds aMember and aOprUserID. Example: with nothing set, the result names
     * SVR_Cloud.Cloud_Provider_Info_ADD, and its aMember carries ID "-1" and the default strings
     * but no PI_NO, PI_PName, PI_UName, PI_UTel, PI_Memo or BSF keys.
     */
    public String getSupplierModifyReqJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject aMember=new JSONObject();
        try {
            // org.json's put removes the key when the value is null, which is why unset fields
            // vanish from aMember.
            aMember.put("PI_NO", PI_NO);
            aMember.put("PI_PName", PI_PName);
            aMember.put("PI_Type", PI_Type);
            aMember.put("PI_PTType", PI_PTType);
            aMember.put("PI_Tel",PI_Tel);
            aMember.put("PI_Email",PI_Email);
            aMember.put("PI_Fax",PI_Fax);
            aMember.put("PI_Address",PI_Address);
            aMember.put("PI_UName",PI_UName);
            aMember.put("PI_UTel",PI_UTel);
            aMember.put("PI_UPhone",PI_UPhone);
            aMember.put("PI_UEmail",PI_UEmail);
            aMember.put("PI_Memo",PI_Memo);
            aMember.put("AccountID",AccountID);
            aMember.put("PI_UJob",PI_UJob);
            aMember.put("PI_Charter",PI_Charter);
            aMember.put("PI_deputy",PI_deputy);
            aMember.put("PI_BankName",PI_BankName);
            aMember.put("PI_CardNO",PI_CardNO);
            aMember.put("PI_CardName",PI_CardName);
            aMember.put("PI_Balance",PI_Balance);
            aMember.put("PI_Private",PI_Private);
            aMember.put("PI_PCk",PI_PCk);
            aMember.put("PI_CUser",PI_CUser);
            aMember.put("PI_CDate",PI_CDate);
            aMember.put("PI_MUser",PI_MUser);
            aMember.put("PI_MDate",PI_MDate);
            aMember.put("PI_PYM",PI_PYM);
            aMember.put("PriceId",PriceId);
            aMember.put("InitializeMoney",InitializeMoney);
            aMember.put("InitializeTime",InitializeTime);
            aMember.put("IsUnifiedAgio",IsUnifiedAgio);
            aMember.put("IsStart",IsStart);
            aMember.put("BSF",BSF);
            aMember.put("PI_Web",PI_Web);
            aMember.put("ID",ID);
            params.put("aMember",aMember);
            params.put("aOprUserID",aOprUserID);
            // Only an exact ADD_MODE chooses the add method; any other oprMode, including values
            // other than the two constants, sends the update method name.
            if (oprMode==ADD_MODE){
                jsonObject.put("method","SVR_Cloud.Cloud_Provider_Info_ADD");
            }else {
                jsonObject.put("method","SVR_Cloud.Cloud_Provider_Info_UPdate");
            }
            jsonObject.put("version", "1.1");
            jsonObject.put("params",params);
            // The whole request, user ID included, is passed to MyLog.e before it is returned.
            MyLog.e("getSupplierModifyReqJson:"+jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public int getOprMode() {
        return oprMode;
    }

    /**
     * No range check: any int is stored, and only 0 counts as add.
     */
    public void setOprMode(int oprMode) {
        this.oprMode = oprMode;
    }

    public String getID() {
        return ID;
    }

    /**
     * A null here removes the ID key from aMember, default "-1" included.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getaOprUserID() {
        return aOprUserID;
    }

    /**
     * A null user ID leaves aOprUserID out of params.
     */
    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }

    public String getPI_NO() {
        return PI_NO;
    }

    /**
     * If this is never called or given null, PI_NO is left out of aMember.
     */
    public void setPI_NO(String PI_NO) {
        this.PI_NO = PI_NO;
    }

    public String getPI_PName() {
        return PI_PName;
    }

    /**
     * Same as PI_NO: a null or unset name is left out of aMember.
     */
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

    /**
     * Replaces the "1" default; passing null drops PI_PTType from the request instead of restoring
     * that default.
     */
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
     * The parameter name differs from the field only in case, so the plain assignment reaches the
     * field; null drops AccountID from aMember.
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
     * Replaces the non-empty default; null removes the key instead of sending an empty value.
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

    /**
     * PriceId defaults to "", so it is sent as an empty string unless replaced.
     */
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

    /**
     * Replaces the "1" default; null drops IsStart from the request.
     */
    public void setIsStart(String isStart) {
        IsStart = isStart;
    }

    public String getBSF() {
        return BSF;
    }

    /**
     * BSF has no default, so it appears in aMember only after a non-null value is set here.
     */
    public void setBSF(String BSF) {
        this.BSF = BSF;
    }

    public String getPI_Web() {
        return PI_Web;
    }

    /**
     * PI_Web defaults to "", so unlike BSF it is sent even when never set.
     */
    public void setPI_Web(String PI_Web) {
        this.PI_Web = PI_Web;
    }
}
