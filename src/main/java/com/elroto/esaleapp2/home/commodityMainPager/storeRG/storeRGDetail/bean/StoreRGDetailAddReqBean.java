/*
 * Holds the header fields and line items of a store RG add request and turns them into the JSON
 * text sent for SVR_Cloud.Cloud_BH_ADD. getStoreRGDetailAddReqJson picks the layout from
 * MyConfig.loginVersion. Version 0 sends only the YH_ fields with ID; other versions send the full
 * header set plus aOprUserID. Only version 1 nests the header and lines as JSON objects, while
 * every other version sends them as JSON-encoded strings. Fields are filled through setters first,
 * and each call rebuilds the JSON from the current values.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreRGDetailAddReqBean {
    private String State;
    private String ID;
    private String aOprUserID;
    private String AccountID;
    private String BillID;
    private String CreaterID;
    private String CreatTime;
    private String StateID;
    private String OutCangKuID;
    private String InCangKuID;
    private String ApplyerID;
    private String ApplyerTime;
    private String AuditerID;
    private String AuditerTime;
    private String NOTE;
    private String LastModifyDate;
    private String LastModifyUser;
    private String PHMID;
    private String PHJMID;
    private String BillType;
    private String IsClose;
    private String YH_CangKu;
    private String YH_GetCangKu;
    private String YH_Creater;
    private String YH_BZ;

    /**
     * Line items; each supplies its own JSON through getStoreRGDetailItemBeanJson, which is added
     * to the detail array in list order.
     */
    private List<StoreRGDetailItemBean> storeRGDetailItemBeans;

    public String getStoreRGDetailAddReqJson(){
        JSONArray Array_OP = new JSONArray();
        JSONObject aMember = new JSONObject();
        JSONObject params = new JSONObject();
        JSONObject data = new JSONObject();
        // A null or empty list still yields an empty detail array, sent as [] under version 1 and
        // as the string "[]" otherwise.
        if(storeRGDetailItemBeans !=null && storeRGDetailItemBeans.size() != 0){
            for(int i=0; i< storeRGDetailItemBeans.size(); i++) {
                Array_OP.put(storeRGDetailItemBeans.get(i).getStoreRGDetailItemBeanJson());
            }
        }
        try {
            // Version 0 uses only the YH_ keys. Every other version uses the full header keys and
            // puts aOprUserID in params instead of in the header.
            if(MyConfig.loginVersion == 0){
                aMember.put("YH_CangKu", YH_CangKu);
                aMember.put("YH_GetCangKu", YH_GetCangKu);
                aMember.put("YH_Creater", YH_Creater);
                aMember.put("YH_BZ", YH_BZ);
            }else{
                aMember.put("AccountID", AccountID);
                aMember.put("BillID",BillID);
                aMember.put("CreaterID", CreaterID);
                aMember.put("CreatTime",CreatTime);
                aMember.put("StateID", StateID);
                aMember.put("OutCangKuID", OutCangKuID);
                aMember.put("InCangKuID", InCangKuID);
                aMember.put("ApplyerID", ApplyerID);
                // Keys differ from field names here: ApplyerTime is sent as ApplyTime and
                // AuditerTime as AuditTime.
                aMember.put("ApplyTime", ApplyerTime);
                aMember.put("AuditerID", AuditerID);
                aMember.put("AuditTime", AuditerTime);
                aMember.put("NOTE", NOTE);
                aMember.put("LastModifyDate", LastModifyDate);
                aMember.put("LastModifyUser", LastModifyUser);
                aMember.put("PHMID", PHMID);
                aMember.put("PHJMID", PHJMID);
                aMember.put("BillType", BillType);
                aMember.put("IsClose", IsClose);
                params.put("aOprUserID", aOprUserID);
            }
            // ID and State are sent under every version. org.json drops a key whose value is null,
            // so any field left unset is simply absent from the JSON.
            aMember.put("ID", ID);
            params.put("State",State);
            // Version 1 nests the objects directly; otherwise they are turned into text first, so
            // MainInfo holds something like {"ID":"5"} as a string value inside params.
            if(MyConfig.loginVersion == 1) {
                params.put("aMember", aMember);
                params.put("aArray_OP", Array_OP);
            }else {
                params.put("MainInfo", aMember.toString());
                params.put("DetailsInfo", Array_OP.toString());
            }
            // The envelope carries version, method name and params, and the full text is logged
            // before it is returned.
            data.put("version", "1.1");
            data.put("method", "SVR_Cloud.Cloud_BH_ADD");
            data.put("params", params);
            MyLog.e("StoreRGDetailAddReqJson:"+data.toString());
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getaOprUserID() {
        return aOprUserID;
    }

    public void setaOprUserID(String aOprUserID) {
        this.aOprUserID = aOprUserID;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getBillID() {
        return BillID;
    }

    public void setBillID(String billID) {
        BillID = billID;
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

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public String getOutCangKuID() {
        return OutCangKuID;
    }

    public void setOutCangKuID(String outCangKuID) {
        OutCangKuID = outCangKuID;
    }

    public String getInCangKuID() {
        return InCangKuID;
    }

    public void setInCangKuID(String inCangKuID) {
        InCangKuID = inCangKuID;
    }

    public String getApplyerID() {
        return ApplyerID;
    }

    public void setApplyerID(String applyerID) {
        ApplyerID = applyerID;
    }

    public String getApplyerTime() {
        return ApplyerTime;
    }

    public void setApplyerTime(String applyerTime) {
        ApplyerTime = applyerTime;
    }

    public String getAuditerID() {
        return AuditerID;
    }

    public void setAuditerID(String auditerID) {
        AuditerID = auditerID;
    }

    public String getAuditerTime() {
        return AuditerTime;
    }

    public void setAuditerTime(String auditerTime) {
        AuditerTime = auditerTime;
    }

    public String getNOTE() {
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

    public String getLastModifyDate() {
        return LastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        LastModifyDate = lastModifyDate;
    }

    public String getLastModifyUser() {
        return LastModifyUser;
    }

    public void setLastModifyUser(String lastModifyUser) {
        LastModifyUser = lastModifyUser;
    }

    public String getPHMID() {
        return PHMID;
    }

    public void setPHMID(String PHMID) {
        this.PHMID = PHMID;
    }

    public String getPHJMID() {
        return PHJMID;
    }

    public void setPHJMID(String PHJMID) {
        this.PHJMID = PHJMID;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String billType) {
        BillType = billType;
    }

    public String getIsClose() {
        return IsClose;
    }

    public void setIsClose(String isClose) {
        IsClose = isClose;
    }

    public String getYH_CangKu() {
        return YH_CangKu;
    }

    public void setYH_CangKu(String YH_CangKu) {
        this.YH_CangKu = YH_CangKu;
    }

    public String getYH_GetCangKu() {
        return YH_GetCangKu;
    }

    public void setYH_GetCangKu(String YH_GetCangKu) {
        this.YH_GetCangKu = YH_GetCangKu;
    }

    public String getYH_Creater() {
        return YH_Creater;
    }

    public void setYH_Creater(String YH_Creater) {
        this.YH_Creater = YH_Creater;
    }

    public String getYH_BZ() {
        return YH_BZ;
    }

    public void setYH_BZ(String YH_BZ) {
        this.YH_BZ = YH_BZ;
    }

    public List<StoreRGDetailItemBean> getStoreRGDetailItemBeans() {
        return storeRGDetailItemBeans;
    }

    /**
     * The list is kept as given and only read when the JSON is built, so changes made to it before
     * that call are included.
     */
    public void setStoreRGDetailItemBeans(List<StoreRGDetailItemBean> storeRGDetailItemBeans) {
        this.storeRGDetailItemBeans = storeRGDetailItemBeans;
    }
}
