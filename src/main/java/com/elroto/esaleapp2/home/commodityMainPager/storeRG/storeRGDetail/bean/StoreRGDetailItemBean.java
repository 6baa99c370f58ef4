package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One detail line of a store request bill, parsed from the query response and written back in the
 * update request; which fields matter depends on MyConfig.loginVersion.
 */
public class StoreRGDetailItemBean {
	private String opType;

	private String syscode;// 商品信息ID

	private String qty;// 数量

	private String mid;// 订单id

	private String PHMXID;// 请货更正

	private String unitprice;// 价格

	private String spxxid;

	private String spname;// 商品名称

	private String ApplyQty;

	private String PH_JHMXID;

	private String INCangkuKC;

	private String ID;

	private String djtime;

	private String accountid;

	private String total;

	private String tagid;

	private String spys;// 商品颜色

	private String spcm;// 商品尺码

	private String note;// 备注

	private String kuan;// 款号

	private String DDBJ;

	private String OutCangkuKc;

	/**
	 * Builds the JSON for this line in the update call; returns null if a put throws
	 * JSONException, and that null is still added to the caller's array.
	 */
	public JSONObject getStoreRGDetailItemBeanJson() {
		JSONObject ob = new JSONObject();
		try {
			// Version 0 uses the YH-prefixed key set and version 1 uses the full field set; ID is
			// written in both.
			if (MyConfig.loginVersion == 0) {
				ob.put("YHD_Total", total);
				ob.put("YHD_BZ", note);
				// YHD_OutPrice carries the unit price; the line total goes in YHD_Total.
				ob.put("YHD_OutPrice", unitprice);
				ob.put("OPEdit", "0");
				// The amount is sent as a whole number with the fraction dropped, e.g. "3.7"
				// becomes "3". A null qty parses "null" and a non-numeric qty throws
				// NumberFormatException, which the JSONException catch does not handle.
				ob.put("YHD_Amount", "" + (int) Double.parseDouble(qty + ""));
				ob.put("YHD_GoodID", syscode);
				ob.put("FMID", mid);
			} else {
				ob.put("MID", mid);
				ob.put("OPType", opType);
				ob.put("AccountID", accountid);
				ob.put("SpxxID", spxxid);
				ob.put("ApplyQty", ApplyQty);
				ob.put("Qty", qty);
				ob.put("UnitPrice", unitprice);
				ob.put("NOTE", note);
				ob.put("DJTime", djtime);
				ob.put("Total", total);
				ob.put("TagID", tagid);
				ob.put("INCangkuKC", INCangkuKC);
				ob.put("OutCangkuKc", OutCangkuKc);
				ob.put("PHMXID", PHMXID);
				ob.put("DDBJ", DDBJ);
			}
			ob.put("ID", ID);

			return ob;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @return The opType
	 */
	public String getOpType() {
		return opType;
	}

	/**
	 * @param opType
	 *            The OP_Type to set
	 */
	public void setOpType(String opType) {
		this.opType = opType;
	}

	/**
	 * @return The syscode
	 */
	public String getSyscode() {
		return syscode;
	}

	/**
	 * @param syscode
	 *            The syscode to set
	 */
	public void setSyscode(String syscode) {
		this.syscode = syscode;
	}

	/**
	 * @return The qty
	 */
	public String getQty() {
		// A null or empty qty is stored back as "0", so after this call the field itself is "0"
		// rather than null or empty.
		if (qty == null || qty.equals("")) qty = "0";
		return qty;
	}

	/**
	 * @param qty
	 *            The qty to set
	 */
	public void setQty(String qty) {
		this.qty = qty;
	}

	/**
	 * @return The mid
	 */
	public String getMid() {
		return mid;
	}

	/**
	 * @param mid
	 *            The mid to set
	 */
	public void setMid(String mid) {
		this.mid = mid;
	}

	/**
	 * @return The PHMXID
	 */
	public String getPHMXID() {
		return PHMXID;
	}

	/**
	 * @param PHMXID
	 *            The PHMXID to set
	 */
	public void setPHMXID(String PHMXID) {
		this.PHMXID = PHMXID;
	}

	/**
	 * @return The unitprice
	 */
	public String getUnitprice() {
		return unitprice;
	}

	/**
	 * @param unitprice
	 *            The unitprice to set
	 */
	public void setUnitprice(String unitprice) {
		this.unitprice = unitprice;
	}

	/**
	 * @return The spxxid
	 */
	public String getSpxxid() {
		return spxxid;
	}

	/**
	 * @param spxxid
	 *            The spxxid to set
	 */
	public void setSpxxid(String spxxid) {
		this.spxxid = spxxid;
	}

	/**
	 * @return The spname
	 */
	public String getSpname() {
		return spname;
	}

	/**
	 * @param spname
	 *            The spname to set
	 */
	public void setSpname(String spname) {
		this.spname = spname;
	}

	/**
	 * @return The ApplyQty
	 */
	public String getApplyQty() {
		return ApplyQty;
	}

	/**
	 * @param ApplyQty
	 *            The ApplyQty to set
	 */
	public void setApplyQty(String ApplyQty) {
		this.ApplyQty = ApplyQty;
	}

	/**
	 * @return The PH_JHMXID
	 */
	public String getPH_JHMXID() {
		return PH_JHMXID;
	}

	/**
	 * @param PH_JHMXID
	 *            The PH_JHMXID to set
	 */
	public void setPH_JHMXID(String PH_JHMXID) {
		this.PH_JHMXID = PH_JHMXID;
	}

	/**
	 * @return The INCangkuKC
	 */
	public String getINCangkuKC() {
		return INCangkuKC;
	}

	/**
	 * @param INCangkuKC
	 *            The INCangkuKC to set
	 */
	public void setINCangkuKC(String INCangkuKC) {
		this.INCangkuKC = INCangkuKC;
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
	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * @return The djtime
	 */
	public String getDjtime() {
		return djtime;
	}

	/**
	 * @param djtime
	 *            The djtime to set
	 */
	public void setDjtime(String djtime) {
		this.djtime = djtime;
	}

	/**
	 * @return The accountid
	 */
	public String getAccountid() {
		return accountid;
	}

	/**
	 * @param accountid
	 *            The accountid to set
	 */
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	/**
	 * @return The total
	 */
	public String getTotal() {
		return total;
	}

	/**
	 * @param total
	 *            The total to set
	 */
	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * @return The tagid
	 */
	public String getTagid() {
		return tagid;
	}

	/**
	 * @param tagid
	 *            The tagid to set
	 */
	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	/**
	 * @return The spys
	 */
	public String getSpys() {
		return spys;
	}

	/**
	 * @param spys
	 *            The spys to set
	 */
	public void setSpys(String spys) {
		this.spys = spys;
	}

	/**
	 * @return The spcm
	 */
	public String getSpcm() {
		return spcm;
	}

	/**
	 * @param spcm
	 *            The spcm to set
	 */
	public void setSpcm(String spcm) {
		this.spcm = spcm;
	}

	/**
	 * @return The note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * @param note
	 *            The note to set
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * @return The kuan
	 */
	public String getKuan() {
		return kuan;
	}

	/**
	 * @param kuan
	 *            The kuan to set
	 */
	public void setKuan(String kuan) {
		this.kuan = kuan;
	}

	/**
	 * @return The DDBJ
	 */
	public String getDDBJ() {
		return DDBJ;
	}

	/**
	 * @param DDBJ
	 *            The DDBJ to set
	 */
	public void setDDBJ(String DDBJ) {
		this.DDBJ = DDBJ;
	}

	/**
	 * @return The OutCangkuKc
	 */
	public String getOutCangkuKc() {
		return OutCangkuKc;
	}

	/**
	 * @param OutCangkuKc
	 *            The OutCangkuKc to set
	 */
	public void setOutCangkuKc(String OutCangkuKc) {
		this.OutCangkuKc = OutCangkuKc;
	}

	/**
	 * Falls back to 0.0 when total is not a number as judged by NumberUtils.isNumber, so sums over
	 * lines skip bad values instead of throwing.
	 */
	public double getDoubleTotal() {
		if (NumberUtils.isNumber(total, false))
			return Double.parseDouble(total);
		else
			return 0.0;
	}

	/**
	 * Reads the raw field directly, not through getQty, so an empty qty gives 0.0 here without
	 * being rewritten.
	 */
	public double getDoubleQty() {
		if (NumberUtils.isNumber(qty, false))
			return Double.parseDouble(qty);
		else
			return 0.0;
	}
}
