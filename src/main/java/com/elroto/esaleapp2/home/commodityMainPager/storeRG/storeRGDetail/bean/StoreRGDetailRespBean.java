/*
 * Turns the bill-detail query response into a ResponseBean of StoreRGDetailItemBean rows. The
 * reply's "result" object supplies the message code and text, and its "ResultData" array supplies
 * one item per row. The parsed list is also stored globally in MyConfig, and the summed quantity
 * is returned as parameter1.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreRGDetailRespBean extends ResponseBean<StoreRGDetailItemBean> {

	public static StoreRGDetailRespBean parseStoreRGDetailRespBean(String str) {
		StoreRGDetailRespBean srg = new StoreRGDetailRespBean();
		List<StoreRGDetailItemBean> srgdiblist = new ArrayList<StoreRGDetailItemBean>();
		JSONObject obj;
		try {
			obj = new JSONObject(str);
			// "result" is read as a string and parsed again as its own JSONObject.
			JSONObject result = new JSONObject(obj.getString("result"));

			srg.setMessgeID(result.getInt("MessageID"));// 状态码
			srg.setMessgeStr(result.getString("MessageStr"));// 提示消息
			JSONArray ResultData = new JSONArray(result.getString("ResultData"));// 结果数据
			// An empty array is reported as an error (-1) rather than as an empty success.
			if (ResultData.length() != 0) {
				int allQty = 0;
				for (int i = 0, len = ResultData.length(); i < len; i++) {
					JSONObject contact = ResultData.getJSONObject(i);
					StoreRGDetailItemBean itemBean = new StoreRGDetailItemBean();
					// Rows with loginVersion 1 carry extra bill-correction and stock fields; for
					// other versions these fields stay null on the item.
					if (MyConfig.loginVersion == 1) {

						itemBean.setPHMXID(contact.getString("PHMXID"));// 请货更正
						itemBean.setApplyQty(contact.getString("ApplyQty"));
						itemBean.setPH_JHMXID(contact.getString("PH_JHMXID"));
						itemBean.setINCangkuKC(contact.getString("INCangkuKC"));
						itemBean.setDjtime(contact.getString("djtime"));
						itemBean.setAccountid(contact.getString("accountid"));
						itemBean.setTagid(contact.getString("tagid"));
						itemBean.setNote(contact.getString("note"));
						itemBean.setDDBJ(contact.getString("DDBJ"));
						itemBean.setOutCangkuKc(contact.getString("OutCangkuKc"));
					}
					itemBean.setOpType("1");
					// Every getString throws if a key is missing, which abandons the whole parse
					// and lands in the catch below.
					itemBean.setSyscode(contact.getString("syscode"));// 商品信息ID
					itemBean.setQty(contact.getString("qty"));// 数量
					itemBean.setMid(contact.getString("mid"));// 订单id
					itemBean.setUnitprice(contact.getString("unitprice"));// 价格
					itemBean.setSpxxid(contact.getString("spxxid"));
					itemBean.setSpname(contact.getString("spname"));// 商品名称
					itemBean.setID(contact.getString("ID"));
					itemBean.setTotal(contact.getString("total"));
					itemBean.setSpys(contact.getString("spys"));// 商品颜色
					itemBean.setSpcm(contact.getString("spcm"));// 商品尺码
					itemBean.setKuan(contact.getString("kuan"));// 款号
					// getQty turns an empty qty into "0"; a fractional value such as "2.5" counts
					// its whole part, as in StoreRGDetailMImp.
					allQty += Double.valueOf(itemBean.getQty()).intValue();
					srgdiblist.add(itemBean);
				}

				// The shared list is published only after every row has parsed, so a failure
				// part-way leaves the previous MyConfig data untouched.
				MyConfig.setData(MyConfig.STORE_RG_COMMODITYS, srgdiblist);
				// For example, rows with qty "3" and "2.5" give allQty 3 + 2 = 5.
				srg.setParameter1("" + allQty);

				srg.setResponseList(srgdiblist);
			} else {
				srg.setMessgeID(-1);
				srg.setMessgeStr("数据为空");
			}

		} catch (JSONException e) {
			// This overwrites any MessageID already read from the server, so a bad row turns a
			// successful reply into -1.
			srg.setMessgeID(-1);
			srg.setMessgeStr(e.getMessage());
			e.printStackTrace();
			MyLog.e(e.getMessage());
		}

		return srg;
	}

}
