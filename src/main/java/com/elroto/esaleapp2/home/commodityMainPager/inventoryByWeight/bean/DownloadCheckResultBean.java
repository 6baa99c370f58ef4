/*
 * Parses a JSON reply into a bean that says whether anything is left to download and how many
 * items there are.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.json.JSONObject;

public class DownloadCheckResultBean {

    /**
     * Only a MessageID of 1 with TotalItems at or below zero turns this false, so an unparsable or
     * non-1 reply leaves it true.
     */
    private boolean isHaveDowload = true;
    private int totalCount = 0;


    public static DownloadCheckResultBean parseDownloadCheckResultBean(String text) {
        DownloadCheckResultBean downloadCheckResultBean = new DownloadCheckResultBean();
        try {
            JSONObject jsonObject = new JSONObject(text);
            // result and ResultData are each read as strings and parsed again, so each level can
            // arrive as JSON text.
            JSONObject jsonObjectResult = new JSONObject(jsonObject.getString("result"));
            int messageID = jsonObjectResult.getInt("MessageID");
            if (messageID == 1) {
                String strResult = jsonObjectResult.getString("ResultData");
                JSONObject jsonObjectData = new JSONObject(strResult);
                downloadCheckResultBean.setTotalCount(jsonObjectData.getInt("TotalItems"));
                // Example: TotalItems 0 gives totalCount 0 and isHaveDowload false, while
                // TotalItems 5 keeps it true.
                if (downloadCheckResultBean.getTotalCount() <= 0) {
                    downloadCheckResultBean.setHaveDowload(false);
                }

            } else {
                String errorMsg = jsonObject.getString("MessageStr");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


        // Logs the raw text in debug mode, whatever the outcome.
        MyLog.e(MyLog.isDebug() ? "parseDownloadCheckResult:" + text : "");
        return downloadCheckResultBean;
    }


    public boolean isHaveDowload() {
        return isHaveDowload;
    }

    public void setHaveDowload(boolean haveDowload) {
        isHaveDowload = haveDowload;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
