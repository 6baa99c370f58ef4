/*
 * Turns the raw response of the main-list call into a response bean that holds main items, a
 * status code and a message. The outer "result" string is parsed again as JSON, and only MessageID
 * 1 leads on to reading ResultData. ResultData is a JSON array whose elements Gson maps to main
 * items, and each item's child rows are stamped with the parent's ID, bill number and warehouse
 * name.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import android.text.TextUtils;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class InventoryByWeightRespBean extends ResponseBean<InventoryByWeightMainItemBean>{
	/**
	 * No result gives -1 with the empty message. A MessageID other than 1 keeps that ID with the
	 * server's MessageStr, or the failure text if that is absent. MessageID 1 with empty
	 * ResultData or an empty array gives -1 with the empty message. A malformed array gives -2
	 * with the exception text. Otherwise the code is 1. Items added before a parse error stay in
	 * the list.
	 */
	public static InventoryByWeightRespBean parseInventoryByWeightRespBean(String responseStr){
		MyLog.e(MyLog.isDebug() ? "parseInventoryByWeightRespBean:"+responseStr : "");
		InventoryByWeightRespBean inventoryByWeightRespBean=new InventoryByWeightRespBean();	
		String ResultData="";
		String MessageStr="数据查询失败";
		int MessageID=-1;
		String result=JSONDU.getInstance(responseStr).getJSONStr("result","");
		if(!TextUtils.isEmpty(result)){
			JSONDU resultJSONDU=JSONDU.getInstance(result);
			MessageID=resultJSONDU.getJSONInt("MessageID",-1);
			if(MessageID==1){
				MessageStr="数据查询成功";
				ResultData=resultJSONDU.getJSONStr("ResultData","");
				if(!TextUtils.isEmpty(ResultData)){
					try {
						JSONArray ResultDataJSONArray=new JSONArray(ResultData);
						if(ResultDataJSONArray.length()>0){
							for(int i=0;i<ResultDataJSONArray.length();i++){
								String item=ResultDataJSONArray.getString(i);
								InventoryByWeightMainItemBean inventoryByWeightMainItemBean = new Gson().fromJson(item, new TypeToken<InventoryByWeightMainItemBean>() {}.getType());
								List<InventoryByWeightChildItemBean> allxxList=inventoryByWeightMainItemBean.getAllxx();
								if(allxxList!=null&&allxxList.size()>0){
									for(InventoryByWeightChildItemBean inventoryByWeightChildItemBean:allxxList){
										// Each child gets the parent's ID as a string, its BillID
										// and its ckname, so a child row carries its header data
										// by itself.
										inventoryByWeightChildItemBean.setMainID(""+inventoryByWeightMainItemBean.getID());
										inventoryByWeightChildItemBean.setMainNo(inventoryByWeightMainItemBean.getBillID());
										inventoryByWeightChildItemBean.setStoreName(inventoryByWeightMainItemBean.getCkname());
									}
								}
								inventoryByWeightRespBean.getResponseList().add(inventoryByWeightMainItemBean);
							}
							MessageID=1;
						}else{
							MessageID=-1;
							MessageStr="数据查询为空";
						}
					} catch (JSONException e) {
						e.printStackTrace();
						MessageID=-2;
						MessageStr=e.getMessage();
					}
					
				}else{
					MessageID=-1;
					MessageStr="数据查询为空";
				}
			}else{
			   MessageStr=resultJSONDU.getJSONStr("MessageStr","数据查询失败");
			}
		}else{
			MessageStr="数据查询为空";
		}
		inventoryByWeightRespBean.setMessgeID(MessageID);
		inventoryByWeightRespBean.setMessgeStr(MessageStr);
		return inventoryByWeightRespBean;
	}

}
