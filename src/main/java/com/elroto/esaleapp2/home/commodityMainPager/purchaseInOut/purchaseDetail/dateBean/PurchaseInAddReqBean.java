/*
 * Holds the header fields and commodity rows of a purchase-in or return bill and turns them into
 * the JSON text of a request to the server. getPurchaseInAddReqBeanJson reads
 * MyConfig.loginVersion, MyConfig.CURRENT_PURCHASE_MODE and MyConfig.CURRENT_MODE at call time, so
 * the same bean can yield different payloads depending on that global state. With loginVersion 0
 * it sends a short header of cangku, pdate, mymemo and Provider; otherwise it sends the full
 * header, plus a group of fields that depends on the purchase mode. Each commodity row contributes
 * its own detail JSON through PurchaseInCommodityBean.getPurInDetailJson.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInAddReqBean {

    /**
     * Header fields sent under aMember only when loginVersion is not 0; any left null are left
     * out, because org.json's put removes the key when given a null value.
     */
    private String ID;
    private String AccountID;
    private String BillID;
    private String CangKuID;
    private String ProviderID;
    private String JSR;
    private String CreaterID;
    private String CreatTime;
    private String IsAudit;
    private String AuditerID;
    private String AuditTime;
    private String State;
    private String NOTE;
    private String IsPay;
    private String LastModifyDate;
    private String LastModifyUser;
    private String F_LID;
    private String ZB_Serno;
    private String FromType;
    private String AutoAudit;

    /**
     * aIsAudit is sent in params only when CURRENT_PURCHASE_MODE is not 0; aOprUserID is sent in
     * params on every path.
     */
    private String aIsAudit;
    private String aOprUserID;

    /**
     * Sent in aMember only when CURRENT_PURCHASE_MODE is 0, alongside AutoAudit in params.
     */
    private String StockDate;
    private String IsImport;
    private String IndentID;
    private String UseDJ;

    /**
     * Sent in aMember only when CURRENT_PURCHASE_MODE is not 0, alongside aIsAudit in params.
     */
    private String BackDate;
    private String StyleID;
    private String ISUSELG;
    private String ZBState;
    private String PHCK;
    /**
     * Read when the JSON is built, not when it is set; a null or empty list yields an empty detail
     * array rather than an error.
     */
    private List<PurchaseInCommodityBean> purchaseInCommodityBeans;
    /**
     * Short-header fields used only when loginVersion is 0, except cangku, which is also handed to
     * every row's detail JSON on both paths.
     */
    private String cangku;
    private String pdate;
    private String myMemo;
    private String provider;

    /**
     * Builds params from the rows and header, wraps it in an outer object with version "1.1", a
     * method name and params, and returns the whole request as a string, or null if org.json
     * throws a JSONException.
     */
    public String getPurchaseInAddReqBeanJson(){
        JSONArray aArray_OP =new JSONArray();
        JSONObject aMember =new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject httpParams=new JSONObject();
        PurchaseInCommodityBean purchaseInCommodityBean;
        // The detail array is built first and shared by both login paths; rows keep their list
        // order.
        if(purchaseInCommodityBeans!=null&&purchaseInCommodityBeans.size()!=0){
            for (int i = 0,length=purchaseInCommodityBeans.size(); i < length; i++) {
                purchaseInCommodityBean=purchaseInCommodityBeans.get(i);
                aArray_OP.put(purchaseInCommodityBean.getPurInDetailJson(cangku));

            }
        }
        try {
            // In this branch detail and header are put in as JSON text strings, so the server
            // receives them as nested strings; in the other branch they go in as nested objects
            // under aMember and aArray_OP.
            if(MyConfig.loginVersion ==0) {

                aMember.put("cangku", cangku);
                aMember.put("pdate", pdate);
                aMember.put("mymemo", myMemo);
                aMember.put("Provider", provider);
                params.put("PUR_IN_Detail", aArray_OP.toString());
                params.put("PUR_IN_Main", aMember.toString());
            }else {
                aMember.put("ID", ID);
                aMember.put("AccountID", AccountID);
                aMember.put("BillID", BillID);
                aMember.put("CangKuID", CangKuID);
                aMember.put("ProviderID", ProviderID);
                aMember.put("JSR", JSR);
                aMember.put("CreaterID", CreaterID);
                aMember.put("CreatTime", CreatTime);
                aMember.put("IsAudit", IsAudit);
                aMember.put("AuditerID", AuditerID);
                aMember.put("AuditTime", AuditTime);
                aMember.put("State", State);
                aMember.put("NOTE", NOTE);
                aMember.put("IsPay", IsPay);
                aMember.put("LastModifyDate", LastModifyDate);
                aMember.put("LastModifyUser", LastModifyUser);
                aMember.put("F_LID", F_LID);
                aMember.put("ZB_Serno", ZB_Serno);
                aMember.put("FromType", FromType);
                // Purchase mode 0 adds the stock fields; any other value adds the return fields
                // instead, so the two groups never appear together.
                if (MyConfig.CURRENT_PURCHASE_MODE == 0) {
                    //普通进货
                    aMember.put("StockDate", StockDate);
                    aMember.put("IsImport", IsImport);
                    aMember.put("IndentID", IndentID);
                    aMember.put("UseDJ", UseDJ);

                    // AutoAudit here and aIsAudit in the other branch sit in params beside
                    // aMember, not inside it.
                    params.put("AutoAudit", AutoAudit);

                } else {
                    //退货进货
                    aMember.put("BackDate", BackDate);
                    aMember.put("StyleID", StyleID);
                    aMember.put("ISUSELG", ISUSELG);
                    aMember.put("ZBState", ZBState);
                    aMember.put("PHCK", PHCK);
                    params.put("aIsAudit", aIsAudit);
                }
                params.put("aMember", aMember);
                params.put("aArray_OP", aArray_OP);
            }
                // Added after the branch, so both login paths carry it; a null value leaves the
                // key out.
                params.put("aOprUserID", aOprUserID);

            httpParams.put("version","1.1");
            // CURRENT_MODE 2 picks an ADD call and any other value an UPdate call, with the Back_
            // variants when CURRENT_PURCHASE_MODE is not 0; for example purchase mode 1 with
            // CURRENT_MODE 3 gives SVR_Cloud.Cloud_InStock_Back_UPdate. The loginVersion 0 path
            // uses the same choice.
            if(MyConfig.CURRENT_PURCHASE_MODE==0) {
                if (MyConfig.CURRENT_MODE == 2) {
                    httpParams.put("method", "SVR_Cloud.Cloud_InStock_ADD");
                } else {
                    httpParams.put("method", "SVR_Cloud.Cloud_InStock_UPdate");
                }
            }else{
                //退货进货时；
                if (MyConfig.CURRENT_MODE == 2) {
                    httpParams.put("method", "SVR_Cloud.Cloud_InStock_Back_ADD");
                } else {
                    httpParams.put("method", "SVR_Cloud.Cloud_InStock_Back_UPdate");
                }
            }
            httpParams.put("params",params);
            // The full request is logged only in debug; otherwise an empty string is passed to the
            // logger.
            MyLog.e(MyLog.isDebug()?"PurchaseInAddReqBeanJson:"+httpParams.toString():"");
            return httpParams.toString();


        }catch (JSONException e){
            e.printStackTrace();
            // Callers get null on failure and need to check for it before sending.
            return null;
        }
    }
    public String getaIsAudit() {
        return aIsAudit;
    }

    public void setaIsAudit(String aIsAudit) {
        this.aIsAudit = aIsAudit;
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

    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    public String getBillID() {
        return BillID;
    }

    public void setBillID(String BillID) {
        this.BillID = BillID;
    }

    public String getCangKuID() {
        return CangKuID;
    }

    public void setCangKuID(String CangKuID) {
        this.CangKuID = CangKuID;
    }

    public String getProviderID() {
        return ProviderID;
    }

    public void setProviderID(String ProviderID) {
        this.ProviderID = ProviderID;
    }

    public String getJSR() {
        return JSR;
    }

    public void setJSR(String JSR) {
        this.JSR = JSR;
    }

    public String getCreaterID() {
        return CreaterID;
    }

    public void setCreaterID(String CreaterID) {
        this.CreaterID = CreaterID;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }

    public String getIsAudit() {
        return IsAudit;
    }

    public void setIsAudit(String IsAudit) {
        this.IsAudit = IsAudit;
    }

    public String getAuditerID() {
        return AuditerID;
    }

    public void setAuditerID(String AuditerID) {
        this.AuditerID = AuditerID;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getNOTE() {
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String IsPay) {
        this.IsPay = IsPay;
    }

    public String getLastModifyDate() {
        return LastModifyDate;
    }

    public void setLastModifyDate(String LastModifyDate) {
        this.LastModifyDate = LastModifyDate;
    }

    public String getLastModifyUser() {
        return LastModifyUser;
    }

    public void setLastModifyUser(String LastModifyUser) {
        this.LastModifyUser = LastModifyUser;
    }

    public String getF_LID() {
        return F_LID;
    }

    public void setF_LID(String F_LID) {
        this.F_LID = F_LID;
    }

    public String getZB_Serno() {
        return ZB_Serno;
    }

    public void setZB_Serno(String ZB_Serno) {
        this.ZB_Serno = ZB_Serno;
    }

    public String getFromType() {
        return FromType;
    }

    public void setFromType(String FromType) {
        this.FromType = FromType;
    }

    public String getAutoAudit() {
        return AutoAudit;
    }

    public void setAutoAudit(String AutoAudit) {
        this.AutoAudit = AutoAudit;
    }

    public String getStockDate() {
        return StockDate;
    }

    public void setStockDate(String StockDate) {
        this.StockDate = StockDate;
    }

    public String getIsImport() {
        return IsImport;
    }

    public void setIsImport(String IsImport) {
        this.IsImport = IsImport;
    }

    public String getIndentID() {
        return IndentID;
    }

    public void setIndentID(String IndentID) {
        this.IndentID = IndentID;
    }

    public String getUseDJ() {
        return UseDJ;
    }

    public void setUseDJ(String UseDJ) {
        this.UseDJ = UseDJ;
    }

    public String getBackDate() {
        return BackDate;
    }

    public void setBackDate(String BackDate) {
        this.BackDate = BackDate;
    }

    public String getStyleID() {
        return StyleID;
    }

    public void setStyleID(String StyleID) {
        this.StyleID = StyleID;
    }

    public String getISUSELG() {
        return ISUSELG;
    }

    public void setISUSELG(String ISUSELG) {
        this.ISUSELG = ISUSELG;
    }

    public String getZBState() {
        return ZBState;
    }

    public void setZBState(String ZBState) {
        this.ZBState = ZBState;
    }

    public String getPHCK() {
        return PHCK;
    }

    public void setPHCK(String PHCK) {
        this.PHCK = PHCK;
    }

    public List<PurchaseInCommodityBean> getPurchaseInCommodityBeans() {
        return purchaseInCommodityBeans;
    }

    /**
     * Keeps the caller's list, so rows added to it before the JSON is built are included in the
     * detail array.
     */
    public void setPurchaseInCommodityBeans(List<PurchaseInCommodityBean> purchaseInCommodityBeans) {
        this.purchaseInCommodityBeans = purchaseInCommodityBeans;
    }

    public String getCangku() {
        return cangku;
    }

    /**
     * Used in the header only when loginVersion is 0, but passed to every row's detail JSON on
     * both paths.
     */
    public void setCangku(String cangku) {
        this.cangku = cangku;
    }

    public String getPdate() {
        return pdate;
    }

    public void setPdate(String pdate) {
        this.pdate = pdate;
    }

    public String getMyMemo() {
        return myMemo;
    }

    public void setMyMemo(String myMemo) {
        this.myMemo = myMemo;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getaOprUserID() {
        return aOprUserID;
    }

    /**
     * Sent in params on every path; left null, the key is dropped from the request.
     */
    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }
}
