/*
 * Turns the server's JSON responses into the app's bean objects: login and warehouse data,
 * home-page statistics, commodity lists, inventory pages and transfer (allocation) bills. Each
 * parser starts from a top-level object with a "result" member and reads fields by fixed keys.
 * Failure is reported by returning null or, for login, by a non-1 message ID in the returned
 * WarehouseData. Some parsers also write shared state: login sets the MyConfig picture URLs and a
 * SystemPreferences flag, and the inventory and allocation-details parsers add each parsed item to
 * singleton stores as they go. decompressData and compressData convert between plain text and
 * Base64-encoded zlib data, and the inventory parser uses decompressData when a page is marked
 * compressed.
 */
package com.elroto.esaleapp2.tool;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.elroto.esaleapp2.bean.Allocation;
import com.elroto.esaleapp2.bean.AllocationDetails;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.bean.CommodityData;
import com.elroto.esaleapp2.bean.HomeDate;
import com.elroto.esaleapp2.bean.InventoryCommodityQuery;
import com.elroto.esaleapp2.bean.Sale;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.bean.WarehouseData;
import com.elroto.esaleapp2.controller.AllocationDetailsTable;
import com.elroto.esaleapp2.controller.InventoryCommodityQueryLibrary;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ObjectUtils;
import com.elroto.esaleapp2.utils.JSONDU;
import com.elroto.esaleapp2.utils.PriceNumberUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJSON {
    //解析仓库信息json
    public static WarehouseData parseWarehouseData(String json) {
        // Message IDs set here: 1 means success; -1 means the login was refused, there were no
        // warehouses, or the login block and its fallback were both unreadable; -2 means a JSON
        // error, with the exception text; -3 means an empty result. Any other ID is passed through
        // from the server's MessageID.
        WarehouseData warehouseData = new WarehouseData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when "result" is missing, which lands in the outer catch as -2. A
            // present but empty value gives -3 with the wrong-IP message.
            String result = jsonObject.getString("result");
            if (TextUtils.isEmpty(result)) {
                warehouseData.setMessgeID(-3);
                warehouseData.setMessgeStr("IP有误，请重新输入");
                return warehouseData;
            }

            // result holds JSON as text, so it is parsed a second time; a syntax error here is
            // still a JSONException for the outer catch.
            JSONObject objectResult = new JSONObject(result);
            // The inner try catches anything thrown while reading the login block, such as a
            // missing key or a non-numeric SoftID or TargetPort. Such responses fall back to the
            // server's MessageID and MessageStr instead of being reported as -2.
            try {
                // LoginOK, ErrorIdx and ErrorStr are read before the branch, so even a refused
                // login needs all three keys; without them the MessageID fallback applies.
                boolean success = objectResult.getBoolean("LoginOK");
                String errorIdx = objectResult.getString("ErrorIdx");
                String errorStr = objectResult.getString("ErrorStr");
                if (success) {//登陆成功才能继续解析

                    // version is read from the outer object, not from inside result.
                    String version = jsonObject.getString("version");
                    String gourId = objectResult.getString("GouID");
                    String func_sales = objectResult.getString("Func_sales");
                    String loginActor = objectResult.getString("LoginActor");
                    // parseWarehouse never returns null and swallows its own errors, so a missing
                    // or malformed LoginCK gives an empty or partial list rather than an
                    // exception.
                    ArrayList<Warehouse> listCK = parseWarehouse(objectResult);
                    if (!ObjectUtils.isNotNull(listCK)) {
                        warehouseData.setMessgeID(-1);
                        warehouseData.setMessgeStr("该用户没有可登陆的仓库");
                        return warehouseData;
                    }
                    String loginId = objectResult.getString("LoginID");
                    String loginName = objectResult.getString("LoginName");
                    String targetUrl = objectResult.getString("Targeturl");
                    String targetIP = objectResult.getString("TargetIP");
                    String targetPort = objectResult.getString("TargetPort");

                    String loginQx = objectResult.getString("LoginQX");
                    String softId = objectResult.getString("SoftID");
                    String serverVersion = objectResult.getString("SvrVer");
                    String validDate = objectResult.getString("ValidDate");

                    // 是否为促销销售权限
                    boolean promotionSale = false;
                    try {

                        // DEF2 is optional: when it is missing or unreadable the exception is
                        // swallowed and promotionSale stays false. erp_autocx values 1 and 2 both
                        // enable promotion sale; any other value, including the fallback 0 passed
                        // here, disables it.
                        JSONDU jsondu = JSONDU.getInstance(objectResult.getString("DEF2"));
                        promotionSale = jsondu.getJSONInt("erp_autocx", 0) == 1
                                || jsondu.getJSONInt("erp_autocx", 0) == 2;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Saved before the URL setup and the result fields, so the flag is stored even
                    // when a later step throws and the login falls back to the MessageID branch.
                    SystemPreferences.save("IS_PROMOTION_SALE", promotionSale);

                    // Picture URLs are rebuilt only when Targeturl is non-empty; otherwise
                    // MyConfig keeps whatever values it already held.
                    if (!TextUtils.isEmpty(targetUrl)) {
                        // 旧版本服务端的图片端口为登陆端口 + 5000
                        String picPort = targetPort;
                        if (Integer.parseInt(softId) == 0) {
                            if (LoginUserInfo.compareVersion(serverVersion, "7.6.2.4") < 0) { //7.6.2.4
                                picPort = Integer.toString(Integer.parseInt(targetPort) + 5000);
                            }
                            // The MyConfig URL fields are static, so every later picture request
                            // uses the host and port of the most recent login.
                            MyConfig.HTTP_USER_PIC_URL = "http://" + targetIP + ":" + picPort + "/img?scale=0&userImg=";
                            MyConfig.HTTP_PIC_URL = "http://" + targetIP + ":" + picPort + "/img?aType=-1&scale=0&spid=";
                        } else {
                            if (LoginUserInfo.compareVersion(serverVersion, "8.1.2.6") < 0) { //8.1.2.6
                                picPort = Integer.toString(Integer.parseInt(targetPort) + 5000);
                            }
                            MyConfig.HTTP_USER_PIC_URL = "http://" + targetIP + ":" + picPort + "/img?aType=5&PicName=";
                            MyConfig.HTTP_PIC_URL = "http://" + targetIP + ":" + picPort + "/img?aType=-1&scale=0&spid=";
                        }
                    }

                    // Reached only when LoginOK is true and the warehouse list passed the check;
                    // ID 1 is what callers test for success.
                    warehouseData.setMessgeID(1);
                    warehouseData.setMessgeStr("登陆请求成功");
                    warehouseData.setmVersion(version);
                    warehouseData.setmResult(result);
                    warehouseData.setErrorIdx(errorIdx);
                    warehouseData.setmErrorStr(errorStr);

                    warehouseData.setmLoginActor(loginActor);
                    warehouseData.setWarehouseList(listCK);

                    warehouseData.setLoginId(loginId);
                    warehouseData.setLoginName(loginName);
                    warehouseData.setTargetUrl(targetUrl);
                    warehouseData.setTargetIP(targetIP);
                    warehouseData.setTargetPort(targetPort);
                    warehouseData.setGourId(gourId);
                    warehouseData.setFunc_sales(func_sales);
                    warehouseData.setLoginQX(loginQx);
                    warehouseData.setSoftId(softId);
                    warehouseData.setServerVersion(serverVersion);
                    warehouseData.setValidDate(validDate);
                    warehouseData.setLoginOK(success);

                } else {
                    warehouseData.setMessgeID(-1);
                    // The server's code and text are joined into the message; for example,
                    // ErrorIdx "3" and ErrorStr "x" give "登陆失败，异常码：3,x".
                    warehouseData.setMessgeStr("登陆失败，异常码：" + errorIdx + "," + errorStr);
                    return warehouseData;
                }
            } catch (Exception e) {
                // 登陆结果无法解析时，读取服务端返回的消息
                try {
                    int messageID = objectResult.getInt("MessageID");
                    String messageStr = objectResult.getString("MessageStr");
                    warehouseData.setMessgeID(messageID);
                    warehouseData.setMessgeStr(messageStr);
                } catch (Exception ex) {
                    // If MessageID or MessageStr is missing as well, the generic -1 message is
                    // used.
                    warehouseData.setMessgeID(-1);
                    warehouseData.setMessgeStr("登陆失败，请检查输入参数/或网络");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // -2 covers syntax errors in the outer JSON or in the nested result text, and a
            // missing "result" key.
            warehouseData.setMessgeID(-2);
            warehouseData.setMessgeStr(e.getMessage());
        }
        return warehouseData;
    }

    //解析仓库列表json
    public static ArrayList<Warehouse> parseWarehouse(JSONObject jsonObject) {
        // Builds one Warehouse per LoginCK entry, in array order. An error partway through keeps
        // the entries already added, so callers can receive a partial list.
        ArrayList<Warehouse> listWarehouse = new ArrayList<Warehouse>();
        String warehouseGroupId = "";//组编号
        String warehouseNumber = "";//仓库编号
        String warehouseName = "";//仓库名称
        String warehouseGroupName = "";//仓库组名称
        JSONObject tempObject;
        JSONArray tempArray;
        try {
            // LoginCK is read as text and parsed separately, so it may arrive either as a nested
            // array or as a string of JSON.
            tempArray = new JSONArray(jsonObject.getString("LoginCK"));
            for (int i = 0; i < tempArray.length(); i++) {
                tempObject = tempArray.getJSONObject(i);
                warehouseGroupId = tempObject.getString("GroupID");
                warehouseNumber = tempObject.getString("ID");
                warehouseName = tempObject.getString("name");
                // GroupName is optional, while GroupID, ID and name are required. The variables
                // live outside the loop, so setting "" in the catch keeps a previous entry's group
                // name from carrying over.
                try {
                    warehouseGroupName = tempObject.getString("GroupName");
                } catch (Exception e) {
                    e.printStackTrace();
                    warehouseGroupName = "";
                }
                Warehouse warehouse = new Warehouse(warehouseGroupId, warehouseNumber, warehouseName, warehouseGroupName);
                listWarehouse.add(warehouse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listWarehouse;
    }

    //解析首页信息json
    public static HomeDate parseHomeDate(String json) {
		// Returns null on any JSON error, including a missing key inside result. When result is
		// empty, every field except version and result is null, and the HomeDate is still built.
		HomeDate homeDate;
		Sale aMonth;//月
		Sale aToday;//今日
		Sale aYestoday;//昨日
		Sale JM;
		Sale ZY;
		String DBCK; //待出调拨单
		String DBRK; //待入调拨单
		String ForbidQuery; //禁止更改跟踪单
		String IsAdmin; //是否超级管理员
		String KCqty; //库存数
		String KCtotal; //库存总值(金额）
		String LoginID; //用户ID
		String SvrVer; //当前服务器系统版本号
		String TJCKname; //统计仓库名称
		String TJDate; //统计时间
		String WarnMsg; //库存数量预警
		String version; //数据包版本
		String result; //具体json数据
		try {
			JSONObject jsonObject = new JSONObject(json);
			version = jsonObject.getString("version");
			result = jsonObject.getString("result");
			if (!TextUtils.isEmpty(result)) {
				// Unlike the login response, result is read here as a nested object; a string
				// value throws JSONException and the method returns null.
				JSONObject object = jsonObject.getJSONObject("result");
				// getString yields the nested block's JSON text, which parseSale parses again.
				// parseSale catches its own errors, so a malformed sale block becomes a null field
				// instead of failing the HomeDate, but a missing key here still throws.
				aMonth = parseSale(object.getString("aMonth"));			//月账务
				aToday = parseSale(object.getString("aToday"));			//日账务
				aYestoday = parseSale(object.getString("aYestoday"));	//昨日账务
				DBCK = object.getString("DBCK");						//待出调拨单
				DBRK = object.getString("DBRK");						//待入调拨单
				ForbidQuery = object.getString("ForbidQuery");			//禁止更改跟踪单
				IsAdmin = object.getString("IsAdmin");					//是否超级管理员
				JM = parseSale(object.getString("JM"));
				KCqty = object.getString("KCqty");						//库存数
				KCtotal = object.getString("KCtotal");					//库存总值
				LoginID = object.getString("LoginID");					//用户ID
				SvrVer = object.getString("SvrVer");					//系统版本
				TJCKname = object.getString("TJCKname");				//统计仓库名称
				TJDate = object.getString("TJDate");					//统计时间
				WarnMsg = object.getString("WarnMsg");					//数量预警
				ZY = parseSale(object.getString("ZY"));
			}else {
				aMonth = null;			//月账务
				aToday = null;			//日账务
				aYestoday = null;		//昨日账务
				DBCK = null;			//待出调拨单
				DBRK = null;			//待入调拨单
				ForbidQuery = null;		//禁止更改跟踪单
				IsAdmin = null;			//是否超级管理员
				JM = null;
				KCqty = null;			//库存数
				KCtotal = null;			//库存总值
				LoginID = null;			//用户ID
				SvrVer = null;			//系统版本
				TJCKname = null;		//仓库名称
				TJDate = null;			//时间
				WarnMsg = null;			//数量预警
				ZY = null;
			}
			homeDate = new HomeDate(version, result, aMonth, aToday,aYestoday
					, DBCK, DBRK, ForbidQuery, IsAdmin, JM, KCqty, KCtotal, LoginID
					, SvrVer, TJCKname, TJDate, WarnMsg, ZY);
		} catch (JSONException e) {
			e.printStackTrace();
			homeDate = null;
		}
		return homeDate;
	}

	/**
	 * 解析销售额账务json
	 */
	public static Sale parseSale(String aSale) {
		// All four keys, Qty, Money, Dan and Danprice, are required; a missing key or bad JSON
		// returns null. The constructor takes them in a different order from the reads: Dan,
		// Danprice, Money, Qty.
		Sale sale;
		try {
			JSONObject object = new JSONObject(aSale);
			String Qty = object.getString("Qty");
			String Money = object.getString("Money");
			String Dan = object.getString("Dan");
			String Danprice = object.getString("Danprice");
			sale = new Sale(Dan, Danprice, Money, Qty);
		} catch (JSONException e) {
			e.printStackTrace();
			sale = null;
		}
		return sale;
	}

	/**
	 * 解析服务器返回的商品数据
	 * @param strCommodity
	 * @return CommoditData
	 */
	public static CommodityData parseCommodityData(String strCommodity) {
		// Returns null for a JSON error, a non-numeric brand price, or an empty "[]" array. An
		// empty result string instead yields a CommodityData with an empty list, so callers must
		// handle both outcomes.
		CommodityData commoditData = null;
		JSONObject jsonObject, tempObject;
		JSONArray tempArray;
		MyLog.e(MyLog.isDebug() ? "解析的商品数据" + strCommodity : "");
		try {

			jsonObject = new JSONObject(strCommodity);
			String version = jsonObject.getString("version");
			String result = jsonObject.getString("result");

			ArrayList<Commodity> commodityList = new ArrayList<Commodity>();

			if (!TextUtils.isEmpty(result)) {
				// Here result must be a JSON array; an object or a plain string throws, and the
				// method returns null.
				tempArray = jsonObject.getJSONArray("result");
				MyLog.e(MyLog.isDebug() ? "array=" + tempArray.toString() : "");
				if (TextUtils.isEmpty(tempArray.toString())
						|| tempArray.toString().equals("[]")) {
					// An empty array returns null rather than empty data; only an empty result
					// string reaches the empty-list CommodityData.
					return null;
				}
				MyLog.e(MyLog.isDebug() ? "解析" + tempArray.length() + "条" : "");
				for (int i = 0; i < tempArray.length(); i++) {

					// Each element must be an object that has every key read below. isNull is also
					// true when BrandPrice holds JSON null, and if neither spelling is present
					// getString throws. One bad element discards the whole list and returns null.
					tempObject = tempArray.getJSONObject(i);
					// 使用isNull 判断该字段是否存在
					// 部分数据会将BrandPrice 字段拼写为 Brandprice
					String brandPrice = tempObject.isNull("BrandPrice") ? tempObject.getString("Brandprice") : tempObject.getString("BrandPrice");
					String ckname = tempObject.getString("ckname");
					String cmName = tempObject.getString("CmName");
					String goodid = tempObject.getString("Goodid");
					String goodName = tempObject.getString("GoodName");
					String jjName = tempObject.getString("JJname");
					String kuanID = tempObject.getString("KuanID");
					String lbName = tempObject.getString("LBname");
					String ppName = tempObject.getString("PPname");
					String qty = tempObject.getString("Qty");
					String recentlyXSqty = tempObject.getString("RecentlyXSqty");
					String retailPrice = tempObject.getString("RetailPrice");
					String spcf = tempObject.getString("spCF");
					String spmemo = tempObject.getString("spMemo");
					String spPICID = tempObject.getString("spPICID");
					String wholesalePrice = tempObject.getString("WholesalePrice");
					String xsqty = tempObject.getString("XSQTY");
					String YsID = tempObject.getString("YsID");
					String YsName = tempObject.getString("YsName");

					Commodity commodity = new Commodity();
					// A non-numeric price throws NumberFormatException, which the catch below
					// turns into a null result.
					commodity.setBrandPrice(Double.parseDouble(brandPrice));
					commodity.setWarehouseName(ckname);
					commodity.setSizeName(cmName);
					commodity.setGoodid(goodid);
					commodity.setSpxxid(goodid); // spxxid 取值 goodid
					commodity.setGoodName(goodName);
					commodity.setIntroductionName(jjName);
					commodity.setStyleID(kuanID);
					commodity.setCategoryName(lbName);
					commodity.setBrandName(ppName);
					commodity.setQty(qty);
					commodity.setRecentlySale(recentlyXSqty);
					commodity.setRetailPrice(PriceNumberUtils.getPriceNumber(retailPrice));
					commodity.setCommodityDeposit(spcf);
					commodity.setCommodityRemarks(spmemo);
					commodity.setCommodityPictureID(spPICID);
					commodity.setWholesalePrice(PriceNumberUtils.getPriceNumber(wholesalePrice));
					commodity.setSaleQty(xsqty);
					commodity.setColorID(YsID);
					commodity.setColorName(YsName);
					// Each new item starts with buy quantity "1", and IsSelete, IsAdd and
					// IsDiscount are all "0".
					commodity.setBuyQty("1");
					commodity.setIsSelete("0");
					commodity.setIsAdd("0");
					commodity.setIsDiscount("0");
					commodityList.add(commodity);
				}

			}

			// version and result keep their raw text, so result holds the unparsed array string.
			commoditData = new CommodityData(version, result, commodityList);

		} catch (JSONException | NumberFormatException e) {
			MyLog.e(MyLog.isDebug() ? "商品数据为空" : "");
			e.printStackTrace();
			commoditData = null;
		}
		return commoditData;
	}

	/**
	 * 解析服务器初次返回商品数据
	 * @param strCommodity
	 * @return
	 */
	public static String[] parseInventoryCommodityQuery(String strCommodity,String InvetoryID) {
		// Returns null when ItemsCount is "0" or on any exception. Otherwise it returns a
		// five-element page descriptor. The parsed rows are not returned: each is tagged with
		// InvetoryID and added to InventoryCommodityQueryLibrary, so rows stored before a failure
		// stay in the library even though the method returns null.
		try {
			byte[] bytes = strCommodity.getBytes();
			strCommodity = new String(bytes, "UTF-8");

			// 将json字符串转化成对象
			// 1. 把整个返回数据转化为json
			// 2. 取出result数据转化为一个json
			// 3. 从result中取出ResultData 转化为其json

			JSONObject o = new JSONObject(strCommodity);
			// result is a nested object, and its ResultData is a string holding another JSON
			// object, hence the second parse below.
			JSONObject result = o.getJSONObject("result");
			String data = result.getString("ResultData");
			Log.i("PJ", "结果" + data);

			// result中取出ResultData转化为json
			JSONObject resultData = new JSONObject(data);

			String itemsCount = resultData.getString("ItemsCount");
			// A zero count returns before any other key is read, so an empty page needs only
			// ItemsCount.
			if ("0".equals(itemsCount)) {
				return null;
			}

			String isCompression = resultData.getString("compressed");
			String IdBegin = resultData.getString("ID_begin");
			String IdEnd = resultData.getString("ID_end");
			String ItemsCounts = resultData.getString("ItemsCount");
			String TotalItems = resultData.getString("TotalItems");
			String Pagesize = resultData.getString("Pagesize");
			String Invertory = resultData.getString("_Invertory");
					
			String json;
			
			// 解压
			if ("1".equals(isCompression)) {
				// A compressed value of "1" marks _Invertory as Base64-encoded zlib data. If
				// decompressData fails it returns null, the array parse below then throws, and the
				// catch returns null.
				json = decompressData(Invertory);
				Log.i("PJ", "未解密解压" + Invertory);
				Log.i("PJ", "解密解压" + json);
			} else {// 没有压缩
				// Any compressed value other than "1" is treated as plain JSON text.
				json = Invertory;
			}
			
			JSONArray array = new JSONArray(json);

			Log.i("PJ", "返回数据条数为:" + array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject temp = array.getJSONObject(i);
				InventoryCommodityQuery inventoryCommodityQuery = new InventoryCommodityQuery();
				inventoryCommodityQuery.setInventoryId(InvetoryID);

				
				String productName = temp.getString(
						"ProductName");
				inventoryCommodityQuery.setCommodityName(productName);

				
				String kucode = temp.getString(
						"KuanCode");
				inventoryCommodityQuery.setStyleId(kucode);

				
				String colorName = temp.getString(
						"ColorName");
				inventoryCommodityQuery.setColorName(colorName);

				
				String qty = temp.getString(
						"Qty");
				inventoryCommodityQuery.setStock(qty);

				
				
				// The size key is read as "SizenNme"; an element without that exact key throws and
				// aborts the page.
				String sizeName = temp.getString(
						"SizenNme");
				inventoryCommodityQuery.setSizeName(sizeName);

				
				
				String productId = temp.getString(
						"ProductID");
				inventoryCommodityQuery.setCommodityId(productId);
				
				String price = temp.getString(
						"Price");
				// Price must parse as a float. A non-numeric value throws NumberFormatException,
				// which the generic catch turns into a null return.
				inventoryCommodityQuery.setPrice(Float.parseFloat(price));

				
				
				String ItemUnit = temp.getString(
						"ItemUnit");
				inventoryCommodityQuery.setItemUnit(ItemUnit);
				
				// The picture ID is set to the product ID.
				inventoryCommodityQuery.setPicId(productId);

				// Rows are stored as they are parsed, one at a time, before the loop finishes.
				InventoryCommodityQueryLibrary.getInstance().addInventoryCommodityQueryLibrary(
						inventoryCommodityQuery);

			}

			// Callers read the descriptor by position: 0 ID_begin, 1 ID_end, 2 ItemsCount, 3
			// TotalItems, 4 Pagesize.
			String[] returnData = new String[5];
			returnData[0] = IdBegin;
			returnData[1] = IdEnd;
			returnData[2] = ItemsCounts;
			returnData[3] = TotalItems;
			returnData[4] = Pagesize;
			 Log.e("PJ", "请求到的数据条数=" + returnData[2]);
			 Log.e("PJ", "总数据条数=" + returnData[3]);
			 Log.e("PJ", "每页额定的数据量=" + returnData[4]);
			return returnData;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * A list is returned only when MessageID is "1". "-1" only logs MessageStr, and any other ID
	 * or a JSON error returns null. An empty ResultData array gives an empty list, not null.
	 */
	public static List<Allocation> parseAllocationData(String data) {
		try {
			JSONObject o = new JSONObject(data);
			JSONObject result = o.getJSONObject("result");

			// 返回的MessageID 不等于1，则代表是错误的信息
			String messaegeID = result.getString("MessageID");
			if ("1".equals(messaegeID)) {
				String messageStr = result.getString("MessageStr");
				Log.e("AA", "messageStr=" + messageStr);

				String jsonArray = result.getString("ResultData");
				JSONArray array = new JSONArray(jsonArray);

				List<Allocation> list = new ArrayList<Allocation>();

				for (int i = 0; i < array.length(); i++) {
					JSONObject temp = array.getJSONObject(i);
					// Every key read in this block must exist; a single missing key in any element
					// throws, and the whole method returns null. The local names do not follow the
					// keys: aAddDate holds IVCode, aCkCode the out-warehouse name, and aCode the
					// in-warehouse name.
					String kid = temp.getString("IVstatename");// 状态名称
					String aCode = temp.getString("IVToCKname");// 转入仓名称
					String aCkCode = temp.getString("IVFromCKname");// 转出仓名称

					String acurrency = temp.getString("IVCrdate");// 录单时间

					String FromCK = temp.getString("IVFromCK");// 转出仓ID

					String Date = temp.getString("IVdate");// 调拨时间
					String ToCK = temp.getString("IVToCK");// 转入仓ID
					String aName = temp.getString("IVNote");// 单据说明
					String aAddDate = temp.getString("IVCode");// 单据号
					String aCodeTo = temp.getString("IVID");// IVID
					String aHQCode = temp.getString("IVUsrID");// IVUsrID
					String aHQMoneys = temp.getString("IVstate");// IVstate
					String qty = temp.getString("IVqty");// 商品包总数

					Allocation allocation = new Allocation();

					allocation.setBillNumber(aAddDate);
					allocation.setOutWarehouse(aCkCode);
					allocation.setInWarehouse(aCode);
					allocation.setOutWarehouseId(FromCK);
					allocation.setInWarehouseId(ToCK);
					allocation.setAllocationTime(Date);
					allocation.setQty(qty);
					list.add(allocation);
				}
				return list;
			} else if ("-1".equals(messaegeID)) {
				String messageStr = result.getString("MessageStr");
				Log.e("PJ", "调拨返回数据错误：" + messageStr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the list only for MessageID "1" with non-empty ResultData; every other case returns
	 * null. Each detail is also added to AllocationDetailsTable as it is built, with inventory
	 * quantity 0.
	 */
	public static List<AllocationDetails> parseAllocationDetailsData(
			String data) {
		try {
			JSONObject o = new JSONObject(data);
			JSONObject result = o.getJSONObject("result");
			if (result != null
					&& "1".equals(result.getString("MessageID"))) {
				String resultData = result.getString("ResultData");
				if (!TextUtils.isEmpty(resultData)) {
					JSONArray arr = new JSONArray(resultData);


					List<AllocationDetails> list = new ArrayList<AllocationDetails>();
					for (int i = 0; i < arr.length(); i++) {
						JSONObject o1 = arr.getJSONObject(i);


						String IVcode = o1.getString("IVcode");
						
				
						String Skucode = o1.getString("Skucode");
						
						String qty = o1.getString("IVqty");

                        AllocationDetails allocation = new AllocationDetails();
                        allocation.setBillNumber(IVcode);
                        allocation.setCommodityId(Skucode);
                        // IVqty must be an integer string. A non-numeric value throws
                        // NumberFormatException, which the JSONException catch does not handle, so
                        // it propagates to the caller.
                        allocation.setCommodityQty(Integer.parseInt
								(qty));
                        allocation.setInventoryQty(0);
						list.add(allocation);
						// Rows go into the table one by one, so an exception on a later element
						// leaves the earlier rows stored.
						AllocationDetailsTable.getInstance().addAllocationDetails(allocation);

					}
					return list;
				} else {// 返回的数据为空
					return null;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reverses compressData: it Base64-decodes with DEFAULT flags, inflates the zlib data, and
	 * returns null on bad Base64 or corrupt input. The resulting bytes become a String in the
	 * platform default charset.
	 */
	public static String decompressData(String data) {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			InflaterOutputStream infStream = new InflaterOutputStream(
					outputStream);
			infStream.write(Base64.decode(data, Base64.DEFAULT));
			// close() must run before toByteArray so the inflater writes out its last bytes.
			infStream.close();

			return new String(outputStream.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deflates the string's default-charset bytes in zlib format, then Base64-encodes them with
	 * DEFAULT flags, which insert line breaks into long output.
	 */
	public static String compressData(String data) {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(
					outputStream);
			deflaterOutputStream.write(data.getBytes());
			// Closing finishes the deflate stream; without it the output would be truncated and
			// could not be inflated.
			deflaterOutputStream.close();

			return new String(
					Base64.encode(outputStream.toByteArray(), Base64.DEFAULT)); // base64 编码
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析服务器返回的商品数据，只取第一条
	 * 
	 * @param strCommodity
	 * @return
	 */
	public static Commodity parseCommodityDataERP(String strCommodity,
			String bmap) {
		// Reads only the first element of aArray; an empty array returns null, as do JSON errors
		// and a non-numeric UnitPrice. result is read as text and parsed again, so it may be a
		// nested object or a string of JSON.
		Commodity commoditData = null;
		JSONObject jsonObject, tempObject;
		JSONArray tempArray;
		try {
			jsonObject = new JSONObject(strCommodity);
			String result = jsonObject.getString("result");
			JSONObject resultObject = new JSONObject(result);
			tempArray = new JSONArray(resultObject.getString("aArray"));
			int size = tempArray.length(); // 仓储条数
			MyLog.e(tempArray.toString());
			if (size > 0) {
				tempObject = tempArray.getJSONObject(0);
				String brandPrice = tempObject.getString("UnitPrice");
				String warehouseName = tempObject.getString("CKName");
				String sizeName = tempObject.getString("SPCM");
				String goodid = tempObject.getString("SysCode");
				String goodName = tempObject.getString("SPname");
				String styleID = tempObject.getString("KuanName");
				String brandName = tempObject.getString("SPPP");
				String qty = tempObject.getString("QTY");
				String saleQty = tempObject.getString("XSQty");
				String retailPrice = tempObject.getString("SalePrice");
				String commodityRemarks = tempObject.getString("SPNote");
				String commodityPictureID = tempObject.getString("SPPicID");
				String colorID = tempObject.getString("YSID");
				String colorName = tempObject.getString("SPYS");
				String spxxid = tempObject.getString("SpxxID");

				Commodity commodity = new Commodity();
				// A non-numeric UnitPrice throws NumberFormatException, which the catch below
				// turns into a null result.
				commodity.setBrandPrice(Double.parseDouble(brandPrice));
				commodity.setWarehouseName(warehouseName);
				commodity.setSizeName(sizeName);
				commodity.setGoodid(goodid);
				commodity.setGoodName(goodName);
				commodity.setStyleID(styleID);
				commodity.setBrandName(brandName);
				commodity.setQty(qty); // 库存数

				commodity.setRetailPrice(PriceNumberUtils.getPriceNumber(retailPrice)); // 设置原价
				commodity.setTempPrice(PriceNumberUtils.getPriceNumber(retailPrice)); // 实际销售价，初始为原价

				commodity.setCommodityRemarks(commodityRemarks);
				commodity.setCommodityPictureID(commodityPictureID);
				// The wholesale price is fixed at "0" and both discount fields at "", not read
				// from the response.
				commodity.setWholesalePrice("0");
				commodity.setSaleQty(saleQty);
				commodity.setColorID(colorID);
				commodity.setColorName(colorName);
				commodity.setSpxxid(spxxid);
				commodity.setDiscount("");
				commodity.setDiscountPrice("");

				commodity.setBuyQty("1");
				commodity.setIsSelete("0");
				// Unlike parseCommodityData, IsAdd starts as "1", IsWholesale is set to "0", and
				// AddTime records the parse time in milliseconds.
				commodity.setIsAdd("1");
				commodity.setIsWholesale("0");
				commodity.setIsDiscount("0");
				commodity.setAddTime(System.currentTimeMillis());

				commoditData = commodity;
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
			MyLog.e(e.getMessage());
			commoditData = null;
		}
		return commoditData;
	}


}
