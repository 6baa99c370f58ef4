/*
 * Holds one downloaded inventory page for a task and warehouse, with its item rows kept as a
 * Base64 string of zlib-compressed JSON. getInvertoryList calls getInvertory, which calls
 * decompressData, then parses the JSON array into InvertoryItem rows stamped with taskID. The list
 * is rebuilt from the compressed string on every call. Which field fills spxxid depends on the
 * global MyConfig.loginVersion.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import android.util.Base64;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.InflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryInfos {
    private String LastModifyTimeStamp;
    private int totalItems;
    private int taskID;
    private String cangkuName, cangkuID, compressed;
    private int itemsCount, pagesize;
    private String invertory; // 压缩后的JSON字符串
    /**
     * Written only by getInvertoryList and never by a setter, so it reflects the last parse.
     */
    private List<InvertoryItem> invertoryList;// 解析后的明细列表
    private String beginID, endID;

    public String getLastModifyTimeStamp() {
        return LastModifyTimeStamp;
    }

    public void setLastModifyTimeStamp(String lastModifyTimeStamp) {
        LastModifyTimeStamp = lastModifyTimeStamp;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public String getBeginID() {
        return beginID;
    }

    public void setBeginID(String beginID) {
        this.beginID = beginID;
    }

    public String getEndID() {
        return endID;
    }

    public void setEndID(String endID) {
        this.endID = endID;
    }

    /**
     * Parameters are stored as given. compressed is kept only as text and does not decide whether
     * invertory gets decompressed.
     */
    public InventoryInfos(int taskID, String cangkuName, String cangkuID, String compressed, int itemsCount, int pagesize, int totalItems, String invertory, String beginID, String endID) {

        this.taskID = taskID;
        this.cangkuName = cangkuName;
        this.cangkuID = cangkuID;
        this.compressed = compressed;
        this.itemsCount = itemsCount;
        this.pagesize = pagesize;
        this.totalItems = totalItems;
        this.invertory = invertory;
        this.beginID = beginID;
        this.endID = endID;

    }

    // 解压明细并解析为列表
    public List<InvertoryItem> getInvertoryList() {
        String list = getInvertory();// 获取解压后的字符串
        try {
            // If the array itself fails to parse, the previous invertoryList is returned (null
            // before any parse), because the new list is created only after parsing succeeds. A
            // missing Qty, ProductName, ProductID or SKUCode key throws JSONException, which ends
            // the loop and returns the rows built so far.
            JSONArray rootobj = new JSONArray(list);
            int dataCount = rootobj.length();
            invertoryList = new ArrayList<InvertoryItem>();
            for (int i = 0; i < dataCount; i++) {
                JSONObject jsonObject = rootobj.getJSONObject(i);
                InvertoryItem inventoryInfos = new InvertoryItem();
                inventoryInfos.setTaskId(taskID);
                inventoryInfos.setSpys("");
                inventoryInfos.setPrice(0.0);
                // Qty arrives as a string. A value that parseDouble rejects throws
                // NumberFormatException, which the JSONException handler does not catch.
                inventoryInfos.setQty(Double.parseDouble(jsonObject.getString("Qty")));
                inventoryInfos.setPicId("");
                inventoryInfos.setKuan("");
                inventoryInfos.setSpName(jsonObject.getString("ProductName"));
                inventoryInfos.setProductID(jsonObject.getString("ProductID"));
                // With loginVersion 0 the row's spxxid comes from the element's own spxxid key.
                // Otherwise spxxid copies ProductID, and the store ID, store name and unit are set
                // to "0", "" and "".
                if (MyConfig.loginVersion == 0) {
                    inventoryInfos.setSpxxid(jsonObject.getString("spxxid"));
                } else {
                    try {
                        if (MyLog.isDebug()) MyLog.e("item:" + jsonObject.toString());
                        inventoryInfos.setSto_id("0");
                        inventoryInfos.setSto_name("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    inventoryInfos.setItemUnit("");
                    inventoryInfos.setSpxxid(inventoryInfos.getProductID());
                }

                inventoryInfos.setSpcm("");
                inventoryInfos.setSyscode(jsonObject.getString("SKUCode"));
                invertoryList.add(inventoryInfos);

            }
        } catch (JSONException e) {
            if (MyLog.isDebug()) MyLog.e("InvertoryList:" + e.getMessage());
            e.printStackTrace();
        }

        return invertoryList;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public String getCangkuName() {
        return cangkuName;
    }

    public void setCangkuName(String cangkuName) {
        this.cangkuName = cangkuName;
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getCompressed() {
        return compressed;
    }

    public void setCompressed(String compressed) {
        this.compressed = compressed;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    // 获取解压后的JSON字符串
    public String getInvertory() {
        // Decompresses on every call instead of caching the result, and returns null whenever
        // decompressData fails.
        String WString = decompressData(invertory);
        MyLog.e(MyLog.isDebug() ? "getInvertory:" + WString : "");
        return WString;
    }

    public void setInvertory(String invertory) {
        this.invertory = invertory;
    }

    // Base64解码后解压，失败时返回null
    public static String decompressData(String compressData) {
        ByteArrayOutputStream out = null;
        InflaterOutputStream zout = null;
        try {
            out = new ByteArrayOutputStream();
            zout = new InflaterOutputStream(out);
            zout.write(Base64.decode(compressData, Base64.DEFAULT));
            zout.close();
            String str = new String(out.toByteArray());
            out.close();
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

}
