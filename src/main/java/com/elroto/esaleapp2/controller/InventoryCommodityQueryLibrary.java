/*
 * Singleton data access for InventoryCommodityQuery rows, selected by inventoryId and commodityId.
 * It supports insert, two-key lookup, per-sheet row count and stock sum, moving rows to a new
 * sheet id, and two kinds of delete. One delete clears a single sheet's rows; the other keeps only
 * the rows of a supplied list of sheets. DbExceptions are printed and turned into null or 0.
 * deleteUselessLoadLibrary catches every Exception.
 */
package com.elroto.esaleapp2.controller;

import android.database.Cursor;
import android.util.Log;

import com.elroto.esaleapp2.bean.Inventory;
import com.elroto.esaleapp2.bean.InventoryCommodityQuery;
import com.elroto.esaleapp2.tool.XutilsConfig;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 用来存储查询商品的数据
 */

public class InventoryCommodityQueryLibrary {
    private DbManager db;

    private InventoryCommodityQueryLibrary() {
        db = x.getDb( XutilsConfig.getDaoConfig() );
    }

    public static InventoryCommodityQueryLibrary getInstance() {
        return InventoryCommodityQueryLibraryHolder.sInventoryCommodityQueryLibrary;
    }

    /**
     * 添加盘点查询商品数据
     *
     * @param inventoryCommodityQuery
     */
    public void addInventoryCommodityQueryLibrary(InventoryCommodityQuery inventoryCommodityQuery) {
        try {
            db.save( inventoryCommodityQuery );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询是否有该商品，有则返回该条数据，无则返回null
     *
     * @param inventoyId
     * @param commodityId
     */
    public InventoryCommodityQuery seleteCommodityMessage(String inventoyId, String commodityId) {
        try {
            WhereBuilder whereBuilder = WhereBuilder.b();
            whereBuilder.and( "inventoryId", "=", inventoyId );
            whereBuilder.and( "commodityId", "=", commodityId );
            return db.selector( InventoryCommodityQuery.class )
                    .where( whereBuilder ).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询载入数据的总种类数
     *
     * @param inventoryId
     * @return
     */
    public long selectLoadTotal(String inventoryId) {
        try {
            return db.selector( InventoryCommodityQuery.class )
                    .where( "inventoryId", "=", inventoryId ).count();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 更新盘点单InventoryId
     *
     * @param oldId
     * @param newId
     */
    public void updateInventoryCommodityQueryInventoryId(String oldId, String newId) {
        WhereBuilder wb = WhereBuilder.b( "inventoryId", "=", oldId );
        KeyValue keyValue = new KeyValue( "inventoryId", newId );
        try {
            db.update( InventoryCommodityQuery.class, wb, keyValue );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询盘点单载入库存数量
     *
     * @param inventoryId
     * @return
     */
    public long selectLoadTotalStock(String inventoryId) {
        Cursor cursor = null;
        String sql = "select sum(stock) from InventoryCommodityQuery where inventoryId=?";
        try {
            SqlInfo sqlInfo = new SqlInfo( sql );
            sqlInfo.addBindArg( new KeyValue( "inventoryId", inventoryId ) );
            cursor = db.execQuery( sqlInfo );
            // Returns 0 when there is no cursor or no row.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt( 0 );
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 删除指定盘点载入数据
     */
    public void deleteLoadLibrary(String inventoryId) {
        // Removes every loaded row of the one sheet.
        try {
            db.delete( InventoryCommodityQuery.class, WhereBuilder.b( "inventoryId", "=",
                    inventoryId ) );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除不属于给定盘点单的载入数据，列表为空时删除全部
     */
    public void deleteUselessLoadLibrary(List<Inventory> inventories) {
        try {
            if (inventories == null || inventories.size() == 0) {
                db.delete( InventoryCommodityQuery.class );
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < inventories.size(); i++) {
                    // Only the first term leaves out "and"; trim then drops the trailing space.
                    if (i == 0) {
                        stringBuilder.append( "not inventoryId=? " );
                    } else {
                        stringBuilder.append( "and not inventoryId=? " );
                    }
                }
                String sql = "delete from InventoryCommodityQuery where " + stringBuilder
                        .toString().trim();
                Log.e( "ICQL", sql );
                SqlInfo sqlInfo = new SqlInfo( sql );
                for (int i = 0; i < inventories.size(); i++) {
                    sqlInfo.addBindArg( new KeyValue( "inventoryId", inventories.get( i ).getInventoryID() ) );
                }
                db.execNonQuery( sqlInfo );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The holder is initialised on the first getInstance call, so one instance is created.
     */
    private static class InventoryCommodityQueryLibraryHolder {
        private static final InventoryCommodityQueryLibrary sInventoryCommodityQueryLibrary =
                new InventoryCommodityQueryLibrary();
    }
}
