/*
 * Turns the syscode-generation response into a list of ColorAndSizeitemBean. It reads MessageID
 * and MessageStr from "result", and builds items only when MessageID is 1. When noUserInputSyscode
 * is true and MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS holds items, each parsed item is replaced by
 * the held item with the same YSID and CMID. Other outcomes are the server's own MessageID, -1
 * when the data array is empty, and -2 when parsing fails; in all of these no response list is
 * set.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean;

import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeitemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyscodeGenerateRespBean extends ResponseBean<ColorAndSizeitemBean> {
    public static SyscodeGenerateRespBean parseSyscodeGenerateRespBean(String result, boolean noUserInputSyscode) {
        SyscodeGenerateRespBean syscodeGenerateRespBean = new SyscodeGenerateRespBean();
        try {
            JSONObject json = new JSONObject(result);
            JSONObject resultJson = json.getJSONObject("result");
            syscodeGenerateRespBean.setMessgeID(resultJson.getInt("MessageID"));
            syscodeGenerateRespBean.setMessgeStr(resultJson.getString("MessageStr"));
            if (syscodeGenerateRespBean.getMessgeID() == 1) {
                // ResultData arrives as a string holding a JSON array, so it is parsed a second
                // time.
                JSONArray jsonArray = new JSONArray(resultJson.getString("ResultData"));
                if (jsonArray.length() != 0) {
                    List<ColorAndSizeitemBean> colorAndSizeitemBeans = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        ColorAndSizeitemBean colorAndSizeitemBean = new ColorAndSizeitemBean();
                        // getString throws on a missing key, so an item missing any of these
                        // fields sends the whole parse to the -2 branch.
                        colorAndSizeitemBean.setSysCode(item.getString("Syscode"));
                        colorAndSizeitemBean.setIsAuto(item.getString("IsAuto"));
                        // ZBID and KUANID are read, and so required, only when loginVersion is 1.
                        if (MyConfig.loginVersion == 1) {
                            colorAndSizeitemBean.setZBID(item.getString("ZBID"));
                            colorAndSizeitemBean.setKUANID(item.getString("KUANID"));
                        }
                        colorAndSizeitemBean.setYSID(item.getString("YSID"));
                        colorAndSizeitemBean.setSPYS(item.getString("SPYS"));
                        colorAndSizeitemBean.setSPCM(item.getString("SPCM"));
                        colorAndSizeitemBean.setCMID(item.getString("CMID"));
                        colorAndSizeitemBeans.add(colorAndSizeitemBean);
                    }
                    List<ColorAndSizeitemBean> tempColorAndSizeItemBeans = MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS;
                    // Reuse previously edited items that match by color and size
                    if (noUserInputSyscode && tempColorAndSizeItemBeans != null && tempColorAndSizeItemBeans.size() != 0) {
                        List<ColorAndSizeitemBean> colorAndSizeitemBeans1 = new ArrayList<>();
                        // Only added in an iteration where a match has just set it, so the initial
                        // empty instance is never added.
                        ColorAndSizeitemBean colorAndSizeitemBeana = new ColorAndSizeitemBean();
                        for (int i = 0; i < colorAndSizeitemBeans.size(); i++) {
                            boolean isBeanIn = false;
                            for (int j = 0; j < tempColorAndSizeItemBeans.size(); j++) {
                                // The first held item matching both YSID and CMID is used, and the
                                // held instance itself is added. For example, with server items
                                // (Y1,C1),(Y1,C2) and a held (Y1,C2), the result is the first
                                // server item followed by the held item.
                                if (tempColorAndSizeItemBeans.get(j).getYSID().equals(colorAndSizeitemBeans.get(i).getYSID()) && tempColorAndSizeItemBeans.get(j).getCMID().equals(colorAndSizeitemBeans.get(i).getCMID())) {
                                    isBeanIn = true;
                                    colorAndSizeitemBeana = tempColorAndSizeItemBeans.get(j);
                                    break;
                                }
                            }
                            if (isBeanIn) {
                                colorAndSizeitemBeans1.add(colorAndSizeitemBeana);
                            } else {
                                colorAndSizeitemBeans1.add(colorAndSizeitemBeans.get(i));
                            }
                        }
                        syscodeGenerateRespBean.setResponseList(colorAndSizeitemBeans1);
                    } else {
                        syscodeGenerateRespBean.setResponseList(colorAndSizeitemBeans);
                    }
                } else {
                    // A success code with an empty array is turned into -1.
                    syscodeGenerateRespBean.setMessgeID(-1);
                    syscodeGenerateRespBean.setMessgeStr("数据为空");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Because setResponseList comes last in the try, a failure here leaves no list set.
            syscodeGenerateRespBean.setMessgeID(-2);
            syscodeGenerateRespBean.setMessgeStr(e.getMessage());
        }


        return syscodeGenerateRespBean;
    }
}
