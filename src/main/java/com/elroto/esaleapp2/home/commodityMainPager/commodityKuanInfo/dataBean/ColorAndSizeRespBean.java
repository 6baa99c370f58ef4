/*
 * Parses a color and size query response into ColorAndSizeitemBean items held by ResponseBean. It
 * then turns those items into String[] rows for the caller. The static parser reads
 * result.ResultData, which is a JSON array sent as a string, and picks the key spelling for YSID
 * and CMID from MyConfig.loginVersion. On an empty array or a JSONException, the parser sets
 * MessageID -1 and leaves the list unset. The three row builders read getResponseList, so they
 * depend on a successful parse having filled that list.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorAndSizeRespBean extends ResponseBean<ColorAndSizeitemBean> {
    /**
     * Each item becomes {id, "-1", "SysCode-SPYS-SPCM"}. For example, SysCode "A01", SPYS "Red"
     * and SPCM "M" give "A01-Red-M".
     */
    public List<String[]> getColorAndSizeStr() {
        List<String[]> strings = new ArrayList<>();
        List<ColorAndSizeitemBean> responseBeanList = getResponseList();
        for (ColorAndSizeitemBean colorAndSizeitemBean : responseBeanList) {
            strings.add(new String[]{colorAndSizeitemBean.getId(), "-1", colorAndSizeitemBean.getSysCode() + "-" + colorAndSizeitemBean.getSPYS() + "-" + colorAndSizeitemBean.getSPCM()});
        }
        return strings;
    }

    /**
     * Each item becomes {YSID, "-1", SPYS, visibility as text}, so a visibility of 8 is stored as
     * "8". Every row gets the same visibility value.
     */
    public List<String[]> getColorStr(int visibility) {
        List<String[]> strings = new ArrayList<>();
        List<ColorAndSizeitemBean> responseBeanList = getResponseList();
        for (ColorAndSizeitemBean colorAndSizeitemBean : responseBeanList) {
            strings.add(new String[]{colorAndSizeitemBean.getYSID(), "-1", colorAndSizeitemBean.getSPYS(), visibility + ""});
        }
        return strings;
    }

    /**
     * Same shape as getColorStr, but built from CMID and SPCM. Each row is also logged.
     */
    public List<String[]> getSizeStr(int visibility) {
        List<String[]> strings = new ArrayList<>();
        List<ColorAndSizeitemBean> responseBeanList = getResponseList();
        for (ColorAndSizeitemBean colorAndSizeitemBean : responseBeanList) {
            strings.add(new String[]{colorAndSizeitemBean.getCMID(), "-1", colorAndSizeitemBean.getSPCM(), visibility + ""});
            MyLog.e("cc:" + colorAndSizeitemBean.getCMID() + "|" + colorAndSizeitemBean.getSPCM());
        }
        return strings;
    }

    /**
     * Parses "result" with MessageID, MessageStr and ResultData, where ResultData is a JSON array string of color/size items.
     */
    public static ColorAndSizeRespBean parseColorAndSizeRespBean(String colorAndSizereStr) {
        ColorAndSizeRespBean colorAndSizeRespBean = new ColorAndSizeRespBean();
        List<ColorAndSizeitemBean> responseBeanList = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(colorAndSizereStr);

            JSONObject resultObj = jsonObject.getJSONObject("result");

            // ResultData is read as a string and parsed again, so the server must send the array
            // as string-encoded JSON.
            JSONArray resultArray = new JSONArray(resultObj.getString("ResultData"));
            int len = resultArray.length();
            // MessageID and MessageStr are copied only when the array has items. An empty array
            // instead gets -1 and the fixed empty-data text, and the server's own message is
            // dropped.
            if (len != 0) {
                int messageID = resultObj.getInt("MessageID");
                String messageStr = resultObj.getString("MessageStr");

                colorAndSizeRespBean.setMessgeID(messageID);
                colorAndSizeRespBean.setMessgeStr(messageStr);

                for (int i = 0; i < len; i++) {
                    JSONObject itemObj = resultArray.getJSONObject(i);
                    ColorAndSizeitemBean colorAndSizeitemBean = new ColorAndSizeitemBean();
                    colorAndSizeitemBean.setSysCode(itemObj.getString("SysCode"));
                    colorAndSizeitemBean.setId(itemObj.getString("id"));
                    colorAndSizeitemBean.setSPYS(itemObj.getString("SPYS"));
                    colorAndSizeitemBean.setSPCM(itemObj.getString("SPCM"));
                    // The ID keys are "YSid"/"CMid" when loginVersion is 0 and "YSID"/"CMID" for
                    // any other value. If the expected spelling is missing, getString throws and
                    // the whole parse falls into the catch below.
                    if (MyConfig.loginVersion == 0) {
                        colorAndSizeitemBean.setYSID(itemObj.getString("YSid"));
                        colorAndSizeitemBean.setCMID(itemObj.getString("CMid"));
                    } else {
                        colorAndSizeitemBean.setYSID(itemObj.getString("YSID"));
                        colorAndSizeitemBean.setCMID(itemObj.getString("CMID"));
                    }
                    responseBeanList.add(colorAndSizeitemBean);
                }
                // The list is set only after every item has parsed. A failure partway through
                // leaves no list at all.
                colorAndSizeRespBean.setResponseList(responseBeanList);
            } else {
                colorAndSizeRespBean.setMessgeID(-1);
                colorAndSizeRespBean.setMessgeStr("数据为空");
            }


        } catch (JSONException e) {
            // Any JSONException, such as malformed text or a missing key like "SPCM", becomes
            // MessageID -1 with the exception's message. The caller always gets a bean back rather
            // than an exception.
            colorAndSizeRespBean.setMessgeID(-1);
            colorAndSizeRespBean.setMessgeStr(e.getMessage());
            e.printStackTrace();
        }
        return colorAndSizeRespBean;
    }
}
