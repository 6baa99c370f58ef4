/*
 * Builds the request text for the SVR_Cloud.Cloud_KHGroup_PF_Add call from a set of private string
 * fields. Callers fill the fields through the setters, where every field starts with a default
 * value, and then call getAddPifaManReqJson. That method copies the fields into an aMember object,
 * nests it with aOprUserID under params, and adds the version and method names at the top level.
 * The only outside state it reads is MyConfig.loginVersion, which decides whether three extra keys
 * are sent. Nothing is validated, so each stored value goes out unchanged except for the Agio
 * fallback.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPifaManReqBean {
    /**
     * Sent beside aMember inside params, not inside the member object. It stays empty unless
     * setaOprUserID is called.
     */
    private String aOprUserID="";       //操作人员编号
    /**
     * ID and AccountID both default to "1". A caller that never sets them sends "1" for each.
     */
    private String ID = "1";            //客户编号
    private String AccountID = "1";     //客户编号
    private String GroupName = "";      //客户名称
    /**
     * Defaults to "3" and, like every field here, is written into the JSON as a string.
     */
    private String TypeID = "3";        //客户类型
    private String LevelID = "";        //会员等级
    private String vipSStype = "";      //vip促销
    private String LinkMan = "";        //联系人
    private String mphone = "";         //手机号
    private String Tel = "";            //座机
    private String Fax = "";            //传真
    private String BankUser = "";       //开户行
    private String BankID = "";         //银行卡号
    private String Addr = "";           //客户地址
    /**
     * AMount, XYJE, PriceID and Balance default to the text "0". They are written as JSON strings,
     * not numbers, so no numeric parsing or rounding happens here.
     */
    private String AMount = "0";        //期初应收金额
    private String XYJE="0";            //授信金额
    private String PriceID="0";         //价格
    private String Balance="0";         //余额
    private String ReMark="";
    private String PayMode="0";
    private String KHCode="";
    private String PYM="";
    private String InitializeMoney="0";
    /**
     * A fixed default text that is sent unless setInitializeTime replaces it. No current date is
     * filled in and no format is checked.
     */
    private String InitializeTime="2019-04-18";
    private String IsUnifiedAgio="1";
    /**
     * Starts empty, and the builder turns an empty value into "1". A fresh bean therefore never
     * sends an empty Agio.
     */
    private String Agio="";
    private String IsStart="0";
    private String Password="";
    private String Province="";
    private String City="";
    private String UnitPriceType="0";
    private String LastPrice="0";
    private String IsAutoAgio="0";
    private String IsPath="0";
    private String KHEmail="";
    private String CostpriceModal="0";
    private String ISKJ="0";
    private String KHImg="";
    private String ParentID="0";
    private String PriceBillMode="0";

    /**
     * Returns the whole request as one JSON string, or "" if a JSONException is thrown while
     * building. The result has the shape {params:{aMember:{...}, aOprUserID}, version:"1.1",
     * method:"SVR_Cloud.Cloud_KHGroup_PF_Add"}. Each call builds new objects from the current
     * field values, so it can be called again after further setter calls.
     */
    public String getAddPifaManReqJson(){
        JSONObject j = new JSONObject();
        JSONObject addManJo = new JSONObject();
        JSONObject aMemberJo = new JSONObject();
        // With org.json, put removes the key when the value is null. A field set to null through
        // its setter is therefore left out of aMember instead of being sent as null.
        try {
            aMemberJo.put("ID", ID);//客户ID
            aMemberJo.put("AccountID", AccountID);//客户编号
            aMemberJo.put("GroupName", GroupName);//客户名称
            aMemberJo.put("TypeID", TypeID);//客户type
            aMemberJo.put("LevelID", LevelID);//会员等级
            aMemberJo.put("vipSStype",vipSStype);//vip促销
            aMemberJo.put("LinkMan", LinkMan);//联系人
            aMemberJo.put("mphone", mphone);//手机号
            aMemberJo.put("Tel", Tel);//座机号
            aMemberJo.put("Fax", Fax);//传真
            aMemberJo.put("BankUser", BankUser);//开户行
            aMemberJo.put("BankID", BankID);//银行卡号
            aMemberJo.put("Addr", Addr);//客户地址
            aMemberJo.put("AMount", AMount);//期初应收
            aMemberJo.put("XYJE", XYJE);//授信金额
            aMemberJo.put("PriceID", PriceID);//价格
            aMemberJo.put("Balance", Balance);//余额
            aMemberJo.put("ReMark", ReMark);
            aMemberJo.put("PayMode", PayMode);
            aMemberJo.put("KHCode", KHCode);
            aMemberJo.put("PYM", PYM);
            aMemberJo.put("InitializeMoney", InitializeMoney);
            aMemberJo.put("InitializeTime", InitializeTime);
            aMemberJo.put("IsUnifiedAgio", IsUnifiedAgio);
            // Agio is the only field with a fallback: null or "" is sent as "1". For example, a
            // fresh bean sends Agio "1", while after setAgio("0.8") the request carries "0.8".
            if (Agio!=null&&!Agio.equals("")){
                aMemberJo.put("Agio", Agio);
            }else {
                aMemberJo.put("Agio", "1");
            }

            aMemberJo.put("IsStart", IsStart);
            aMemberJo.put("Password", Password);
            aMemberJo.put("Province", Province);
            aMemberJo.put("City", City);
            aMemberJo.put("UnitPriceType", UnitPriceType);
            aMemberJo.put("LastPrice", LastPrice);
            aMemberJo.put("IsAutoAgio", IsAutoAgio);
            aMemberJo.put("IsPtth", IsPath);
            aMemberJo.put("KHEmail", KHEmail);
            aMemberJo.put("CostpriceModal", CostpriceModal);
            aMemberJo.put("ISKJ", ISKJ);
            aMemberJo.put("KHImg", KHImg);
            aMemberJo.put("ParentID", ParentID);
            aMemberJo.put("PriceBillMode", PriceBillMode);
            // These three keys are added only when MyConfig.loginVersion is 1, and they are
            // written as the number 0 rather than the string "0" the other fields use. Any other
            // loginVersion leaves them out of aMember entirely.
            if (MyConfig.loginVersion==1) {
                aMemberJo.put("Deposit_Paytype", 0);
                aMemberJo.put("IsDHBOrder",0);
                aMemberJo.put("IsShowPHCKC",0);
            }
            // aMember and aOprUserID sit together under params, while version and method are
            // top-level keys beside params.
            addManJo.put("aMember", aMemberJo);
            addManJo.put("aOprUserID", aOprUserID);
            j.put("params", addManJo);
            j.put("version", "1.1");
            j.put("method", "SVR_Cloud.Cloud_KHGroup_PF_Add");
            // The full request text is logged only when MyLog.isDebug() is true. Otherwise an
            // empty string is passed to MyLog.e.
            MyLog.e(MyLog.isDebug()?"AddPifaManReqJson:"+j.toString():"");
            return j.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException. Callers get "" rather than null and must check for
        // it before sending.
        return "";
    }

    public String getaOprUserID() {
        return aOprUserID;
    }

    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getLevelID() {
        return LevelID;
    }

    public void setLevelID(String levelID) {
        LevelID = levelID;
    }

    public String getVipSStype() {
        return vipSStype;
    }

    public void setVipSStype(String vipSStype) {
        this.vipSStype = vipSStype;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getMphone() {
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getBankUser() {
        return BankUser;
    }

    public void setBankUser(String bankUser) {
        BankUser = bankUser;
    }

    public String getBankID() {
        return BankID;
    }

    public void setBankID(String bankID) {
        BankID = bankID;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getAMount() {
        return AMount;
    }

    public void setAMount(String AMount) {
        this.AMount = AMount;
    }

    public String getXYJE() {
        return XYJE;
    }

    public void setXYJE(String XYJE) {
        this.XYJE = XYJE;
    }

    public String getPriceID() {
        return PriceID;
    }

    public void setPriceID(String priceID) {
        PriceID = priceID;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getReMark() {
        return ReMark;
    }

    public void setReMark(String reMark) {
        ReMark = reMark;
    }

    public String getPayMode() {
        return PayMode;
    }

    public void setPayMode(String payMode) {
        PayMode = payMode;
    }

    public String getKHCode() {
        return KHCode;
    }

    public void setKHCode(String KHCode) {
        this.KHCode = KHCode;
    }

    public String getPYM() {
        return PYM;
    }

    public void setPYM(String PYM) {
        this.PYM = PYM;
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

    /**
     * Stored as given; the text is copied into the request with no parsing.
     */
    public void setInitializeTime(String initializeTime) {
        InitializeTime = initializeTime;
    }

    public String getIsUnifiedAgio() {
        return IsUnifiedAgio;
    }

    public void setIsUnifiedAgio(String isUnifiedAgio) {
        IsUnifiedAgio = isUnifiedAgio;
    }

    /**
     * Returns the raw stored value, which can be "" or null, not the "1" fallback that
     * getAddPifaManReqJson applies.
     */
    public String getAgio() {
        return Agio;
    }

    public void setAgio(String agio) {
        Agio = agio;
    }

    public String getIsStart() {
        return IsStart;
    }

    public void setIsStart(String isStart) {
        IsStart = isStart;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getUnitPriceType() {
        return UnitPriceType;
    }

    public void setUnitPriceType(String unitPriceType) {
        UnitPriceType = unitPriceType;
    }

    public String getLastPrice() {
        return LastPrice;
    }

    public void setLastPrice(String lastPrice) {
        LastPrice = lastPrice;
    }

    public String getIsAutoAgio() {
        return IsAutoAgio;
    }

    public void setIsAutoAgio(String isAutoAgio) {
        IsAutoAgio = isAutoAgio;
    }

    public String getIsPath() {
        return IsPath;
    }

    public void setIsPath(String isPath) {
        IsPath = isPath;
    }

    public String getKHEmail() {
        return KHEmail;
    }

    public void setKHEmail(String KHEmail) {
        this.KHEmail = KHEmail;
    }

    public String getCostpriceModal() {
        return CostpriceModal;
    }

    public void setCostpriceModal(String costpriceModal) {
        CostpriceModal = costpriceModal;
    }

    public String getISKJ() {
        return ISKJ;
    }

    public void setISKJ(String ISKJ) {
        this.ISKJ = ISKJ;
    }

    public String getKHImg() {
        return KHImg;
    }

    public void setKHImg(String KHImg) {
        this.KHImg = KHImg;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getPriceBillMode() {
        return PriceBillMode;
    }

    public void setPriceBillMode(String priceBillMode) {
        PriceBillMode = priceBillMode;
    }
}
