/*
 * Builds the request body for the chart query behind one employee's sales achievement. Callers
 * fill fields through setters and then call getSingleSalesAchievementRequestJson. That method puts
 * LoginID, TJID and TJmode into params and wraps them with version and method.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleSalesAchievementRequestBean {

	// 导购日期
	private String dateType = "";
	// 员工
	private String salesMan = "";
	// 登录ID
	private String loginID = "";
	// 仓库ID
	private String CangkuID = "";
	private String TJID = "";
	/**
	 * Sent as "2" unless setTJmode changes it.
	 */
	private String TJmode = "2";
	// 偏移量
	private int offset = 0;

	@Override
	public String toString() {
		return "SingleSalesAchievementRequestBean{" +
				"dateType='" + dateType + '\'' +
				", salesMan='" + salesMan + '\'' +
				", loginID='" + loginID + '\'' +
				", CangkuID='" + CangkuID + '\'' +
				", TJID='" + TJID + '\'' +
				", TJmode='" + TJmode + '\'' +
				", offset=" + offset +
				'}';
	}

	/**
	 * Only LoginID, TJID and TJmode go into params. dateType, salesMan, CangkuID and offset appear
	 * in toString but are never sent.
	 */
	public String getSingleSalesAchievementRequestJson() {
		JSONObject json = new JSONObject();
		JSONObject jsonOut = new JSONObject();
		try {
			json.put("LoginID", loginID);
			json.put("TJID", TJID);
			json.put("TJmode", TJmode);
			jsonOut.put("version", "1.1");

			// A loginVersion of 0 selects the SvrBasic method name, and any other value selects
			// the AnService one; the rest of the body is the same.
			if (MyConfig.loginVersion == 0)
				jsonOut.put("method", "SvrBasic.New2015_GetChart");
			else
				jsonOut.put("method", "AnService.New2015_GetChart");
			jsonOut.put("params", json);
			MyLog.e("SingleSalesAchievementRequestJson:"+jsonOut.toString());
		} catch (JSONException e) {
			// On JSONException the error is only printed, and whatever was added so far is
			// returned, which can be a partial object or "{}".
			e.printStackTrace();
		}
		return jsonOut.toString();
	}

	public String getTJID() {
		return TJID;
	}

	public void setTJID(String tJID) {
		TJID = tJID;
	}

	public String getTJmode() {
		return TJmode;
	}

	public void setTJmode(String tJmode) {
		TJmode = tJmode;
	}

	public String getCangkuID() {
		return CangkuID;
	}

	public void setCangkuID(String cangkuID) {
		CangkuID = cangkuID;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public String getSalesMan() {
		return salesMan;
	}

	public void setSalesMan(String salesMan) {
		this.salesMan = salesMan;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
