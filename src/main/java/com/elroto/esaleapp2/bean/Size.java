/*
 * Pairs a size name with its stock quantity, both kept as strings and filled only through setters.
 */
package com.elroto.esaleapp2.bean;

/**
 * 商品的尺码及对应库存
 */
public class Size {

	//尺寸
	private String sizeName;
	//库存
	private String sizeQty;
	
	public String getSizeName() {
		return sizeName;
	}
	public void setSizeName(String sizeName) {
		this.sizeName = sizeName;
	}
	public String getSizeQty() {
		return sizeQty;
	}
	public void setSizeQty(String sizeQty) {
		this.sizeQty = sizeQty;
	}
	
	
}
