/*
 * Turns the server's chart reply into a list of product rows. parseSingleSalesAchievemtRespBeans
 * reads the "result" array and copies seventeen string fields from each element into a new bean.
 * The getters return those strings as given, except quantity and money, which turn empty text into
 * "0" and store that value.
 */
package com.elroto.esaleapp2.tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleSalesAchievemtRespBean {
	private String TJNo;
	private String TJcost;
	private String TJDan;
	private String TJDanPrice;
	private String TJName;
	private String TJmemo1;
	private String TJmemo2;
	private String TJQty;
	private String TJxsdiscount;
	private String TJprofit;
	private String TJprofitRate;
	private String TJID;
	private String IMG;
	private String TJCode;
	private String TJmoney;
	private String KCQty;
	private String TJbrandPricetotal;

	public String getIMG() {
		return IMG;
	}

	public void setIMG(String iMG) {
		IMG = iMG;
	}

	public String getKCQty() {
		return KCQty;
	}

	public void setKCQty(String kCQty) {
		KCQty = kCQty;
	}

	public String getTJbrandPricetotal() {
		return TJbrandPricetotal;
	}

	public void setTJbrandPricetotal(String tJbrandPricetotal) {
		TJbrandPricetotal = tJbrandPricetotal;
	}

	public String getTJCode() {
		return TJCode;
	}

	public void setTJCode(String tJCode) {
		TJCode = tJCode;
	}

	public String getTJcost() {
		return TJcost;
	}

	public void setTJcost(String tJcost) {
		TJcost = tJcost;
	}

	public String getTJDan() {
		return TJDan;
	}

	public void setTJDan(String tJDan) {
		TJDan = tJDan;
	}

	public String getTJDanPrice() {
		return TJDanPrice;
	}

	public void setTJDanPrice(String tJDanPrice) {
		TJDanPrice = tJDanPrice;
	}

	public String getTJID() {
		return TJID;
	}

	public void setTJID(String tJID) {
		TJID = tJID;
	}

	public String getTJmemo1() {
		return TJmemo1;
	}

	public void setTJmemo1(String tJmemo1) {
		TJmemo1 = tJmemo1;
	}

	public String getTJmemo2() {
		return TJmemo2;
	}

	public void setTJmemo2(String tJmemo2) {
		TJmemo2 = tJmemo2;
	}

	public String getTJmoney() {
		// Empty money is rewritten to "0" and stored, so the field changes on the first read.
		// Beans built by the parser always hold a non-null value here, because getString either
		// returns a string or throws.
		if (TJmoney.equals(""))
			TJmoney = "0";
		return TJmoney;
	}

	public void setTJmoney(String tJmoney) {
		TJmoney = tJmoney;
	}

	public String getTJName() {
		return TJName;
	}

	public void setTJName(String tJName) {
		TJName = tJName;
	}

	public String getTJNo() {
		return TJNo;
	}

	public void setTJNo(String tJNo) {
		TJNo = tJNo;
	}

	public String getTJprofit() {
		return TJprofit;
	}

	public void setTJprofit(String tJprofit) {
		TJprofit = tJprofit;
	}

	public String getTJprofitRate() {
		return TJprofitRate;
	}

	public void setTJprofitRate(String tJprofitRate) {
		TJprofitRate = tJprofitRate;
	}

	public String getTJQty() {
		// Same rule as getTJmoney: "" is stored and returned as "0", while "5" is returned
		// unchanged.
		if (TJQty.equals(""))
			TJQty = "0";
		return TJQty;
	}

	public void setTJQty(String tJQty) {
		TJQty = tJQty;
	}

	public String getTJxsdiscount() {
		return TJxsdiscount;
	}

	public void setTJxsdiscount(String tJxsdiscount) {
		TJxsdiscount = tJxsdiscount;
	}

	/**
	 * Expects a top-level "result" key. getString returns the array's JSON text, and new JSONArray
	 * parses that text again into an array.
	 */
	public static List<SingleSalesAchievemtRespBean> parseSingleSalesAchievemtRespBeans(
			String json) {
		List<SingleSalesAchievemtRespBean> salesBeans = new ArrayList<SingleSalesAchievemtRespBean>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray resultJSONArray = new JSONArray(
					jsonObject.getString("result"));
			// An empty array returns the empty list at once. An unparseable reply also ends with
			// the empty list, through the catch below.
			if (resultJSONArray.length() == 0)
				return salesBeans;
			int length = resultJSONArray.length();
			for (int i = 0; i < length; i++) {
				// All seventeen keys are required. A missing key makes getString throw
				// JSONException, which ends the loop, and the rows parsed before it are still
				// returned.
				JSONObject resObj = resultJSONArray.getJSONObject(i);
				SingleSalesAchievemtRespBean salesBean = new SingleSalesAchievemtRespBean();
				salesBean.setIMG(resObj.getString("IMG"));
				salesBean.setKCQty(resObj.getString("KCQty"));
				salesBean.setTJbrandPricetotal(resObj
						.getString("TJbrandPricetotal"));

				salesBean.setTJCode(resObj.getString("TJCode"));
				salesBean.setTJcost(resObj.getString("TJcost"));
				salesBean.setTJDan(resObj.getString("TJDan"));
				salesBean.setTJDanPrice(resObj.getString("TJDanPrice"));
				salesBean.setTJID(resObj.getString("TJID"));
				salesBean.setTJmemo1(resObj.getString("TJmemo1"));
				salesBean.setTJmemo2(resObj.getString("TJmemo2"));
				salesBean.setTJmoney(resObj.getString("TJmoney"));
				salesBean.setTJName(resObj.getString("TJName"));
				salesBean.setTJNo(resObj.getString("TJNo"));
				salesBean.setTJprofit(resObj.getString("TJprofit"));
				salesBean.setTJprofitRate(resObj.getString("TJprofitRate"));
				salesBean.setTJQty(resObj.getString("TJQty"));
				salesBean.setTJxsdiscount(resObj.getString("TJxsdiscount"));
				salesBeans.add(salesBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return salesBeans;
	}
}
