/*
 * Turns a commodity query reply into a list of Commodity objects, a status code and a message. The
 * reply's result value is parsed as JSON, then its aArray value is parsed as a JSON array. Each
 * element becomes a Commodity with fixed values for quantity, flags and add time. The status is 1
 * with the list on success, -1 when aArray is missing or empty, and -2 with the exception text on
 * any other JSON failure.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FC_根据货号获取商品信息
 **/
public class CommodityRespBean extends ResponseBean<Commodity> {

    /**
     * warehouseName is copied into every row. The list is attached only after all rows parse: if
     * any row lacks a key read with getString or getDouble, the exception skips the rest, no list
     * is set and the status becomes -2.
     */
    public static CommodityRespBean parseCommodityRespBean(String result, String warehouseName) {
        CommodityRespBean RespBean = new CommodityRespBean();
        MyLog.e("commodityinfos1:" + result);
        try {
            JSONObject object = new JSONObject(result);
            // org.json getString also returns a nested object as text, so result may be an
            // embedded JSON string or an object; either way it is parsed again here.
            String resObj = object.getString("result");
            JSONObject data = new JSONObject(resObj);
            String AArray;
            try {
                // A missing aArray is reported as -1 with a not-found message, rather than as the
                // generic -2.
                AArray = data.getString("aArray");
            } catch (JSONException e) {
                e.printStackTrace();
                RespBean.setMessgeID(-1);
                RespBean.setMessgeStr("未找到该商品信息！");
                return RespBean;
            }
            JSONArray jsonArray = new JSONArray(AArray);
            if (jsonArray.length() != 0) {
                RespBean.setMessgeID(1);
                RespBean.setMessgeStr("查询成功");

                // Built locally and handed over only after the loop, so a failure part way through
                // leaves the bean without a partial list.
                List<Commodity> commodityList = new ArrayList<>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    Commodity commodity = new Commodity();
                    JSONObject jObjectCommodity = jsonArray.getJSONObject(i);
                    //FC返回数据赋值
                    commodity.setBrandPrice(jObjectCommodity.getDouble("UnitPrice"));
                    commodity.setWarehouseName(warehouseName);
                    commodity.setSizeName(jObjectCommodity.getString("SPCM"));
                    commodity.setGoodid(jObjectCommodity.getString("SysCode"));
                    commodity.setGoodName(jObjectCommodity.getString("SPname"));
                    // Lookups of an empty key give an empty string unless the row has a field
                    // with an empty name.
                    commodity.setIntroductionName(jObjectCommodity.optString(""));
                    commodity.setStyleID(jObjectCommodity.getString("LBID"));
                    commodity.setCategoryName(jObjectCommodity.optString(""));
                    commodity.setBrandName(jObjectCommodity.getString("SPPP"));
                    // Stock and buy quantities are fixed at "1" for every row instead of being
                    // read from the reply.
                    commodity.setQty("1");
                    commodity.setRecentlySale(jObjectCommodity.optString(""));
                    // SalePrice becomes the retail price, while UnitPrice becomes the brand price.
                    commodity.setRetailPrice(jObjectCommodity.getString("SalePrice"));
                    commodity.setCommodityDeposit(jObjectCommodity.optString(""));
                    commodity.setCommodityRemarks(jObjectCommodity.optString(""));
                    commodity.setCommodityPictureID(jObjectCommodity.getString("Img"));
                    commodity.setWholesalePrice(jObjectCommodity.optString(""));
                    commodity.setSaleQty(jObjectCommodity.optString(""));
                    commodity.setColorID(jObjectCommodity.getString("YSID"));
                    commodity.setColorName(jObjectCommodity.getString("SPYS"));
                    commodity.setDiscount("");
                    commodity.setDiscountPrice("");
                    commodity.setBuyQty("1");
                    commodity.setIsSelete("0");
                    commodity.setIsAdd("1");
                    commodity.setIsWholesale("0");
                    commodity.setIsDiscount("0");
                    commodity.setAddTime(System.currentTimeMillis());

                    commodityList.add(commodity);
                }
                RespBean.setResponseList(commodityList);
            } else {
                RespBean.setMessgeID(-1);
                RespBean.setMessgeStr("数据为空");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any other parse failure, including a missing key in a row, ends here with the
            // exception message as the text.
            RespBean.setMessgeID(-2);
            RespBean.setMessgeStr(e.getMessage());
        }
        return RespBean;
    }
}
