/*
 * Singleton data access for the AllocationDetails table through the xUtils DbManager built from
 * XutilsConfig's DAO config. Update and single-row lookup match on BillNumber and CommodityId
 * together, while the sums, list query and delete cover every row of one bill. Each DbException is
 * printed and turned into a fallback: null for lookups and the update, 0 for the sums, nothing for
 * save and delete. Callers therefore cannot tell a failed query from one that found nothing.
 */
package com.elroto.esaleapp2.controller;

import android.database.Cursor;
import android.util.Log;

import com.elroto.esaleapp2.bean.AllocationDetails;
import com.elroto.esaleapp2.tool.XutilsConfig;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class AllocationDetailsTable {
    /**
     * Obtained once in the private constructor and shared by every method of the single instance.
     */
    private DbManager db;

    private AllocationDetailsTable() {
        db = x.getDb( XutilsConfig.getDaoConfig() );
    }

    /**
     * The holder class is initialised on the first call, so exactly one instance is created. JVM
     * class-initialisation rules make that creation thread-safe.
     */
    public static AllocationDetailsTable getInstance() {
        return AllocationDetailsTableHolder.allocationDetailsTable;
    }

    public void addAllocationDetails(AllocationDetails allocationDetails){
        try {
            db.save( allocationDetails );
        }catch (DbException e){
            e.printStackTrace();
        }
    }
    /**
     * 更新盘点数量，成功返回更新后的数据，失败返回null
     * @param allocationDetails
     */
    public AllocationDetails updateAllocationDetails( AllocationDetails allocationDetails){
        WhereBuilder whereBuilder=WhereBuilder.b();
        whereBuilder.and( "BillNumber","=",allocationDetails.getBillNumber() );
        whereBuilder.and( "CommodityId","=",allocationDetails.getCommodityId() );
        KeyValue keyValue=new KeyValue( "InventoryQty",allocationDetails.getInventoryQty() );
        try {
            db.update( AllocationDetails.class,whereBuilder,keyValue );
            return seleteAllocationDetails( allocationDetails.getBillNumber(),allocationDetails.getCommodityId() );
        }catch (DbException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询库存总量
     * @param billNumber
     * @return
     */
    public long seleteStockTotal(String billNumber){
        // With no matching rows, SQLite's sum yields NULL, not 0.
        String sql="select sum(commodityQty) from AllocationDetails where BillNumber=?";
        Log.e( "ADT","sql="+sql );
        Cursor cursor=null;
        try {
            SqlInfo sqlInfo=new SqlInfo( sql );
            // The bind argument fills the single ? placeholder. Placeholders are bound in the
            // order arguments are added.
            sqlInfo.addBindArg( new KeyValue( "BillNumber",billNumber ) );
            cursor=db.execQuery( sqlInfo );
            // Returns 0 when the query produces no row or throws.
            if (cursor.moveToFirst()){
                return cursor.getLong( 0 );
            }
        }catch (DbException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 查询盘点总量
     * @param billNumber
     * @return
     */
    public long seleteInventoryTotal(String billNumber){
        // Same query shape as seleteStockTotal, but summing InventoryQty instead of commodityQty.
        String sql="select sum(InventoryQty) from AllocationDetails where BillNumber=?";
        Log.e( "ADT","sql="+sql );
        Cursor cursor=null;
        try {
            SqlInfo sqlInfo=new SqlInfo( sql );
            sqlInfo.addBindArg( new KeyValue( "BillNumber",billNumber ) );
            cursor=db.execQuery( sqlInfo );
            if (cursor.moveToFirst()){
                return cursor.getLong( 0 );
            }
        }catch (DbException e){
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 查询调拨单详情，成功返回数据集合，失败返回null
     * @param billNumber
     */
    public List<AllocationDetails> seleteAllocationDetails(String billNumber){
        try {
            return db.selector( AllocationDetails.class )
                    .where( "BillNumber","=",billNumber ).findAll();
        }catch (DbException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询调拨单详情，成功返回数据，失败返回null
     * @param billNumber
     * @param commodityId
     */
    public AllocationDetails seleteAllocationDetails(String billNumber,String commodityId){
        WhereBuilder whereBuilder=WhereBuilder.b();
        whereBuilder.and( "BillNumber","=",billNumber );
        whereBuilder.and( "CommodityId","=",commodityId );
        try {
            return db.selector( AllocationDetails.class ).where(  whereBuilder).findFirst();
        }catch (DbException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除调拨单详情
     * @param billNumber
     */
    public void deleteAllocationDetails(String billNumber){
        try {
            // Removes every row of the bill, not a single commodity.
            db.delete( AllocationDetails.class,WhereBuilder.b( "BillNumber","=",billNumber ) );
        }catch (DbException e){
            e.printStackTrace();
        }
    }


    public static class AllocationDetailsTableHolder{
        private static final AllocationDetailsTable allocationDetailsTable=new AllocationDetailsTable();
    }
}
