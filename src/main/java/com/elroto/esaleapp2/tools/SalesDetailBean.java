/*
 * Holds one product's sales row as strings that are filled through setters and read through
 * getters. A few getters convert a value or fill in a default, so callers get a number or a
 * placeholder instead of empty text. getSaleCard and gettJmoney parse the stored text each time
 * they are read, so text that is not a number is only rejected when it is read, not when it is
 * set.
 */
package com.elroto.esaleapp2.tools;

//单品销售代码实体类
public class SalesDetailBean {

	/**
	 * Unlike addVIPQty, XSZB and saleCard, which start as "", these fields start as null until
	 * their setter runs, so their plain getters can return null.
	 */
	private String img;
	private String kucunQty;
	private String sPPicID;
	private String tJBrandPricetotal;
	private String tJCode;
	private String tJDan;
	private String tJDanPrice;
	private String tJID;
	private String tJName;
	private String tJNo;
	private String tJQty;
	private String tJcost;
	private String tJmemo1;
	private String tJmemo2;
	private String tJmoney;
	private String tJprofit;
	private String tJprofitRate;
	private String tJxsdiscount;
	// 添加赠送的会员积分
	private String addVIPQty = "";
	// 添加销售指标
	private String XSZB = "";

	// 获取该条记录会员卡销售量
	private String saleCard = "";

	/**
	 * Empty text and "0" both return 0 without parsing. Any other text goes through
	 * Integer.parseInt, so "12" gives 12 and "1.5" throws NumberFormatException.
	 */
	public int getSaleCard() {
		if (saleCard.equals("") || saleCard.equals("0"))
			return 0;
		return Integer.parseInt(saleCard);

	}

	public void setSaleCard(String saleCard) {
		this.saleCard = saleCard;
	}

	public String getXSZB() {
		return XSZB;
	}

	public void setXSZB(String xSZB) {
		XSZB = xSZB;
	}

	public String getAddVIPQty() {
		return addVIPQty;
	}

	public void setAddVIPQty(String addVIPQty) {
		this.addVIPQty = addVIPQty;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getsPPicID() {
		return sPPicID;
	}

	public void setsPPicID(String sPPicID) {
		this.sPPicID = sPPicID;
	}

	public String getKucunQty() {
		return kucunQty;
	}

	public void setKucunQty(String kucunQty) {
		this.kucunQty = kucunQty;
	}

	public String gettJBrandPricetotal() {
		return tJBrandPricetotal;
	}

	public void settJBrandPricetotal(String tJBrandPricetotal) {
		this.tJBrandPricetotal = tJBrandPricetotal;
	}

	public String gettJCode() {
		return tJCode;
	}

	public void settJCode(String tJCode) {
		this.tJCode = tJCode;
	}

	public String gettJcost() {
		return tJcost;
	}

	public void settJcost(String tJcost) {
		this.tJcost = tJcost;
	}

	public String gettJDan() {
		return tJDan;
	}

	public void settJDan(String tJDan) {
		this.tJDan = tJDan;
	}

	public String gettJDanPrice() {
		return tJDanPrice;
	}

	public void settJDanPrice(String tJDanPrice) {
		this.tJDanPrice = tJDanPrice;
	}

	public String gettJID() {
		return tJID;
	}

	public void settJID(String tJID) {
		this.tJID = tJID;
	}

	public String gettJmemo1() {
		return tJmemo1;
	}

	public void settJmemo1(String tJmemo1) {
		this.tJmemo1 = tJmemo1;
	}

	public String gettJmemo2() {
		// Null or empty memo2 is replaced with "0" and written back to the field, so after the
		// first read the bean holds "0" instead of the empty value.
		if (tJmemo2 == null || tJmemo2.equals(""))
			this.tJmemo2 = "0";
		return tJmemo2;
	}

	public void settJmemo2(String tJmemo2) {

		this.tJmemo2 = tJmemo2;
	}

	public float gettJmoney() {
		// Returns a float even though settJmoney takes a String. Null or empty text gives 0; other
		// text goes through Float.parseFloat, so "12.50" gives 12.5.
		if (tJmoney == null || tJmoney.equals(""))
			return 0;
		return Float.parseFloat(tJmoney);
	}

	public void settJmoney(String tJmoney) {
		this.tJmoney = tJmoney;
	}

	public String gettJName() {
		return tJName;
	}

	public void settJName(String tJName) {
		this.tJName = tJName;
	}

	public String gettJNo() {
		return tJNo;
	}

	public void settJNo(String tJNo) {
		this.tJNo = tJNo;
	}

	public String gettJprofit() {
		return tJprofit;
	}

	public void settJprofit(String tJprofit) {
		this.tJprofit = tJprofit;
	}

	public String gettJprofitRate() {
		return tJprofitRate;
	}

	public void settJprofitRate(String tJprofitRate) {
		this.tJprofitRate = tJprofitRate;
	}

	public String gettJQty() {
		return tJQty;
	}

	public void settJQty(String tJQty) {
		this.tJQty = tJQty;
	}

	public String gettJxsdiscount() {
		return tJxsdiscount;
	}

	public void settJxsdiscount(String tJxsdiscount) {
		this.tJxsdiscount = tJxsdiscount;
	}
}
