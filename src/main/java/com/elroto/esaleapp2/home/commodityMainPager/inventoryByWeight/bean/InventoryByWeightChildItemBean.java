/*
 * Plain holder of string fields for one sub bill entry, with setters, getters and getIntPdqty as
 * its one derived value.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

public class InventoryByWeightChildItemBean {
	/**
	 * No default is given; every field is null until set.
	 */
	private String Did;

	private String F_CangkuID;
	private String F_CreateID;
	private String F_CreateName;
	private String F_CreateTime;

	/**
	 * Held as text like pdqty, but no int view is offered for this one.
	 */
	private String spcount;
	private String F_Note;
	private String F_State;
	private String F_Serno;


	/**
	 * Kept exactly as set; getIntPdqty gives the int reading.
	 */
	private String pdqty;
	private String statename;

	/**
	 * mainID and mainNo are plain strings, with no check against any main bill.
	 */
	private String mainID;
	private String mainNo;


	private String storeName;

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getMainID() {
		return mainID;
	}

	public void setMainID(String mainID) {
		this.mainID = mainID;
	}

	public String getMainNo() {
		return mainNo;
	}

	public void setMainNo(String mainNo) {
		this.mainNo = mainNo;
	}

	public void setDid(String Did) {
		this.Did = Did;
	}

	public String getDid() {
		return Did;
	}

	public void setStatename(String statename) {
		this.statename = statename;
	}

	public String getStatename() {
		return statename;
	}

	public void setF_CangkuID(String F_CangkuID) {
		this.F_CangkuID = F_CangkuID;
	}

	public String getF_CangkuID() {
		return F_CangkuID;
	}

	public void setF_CreateID(String F_CreateID) {
		this.F_CreateID = F_CreateID;
	}

	public String getF_CreateID() {
		return F_CreateID;
	}

	public void setF_CreateTime(String F_CreateTime) {
		this.F_CreateTime = F_CreateTime;
	}

	public String getF_CreateTime() {
		return F_CreateTime;
	}

	public void setF_CreateName(String F_CreateName) {
		this.F_CreateName = F_CreateName;
	}

	public String getF_CreateName() {
		return F_CreateName;
	}

	public void setSpcount(String spcount) {
		this.spcount = spcount;
	}

	public String getSpcount() {
		return spcount;
	}

	public void setF_Note(String F_Note) {
		this.F_Note = F_Note;
	}

	public String getF_Note() {
		return F_Note;
	}

	public void setF_State(String F_State) {
		this.F_State = F_State;
	}

	public String getF_State() {
		return F_State;
	}

	public void setF_Serno(String F_Serno) {
		this.F_Serno = F_Serno;
	}

	public String getF_Serno() {
		return F_Serno;
	}


	public void setPdqty(String pdqty) {
		this.pdqty = pdqty;
	}

	public String getPdqty() {
		return pdqty;
	}

	/**
	 * Parses pdqty as a base-10 int and returns 0 whenever that fails: "12" gives 12, while null,
	 * "", " 12" or "3.5" all give 0.
	 */
	public int getIntPdqty() {
		try {

			return Integer.parseInt(pdqty);
		} catch (Exception e) {
			return 0;
		}
	}
}
