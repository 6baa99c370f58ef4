/*
 * Holds a key string and three static int type values, none of them final.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail;

/**
 * 计重盘点详细界面
 */

public class InventoryByWeightDetailConfig {
    public static String IN_TYPE_KEY = "IN_TYPE_KEY";
    public static int IN_TYPE_NEW = 1;
    public static int IN_TYPE_CONTINUE = 2;
    /**
     * This field has no initializer, so it starts at 0.
     */
    public static int IN_TYPE_CHECK;
}
