package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update request for a store request bill: the bill header, the per-line JSON, and the state to
 * set.
 */
public class StoreRGDetailUpdateReqBean {
	private String aAuditerID;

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

	private String YH_GetCangKu;//  收货仓库id

	private String YH_Creater;//  开单人

	private String YH_BZ;//  备注

	private List<StoreRGDetailItemBean> storeRGDetailItemBeans;

	public String getStoreRGDetailUpdateReqJson() {
		JSONArray perArray_OP = new JSONArray();
		JSONObject perMember = new JSONObject();

		JSONObject perbos = new JSONObject();
		JSONObject perbsourse = new JSONObject();

		// A null or empty item list still sends the request, with an empty detail array.
		if (storeRGDetailItemBeans != null && storeRGDetailItemBeans.size() != 0) {
			for (int i = 0; i < storeRGDetailItemBeans.size(); i++) {
				perArray_OP.put(storeRGDetailItemBeans.get(i).getStoreRGDetailItemBeanJson());
			}
		}
		try {
			// Version 0 sends only the YH header fields; version 1 sends the full header plus the
			// operator and auditor IDs at the params level.
			if (MyConfig.loginVersion == 0) {
				perMember.put("YH_CangKu", YH_CangKu);
				perMember.put("YH_GetCangKu", YH_GetCangKu);
				perMember.put("YH_Creater", YH_Creater);
				perMember.put("YH_BZ", YH_BZ);
			} else {
				perMember.put("AccountID", AccountID);
				perMember.put("BillID", BillID);
				perMember.put("CreaterID", CreaterID);
				perMember.put("CreatTime", CreatTime);
				perMember.put("StateID", StateID);
				perMember.put("OutCangKuID", OutCangKuID);
				perMember.put("InCangKuID", InCangKuID);
				perMember.put("ApplyerID", ApplyerID);
				// The wire keys ApplyTime and AuditTime differ from the field names ApplyerTime
				// and AuditerTime.
				perMember.put("ApplyTime", ApplyerTime);
				perMember.put("AuditerID", AuditerID);
				perMember.put("AuditTime", AuditerTime);
				perMember.put("NOTE", NOTE);
				perMember.put("LastModifyDate", LastModifyDate);
				perMember.put("LastModifyUser", LastModifyUser);
				perMember.put("PHMID", PHMID);
				perMember.put("PHJMID", PHJMID);
				perMember.put("BillType", BillType);
				perMember.put("IsClose", IsClose);
				perbos.put("aOprUserID", aOprUserID);
				perbos.put("aAuditerID", aAuditerID);
			}
			perMember.put("ID", ID);
			perbos.put("State", State);
			// Version 1 nests the header and lines as JSON values. Any other version sends them as
			// strings, which the server must parse again.
			if (MyConfig.loginVersion == 1) {

				perbos.put("aMember", perMember);
				perbos.put("aArray_OP", perArray_OP);
			} else {
				perbos.put("MainInfo", perMember.toString());
				perbos.put("DetailsInfo", perArray_OP.toString());
			}
			perbsourse.put("version", "1.1");
			perbsourse.put("method", "SVR_Cloud.Cloud_BH_Update");
			perbsourse.put("params", perbos);
			MyLog.e("StoreRGDetailUpdateReqJson:" + perbsourse.toString());
			return perbsourse.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return The aAuditerID
	 */
	public String getaAuditerID() {
		return aAuditerID;
	}

	/**
	 * @param aAuditerID
	 *            The aAuditerID to set
	 */
	public void setaAuditerID(String aAuditerID) {
		this.aAuditerID = aAuditerID;
	}

	/**
	 * @return The State
	 */
	public String getState() {
		return State;
	}

	/**
	 * @param State
	 *            The State to set
	 */
	public void setState(String State) {
		this.State = State;
	}

	/**
	 * @return The ID
	 */
	public String getID() {
		return ID;
	}

	/**
	 * @param ID
	 *            The ID to set
	 */
	public void setID(String ID) {
		this.ID = ID;
	}

	/**
	 * @return The aOprUserID
	 */
	public String getaOprUserID() {
		return aOprUserID;
	}

	/**
	 * @param aOprUserID
	 *            The aOprUserID to set
	 */
	public void setaOprUserID(String aOprUserID) {
		this.aOprUserID = aOprUserID;
	}

	/**
	 * @return The AccountID
	 */
	public String getAccountID() {
		return AccountID;
	}

	/**
	 * @param AccountID
	 *            The AccountID to set
	 */
	public void setAccountID(String AccountID) {
		this.AccountID = AccountID;
	}

	/**
	 * @return The BillID
	 */
	public String getBillID() {
		return BillID;
	}

	/**
	 * @param BillID
	 *            The BillID to set
	 */
	public void setBillID(String BillID) {
		this.BillID = BillID;
	}

	/**
	 * @return The CreaterID
	 */
	public String getCreaterID() {
		return CreaterID;
	}

	/**
	 * @param CreaterID
	 *            The CreaterID to set
	 */
	public void setCreaterID(String CreaterID) {
		this.CreaterID = CreaterID;
	}

	/**
	 * @return The CreatTime
	 */
	public String getCreatTime() {
		return CreatTime;
	}

	/**
	 * @param CreatTime
	 *            The CreatTime to set
	 */
	public void setCreatTime(String CreatTime) {
		this.CreatTime = CreatTime;
	}

	/**
	 * @return The StateID
	 */
	public String getStateID() {
		return StateID;
	}

	/**
	 * @param StateID
	 *            The StateID to set
	 */
	public void setStateID(String StateID) {
		this.StateID = StateID;
	}

	/**
	 * @return The OutCangKuID
	 */
	public String getOutCangKuID() {
		return OutCangKuID;
	}

	/**
	 * @param OutCangKuID
	 *            The OutCangKuID to set
	 */
	public void setOutCangKuID(String OutCangKuID) {
		this.OutCangKuID = OutCangKuID;
	}

	/**
	 * @return The InCangKuID
	 */
	public String getInCangKuID() {
		return InCangKuID;
	}

	/**
	 * @param InCangKuID
	 *            The InCangKuID to set
	 */
	public void setInCangKuID(String InCangKuID) {
		this.InCangKuID = InCangKuID;
	}

	/**
	 * @return The ApplyerID
	 */
	public String getApplyerID() {
		return ApplyerID;
	}

	/**
	 * @param ApplyerID
	 *            The ApplyerID to set
	 */
	public void setApplyerID(String ApplyerID) {
		this.ApplyerID = ApplyerID;
	}

	/**
	 * @return The ApplyerTime
	 */
	public String getApplyerTime() {
		return ApplyerTime;
	}

	/**
	 * @param ApplyerTime
	 *            The ApplyerTime to set
	 */
	public void setApplyerTime(String ApplyerTime) {
		this.ApplyerTime = ApplyerTime;
	}

	/**
	 * @return The AuditerID
	 */
	public String getAuditerID() {
		return AuditerID;
	}

	/**
	 * @param AuditerID
	 *            The AuditerID to set
	 */
	public void setAuditerID(String AuditerID) {
		this.AuditerID = AuditerID;
	}

	/**
	 * @return The AuditerTime
	 */
	public String getAuditerTime() {
		return AuditerTime;
	}

	/**
	 * @param AuditerTime
	 *            The AuditerTime to set
	 */
	public void setAuditerTime(String AuditerTime) {
		this.AuditerTime = AuditerTime;
	}

	/**
	 * @return The NOTE
	 */
	public String getNOTE() {
		return NOTE;
	}

	/**
	 * @param NOTE
	 *            The NOTE to set
	 */
	public void setNOTE(String NOTE) {
		this.NOTE = NOTE;
	}

	/**
	 * @return The LastModifyDate
	 */
	public String getLastModifyDate() {
		return LastModifyDate;
	}

	/**
	 * @param LastModifyDate
	 *            The LastModifyDate to set
	 */
	public void setLastModifyDate(String LastModifyDate) {
		this.LastModifyDate = LastModifyDate;
	}

	/**
	 * @return The LastModifyUser
	 */
	public String getLastModifyUser() {
		return LastModifyUser;
	}

	/**
	 * @param LastModifyUser
	 *            The LastModifyUser to set
	 */
	public void setLastModifyUser(String LastModifyUser) {
		this.LastModifyUser = LastModifyUser;
	}

	/**
	 * @return The PHMID
	 */
	public String getPHMID() {
		return PHMID;
	}

	/**
	 * @param PHMID
	 *            The PHMID to set
	 */
	public void setPHMID(String PHMID) {
		this.PHMID = PHMID;
	}

	/**
	 * @return The PHJMID
	 */
	public String getPHJMID() {
		return PHJMID;
	}

	/**
	 * @param PHJMID
	 *            The PHJMID to set
	 */
	public void setPHJMID(String PHJMID) {
		this.PHJMID = PHJMID;
	}

	/**
	 * @return The BillType
	 */
	public String getBillType() {
		return BillType;
	}

	/**
	 * @param BillType
	 *            The BillType to set
	 */
	public void setBillType(String BillType) {
		this.BillType = BillType;
	}

	/**
	 * @return The IsClose
	 */
	public String getIsClose() {
		return IsClose;
	}

	/**
	 * @param IsClose
	 *            The IsClose to set
	 */
	public void setIsClose(String IsClose) {
		this.IsClose = IsClose;
	}

	/**
	 * @return The YH_CangKu
	 */
	public String getYH_CangKu() {
		return YH_CangKu;
	}

	/**
	 * @param YH_CangKu
	 *            The YH_CangKu to set
	 */
	public void setYH_CangKu(String YH_CangKu) {
		this.YH_CangKu = YH_CangKu;
	}

	/**
	 * @return The YH_GetCangKu
	 */
	public String getYH_GetCangKu() {
		return YH_GetCangKu;
	}

	/**
	 * @param YH_GetCangKu
	 *            The YH_GetCangKu to set
	 */
	public void setYH_GetCangKu(String YH_GetCangKu) {
		this.YH_GetCangKu = YH_GetCangKu;
	}

	/**
	 * @return The YH_Creater
	 */
	public String getYH_Creater() {
		return YH_Creater;
	}

	/**
	 * @param YH_Creater
	 *            The YH_Creater to set
	 */
	public void setYH_Creater(String YH_Creater) {
		this.YH_Creater = YH_Creater;
	}

	/**
	 * @return The YH_BZ
	 */
	public String getYH_BZ() {
		return YH_BZ;
	}

	/**
	 * @param YH_BZ
	 *            The YH_BZ to set
	 */
	public void setYH_BZ(String YH_BZ) {
		this.YH_BZ = YH_BZ;
	}

	/**
	 * @return The storeRGDetailItemBeans
	 */
	public List<StoreRGDetailItemBean> getStoreRGDetailItemBeans() {
		return storeRGDetailItemBeans;
	}

	/**
	 * @param storeRGDetailItemBeans
	 *            The storeRGDetailItemBeans to set
	 */
	public void setStoreRGDetailItemBeans(List<StoreRGDetailItemBean> storeRGDetailItemBeans) {
		this.storeRGDetailItemBeans = storeRGDetailItemBeans;
	}
}
