/*
 * Reads and deletes rows of one SQLite table whose name is given at construction, filtering each
 * query by the scanID column. The constructor opens the database once in writable mode and every
 * method works on that shared handle and table name, so an instance must be built before any
 * query. It has two aggregate reads: a sum of Qty and a count of rows, both for one scanID.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventroryResult;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InvertoryItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadDBManager {
    DownloadDBHelper dbHelper;
    SQLiteDatabase sqLiteDatabase;
    String tableName;
    List<InventroryResult> inventroryResults=new ArrayList<>();
    /**
     * Opens the helper and database immediately, so a failure to open the database surfaces here
     * rather than at the first query.
     */
    public  DownloadDBManager(Context context, String tableName){
        this.tableName=tableName;
        dbHelper=new DownloadDBHelper(context,tableName);
        sqLiteDatabase=dbHelper.getWritableDatabase();
    }

    /**
     * 读取属于某个盘点任务的数据
     */
    public void copyTableWithScanID(String taskNO) {
        sqLiteDatabase.query(tableName, null, "scanID=?", new String[]{taskNO}, null, null, null);
    }

    public void queryInventoryWithScanID(String dbTableName) {
        sqLiteDatabase.query(tableName, null, "scanID=?", new String[]{dbTableName}, null, null, null);
    }

    /**
     * 查数量
     */
    public int queryAllQtyWithScanID(String taskNO) {
        // A SUM query always yields exactly one row, so moveToFirst succeeds even when no row has
        // this scanID; SQL gives NULL in that case rather than a numeric total.
        Cursor cursor = sqLiteDatabase.query(tableName, new String[]{"SUM(Qty)"}, "scanID=?", new String[]{taskNO}, null, null, null);
        cursor.moveToFirst();
        int allQTY = cursor.getInt(0);
        cursor.close();
        return allQTY;
    }

    /**
     * 查类别
     */
    public int queryAllClassQtyWithScanID(String taskNO) {
        Cursor cursor = sqLiteDatabase.query(tableName, null, "scanID=?", new String[]{taskNO}, null, null, null);
        // Counts matching rows, not quantities: three rows with scanID "T1" and Qty 5, 2 and 9
        // give 3, not 16.
        int allClassQTY = cursor.getCount();
        cursor.close();
        return allClassQTY;
    }

    public InvertoryItem quarySingleData(String syscode, String taskNO) {
        Cursor cursor = sqLiteDatabase.query(tableName, null, "SKUCode=? and scanID=? ", new String[]{syscode, taskNO}, null, null, null);
        if(cursor.moveToFirst()){
            return null;
        }else{
          return null;
        }
    }

    //删除数据
    public void delectWithScanID(String taskNO) {
        // Removes every row of this scanID at once; rows of other scan IDs are untouched.
        sqLiteDatabase.delete(tableName, "scanID=?", new String[]{taskNO});
    }

    public void insert(String syscode, InvertoryItem invertoryItem){
    }
}
