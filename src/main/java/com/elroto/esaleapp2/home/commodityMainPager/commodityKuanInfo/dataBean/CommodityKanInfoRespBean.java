/*
 * Parses a commodity page query response into a CommodityKanInfoRespBean. result.ResultData is a
 * string holding a JSON object: its "qty" is stored in parameter1, and its "result" is a
 * string-encoded array with one object per item. Each item becomes a CommodityKuanItemBean with 21
 * keys read every time, plus 14 more when MyConfig.loginVersion is 1. Failures and empty pages are
 * reported as MessageID -1 instead of being thrown, and the item list is set only when every row
 * parses.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommodityKanInfoRespBean extends ResponseBean<CommodityKuanItemBean> {
    public static CommodityKanInfoRespBean parseCommodityKanInfoRespBean(String resultStr) {
        CommodityKanInfoRespBean commodityKanInfoRespBean = new CommodityKanInfoRespBean();
        List<CommodityKuanItemBean> commodityKuanItemBeans = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(resultStr);

            JSONObject resultObj = jsonObject.getJSONObject("result");

            // ResultData is a string that is parsed again as an object holding "qty" and "result".
            JSONObject dataObj = new JSONObject(resultObj.getString("ResultData"));

            int messageID = resultObj.getInt("MessageID");

            String messageStr = resultObj.getString("MessageStr");

            // Both values are set before the list is checked. An empty page or a later parse error
            // then overwrites them.
            commodityKanInfoRespBean.setMessgeID(messageID);    //返回码
            commodityKanInfoRespBean.setMessgeStr(messageStr);  //返回信息
            // qty is kept as a string in parameter1. It stays there even when the page has no rows
            // or a later key fails to parse.
            String qty = dataObj.getString("qty");   //总条数
            commodityKanInfoRespBean.setParameter1(qty);

            // "result" is itself a JSON array sent as a string, so it needs a second parse.
            JSONArray qtyArray = new JSONArray(dataObj.getString("result"));

            int len = qtyArray.length();
            if (len != 0) {
                for (int i = 0; i < len; i++) {
                    CommodityKuanItemBean commodityKuanItemBean = new CommodityKuanItemBean();
                    JSONObject itemObj = qtyArray.getJSONObject(i);
                    commodityKuanItemBean.setPfagio(itemObj.getString("pfagio"));
                    commodityKuanItemBean.setCost_agio(itemObj.getString("cost_agio"));
                    commodityKuanItemBean.setCreatedate(itemObj.getString("createdate"));
                    commodityKuanItemBean.setRownumber(itemObj.getString("rownumber"));
                    commodityKuanItemBean.setSale_agio(itemObj.getString("sale_agio"));
                    commodityKuanItemBean.setId(itemObj.getString("id"));
                    commodityKuanItemBean.setImgurl(itemObj.getString("imgurl"));
                    commodityKuanItemBean.setJjid(itemObj.getString("jjid"));
                    commodityKuanItemBean.setKuan(itemObj.getString("kuan"));
                    commodityKuanItemBean.setLbid(itemObj.getString("lbid"));
                    commodityKuanItemBean.setPpid(itemObj.getString("ppid"));
                    commodityKuanItemBean.setSp_costprice(itemObj.getString("sp_costprice"));
                    // The JSON key is lowercase "sp_saleprice", while the setter and the adapter's
                    // getSp_salePrice use a capital P.
                    commodityKuanItemBean.setSp_salePrice(itemObj.getString("sp_saleprice"));
                    commodityKuanItemBean.setSp_unitprice(itemObj.getString("sp_unitprice"));
                    commodityKuanItemBean.setSpcf(itemObj.getString("spcf"));
                    commodityKuanItemBean.setSpjj(itemObj.getString("spjj"));
                    commodityKuanItemBean.setSplb(itemObj.getString("splb"));
                    commodityKuanItemBean.setSpname(itemObj.getString("spname"));
                    commodityKuanItemBean.setSpnote(itemObj.getString("spnote"));
                    commodityKuanItemBean.setSppp(itemObj.getString("sppp"));
                    commodityKuanItemBean.setSpunit(itemObj.getString("spunit"));
                    // These 14 keys are read only when loginVersion is exactly 1. With any other
                    // value the fields are left unset, and the keys need not be present.
                    if (MyConfig.loginVersion == 1) {
                        commodityKuanItemBean.setSpyear(itemObj.getString("spyear"));
                        commodityKuanItemBean.setYearid(itemObj.getString("yearid"));
                        commodityKuanItemBean.setAgiotypeid(itemObj.getString("agiotypeid"));
                        commodityKuanItemBean.setAttribute(itemObj.getString("attribute"));
                        commodityKuanItemBean.setBsf(itemObj.getString("bsf"));
                        commodityKuanItemBean.setCfid(itemObj.getString("cfid"));
                        commodityKuanItemBean.setModeltype(itemObj.getString("modeltype"));
                        commodityKuanItemBean.setOrderid(itemObj.getString("orderid"));
                        commodityKuanItemBean.setProviderid(itemObj.getString("providerid"));
                        commodityKuanItemBean.setImgsmallurl(itemObj.getString("imgsmallurl"));
                        commodityKuanItemBean.setSpagiotype(itemObj.getString("spagiotype"));
                        commodityKuanItemBean.setZxstandardid(itemObj.getString("zxstandardid"));
                        commodityKuanItemBean.setSpzxstandard(itemObj.getString("spzxstandard"));
                        commodityKuanItemBean.setSpprovider(itemObj.getString("spprovider"));
                    }
                    commodityKuanItemBeans.add(commodityKuanItemBean);
                }
                // The list is set only after every row has parsed. A failure in any row leaves the
                // list unset.
                commodityKanInfoRespBean.setResponseList(commodityKuanItemBeans);
            } else {
                // An empty page overrides the server's MessageID and MessageStr with -1 and the
                // fixed empty-data text, but keeps parameter1.
                commodityKanInfoRespBean.setMessgeID(-1);
                commodityKanInfoRespBean.setMessgeStr("数据为空");
            }

        } catch (JSONException e) {
            // Any missing key or malformed JSON ends here with MessageID -1 and the exception's
            // message. parameter1 may already be set when this happens, but the item list is not.
            commodityKanInfoRespBean.setMessgeID(-1);
            commodityKanInfoRespBean.setMessgeStr(e.getMessage());
            e.printStackTrace();
        }
        return commodityKanInfoRespBean;
    }
}
