/*
 * Stores and queries Inventory rows through one shared xUtils DbManager, held by a singleton
 * created when the class loads, so every caller of getInstance uses the same handle. Writes match
 * rows by the inventory_id column. Reads filter on warehouse, the end and task flags, and the
 * inventory_time_long value. Every DbException is printed and swallowed, so writes then do nothing
 * and reads return null. Changing an inventory's ID also rewrites the InventoryCommodity rows that
 * carry the old ID.
 */
package com.elroto.esaleapp2.controller;

import android.text.TextUtils;
import android.util.Log;

import com.elroto.esaleapp2.bean.Inventory;
import com.elroto.esaleapp2.bean.InventoryCommodity;
import com.elroto.esaleapp2.tool.XutilsConfig;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class InventoryLibrary {



	private DbManager db;

	/**
	 * Built during class initialisation, so the DbManager from XutilsConfig exists before the
	 * first getInstance call returns.
	 */
	private static final InventoryLibrary mInventoryLibrary = new InventoryLibrary();
	
	private InventoryLibrary(){
		db = x.getDb(XutilsConfig.getDaoConfig());
	}
	
	public static InventoryLibrary getInstance(){
		return mInventoryLibrary;
	}
	
	
	public void addInventory(Inventory commodity){
		try {
			db.save(commodity);//保存数据
		} catch (DbException e) {
			e.printStackTrace();
		}    	
	}
	
	
	/**
	 * Removes every Inventory row whose inventory_id equals the argument; InventoryCommodity rows
	 * with that ID are left as they are.
	 */
	public void deleteInventory(String inventoryID){
		try{
			WhereBuilder wb = WhereBuilder.b("inventory_id", "=", inventoryID);
			db.delete(Inventory.class, wb);
		} catch (DbException e) {
			e.printStackTrace();
		}    	
		
		
	}
	
	
	
	
	
	
	
	/**
	 * Rewrites eleven columns on the rows matching the object's inventory ID; other columns, such
	 * as warehouse_name, inventory_time_long and is_inventory_task, keep their stored values.
	 */
	public void updateInventory(Inventory commodity){
		try{
			WhereBuilder wb = WhereBuilder.b("inventory_id", "=", commodity.getInventoryID());
			KeyValue kv_bar_code = new KeyValue("bar_code", commodity.getBarCode());
			KeyValue kv_inventory_qty = new KeyValue("inventory_qty", commodity.getInventoryQty());
			KeyValue kv_variety = new KeyValue("variety", commodity.getVariety());
			KeyValue kv_inventory_total = new KeyValue("inventory_total", commodity.getInventoryTotal());
			KeyValue kv_commodity_pictrue_url = new KeyValue("commodity_pictrue_url", commodity.getCommodityPictrueUrl());
			KeyValue kv_commodity_name = new KeyValue("commodity_name", commodity.getCommodityName());
			KeyValue kv_commodity_size = new KeyValue("commodity_size", commodity.getCommoditySize());
			KeyValue kv_commodity_color = new KeyValue("commodity_color", commodity.getCommodityColor());
			KeyValue kv_commodity_id = new KeyValue("commodity_id", commodity.getCommodityID());
			KeyValue kv_commodity_price = new KeyValue("commodity_price", commodity.getCommodityPrice());
			KeyValue is_inventory_end = new KeyValue("is_inventory_end", commodity.getIsInventoryEnd());
			db.update(Inventory.class, wb, kv_bar_code
					,kv_inventory_qty
					,kv_variety
					,kv_inventory_total
					,kv_commodity_pictrue_url
					,kv_commodity_name
					,kv_commodity_size
					,kv_commodity_color
					,kv_commodity_id
					,kv_commodity_price
					,is_inventory_end);//更新所有字段
		} catch (DbException e) {
			e.printStackTrace();
		}    	
	}
	
	
	public void updateInventoryId(String inventoryID,String inventoryIDNew){
		Log.e("IL", "旧ID="+inventoryID);
		Log.e("IL", "新ID="+inventoryIDNew);
		try{
			WhereBuilder wb = WhereBuilder.b("inventory_id", "=", inventoryID);
			KeyValue kv_inventory_id = new KeyValue("inventory_id", inventoryIDNew);
			// The child rows are moved to the new ID first, each saved through
			// InventoryCommodityLibrary, and the Inventory row itself is renamed last.
			ArrayList<InventoryCommodity> inventoryCommodityList = InventoryCommodityLibrary.getInstance().seleteFromInventoryID(inventoryID, null,false);
			for(InventoryCommodity ic : inventoryCommodityList){
				ic.setInventoryID(inventoryIDNew);
				InventoryCommodityLibrary.getInstance().updateInventoryCommodity(ic);
			}
			db.update(Inventory.class, wb, kv_inventory_id);
			
		} catch (DbException e) {
			e.printStackTrace();
		}    	
	}
	
	
	public ArrayList<Inventory> seleteAll(){
		try {
			return (ArrayList<Inventory>) db.selector(Inventory.class).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}   
		return null; 
	}
	
	
	public Inventory seleteInventory(String inventoryId){
		try {
			return db.selector(Inventory.class).where("inventory_id","=", inventoryId).findFirst();
		} catch (DbException e) {
			e.printStackTrace();
		}   
		return null; 
	}
	
	
	/**
	 * 获取盘点结束的
	 * @return
	 */
	public ArrayList<Inventory> seleteInventoryEnd(String isInventoryEnd,String isInventoryTask){
		try {
			WhereBuilder wb = WhereBuilder.b();
			// The end flag always filters; the task flag filters only when it is non-null. Rows
			// come back with the newest inventory_time_long first.
			wb.and("is_inventory_end", "=", isInventoryEnd);
			if(isInventoryTask!=null){
				wb.and("is_inventory_task","=",isInventoryTask);
			}
			return (ArrayList<Inventory>) db.selector(Inventory.class).where(wb).orderBy("inventory_time_long", true).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}   
		return null; 
	}
	
	
	/**
	 * 获得指定时间段内的盘点订单
	 * @param args 仓库名, 开始时间, 结束时间, 盘点任务单, 是否盘点结束
	 * @return
	 */
	public ArrayList<Inventory> seleteInventoryWithinDate(String[] args){
		// args needs at least five entries, with the start and end times as decimal long strings;
		// a non-numeric time throws NumberFormatException here, outside the try, so it reaches the
		// caller.
		Long startTime = Long.parseLong(args[1]);
		Long endTime = Long.parseLong(args[2]);
		Log.i("IL", args[0]);
		Log.i("IL", ""+startTime);
		Log.i("IL", ""+endTime);
		try{
		WhereBuilder wb = WhereBuilder.b();
		wb.and("warehouse_name", "=", args[0]);
		// Both bounds are exclusive: with start 100 and end 200, a row at 150 is returned but rows
		// at 100 or 200 are not.
		wb.and("inventory_time_long", ">", startTime);
		wb.and("inventory_time_long", "<", endTime);
		wb.and("is_inventory_task", "=", args[3]);
		if(args[4]!=null){
			wb.and("is_inventory_end", "=", args[4]);
		}
		return (ArrayList<Inventory>) db.selector(Inventory.class).where(wb).findAll();
		}catch(DbException e){
			e.printStackTrace();
			
		}
		return null;
	}
	
	
	
	/**
	 * 获取最后一次盘点的
	 * @return
	 */
	public Inventory seleteLastInventory(String isInventoryEnd, String warehouseName){
		try{
			
			WhereBuilder wb = WhereBuilder.b();
			wb.and("is_inventory_end", "=", isInventoryEnd);
			// A null or empty warehouse name drops the warehouse filter, so the latest matching
			// inventory from any warehouse is returned.
			if(!TextUtils.isEmpty(warehouseName)){
				wb.and("warehouse_name","=",warehouseName);
			}
			
			// Sorting inventory_time_long in descending order makes findFirst return the newest
			// match, or null when there is none.
			return db.selector(Inventory.class).where(wb).orderBy("inventory_time_long", true).findFirst();
			
		}catch(DbException e){
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	/**
	 * Deletes every row but keeps the table, whereas deleteTable drops the table itself.
	 */
	public void deleteAllInventory(){
		try{
			db.delete(Inventory.class);
		}catch(DbException e){
			e.printStackTrace();
		}
	} 
	
	
	public void deleteTable(){
    	try {
			db.dropTable(Inventory.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	
    }   
    

}
