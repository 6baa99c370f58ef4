/*
 * Plain holder for one main bill entry: string fields, an int ID, and the list of child item beans
 * in allxx.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import java.util.List;

public class InventoryByWeightMainItemBean {
	private String SPLB;
	private String StyleName;
	private String usrname;
	private String CangkuID;
	private String CreateID;
	private String BillID;
	/**
	 * The only numeric field; every other scalar is a String that stays null until set.
	 */
	private int ID;
	private String Style;
	private String ckname;
	private String CreateTime;
	/**
	 * Null until setAllxx is called, so callers that iterate it must allow for that.
	 */
	private List<InventoryByWeightChildItemBean> allxx;

	public String getSPLB() {
		return SPLB;
	}

	public void setSPLB(String SPLB) {
		this.SPLB = SPLB;
	}

	public void setStyleName(String StyleName) {
		this.StyleName = StyleName;
	}

	public String getStyleName() {
		return StyleName;
	}

	public void setUsrname(String usrname) {
		this.usrname = usrname;
	}

	public String getUsrname() {
		return usrname;
	}

	public void setCangkuID(String CangkuID) {
		this.CangkuID = CangkuID;
	}

	public String getCangkuID() {
		return CangkuID;
	}

	public void setCreateID(String CreateID) {
		this.CreateID = CreateID;
	}

	public String getCreateID() {
		return CreateID;
	}

	public void setBillID(String BillID) {
		this.BillID = BillID;
	}

	public String getBillID() {
		return BillID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public int getID() {
		return ID;
	}

	public void setStyle(String Style) {
		this.Style = Style;
	}

	public String getStyle() {
		return Style;
	}

	public void setCkname(String ckname) {
		this.ckname = ckname;
	}

	public String getCkname() {
		return ckname;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show through getAllxx.
	 */
	public void setAllxx(List<InventoryByWeightChildItemBean> allxx) {
		this.allxx = allxx;
	}

	/**
	 * Returns the stored list, not a copy, so edits made through it change this bean.
	 */
	public List<InventoryByWeightChildItemBean> getAllxx() {
		return allxx;
	}
}
