/*
 * Turns a server reply string into an AllocationDetailResqBean that holds the allocation's goods
 * rows. The reply's "result" member is read as text and parsed a second time. Its MessageID and
 * MessageStr fill the base response fields, and its ResultData text is parsed as an array whose
 * elements become AllocationDetailCommodityBean rows. The keys read for each row depend on
 * MyConfig.loginVersion. On success the rows are attached to the returned bean and also stored in
 * MyConfig under ALLOCATION_DETAIL_COMMODITYS, and the quantity total goes into parameter1; any
 * exception instead gives MessageID -1 with the exception message.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllocationDetailResqBean extends ResponseBean {
    /**
     * Returns a bean in every case, so callers must check the message ID (-1 on any parse failure)
     * rather than catch exceptions.
     */
    public static AllocationDetailResqBean parseAllocationDetailResqBean(String resultStr) {
        AllocationDetailResqBean allocationDetailResqBean = new AllocationDetailResqBean();
        try {
            double sum = 0;
            List<AllocationDetailCommodityBean> allocationDetailCommodityBeans = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(resultStr);
            // The "result" value is itself JSON text, so it is parsed again and replaces the outer
            // object for all later reads.
            jsonObject = new JSONObject(jsonObject.getString("result"));

            allocationDetailResqBean.setMessgeID(jsonObject.getInt("MessageID"));
            allocationDetailResqBean.setMessgeStr(jsonObject.getString("MessageStr"));
            JSONArray jsonArray = new JSONArray(jsonObject.getString("ResultData"));
            int count = jsonArray.length();
            for (int i = 0; i < count; i++) {
                AllocationDetailCommodityBean allocationDetailCommodityBean = new AllocationDetailCommodityBean();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                // With loginVersion 1 each row must carry the extra keys below, and a missing one
                // throws and fails the whole parse. Other versions read only the unit price here,
                // from the key sp_unitPrice with a capital P instead of sp_unitprice.
                if (MyConfig.loginVersion == 1) {
                    allocationDetailCommodityBean.setOldQty(jsonObject1.getString("oldqty"));
                    allocationDetailCommodityBean.setUnitTotal(jsonObject1.getString("unittotal"));
                    allocationDetailCommodityBean.setYearID(jsonObject1.getString("yearid"));
                    allocationDetailCommodityBean.setRelateBillID(jsonObject1.getString("relatebillid"));
                    allocationDetailCommodityBean.setRelateMID(jsonObject1.getString("relatemid"));
                    allocationDetailCommodityBean.setRelatedID(jsonObject1.getString("relatedid"));
                    allocationDetailCommodityBean.setOldUnitPrice(jsonObject1.getString("old_unitprice"));
                    allocationDetailCommodityBean.setSpYear(jsonObject1.getString("spyear"));
                    allocationDetailCommodityBean.setRelateType(jsonObject1.getString("relatetype"));
                    allocationDetailCommodityBean.setAccountID(jsonObject1.getString("accountid"));
                    allocationDetailCommodityBean.setTagID(jsonObject1.getString("tagid"));
                    allocationDetailCommodityBean.setCostTotal(jsonObject1.getString("costtotal"));
                    // rownumber is the only optional key: if it is missing or unreadable, the row
                    // number falls back to "1" instead of aborting the parse.
                    try {
                        allocationDetailCommodityBean.setRowNumber(jsonObject1.getString("rownumber"));
                    } catch (Exception e) {
                        allocationDetailCommodityBean.setRowNumber("1");
                    }
                    allocationDetailCommodityBean.setSplx(jsonObject1.getString("splx"));
                    allocationDetailCommodityBean.setAgio(jsonObject1.getString("agio"));
                    allocationDetailCommodityBean.setSpUnitPrice(jsonObject1.getString("sp_unitprice"));
                    allocationDetailCommodityBean.setImgurl(jsonObject1.getString("imgurl"));

                } else {
                    allocationDetailCommodityBean.setSpUnitPrice(jsonObject1.getString("sp_unitPrice"));
                }
                // Every parsed row is marked with op type "1", whatever the server sent.
                allocationDetailCommodityBean.setOpType("1");
                allocationDetailCommodityBean.setSyscode(jsonObject1.getString("syscode"));
                allocationDetailCommodityBean.setCostPrice(jsonObject1.getString("costprice"));
                allocationDetailCommodityBean.setQty(jsonObject1.getString("qty"));
                allocationDetailCommodityBean.setMID(jsonObject1.getString("mid"));
                allocationDetailCommodityBean.setOutCangKuQty(jsonObject1.getString("outcangkuqty"));
                allocationDetailCommodityBean.setProviderID(jsonObject1.getString("providerid"));
                allocationDetailCommodityBean.setSpCostPrice(jsonObject1.getString("sp_costprice"));
                allocationDetailCommodityBean.setUnitPrice(jsonObject1.getString("unitprice"));
                allocationDetailCommodityBean.setSpxxid(jsonObject1.getString("spxxid"));
                allocationDetailCommodityBean.setSpUnit(jsonObject1.getString("spunit"));
                allocationDetailCommodityBean.setSpName(jsonObject1.getString("spname"));
                // The row's own ID comes from the upper-case key "ID" and is kept as the child ID.
                allocationDetailCommodityBean.setChildID(jsonObject1.getString("ID"));
                allocationDetailCommodityBean.setDjTime(jsonObject1.getString("djtime"));
                allocationDetailCommodityBean.setTotal(jsonObject1.getString("total"));
                allocationDetailCommodityBean.setKuanID(jsonObject1.getString("kuanid"));
                allocationDetailCommodityBean.setYsID(jsonObject1.getString("ysid"));
                allocationDetailCommodityBean.setSpys(jsonObject1.getString("spys"));
                allocationDetailCommodityBean.setSppp(jsonObject1.getString("sppp"));
                allocationDetailCommodityBean.setSplb(jsonObject1.getString("splb"));
                allocationDetailCommodityBean.setSpjj(jsonObject1.getString("spjj"));
                allocationDetailCommodityBean.setSpcm(jsonObject1.getString("spcm"));
                allocationDetailCommodityBean.setSpcf(jsonObject1.getString("spcf"));
                allocationDetailCommodityBean.setPpid(jsonObject1.getString("ppid"));
                allocationDetailCommodityBean.setNote(jsonObject1.getString("note"));
                allocationDetailCommodityBean.setLbid(jsonObject1.getString("lbid"));
                allocationDetailCommodityBean.setKuan(jsonObject1.getString("kuan"));
                allocationDetailCommodityBean.setJjid(jsonObject1.getString("jjid"));
                allocationDetailCommodityBean.setCmid(jsonObject1.getString("cmid"));
                allocationDetailCommodityBean.setInCangKuQty(jsonObject1.getString("incangkuqty"));
                // qty must parse as a double; a non-numeric value throws, the outer catch runs,
                // and neither the list nor the total is stored. For quantities "2" and "3.5" the
                // sum is 5.5. Whole totals still print with a decimal, so "2" and "3" give "5.0".
                sum += Double.parseDouble(allocationDetailCommodityBean.getQty());
                allocationDetailCommodityBeans.add(allocationDetailCommodityBean);
            }
            // Reached only after every row has parsed, so a failed parse leaves whatever MyConfig
            // held under this key untouched.
            MyConfig.setData(MyConfig.ALLOCATION_DETAIL_COMMODITYS, allocationDetailCommodityBeans);
            allocationDetailResqBean.setParameter1(sum + "");
            allocationDetailResqBean.setResponseList(allocationDetailCommodityBeans);
            MyLog.e("result");
        } catch (Exception e) {
            // Overwrites any MessageID already read from the reply, so a reply whose header parsed
            // but whose rows failed still reports -1.
            allocationDetailResqBean.setMessgeID(-1);
            allocationDetailResqBean.setMessgeStr(e.getMessage());
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "Exception:" + e.getMessage() : "");
        }
        return allocationDetailResqBean;
    }
}
