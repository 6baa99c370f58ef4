/*
 * Parses the server's reply to a promotion or cancel request into a response bean and, as a side
 * effect, refills the shopping cart with the returned commodities. The reply's "result" field is
 * itself a JSON string holding MessageID, MessageStr and ResultData. Only a MessageID of 1 with a
 * non-empty ResultData array counts as success. The outcome codes are 1 for success, -1 for empty
 * data, -2 for a parse failure, and otherwise the server's own MessageID and message.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.ObjectUtils;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.elroto.esaleapp2.utils.JSONDU;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 促销响应的实体类
 */
public class PromotionInfosRespBean extends ResponseBean<Commodity> {

	/**
	 * 用于获取返回的商品列表及促销信息。
	 * 失败返回：JSON格式，MessageStr返回错误信息，MessageID为错误代码。
	 * 成功返回：JSON格式，ResultData中返回数组，数组中都是一条商品的实体类JSON字符串。
	 * 解析出的商品会加入购物车。
	 */
	public static PromotionInfosRespBean parsePromotionInfosRespBean(String json,int reqMode,boolean mIsAutoPromotion)
	{
        MyLog.e(MyLog.isDebug()?"parsePromotionInfosRespBean:" + json:"");
		PromotionInfosRespBean singleUnionData=new PromotionInfosRespBean();
		JSONDU jsonDU = JSONDU.getInstance(json);
		/**
		 * 总的JSON数据
		 * 1.ResultData
		 * 2.MessageID
		 * 3.MessageStr
		 */
		JSONDU tempJSONDU=JSONDU.getInstance(jsonDU.getJSONStr("result",""));
		// A missing MessageID defaults to -1, so an unreadable result falls into the failure
		// branch with the default message.
		int tempMessageID=tempJSONDU.getJSONInt("MessageID",-1);
		String tempMessageStr=tempJSONDU.getJSONStr("MessageStr","获取数据失败");
		
		if(tempMessageID==1)
		{
            String tempDataTable=tempJSONDU.getJSONStr("ResultData","");
			if(ObjectUtils.isNotNull(tempDataTable))
			{
				//数据解析失败跳到catch区域
				try {
					JSONArray tempProductArr=new JSONArray(tempDataTable);
					int tempSize=tempProductArr.length();
					// An empty array returns -1 "数据为空" before the cart is touched, so the cart
					// keeps its old contents.
					if(tempSize!=0)
					{
						List<Commodity> tempCommodityList=new ArrayList<Commodity>();
						LoginUserInfo mLoginUserInfo= HomePackageHandler.loginUserInfo;
						/**
						 * 判断是否为自动促销
						 */
						if(mIsAutoPromotion)
						{
							// Both branches clear the cart the same way before refilling. If an
							// element fails to parse partway, the cart keeps only the commodities
							// added before the failure.
							ShopCart.getInstance().deleteAllCommodity(1);
						}else{
							ShopCart.getInstance().deleteAllCommodity(1);
						}
						for(int i=0;i<tempSize;i++)
						{
							// Uses HomePackageHandler.loginUserInfo. If it is null, the resulting
							// exception is caught below and reported as -2.
							Commodity c=Commodity.parseCommodity(JSONDU.getInstance(tempProductArr.getString(i)), mLoginUserInfo,mLoginUserInfo.getLoginCK());
							// In cancel mode every commodity gets check_state 0. In other modes
							// only an spxxid of "-100" triggers the changes below.
							if(reqMode == 1)
							{
								c.setCheck_state(0);
							}else{
								//spxxid 为 -100 时按无码销售处理
								if(c.getSpxxid().equals("-100"))
								{
									c.setCheck_state(0);
									c.setGoodid("N");
									c.setGoodName("<无码销售>");
									// Example: a retail price string of "35.5" gives a brand price
									// of 35.5f.
									c.setBrandPrice(NumberUtils.parseFloat(c.getRetailPrice()));
								}
							}
							// Each commodity goes both into the cart and into the returned list,
							// so the two stay in the same order.
							ShopCart.getInstance().addCommodityNoUpdate(c,"0");
							tempCommodityList.add(c);
						}
						singleUnionData.setMessgeID(1);
						singleUnionData.setResponseList(tempCommodityList);
					}else{
						singleUnionData.setMessgeID(-1);
						singleUnionData.setMessgeStr("数据为空");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// -2 plus the exception text separates a parse failure from an empty (-1) or
					// server-side error.
					singleUnionData.setMessgeID(-2);
					singleUnionData.setMessgeStr(e.getMessage());
				}
			}else{
				singleUnionData.setMessgeID(-1);
				singleUnionData.setMessgeStr("数据为空");
			}
		}else{
			singleUnionData.setMessgeID(tempMessageID);
			singleUnionData.setMessgeStr(tempMessageStr);
		}
		return singleUnionData;
	}

	/**
	 * Stored only for callers; parsePromotionInfosRespBean uses its own reqMode parameter, not
	 * this field.
	 */
	private int reqMode=0;

	public int getReqMode() {
		return reqMode;
	}
	/**
	 * 设置类型 0 为获取促销 、1 为取消促销
	 * @param reqMode
	 */
	public void setReqMode(int reqMode) {
		this.reqMode = reqMode;
	}
}
