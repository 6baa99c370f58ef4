/*
 * Turns a server JSON reply into a response object whose contents depend on a type code. Types 18
 * and 19 give groups of spec options, type -1 gives one commodity record with its color and size
 * lists, and every other type gives a list of id/name entries, which type 7 arranges as a category
 * tree. The static parse method reads the "result" object and hands it to a private helper, and
 * each helper writes its message code and data into the same response instance. Callers then read
 * the list through getStrList or getStrMap, or read the commodity record through its getter. JSON
 * errors are caught and reported as a negative message ID carrying the exception text.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean;

import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeitemBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKuanItemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.AllClassInfoMainBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllClassInfosRespBean extends ResponseBean<AllClassInfoMainBean> {

	/**
	 * Scratch fields that getStrList and getStrMap overwrite; after either call they hold the
	 * response list and its last item.
	 */
	private AllClassInfoMainBean allClassInfoMainBean;

	private List<AllClassInfoMainBean> allClassInfoMainBeans;
	/**
	 * Set only on the general path, so it stays empty after a type 18, 19 or -1 parse.
	 */
	private String aType = "";

	/**
	 * Assigned only when the type -1 parse reaches its end; otherwise it stays null.
	 */
	private CommodityKuanItemBean commodityKuanItemBean;

	public AllClassInfosRespBean() {
	}

	public static AllClassInfosRespBean parseAllClassInfosRespBean(String type,
			String jResult) {
		AllClassInfosRespBean resp = new AllClassInfosRespBean();
		List<AllClassInfoMainBean> allClassInfoMainBeans = new ArrayList<AllClassInfoMainBean>();

		try {
			JSONObject jObj = new JSONObject(jResult);

			JSONObject jsonObject = jObj.getJSONObject("result");
			// Spec groups, the commodity record and plain lists each have their own JSON shape, so
			// dispatch happens before "ResultData" is read.
			if (type.equals("19") || type.equals("18")) {
				return parseCommodityCMOrYS(resp, jsonObject);
			} else if (type.equals("-1")) {
				parseCommodityKuanItemBean(resp, jsonObject);
				return resp;
			} else {
				// ResultData is read as a string and parsed a second time into an array.
				JSONArray rsDataArrary = new JSONArray(
						jsonObject.getString("ResultData"));

				resp.setaType(type);
				// MessageID and MessageStr come from the server only when rows exist; for an empty
				// array the codes below are used instead.
				if (rsDataArrary.length() != 0) {
					resp.setMessgeID(jsonObject.getInt("MessageID"));
					resp.setMessgeStr(jsonObject.getString("MessageStr"));

					int leng = rsDataArrary.length();
					for (int i = 0; i < leng; i++) {

						AllClassInfoMainBean bean = new AllClassInfoMainBean();
						JSONObject jData = rsDataArrary.getJSONObject(i);

						// Under loginVersion 1 every row must carry "bsf"; if one lacks it,
						// getString throws and the whole parse ends in the catch with ID -1.
						if (MyConfig.loginVersion == 1) {
							bean.setBsf(jData.getString("bsf"));
						}
						if (type.equals("7")) { // 只取顶级项，并挂接其子分类
							String idChild = jData.getString("parent_id");
							// Rows whose parent_id is empty or "0" become roots; other rows are
							// reached only as children or grandchildren in parseChildLeiBie, so
							// rows nested deeper are left out.
							if (idChild == null || idChild.length() == 0
									|| idChild.equals("0")) {

								bean.setId(jData.getString("id"));
								bean.setName(jData.getString("name"));

								bean = parseChildLeiBie(bean, jData,
										rsDataArrary);
								allClassInfoMainBeans.add(bean);

							}
						} else {
							bean.setId(jData.getString("id"));
							bean.setName(jData.getString("name"));
							if (type.equals("5") || type.equals("4")
									|| type.equals("16") || type.equals("3")
									|| type.equals("8")) {

							}
							allClassInfoMainBeans.add(bean);
						}
					}
				} else {
					// Type 3 gets code -100 with a prompt to enter the composition by hand; every
					// other type gets -1.
					if (type.equals("3")) {
						resp.setMessgeID(-100);
						resp.setMessgeStr("成份数据为空,请手动输入成份");
					} else {
						resp.setMessgeID(-1);
						resp.setMessgeStr("数据为空");
					}
				}

				// Assigned even when no rows matched, so callers receive an empty list.
				resp.setResponseList(allClassInfoMainBeans);
			}

		} catch (JSONException e) {
			// On this path the response list is never assigned.
			resp.setMessgeID(-1);
			resp.setMessgeStr(e.getMessage());
			e.printStackTrace();
		}

		return resp;
	}

	/**
	 * 将颜色，尺码规格数据 解析成指定规格bean
	 * 
	 * @param resp
	 * @param jsonObject
	 * @return resp
	 */
	private static AllClassInfosRespBean parseCommodityCMOrYS(
			AllClassInfosRespBean resp, JSONObject jsonObject) {
		List<AllClassInfoMainBean> metroData = new ArrayList<AllClassInfoMainBean>();

		try {
			resp.setMessgeID(jsonObject.getInt("MessageID"));
			resp.setMessgeStr(jsonObject.getString("MessageStr"));

			// Each element must hold "zid", "zname" and a "TextInfo" string, which is parsed again
			// as the array of options.
			JSONArray array = new JSONArray(jsonObject.getString("ResultData"));

			// An empty array leaves the response list unassigned while the server's message fields
			// are kept.
			if (array.length() != 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					JSONArray child_arry = new JSONArray(
							object.getString("TextInfo"));

					List<AllClassInfoChildBean> child_items = new ArrayList<AllClassInfoChildBean>();

					AllClassInfoMainBean bean = new AllClassInfoMainBean();

					String zid = object.getString("zid");
					bean.setId(zid);
					bean.setName(object.getString("zname"));
					for (int j = 0; j < child_arry.length(); j++) {
						JSONObject object2 = child_arry.getJSONObject(j);

						AllClassInfoChildBean cbean = new AllClassInfoChildBean();
						// Each option stores its group's zid as parent_id, which links the two
						// levels.
						cbean.setParent_id(zid);
						cbean.setId(object2.getString("id"));
						cbean.setName(object2.getString("name"));
						cbean.setBsf(object2.getString("bsf"));
						child_items.add(cbean);
					}
					bean.setAllClassInfoChildBeans(child_items);
					metroData.add(bean);

				}
				resp.setResponseList(metroData);

				// Logs every group name followed by its option names.
				for (AllClassInfoMainBean allClassInfoMainBean : metroData) {
					MyLog.e("main:" + allClassInfoMainBean.getName());
					for (AllClassInfoChildBean child : allClassInfoMainBean
							.getAllClassInfoChildBeans()) {
						MyLog.e("Child:" + child.getName());
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// This path reports -2, unlike the -1 used by the other parse paths.
			resp.setMessgeID(-2);
			resp.setMessgeStr(e.getMessage());
		}

		return resp;
	}

	private static void parseCommodityKuanItemBean(AllClassInfosRespBean resp,
			JSONObject jsonObject) {
		CommodityKuanItemBean kuanBean = new CommodityKuanItemBean();
		List<ColorAndSizeitemBean> cs_items = new ArrayList<ColorAndSizeitemBean>();
		List<ColorAndSizeitemBean> cm_items = new ArrayList<ColorAndSizeitemBean>();
		List<ColorAndSizeitemBean> ys_items = new ArrayList<ColorAndSizeitemBean>();

		try {
			resp.setMessgeID(jsonObject.getInt("MessageID"));
			resp.setMessgeStr(jsonObject.getString("MessageStr"));

			JSONObject rsObject = new JSONObject(
					jsonObject.getString("ResultData"));

			// All four keys are required; a missing key throws and the commodity bean is not
			// attached.
			JSONArray yscmarray = new JSONArray(rsObject.getString("yscmarray"));
			JSONArray spysarray = new JSONArray(rsObject.getString("spys"));
			JSONArray spcmarray = new JSONArray(rsObject.getString("spcm"));
			JSONArray kuaninfoarray = new JSONArray(
					rsObject.getString("kuaninfo"));

			int ysLen = yscmarray.length();
			int sps = spysarray.length();
			int cmLen = spcmarray.length();
			// An empty array leaves that list unset on the bean rather than setting an empty one.
			if (ysLen != 0) {

				for (int i = 0; i < ysLen; i++) {
					ColorAndSizeitemBean bean = new ColorAndSizeitemBean();
					JSONObject object = yscmarray.getJSONObject(i);
					bean.setSysCode(object.getString("Syscode"));
					bean.setIsAuto(object.getString("IsAuto"));
					bean.setYSID(object.getString("YSID"));
					bean.setSPYS(object.getString("SPYS"));
					bean.setSPCM(object.getString("SPCM"));
					bean.setCMID(object.getString("CMID"));
					bean.setKUANID(object.getString("KUANID"));
					if (MyConfig.loginVersion == 1) {
						bean.setZBID(object.getString("ZBID"));
						bean.setId(object.getString("ID"));
						bean.setYSZID(object.getString("YSZID"));
						bean.setCMZID(object.getString("CMZID"));
					}

					ys_items.add(bean);
				}
				kuanBean.setYscmItems(ys_items);
			}
			if (sps != 0) {
				for (int i = 0; i < sps; i++) {

					JSONObject object = spysarray.getJSONObject(i);
					ColorAndSizeitemBean bean = new ColorAndSizeitemBean();
					bean.setId(object.getString("id"));
					// The same "id" fills both id and YSID, so a color option can be matched
					// against YSID in the combination rows.
					bean.setYSID(object.getString("id"));
					bean.setSPYS(object.getString("name"));

					cs_items.add(bean);
				}
				kuanBean.setColorItems(cs_items);
			}
			if (cmLen != 0) {
				for (int i = 0; i < cmLen; i++) {
					JSONObject object = spcmarray.getJSONObject(i);
					ColorAndSizeitemBean bean = new ColorAndSizeitemBean();
					bean.setId(object.getString("id"));
					// As with colors, "id" also fills CMID for matching against the combination
					// rows.
					bean.setCMID(object.getString("id"));

					bean.setSPCM(object.getString("name"));
					cm_items.add(bean);
				}
				kuanBean.setCmItems(cm_items);
			}

			// Only the first kuaninfo row is read; an empty array makes getJSONObject throw, which
			// ends in the catch with ID -1.
			JSONObject object = kuaninfoarray.getJSONObject(0);

			kuanBean.setPfagio(object.getString("pfagio"));
			kuanBean.setSp_salePrice(object.getString("sp_saleprice"));
			kuanBean.setSale_agio(object.getString("saleagio"));
			kuanBean.setSp_costprice(object.getString("sp_costprice2"));
			kuanBean.setSp_pfprice(object.getString("sp_pfprice"));
			kuanBean.setSpnote(object.getString("spnote"));
			kuanBean.setSpname(object.getString("spname"));
			kuanBean.setSp_unitprice(object.getString("sp_unitprice"));
			kuanBean.setSppp(object.getString("sppp"));
			kuanBean.setSplb(object.getString("splb"));
			kuanBean.setSpjj(object.getString("spjj"));
			kuanBean.setSpcf(object.getString("spcf"));
			kuanBean.setPpid(object.getString("ppid"));
			kuanBean.setLbid(object.getString("lbid"));
			kuanBean.setKuan(object.getString("kuan"));
			kuanBean.setJjid(object.getString("jjid"));
			kuanBean.setCmzid(object.getString("cmzid"));
			kuanBean.setImgurl(object.getString("imgurl"));
			// Login version 1 reads a different set of extra fields than the other versions, and
			// each set must be present in full.
			if (MyConfig.loginVersion == 1) {

				kuanBean.setAttribute(object.getString("attribute"));
				kuanBean.setCfid(object.getString("cfid"));
				kuanBean.setSpprovider(object.getString("spprovider"));
				kuanBean.setSpyear(object.getString("spyear"));
				kuanBean.setZxstandardid(object.getString("zxstandardid"));
				kuanBean.setYearid(object.getString("yearid"));
				kuanBean.setYszid(object.getString("yszid"));
				kuanBean.setProviderid(object.getString("providerid"));
				kuanBean.setSpzxstandard(object.getString("spzxstandard"));
				kuanBean.setKuanid(object.getString("kuanid"));
			} else {
				kuanBean.setId(object.getString("id"));
				kuanBean.setCost_agio(object.getString("cost_agio"));
				kuanBean.setCreatedate(object.getString("createdate"));
				kuanBean.setPh(object.getString("ph"));
				kuanBean.setKcnote(object.getString("kcnote"));
				kuanBean.setSpunit(object.getString("spunit"));
			}
			resp.setCommodityKuanItemBean(kuanBean);
		} catch (JSONException e) {
			// setCommodityKuanItemBean is skipped, so the getter returns null.
			resp.setMessgeID(-1);
			resp.setMessgeStr(e.getMessage());
			e.printStackTrace();

		}
	}

	/**
	 * 添加子分类及其下一级分类
	 * 
	 * @param bean
	 * @param Obj
	 * @param items
	 * @return bean
	 * @throws JSONException
	 */
	private static AllClassInfoMainBean parseChildLeiBie(
			AllClassInfoMainBean bean, JSONObject Obj, JSONArray items)
			throws JSONException {
		List<AllClassInfoChildBean> child_items = new ArrayList<AllClassInfoChildBean>(); // 儿子
		String parent_id = Obj.getString("id");
		int itemsLen = items.length();
		// Scans every row for direct children of this root. Example: rows {1,parent 0}, {2,parent
		// 1}, {3,parent 2} give root 1 with child 2, whose own list holds 3. Each child triggers a
		// second full scan, so cost grows with the square of the row count.
		for (int i = 0; i < itemsLen; i++) {
			JSONObject item = items.getJSONObject(i);
			String parent_idChild = item.getString("parent_id");
			if (parent_idChild.equals(parent_id)) {
				AllClassInfoChildBean childbean = new AllClassInfoChildBean();
				childbean.setParent_id(item.getString("parent_id"));
				String child_parent_id = item.getString("id");
				childbean.setId(child_parent_id);
				childbean.setName(item.getString("name"));
				// 是否有孙子
				List<AllClassInfoChildBean> child_child_items = new ArrayList<AllClassInfoChildBean>();
				for (int a = 0; a < itemsLen; a++) {
					JSONObject innerItem = items.getJSONObject(a);
					String childChild_parent_id = innerItem
							.getString("parent_id");
					if (childChild_parent_id.equals(child_parent_id)) {
						AllClassInfoChildBean innerBean = new AllClassInfoChildBean();
						innerBean.setParent_id(innerItem
								.getString("parent_id"));
						innerBean.setId(innerItem.getString("id"));
						innerBean.setName(innerItem.getString("name"));
						child_child_items.add(innerBean);
					}
				}
				// haveChild is set only when grandchildren exist; otherwise it keeps the bean's
				// default.
				if (child_child_items.size() != 0) {
					childbean.setHaveChild(true);
				}
				childbean.setAllClassInfoChildBeans(child_child_items);

				child_items.add(childbean);
			}
		}

		// A root with no children gets one child that repeats its own id and name, so every root's
		// child list holds at least one entry.
		if (child_items.size() <= 0) {
			AllClassInfoChildBean childbean = new AllClassInfoChildBean();
			childbean.setParent_id(parent_id);
			childbean.setId(parent_id);
			childbean.setName(Obj.getString("name"));
			child_items.add(childbean);
		}
		bean.setAllClassInfoChildBeans(child_items);
		return bean;
	}

	public String getaType() {
		return aType;
	}

	public void setaType(String type) {
		this.aType = type;
	}

	/**
	 * 每项为 {id, "-1", name}
	 * 
	 * @return
	 */
	public List<String[]> getStrList() {
		// The middle slot is always "-1"; for {id "5", name "A"} the entry is {"5","-1","A"}.
		List<String[]> strList = new ArrayList<String[]>();
		allClassInfoMainBeans = getResponseList();
		int itemsSize = getResponseList().size();
		for (int i = 0; i < itemsSize; i++) {
			allClassInfoMainBean = allClassInfoMainBeans.get(i);

			String[] strs = new String[3];
			strs[0] = allClassInfoMainBean.getId();
			strs[1] = "-1";
			strs[2] = allClassInfoMainBean.getName();
			strList.add(strs);
		}

		return strList;
	}

	/**
	 * map, key 为序号, value 为 {id, "-1", name, "0"}
	 * 
	 * @return
	 */
	public Map<String, String[]> getStrMap() {
		Map<String, String[]> strMap = new HashMap<String, String[]>();
		allClassInfoMainBeans = getResponseList();
		int itemsSize = getResponseList().size();
		for (int i = 0; i < itemsSize; i++) {
			allClassInfoMainBean = allClassInfoMainBeans.get(i);

			String[] strs = new String[4];
			strs[0] = allClassInfoMainBean.getId();
			strs[1] = "-1";
			strs[2] = allClassInfoMainBean.getName();
			strs[3] = "0";
			// Keys are the list positions as decimal strings ("0", "1", ...), and each value ends
			// with a fixed "0".
			strMap.put(i + "", strs);
		}

		return strMap;
	}

	public CommodityKuanItemBean getCommodityKuanItemBean() {
		return commodityKuanItemBean;
	}

	public void setCommodityKuanItemBean(
			CommodityKuanItemBean commodityKuanItemBean) {
		this.commodityKuanItemBean = commodityKuanItemBean;
	}

}
