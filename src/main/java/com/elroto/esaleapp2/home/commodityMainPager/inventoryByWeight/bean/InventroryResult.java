/*
 * Holds one count-result row per SKU, pairing counted and stock quantities with product text.
 * Every String field starts as "" except price, which starts as "0". Because the no-arg
 * constructor is private, code outside the class can only build one through the full constructor.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import com.elroto.esaleapp2.tools.NumberUtils;

public class InventroryResult {
	private InventroryResult() {
	}

	public InventroryResult(String SKUCode, String productName, String colorName, int inventoryQty, int stockQty, String sizenNme, String spxxID) {
		this.SKUCode = SKUCode;
		this.spxxID = spxxID;
		this.productName = productName;
		this.colorName = colorName;
		this.inventoryQty = inventoryQty;
		this.stockQty = stockQty;
		this.sizenNme = sizenNme;
	}
	/**
	 * Starts at 1 for every new row; only setNewMark changes it.
	 */
	private int newMark=1;
	public int getNewMark() {
		return newMark;
	}
	public void setNewMark(int newMark) {
		this.newMark = newMark;
	}
	private String SKUCode = "";
	public String getSKUCode() {
		return SKUCode;
	}
	public void setSKUCode(String sKUCode) {
		SKUCode = sKUCode;
	}
	public String getSpxxID() {
		return spxxID;
	}
	public void setSpxxID(String spxxID) {
		this.spxxID = spxxID;
	}
	private String spxxID = "";
	private String productName = "";
	private String colorName = "";
	private int inventoryQty = 0;// 盘点结果
	private int stockQty = 0;// 库存数量
	private String sizenNme = "";
	private String price="0";
	
	/**
	 * A price that NumberUtils.isNumber(price, false) rejects is overwritten with "0" in the field
	 * itself, so the reset persists after this call.
	 */
	public String getPrice() {
		if(!NumberUtils.isNumber(price, false)){
			price="0";
		}
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public int getInventoryQty() {
		return inventoryQty;
	}

	public void setInventoryQty(int inventoryQty) {
		this.inventoryQty = inventoryQty;
	}

	public int getStockQty() {
		return stockQty;
	}

	public void setStockQty(int stockQty) {
		this.stockQty = stockQty;
	}

	public String getSizenNme() {
		return sizenNme;
	}

	public void setSizenNme(String sizenNme) {
		this.sizenNme = sizenNme;
	}

}
