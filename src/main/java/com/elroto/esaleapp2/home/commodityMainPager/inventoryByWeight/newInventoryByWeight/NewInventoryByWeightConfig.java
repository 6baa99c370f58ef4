/*
 * Defines a string key and three consecutive int modes, 0, 1 and 2. The model tests only
 * IN_TYPE_NEW.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight;

public class NewInventoryByWeightConfig {
    public static String IN_TYPE_KEY = "IN_TYPE_KEY";

    public static int IN_TYPE_NEW = 0;
    public static int IN_TYPE_ALTER = IN_TYPE_NEW + 1;
    public static int IN_TYPE_CHECK = IN_TYPE_ALTER + 1;
}
