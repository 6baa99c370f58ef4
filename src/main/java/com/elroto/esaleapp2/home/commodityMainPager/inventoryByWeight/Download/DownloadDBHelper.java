/*
 * SQLiteOpenHelper for the database file mydb at version 1. Its onCreate makes one table with an
 * auto-increment id and columns for SKU, product name, colour, size and quantity.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mydb";
    private String tableName;

    public DownloadDBHelper(Context context, String tableName) {
        // Here the argument is the table name, not the database name; the other constructors pass
        // their name to SQLiteOpenHelper as the database name and never set tableName.
        this(context, DATABASE_NAME, null, 1);
        this.tableName = tableName;
    }

    public DownloadDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version) {
        super(context, name, factory, version);

    }

    public DownloadDBHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version,
                            DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate only when the mydb file is first created, so only the
        // first helper to open it gets its table made here. onUpgrade does nothing.
        db.execSQL("create table "+ tableName +"(id integer primary key autoincrement,SKUCode vachar(40),productName vachar(40),ColorName vachar(10),SizenNme vachar(10),Qty integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
