/*
 * Turns a raw server reply into a CommodityPagerMainBean with message ID 1 and a success text when
 * the product array has entries. Otherwise it returns message ID -1 with a no-data text. The reply
 * is read here only to test that array, and the whole reply then goes to ParseJSON for the row
 * parsing.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：商品界面交互<br>
 */
public class CommodityPagerMainBean extends ResponseBean {
    /**
     * Left null on the no-data and error paths, which build a fresh bean without setting it.
     */
    private List<CommodityPagerBean> commodityPagerBeans;

    public List<CommodityPagerBean> getCommodityPagerBeans() {
        return commodityPagerBeans;
    }

    public void setCommodityPagerBeans(List<CommodityPagerBean> commodityPagerBeans) {
        this.commodityPagerBeans = commodityPagerBeans;
    }

    public static CommodityPagerMainBean parseCommodityPagerMainBean(String jsonStr, String pageID) {

        MyLog.e(jsonStr);
        CommodityPagerMainBean commodityPagerMainBean = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray mainjsonArray;
            // With loginVersion 1 the rows sit one level deeper: the "result" value is itself an
            // object text whose "aArray" entry holds the array. A missing or unparsable aArray
            // counts as no rows rather than an error.
            if (MyConfig.loginVersion==1){
                String response =jsonObject.getString("result");
                JSONObject res = new JSONObject(response);
                try {
                    String result = res.getString("aArray");
                    mainjsonArray = new JSONArray(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mainjsonArray=new JSONArray();
                }
            }else {
                String result = jsonObject.getString("result");
                mainjsonArray = new JSONArray(result);
            }
            if (mainjsonArray.length() != 0) {
                // Passes the original reply, not the extracted array, together with "-1" and the
                // caller's pageID.
                commodityPagerMainBean = ParseJSON.parseCommodityPagerMainBean(jsonStr, "-1",pageID);
                commodityPagerMainBean.setMessgeID(1);
                commodityPagerMainBean.setMessgeStr("数据查询成功");
            } else {
                commodityPagerMainBean = new CommodityPagerMainBean();
                commodityPagerMainBean.setMessgeID(-1);
                commodityPagerMainBean.setMessgeStr("没有查询到数据！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyLog.e(e.getMessage());
            commodityPagerMainBean = new CommodityPagerMainBean();
            commodityPagerMainBean.setMessgeID(-1);
            commodityPagerMainBean.setMessgeStr("没有查询到数据！");
        }
        return commodityPagerMainBean;
    }

}
