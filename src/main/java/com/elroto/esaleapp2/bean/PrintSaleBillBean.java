/*
 * Turns a print-bill server response into one object. parsePrintSaleBillBean reads the "result"
 * object, takes the bill header from the first element of its BillM array, and copies the Text of
 * each BillD element into the inherited response list as printable lines. The outcome is reported
 * through the inherited message id: 1 after a full parse and -2 after a JSON failure, with the
 * exception text stored as the message. The getters and setters then expose the header values to
 * printing code.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintSaleBillBean extends ResponseBean<String> implements Serializable {
	//{"resultCode":"0","result":{"BillM":[{"memo3":"","memo2":"","memo1":"哦哦","billno":"PRBTEST30","brandphone":"","brandname":"品牌名A","billtotal":"120.000000","greetings":"谢谢惠顾，欢迎再次光临","billtype":"销售单","billcashier":"演示人","billdate":"2017年10月30日 上午10:15","billtotalqty":"1.00","brandaddress":"地址","paytypediscr":"销售支付方式","shopname":"门店名称"}],"BillD":[{"Text":"品号：    100012852"},{"Text":"品名：    春泥安全免洗洗手液  内标"},{"Text":"数量：    1     "},{"Text":"售价：    120.000000 "},{"Text":"金额：    120.000000"}]},"method":"","messgeID":"100000"}
	private String memo3;
	private String memo2;
	private String memo1;
	private String billno;
	private String brandphone;
	private String brandname;
	private String billtotal;
	private String greetings;
	private String billtype;
	private String billcashier;
	private String billdate;
	private String billtotalqty;
	private String brandaddress;
	private String paytypediscr;
	private String shopname;
	private String customerno;
	private String bonusinfo;
	private String cardBalance;
	private String customername;
	private String customertel;
	
	/**
	 * Always returns a bean and never throws a JSONException to the caller. Header fields are
	 * written straight into the bean as they are read. If a later step fails, the returned bean
	 * therefore holds some fields already set, together with message id -2.
	 */
	public static PrintSaleBillBean parsePrintSaleBillBean(String result){
		PrintSaleBillBean mRepBean=new PrintSaleBillBean();
		List<String> billDList=new ArrayList<>();
		try {
			JSONObject rootJson=new JSONObject(result);
			// Reads "result" as a string and parses it again, so the value is used through its
			// JSON text whether the server sent it as an object or as an escaped string.
			JSONObject rightJson=new JSONObject(rootJson.getString("result"));
			// Takes only the first BillM element and ignores any others. An empty BillM array
			// makes getJSONObject(0) throw a JSONException, so the whole parse ends with message
			// id -2.
			JSONObject billMJson=new JSONArray(rightJson.getString("BillM")).getJSONObject(0);
			JSONArray billDJSON=new JSONArray(rightJson.getString("BillD"));

			// Checks that the header object has at least one key. An empty object {} skips all
			// header fields but still lets the BillD lines be parsed.
			if (billMJson.length()!=0){
				mRepBean.memo3=billMJson.getString("memo3");
				mRepBean.memo2=billMJson.getString("memo2");
				mRepBean.memo1=billMJson.getString("memo1");
				mRepBean.billno=billMJson.getString("billno");
				// Only brandphone uses optString, which gives "" when the key is missing. Every
				// other header key here uses getString, so if any of them is missing the whole
				// parse fails with -2.
				mRepBean.brandphone=billMJson.optString("brandphone");
				mRepBean.brandname=billMJson.getString("brandname");
				mRepBean.billtotal=billMJson.getString("billtotal");
				mRepBean.greetings=billMJson.getString("greetings");
				mRepBean.billtype=billMJson.getString("billtype");
				mRepBean.billcashier=billMJson.getString("billcashier");
				mRepBean.billdate=billMJson.getString("billdate");
				mRepBean.billtotalqty=billMJson.getString("billtotalqty");
				mRepBean.brandaddress=billMJson.getString("brandaddress");
				mRepBean.paytypediscr=billMJson.getString("paytypediscr");
				mRepBean.shopname=billMJson.getString("shopname");
				// The customer fields are optional, so they have their own catch block and a
				// missing one does not fail the bill. The reads stop at the first missing key:
				// fields read before it keep their values, and the ones after it stay null. The
				// order is customerno, bonusinfo, cardBalance, customertel, customername.
				try {
					mRepBean.customerno=billMJson.getString("customerno");
					mRepBean.bonusinfo=billMJson.getString("bonusinfo");
					mRepBean.cardBalance=billMJson.getString("cardBalance");
					mRepBean.customertel=billMJson.getString("customertel");
					mRepBean.customername=billMJson.getString("customername");
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			// The list is set only when BillD has entries, so an empty BillD leaves the inherited
			// response list unset. Each element must have a Text key. For example, five elements
			// give five lines in the same order.
			if (billDJSON.length()!=0){
				for (int i=0;i<billDJSON.length();i++){
					billDList.add(billDJSON.getJSONObject(i).getString("Text"));
				}
				mRepBean.setResponseList(billDList);
			}
			// Reached only when every required read above has succeeded.
			mRepBean.setMessgeID(1);
		} catch (JSONException e) {
			e.printStackTrace();
			// Marks a failed parse and keeps the exception message, so the caller can tell this
			// case apart from the success value 1.
			mRepBean.setMessgeID(-2);
			mRepBean.setMessgeStr(e.getMessage());
		}
		return mRepBean;
	}
	public String getCustomerno() {
		return customerno;
	}
	public void setCustomerno(String customerno) {
		this.customerno = customerno;
	}
	public String getBonusinfo() {
		return bonusinfo;
	}
	public void setBonusinfo(String bonusinfo) {
		this.bonusinfo = bonusinfo;
	}
	public String getCardBalance() {
		return cardBalance;
	}
	public void setCardBalance(String cardBalance) {
		this.cardBalance = cardBalance;
	}
	public String getCustomertel() {
		return customertel;
	}
	public void setCustomertel(String customertel) {
		this.customertel = customertel;
	}
	public String getCustomername() {
		return customername;
	}
	public void setCustomername(String customername) {
		this.customername = customername;
	}
	public String getMemo3() {
		return memo3;
	}
	public void setMemo3(String memo3) {
		this.memo3 = memo3;
	}
	public String getMemo2() {
		return memo2;
	}
	public void setMemo2(String memo2) {
		this.memo2 = memo2;
	}
	public String getMemo1() {
		return memo1;
	}
	public void setMemo1(String memo1) {
		this.memo1 = memo1;
	}
	public String getBillno() {
		return billno;
	}
	public void setBillno(String billno) {
		this.billno = billno;
	}
	public String getBrandphone() {
		return brandphone;
	}
	public void setBrandphone(String brandphone) {
		this.brandphone = brandphone;
	}
	public String getBrandname() {
		return brandname;
	}
	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
	public String getBilltotal() {
		return billtotal;
	}
	public void setBilltotal(String billtotal) {
		this.billtotal = billtotal;
	}
	public String getGreetings() {
		return greetings;
	}
	public void setGreetings(String greetings) {
		this.greetings = greetings;
	}
	public String getBilltype() {
		return billtype;
	}
	public void setBilltype(String billtype) {
		this.billtype = billtype;
	}
	public String getBillcashier() {
		return billcashier;
	}
	public void setBillcashier(String billcashier) {
		this.billcashier = billcashier;
	}
	public String getBilldate() {
		return billdate;
	}
	public void setBilldate(String billdate) {
		this.billdate = billdate;
	}
	public String getBilltotalqty() {
		return billtotalqty;
	}
	public void setBilltotalqty(String billtotalqty) {
		this.billtotalqty = billtotalqty;
	}
	public String getBrandaddress() {
		return brandaddress;
	}
	public void setBrandaddress(String brandaddress) {
		this.brandaddress = brandaddress;
	}
	public String getPaytypediscr() {
		return paytypediscr;
	}
	public void setPaytypediscr(String paytypediscr) {
		this.paytypediscr = paytypediscr;
	}
	public String getShopname() {
		return shopname;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
}
