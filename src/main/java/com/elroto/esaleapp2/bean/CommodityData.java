/*
 * Filled once by the constructor, and only the commodity list can be read back. The list is the
 * caller's own object, not a copy, so later changes to it show through getCommodityList, and it is
 * null if null was passed.
 */
package com.elroto.esaleapp2.bean;

import java.util.ArrayList;

/**
 * The server's commodity reply: its version, the raw result text and the parsed commodities.
 */
public class CommodityData {
    private String version;
    private String result;
    private ArrayList<Commodity> commodityList;

    public CommodityData(String version, String result, ArrayList<Commodity> commodityList) {
        this.version = version;
        this.result = result;
        this.commodityList = commodityList;
    }

    public ArrayList<Commodity> getCommodityList() {
        return commodityList;
    }
}
