/*
 * Parses a JSON string once and reads typed values from it. Each getter returns the caller's
 * default when the key is missing, the value cannot be converted, or the text did not parse.
 */
package com.elroto.esaleapp2.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONDU {

    private boolean isNormalJSONData = false;

    private JSONObject tempJson;

    private static JSONDU jsondu;
    private boolean tempBool;
    private double temDouble;
    private int temInt;
    private String temStr;
    private boolean temBoolean = false;

    private JSONDU() {
    }

    /**
     * 初始化obj值，JSONObject对象
     */
    public static JSONDU getInstance(String jsonStr) {
        // Every call builds a fresh instance and also overwrites the static reference, so each
        // caller gets its own parsed object.
        jsondu = new JSONDU();
        jsondu.initJSON(jsonStr);
        return jsondu;
    }

    private void initJSON(String jsonStr) {
        try {
            tempJson = new JSONObject(jsonStr);
            // An empty object such as {} is flagged as not normal, the same as text that fails to
            // parse.
            if (tempJson.length() != 0) {
                isNormalJSONData = true;
                return;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        isNormalJSONData = false;
    }


    public String getJSONStr(String key, String defaultStr) {

        // The flag only presets the default. The try below still runs, and if parsing failed,
        // tempJson is null and the exception path gives the default.
        if (!isNormalJSONData) {
            temStr = defaultStr;
        }
        try {
            temStr = tempJson.getString(key);
            // An empty string counts as absent and is replaced with the default.
            if (temStr == null || temStr.equals("")) {
                temStr = defaultStr;
            }
        } catch (Exception e) {
            temStr = defaultStr;
        }
        return temStr;
    }

    public int getJSONInt(String key, int defaultInt) {

        if (!isNormalJSONData) {
            temInt = defaultInt;
        }
        try {
            temInt = tempJson.getInt(key);
        } catch (Exception e) {
            temInt = defaultInt;
        }
        return temInt;
    }

    public double getJSONDB(String key, double defaultDouble) {
        if (!isNormalJSONData) {
            temDouble = defaultDouble;
        }
        try {
            temDouble = tempJson.getDouble(key);
        } catch (Exception e) {
            temDouble = defaultDouble;
        }
        return temDouble;
    }

    public boolean getJSONBL(String key, boolean defaultboolean) {
        if (!isNormalJSONData) {
            temBoolean = defaultboolean;
        }
        try {
            temBoolean = tempJson.getBoolean(key);
        } catch (Exception e) {
            temBoolean = defaultboolean;
        }
        return temBoolean;
    }

}
