/*
 * Base class giving table beans a static helper that adds one named column to an entity's table.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean;

import com.elroto.esaleapp2.tools.MyLog;

import org.xutils.DbManager;

public class BaseDBItem {

    public static void addColumn(DbManager dbManger, Class entity, String columnName) {

        // Any failure is printed and swallowed, so callers can add columns one after another and
        // carry on.
        try {
            dbManger.addColumn(entity, columnName);
            MyLog.e(MyLog.isDebug() ? "addColumn-" + columnName : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
