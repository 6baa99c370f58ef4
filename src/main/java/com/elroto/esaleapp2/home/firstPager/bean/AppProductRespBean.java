/*
 * Turns a product-page JSON reply into a response object that carries a status id, an optional
 * message, a flat list of featured products and a list of product categories. A "result" object in
 * the reply is read first; if reading it throws, the parser falls back to the "code"/"Msg" layout.
 * Any JSONException not handled inside that fallback, including a missing field in an item,
 * reaches the outer handler, which marks the whole reply with id -2 and the exception text.
 */
package com.elroto.esaleapp2.home.firstPager.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppProductRespBean extends ResponseBean<AppProductItemBean> {
    /**
     * Categories with their product lists; stays null unless the reply has a non-empty SpList.
     */
    private List<AppSPListBean> appSPListBeans;

    /**
     * Status ids set here are 1 for a parsed product reply, -1 for a code other than "1" or an
     * empty Sellwell value, -2 for any JSON failure that escapes to the outer catch, and the
     * server's MessageID when a "result" object is present.
     */
    public static AppProductRespBean parseAppProductRespBean(String json) {
        AppProductRespBean appProductRespBean = new AppProductRespBean();
        // responseList collects the Sellwell entries; appProductItemBeans is replaced for each
        // category below.
        List<AppProductItemBean> responseList = new ArrayList<AppProductItemBean>();
        List<AppProductItemBean> appProductItemBeans = new ArrayList<AppProductItemBean>();
        List<AppSPListBean> appSPListBeans = new ArrayList<AppSPListBean>();
        try {
            JSONObject jSONObject = new JSONObject(json);
            try {
                // getJSONObject, getInt and getString throw when the field is missing or has the
                // wrong type, so any of those cases moves to the fallback below.
                JSONObject jSONObject1 = jSONObject.getJSONObject("result");
                //不存在result字段则直接运行下面的内容
                appProductRespBean.setMessgeID(jSONObject1.getInt("MessageID"));
                appProductRespBean.setMessgeStr(jSONObject1
                        .getString("MessageStr"));
            } catch (JSONException e) {
                e.printStackTrace();
                // Throws if "code" is missing; that exception skips this block and goes to the
                // outer catch, which sets -2.
                String code = jSONObject.getString("code");
                if (code.equals("1")) {
                    // getInt converts the text "1" to the number 1, so a successful reply ends
                    // with id 1.
                    appProductRespBean.setMessgeID(jSONObject.getInt("code"));
                    JSONObject Msg = jSONObject.getJSONObject("Msg");
                    if (Msg != null && !Msg.getString("Sellwell").equals("")) {
                        // Both arrays are rebuilt from the string form of their values, so a field
                        // holding JSON array text is accepted. Both Sellwell and SpList must be
                        // present, or the outer catch sets -2.
                        JSONArray Sellwell = new JSONArray(
                                Msg.getString("Sellwell"));
                        JSONArray SpList = new JSONArray(
                                Msg.getString("SpList"));
                        // An empty Sellwell array leaves the response list unset on the response
                        // object.
                        if (Sellwell.length() != 0) {
                            for (int i = 0; i < Sellwell.length(); i++) {
                                JSONObject AppProductObj = Sellwell
                                        .getJSONObject(i);
                                AppProductItemBean appProductItemBean = new AppProductItemBean();
                                // Each item needs all four keys SpImg, Describe, SpName and Url;
                                // one missing key aborts the whole parse with -2.
                                appProductItemBean.setSpImg(AppProductObj
                                        .getString("SpImg"));
                                appProductItemBean.setDescribe(AppProductObj
                                        .getString("Describe"));
                                appProductItemBean.setSpName((AppProductObj
                                        .getString("SpName")));
                                appProductItemBean.setUrl(AppProductObj
                                        .getString("Url"));
                                responseList.add(appProductItemBean);
                            }
                            appProductRespBean.setResponseList(responseList);
                        }
                        if (SpList.length() != 0) {
                            for (int i = 0; i < SpList.length(); i++) {
                                JSONObject ProduceList = SpList.getJSONObject(i);
                                AppSPListBean appSPListBean = new AppSPListBean();
                                JSONArray ProductList = new JSONArray(
                                        ProduceList.getString("ProductList"));
                                appSPListBean.setTypeName(ProduceList
                                        .getString("typeName"));
                                // A new list for every category, so each AppSPListBean owns its
                                // own products. Reusing one list would give every category the
                                // items of all categories.
                                appProductItemBeans = new ArrayList<AppProductItemBean>();
                                if (ProductList.length() != 0) {
                                    for (int j = 0; j < ProductList.length(); j++) {
                                        JSONObject AppProductObj = ProductList
                                                .getJSONObject(j);
                                        AppProductItemBean appProductItemBean = new AppProductItemBean();
                                        appProductItemBean
                                                .setSpImg(AppProductObj
                                                        .getString("SpImg"));
                                        appProductItemBean
                                                .setDescribe(AppProductObj
                                                        .getString("Describe"));
                                        appProductItemBean
                                                .setSpName((AppProductObj
                                                        .getString("SpName")));
                                        appProductItemBean
                                                .setUrl(AppProductObj.getString("Url"));
                                        appProductItemBeans
                                                .add(appProductItemBean);
                                    }
                                }
                                appSPListBean
                                        .setAppProductItemBeans(appProductItemBeans);
                                appSPListBeans.add(appSPListBean);
                            }
                            // Example: "SpList":"[{\"typeName\":\"A\",\"ProductList\":\"[]\"}]"
                            // yields one category named A with an empty product list.
                            appProductRespBean.setAppSPListBeans(appSPListBeans);
                        }
                    } else {
                        appProductRespBean.setMessgeID(-1);
                    }
                } else {
                    appProductRespBean.setMessgeID(-1);
                }
            }
        } catch (JSONException e) {
            // Replaces any id already set in the fallback, for example 1 from "code", when a later
            // field fails to parse.
            e.printStackTrace();
            appProductRespBean.setMessgeID(-2);
            appProductRespBean.setMessgeStr(e.getMessage());
        }
        return appProductRespBean;
    }


    public List<AppSPListBean> getAppSPListBeans() {
        return appSPListBeans;
    }

    public void setAppSPListBeans(List<AppSPListBean> appSPListBeans) {
        this.appSPListBeans = appSPListBeans;
    }
}
