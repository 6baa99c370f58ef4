/*
 * Builds the request body for the inventory-by-weight main list call. ckid and LoginID go into an
 * inner JSON object, which is serialized to a string and stored as inParam1 beside the fixed
 * amethod. That params object is then wrapped together with the service method name.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryByWeightReqBean {
	
	private String amethod="PD_FL_GetMain";//接口方法
	private String ckid;
	private String LoginID;
	
	/**
	 * The result has the form {"params":{"amethod":...,"inParam1":"{\"ckid\":...}"},"method":...},
	 * where inParam1 is a string, not a nested object. On JSONException the empty string is
	 * returned. A null ckid or LoginID is omitted, because org.json put removes the key when given
	 * null.
	 */
	public String getInventoryByWeightReqJson(){
		String inventoryByWeightReqJsonstr="";
		try{
		JSONObject paramsobj=new JSONObject();
		
		JSONObject inParam1obj=new JSONObject();
		inParam1obj.put("ckid", this.ckid);
		inParam1obj.put("LoginID", this.LoginID);
		
		paramsobj.put("amethod", this.amethod);
		paramsobj.put("inParam1", inParam1obj.toString());
		
		
		JSONObject json = new JSONObject();
		json.put("params",paramsobj);
        json.put("method", "AnService.An_Erp_Function");
        inventoryByWeightReqJsonstr=json.toString();
        // The log text is built only in debug mode; otherwise an empty string is passed.
        MyLog.e(MyLog.isDebug() ? "AnService.An_Erp_Function:"+inventoryByWeightReqJsonstr : "");
        
        } catch (JSONException e) {
            e.printStackTrace();
        }
		return inventoryByWeightReqJsonstr;
	}

	public String getLoginID() {
		return LoginID;
	}

	public void setLoginID(String loginID) {
		LoginID = loginID;
	}



	public String getCkid() {
		return ckid;
	}

	public void setCkid(String ckid) {
		this.ckid = ckid;
	}
	
	
	

}
