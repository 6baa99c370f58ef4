/*
 * Holds one scanned line to submit; only the product ID getter contains logic.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import android.text.TextUtils;

public class InventorySubmitItem {
	private int sernumber;
	private String spxxID;
	private String syscode;
	private int qty;
	private String scanTime;
	private int allQty;

	public int getSernumber() {
		return sernumber;
	}

	public void setSernumber(int sernumber) {
		this.sernumber = sernumber;
	}

	public String getSpxxID() {
		// A null or empty spxxID is reported as "-1", so callers never receive an empty ID; the
		// field itself is left unchanged.
		if(TextUtils.isEmpty(spxxID)){
			return "-1";
		}
		return spxxID;
	}

	public void setSpxxID(String spxxID) {
		this.spxxID = spxxID;
	}

	public String getSyscode() {
		return syscode;
	}

	public void setSyscode(String syscode) {
		this.syscode = syscode;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public String getScanTime() {
		return scanTime;
	}

	public void setScanTime(String scanTime) {
		this.scanTime = scanTime;
	}

	public int getAllQty() {
		return allQty;
	}

	public void setAllQty(int allQty) {
		this.allQty = allQty;
	}

}
