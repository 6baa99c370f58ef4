/*
 * Singleton data access for InventoryCommodity rows, each tied to a count sheet by inventory_id
 * and to an item by commodity_id. Besides insert, update and delete, it can move rows from one
 * sheet id to another. It also computes per-sheet figures: total stock, the sum of counted
 * quantity minus stock, the row count, and the quantity and row count of rows named '新品'. Most
 * failures print the DbException and return null or 0. updateInventoryCommodity catches every
 * Exception.
 */
package com.elroto.esaleapp2.controller;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.elroto.esaleapp2.bean.InventoryCommodity;
import com.elroto.esaleapp2.tool.XutilsConfig;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class InventoryCommodityLibrary {
    /**
     * Fetched once in the private constructor and shared by every method.
     */
    private DbManager db;

    private InventoryCommodityLibrary() {
        db = x.getDb( XutilsConfig.getDaoConfig() );
    }

    /**
     * The holder class is initialised on first call, so construction happens once.
     */
    public static InventoryCommodityLibrary getInstance() {
        return InventoryCommodityLibraryHolder.mInventoryCommodityLibrary;
    }

    /**
     * 添加商品
     *
     * @param inventoryCommodity
     */
    public void addInventoryCommodity(InventoryCommodity inventoryCommodity) {
        try {
            db.save( inventoryCommodity );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据盘点单号id删除商品
     *
     * @param inventory_id
     */
    public void deleteInventoryCommodity(String inventory_id) {
        try {
            db.delete( InventoryCommodity.class, WhereBuilder.b( "inventory_id", "=",
                    inventory_id ) );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新盘点商品信息
     *
     * @param inventoryCommodity
     */
    public void updateInventoryCommodity(InventoryCommodity inventoryCommodity) {
        try {
            WhereBuilder whereBuilder=WhereBuilder.b( "id","=",inventoryCommodity.getId() );
            KeyValue keyValue=new KeyValue( "inventory_qty",inventoryCommodity.getInventoryQtyt() );
            KeyValue keyValue1=new KeyValue( "difference",inventoryCommodity.getDifference() );
            db.update( InventoryCommodity.class,whereBuilder,keyValue,keyValue1 );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新盘点单InventoryId
     * @param oldId
     * @param newId
     */
    public void updateInventoryCommodityInventoryId(String oldId,String newId){
        WhereBuilder wb=WhereBuilder.b( "inventory_id","=",oldId );
        KeyValue keyValue=new KeyValue( "inventory_id",newId );
        try {
            db.update( InventoryCommodity.class,wb,keyValue );
        }catch (DbException e){
            e.printStackTrace();
        }
    }

    /**
     * 查询所有
     *
     * @return
     */
    public ArrayList<InventoryCommodity> seleteAll() {
        // Returns rows from every sheet, or null on failure.
        try {
            return (ArrayList<InventoryCommodity>) db.selector( InventoryCommodity.class ).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据inventoryID查询
     *
     * @param inventoryID
     * @return
     */
    public ArrayList<InventoryCommodity> seleteFromInventoryID(String inventoryID, String sort, boolean reverse) {
        try {
            if (TextUtils.isEmpty( sort )) {
                return (ArrayList<InventoryCommodity>) db
                        .selector( InventoryCommodity.class )
                        .where( "inventory_id", "=", inventoryID )
                        .findAll();
            } else {
                Log.i( "ICL", "排序不为空" );
                return (ArrayList<InventoryCommodity>) db
                        .selector( InventoryCommodity.class )
                        .where( "inventory_id", "=", inventoryID )
                        .orderBy( sort, reverse )
                        .findAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据盘点单号与商品ID查询数据
     *
     * @param inventory_id
     * @param commodity_id
     * @return
     */
    public InventoryCommodity seleteInventoryCommodity(String inventory_id, String commodity_id) {
        try {
            WhereBuilder whereBuilder = WhereBuilder.b();
            whereBuilder.and( "inventory_id", "=", inventory_id );
            whereBuilder.and( "commodity_id", "=", commodity_id );
            return db.selector( InventoryCommodity.class ).where( whereBuilder ).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询盘点商品，差异数
     *
     * @param inventory_id
     * @return
     */
    public int seleteInventoryDifference(String inventory_id) {
        try {
            ArrayList<InventoryCommodity> inventoryCommodities = (ArrayList<InventoryCommodity>)
                    db.selector( InventoryCommodity.class )
                            .where( WhereBuilder.b( "inventory_id", "=", inventory_id ) ).findAll();
            if (inventoryCommodities == null) {
                return 0;
            }
            int difference = 0;
            // A null result from findAll, such as when the table does not exist, reads as 0.
            for (InventoryCommodity commodity : inventoryCommodities) {
                difference += (commodity.getInventoryQtyt() - commodity.getCommodityStock());
            }
            return difference;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 盘点单总库存
     *
     * @param inventory_id
     * @return
     */
    public int seleteInventoryStock(String inventory_id) {
        try {
            ArrayList<InventoryCommodity> inventoryCommodities = (ArrayList<InventoryCommodity>)
                    db.selector( InventoryCommodity.class )
                            .where( WhereBuilder.b( "inventory_id", "=", inventory_id ) ).findAll();
            if (inventoryCommodities == null) {
                return 0;
            }
            int stock = 0;
            for (InventoryCommodity commodity : inventoryCommodities) {
                // A null list reads as 0, the same as the difference sum above.
                stock += commodity.getCommodityStock();
            }
            return stock;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 删除所有数据
     */
    public void deleteAllInventoryCommodity() {
        // Removes rows of every sheet but keeps the table, unlike deleteTable.
        try {
            db.delete( InventoryCommodity.class );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除最后一条数据，返回下一条数据
     *
     * @param inventory_id
     * @return
     */
    public InventoryCommodity deleteLastInventoryCommodity(String inventory_id) {
        InventoryCommodity commodity = null;
        try {
            commodity = db.selector( InventoryCommodity.class )
                    .where( "inventory_id", "=", inventory_id )
                    .orderBy( "id", true ).findFirst();
            if (commodity == null) {
                return null;
            }
            WhereBuilder whereBuilder=WhereBuilder.b();
            // With no rows, null has already been returned above.
            whereBuilder.and( "inventory_id", "=", commodity.getInventoryID() );
            whereBuilder.and( "commodity_id","=",commodity.getCommodityID() );
            db.delete( InventoryCommodity.class,whereBuilder );
            commodity = db.selector( InventoryCommodity.class )
                    .where( "inventory_id", "=", inventory_id )
                    .orderBy( "id", true ).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
        return commodity;
    }

    /**
     * 删除盘点商品表
     */
    public void deleteTable(){
        try {
            // Drops the whole InventoryCommodity table, not just the rows.
            db.dropTable( InventoryCommodity.class );
        }catch (DbException e){
            e.printStackTrace();
        }
    }

    /**
     * 查询新品数量
     * @param inventory_id
     * @return
     */
    public int selectNewCommodityQty(String inventory_id){
        Cursor cursor=null;
        try {
            // The commodity_name filter is a fixed literal in the SQL; only inventory_id is bound.
            String sql="select sum(inventory_qty) from InventoryCommodity where " +
                    "inventory_id=? and commodity_name='新品'";
            Log.i( "ICL","SQL="+sql );
            SqlInfo sqlInfo=new SqlInfo( sql );
            sqlInfo.addBindArg( new KeyValue( "inventory_id",inventory_id ) );
            cursor=db.execQuery( sqlInfo );
            // Returns 0 when there is no cursor or no row. Example: two '新品' rows with quantities
            // 2 and 3 give 5.
            if (cursor!=null && cursor.moveToFirst()){
                int number=cursor.getInt( 0 );
                Log.i("ICL","求和为:"+number);
                return number;
            }
        }catch (DbException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 查询新品种类数量
     * @param inventory_id
     * @return
     */
    public long selectNewCommodityType(String inventory_id){
        WhereBuilder whereBuilder=WhereBuilder.b();
        whereBuilder.and( "inventory_id","=",inventory_id );
        whereBuilder.and( "commodity_name","=","新品" );
        try {
            return db.selector( InventoryCommodity.class )
                    .where( whereBuilder )
                    .count();
        }catch (DbException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 盘点总品种数，即查询所有新品+已有商品的品种总数
     * @param inventory_id
     * @return
     */
    public long selectInventoryType(String inventory_id){
        try {
            return db.selector( InventoryCommodity.class )
                    .where( "inventory_id","=",inventory_id )
                    .count();
        }catch (DbException e){
            e.printStackTrace();
        }
        return 0;
    }

    private static class InventoryCommodityLibraryHolder {
        private static final InventoryCommodityLibrary mInventoryCommodityLibrary = new
                InventoryCommodityLibrary();
    }
}
