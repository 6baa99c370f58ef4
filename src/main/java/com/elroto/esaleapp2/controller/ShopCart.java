/*
 * Keeps shopping-cart lines as Commodity rows in the xUtils database, split into a retail cart and
 * a wholesale cart by the is_wholesale column. getInstance reopens the shared DbManager when it is
 * missing or closed and records the outcome in isDBOpened. Every public method checks that flag
 * first and, when it is false, returns without effect or with an empty or zero result. Most
 * updates match rows by good_id, while edits to a single line match by add_time. The total queries
 * sum price times quantity in raw SQL, and database errors are printed and swallowed.
 */
package com.elroto.esaleapp2.controller;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.XutilsConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ShopCart{
	
    /**
     * Result of the last openDB call; each cart method reads it instead of opening the database
     * itself.
     */
    private boolean isDBOpened=false;

    public DbManager getDb() {
        return db;
    }

    private DbManager db;
	
	
	/**
	 * Created with no database handle; openDB attaches one on each getInstance call.
	 */
	private static final ShopCart mShopCart = new ShopCart();
	private ShopCart(){

	}

    /**
     * 打开数据库，每次使用前，都会先调用
     * @return
     */
    private boolean openDB(){
        // Reset first so that a failure during opening leaves the flag false instead of keeping an
        // earlier success.
        isDBOpened = false;
        try {
            // A handle is fetched again only when none exists or its SQLite database has been
            // closed, so repeated getInstance calls reuse an open handle.
            if(db==null||!db.getDatabase().isOpen()) {
                db = x.getDb(XutilsConfig.getDaoConfig());
            }
            if(db!=null){
                isDBOpened = true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return isDBOpened;
    }
	
	public static ShopCart getInstance(){
        // Every access goes through openDB, so a database closed elsewhere is reopened here before
        // the cart is used.
        mShopCart.openDB();
		return mShopCart;
	}
	
	
	/**
	 * 将所有的款号更改为已扫描状态
	 */
	public void checkAll(){
        if(!isDBOpened){
            return;
        }
		try {
			// Loads the "0" cart in any check state and sets check_state to 1 on each row whose
			// spxxid is not "-100", writing each row back by its entity id. An exception on any
			// row ends the loop, leaving later rows unchanged.
			List<Commodity>list = seleteAll("0");
			for(int i=0;i<list.size();i++){
				if(!list.get(i).getSpxxid().equals("-100")) {
					list.get(i).setCheck_state(1);
					db.update(list.get(i));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加Commodity实体类到数据库中
	 * @param commodity
	 * @param isWholesale
	 */
	public void addCommodity(final Commodity commodity,String isWholesale){
        if(!isDBOpened){
            return;
        }
		try {
			// An existing row with the same good_id in the same cart (retail or wholesale) gets its
			// quantity summed instead of a second row being inserted; for example 2 plus 3 stores 5.
			Commodity commodityTemp = db.selector(Commodity.class).where("good_id","==",commodity.getGoodid()).and("is_wholesale","==",isWholesale).findFirst();
			if(commodityTemp!=null) {
				double qty = Double.parseDouble(commodityTemp.getBuyQty())+Double.parseDouble(commodity.getBuyQty());
				WhereBuilder wb = WhereBuilder.b("good_id","==",commodity.getGoodid()).and("is_wholesale","==",isWholesale);
				KeyValue kv = new KeyValue("buy_qty",qty);
				db.update(Commodity.class, wb,kv);
			}
			else{
				// A new line starts with isAdd "1", discount "0", a fixed current price, and the
				// logged-in user's ID and name as salesperson. In the summing branch, a buy
				// quantity that is not a number throws NumberFormatException, which is caught, so
				// no row changes.
				commodity.setIsAdd("1");
				commodity.setIsWholesale(isWholesale);
				commodity.setCurrentPrice(-237699);
				commodity.setIsDiscount("0");
				commodity.setYingyeyuan(HomePackageHandler.loginUserInfo.getLoginID());
				commodity.setYingyeyuanName(HomePackageHandler.loginUserInfo.getLoginName());
				db.save(commodity);//保存数据
            }
		} catch (Exception e) {
			e.printStackTrace();
		}    	
	}
	
	/**
	 * 添加Commodity实体类到数据库中,不通过加货来计算数量，直接新增
	 * @param commodity
	 * @param isWholesale
	 */
	public void addCommodityNoUpdate(final Commodity commodity,String isWholesale){
        try {
            if(!isDBOpened){
                return;
            }
            // Always inserts, even when the cart already holds this good_id, so one good can have
            // several rows; later updates matched by good_id change all of them.
            commodity.setIsAdd("1");
            commodity.setIsWholesale(isWholesale);
            commodity.setCurrentPrice(-237699);
            commodity.setIsDiscount("0");
            commodity.setYingyeyuan(HomePackageHandler.loginUserInfo.getLoginID());
            commodity.setYingyeyuanName(HomePackageHandler.loginUserInfo.getLoginName());
            db.save(commodity);//保存数据
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * 更新Commodity购物车中加货的数量
	 * @param commodity
	 */
	public void updateCommodityBuyQty(final Commodity commodity){
		try{
            if(!isDBOpened){
                return;
            }
			WhereBuilder wb = WhereBuilder.b();//查询条件
			// Matches on good_id alone, so the retail row and the wholesale row of the same good
			// both get the new quantity; the two price updates below match the same way.
			wb.and("good_id", "=", commodity.getGoodid());
			KeyValue kv = new KeyValue("buy_qty", commodity.getBuyQty());
			db.update(Commodity.class, wb, kv);
		} catch (Exception e) {
			e.printStackTrace();
		}    	
	}
	
	/**
	 * 更新商品的批发价
	 * @param commodity
	 */
	public void updateCommodityPifaPrice(final Commodity commodity){
		try{
            if(!isDBOpened){
                return;
            }
			WhereBuilder wb = WhereBuilder.b();//查询条件
			wb.and("good_id", "=", commodity.getGoodid());
			KeyValue kv = new KeyValue("wholesale_price", commodity.getWholesalePrice());
			db.update(Commodity.class, wb, kv);
		} catch (Exception e) {
			e.printStackTrace();
		}    	
	}
	
	/**
	 * 更新商品的零售价
	 * @param commodity
	 */
	public void updateCommoditySalePrice(final Commodity commodity){
		try{
            if(!isDBOpened){
                return;
            }
			WhereBuilder wb = WhereBuilder.b();//查询条件
			wb.and("good_id", "=", commodity.getGoodid());
			KeyValue kv = new KeyValue("retail_price", commodity.getRetailPrice());
			db.update(Commodity.class, wb, kv);
		} catch (Exception e) {
			e.printStackTrace();
		}    	
	}
	
	
	/**
	 * 通过添加时间删除Commodity
	 * @param commodity
	 */
	public void deleteCommodityFromTime(final Commodity commodity){
        try {
            if(!isDBOpened){
                return;
            }
            WhereBuilder wb = WhereBuilder.b();//查询条件
            // Every row sharing this add_time is deleted, so add_time is what identifies a single
            // cart line here.
            wb.and("add_time", "=", commodity.getAddTime());
            db.delete(Commodity.class, wb);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	
	
	
	/**
	 * 更新商品的选择状态
	 * @param goodId
	 * @param isSelete
	 */
	public void updateIsSelete(String goodId, String isSelete){
        try {
            if(!isDBOpened){
                return;
            }
            WhereBuilder wb = WhereBuilder.b();//查询条件
            // Sets is_selete on every row with this good_id, in both carts.
            wb.and("good_id", "=", goodId);
            KeyValue kv = new KeyValue("is_selete", isSelete);
            db.update(Commodity.class, wb, kv);
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
	
	
	
	/**
	 * 更新Commodity购物车中的商品
	 * @param commodity
	 */
	public void updateCommodity(final Commodity commodity){
        try {
            if(!isDBOpened){
                return;
            }
            WhereBuilder wb = WhereBuilder.b();//查询条件
            wb.and("good_id", "=", commodity.getGoodid());
            KeyValue kv_selete = new KeyValue("is_selete", commodity.getIsSelete());
            KeyValue kv_buy_qty = new KeyValue("buy_qty", commodity.getBuyQty());
            KeyValue kv_brand_price = new KeyValue("brand_price", commodity.getBrandPrice());
            // Writes brand price, quantity and selection only; updateCommodityFromID writes the
            // same three plus current_price.
            db.update(Commodity.class, wb, kv_brand_price,kv_buy_qty,kv_selete);
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * 更新Commodity购物车中的商品（营业员相关）
	 * @param commodity
	 */
	public void updateCommodityYYY(final Commodity commodity){
        try {
            if(!isDBOpened){
                return;
            }
            // saveOrUpdate writes the whole entity and inserts it when no row with its id exists.
            db.saveOrUpdate(commodity);
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
	
	
	/**
	 * 更新Commodity购物车中的商品
	 * @param commodity
	 */
	public void updateCommodityFromID(final Commodity commodity){
        try {
            if(!isDBOpened){
                return;
            }
            WhereBuilder wb = WhereBuilder.b();//查询条件
            wb.and("good_id", "=", commodity.getGoodid());
            KeyValue kv_selete = new KeyValue("is_selete", commodity.getIsSelete());
            KeyValue kv_buy_qty = new KeyValue("buy_qty", commodity.getBuyQty());
            KeyValue kv_brand_price = new KeyValue("brand_price", commodity.getBrandPrice());
            KeyValue kv_current_price = new KeyValue("current_price", commodity.getCurrentPrice());
            db.update(Commodity.class, wb, kv_brand_price,kv_buy_qty,kv_selete,kv_current_price);
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
	
	
	/**
	 * 通过添加时间更新Commodity记录
	 * @param commodity
	 */
	public void updateCommodityFromTime(final Commodity commodity){
        try {
            if (!isDBOpened) {
                return;
            }
            WhereBuilder wb = WhereBuilder.b();//查询条件
            // Copies almost every editable column from the object onto the rows with its add_time;
            // good_id and is_wholesale keep their stored values.
            wb.and("add_time", "=", commodity.getAddTime());
            KeyValue kv_selete = new KeyValue("is_selete", commodity.getIsSelete());
            KeyValue kv_buy_qty = new KeyValue("buy_qty", commodity.getBuyQty());
            KeyValue kv_brand_price = new KeyValue("brand_price", commodity.getBrandPrice());

            KeyValue kv_retail_price = new KeyValue("retail_price", commodity.getRetailPrice());//零售价
            KeyValue kv_current_price = new KeyValue("current_price", commodity.getCurrentPrice());//当前价格
            KeyValue kv_wholesale_price = new KeyValue("wholesale_price", commodity.getWholesalePrice());//批发价
            KeyValue kv_is_discount = new KeyValue("is_discount", commodity.getIsDiscount());//是否打折
            KeyValue kv_yingyeyuan = new KeyValue("yingyeyuan", commodity.getYingyeyuan());//营业员
            KeyValue kv_yingyeyuanName = new KeyValue("yingyeyuanName", commodity.getYingyeyuanName());//营业员名称
            // Values built with "" + are stored as text, so a null remark becomes the string
            // "null" and a check state of 1 becomes "1".
            KeyValue kv_commodity_remarks = new KeyValue("commodity_remarks", "" + commodity.getCommodityRemarks());//商品备注
            KeyValue kv_check_state = new KeyValue("check_state", "" + commodity.getCheck_state());//商品扫描状态
            KeyValue kv_sqpxxid = new KeyValue("spxxid", "" + commodity.getSpxxid());//商品信息id
            KeyValue kv_f_typeid = new KeyValue("f_typeid", "" + commodity.getF_typeid());//商品大类id
            KeyValue kv_is_cs_price = new KeyValue("is_cs_price", "" + commodity.getIs_cs_price());//是否自动改价商品标记
            // The debug check chooses only the message; MyLog.e is called either way, with an
            // empty string outside debug.
            MyLog.e(MyLog.isDebug()?"updateCommodityFromTime:"+commodity.getCheck_state():"");
            KeyValue kv_discount = new KeyValue("zk",//折扣
                                  commodity.getZk());

            db.update(Commodity.class, wb,
                    kv_retail_price,kv_wholesale_price,
                    kv_buy_qty, kv_brand_price, kv_yingyeyuan,kv_selete, kv_current_price,kv_is_discount,
                    kv_discount, kv_yingyeyuanName, kv_commodity_remarks, kv_check_state, kv_sqpxxid,kv_f_typeid,kv_is_cs_price);
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
	/**
     * 通过商品id更新Commodity的营业员
	 * @param commodity
	 */
	public void updateCommodityShopAssistant(final Commodity commodity){
        try {
            if(!isDBOpened){
                return;
            }
            WhereBuilder wb = WhereBuilder.b();//查询条件
            // Changes only the salesperson ID and name on every row of this good, leaving prices
            // and quantities alone.
            wb.and("good_id", "=", commodity.getGoodid());

            KeyValue kv_yingyeyuan = new KeyValue("yingyeyuan", commodity.getYingyeyuan());//营业员
            KeyValue kv_yingyeyuanName = new KeyValue("yingyeyuanName", commodity.getYingyeyuanName());//营业员名称
            db.update(Commodity.class, wb,
                    kv_yingyeyuan,kv_yingyeyuanName);
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
	
	
	/**
	 * 将所有的零售商品还是批发商品打折或不打折，设置为打折或者不打折
	 * @param isWholesale
	 * @param isDiscount
	 */
	public void updateCommodityAllIsDiscount(String isWholesale,String isDiscount){
        try {
            if(!isDBOpened){
                return;
            }
            KeyValue kv_is_discount = new KeyValue("is_discount", isDiscount);
            // Applies to every row of one cart, whatever the good or its selection.
            db.update(Commodity.class, WhereBuilder.b("is_wholesale", "=", isWholesale), kv_is_discount);
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * 查询零售/批发,返回列表
	 */
	public ArrayList<Commodity> seleteAll(String isWholesale,int checkState){
        try {
            if(!isDBOpened){
                return new ArrayList<Commodity>();
            }
            // Both filters must match, while the one-argument seleteAll returns lines in every
            // check state. A closed database or a failed query gives an empty list.
            return (ArrayList<Commodity>) db.selector(Commodity.class)
                    .where("is_wholesale", "=", isWholesale)
                    .and("check_state","=",checkState).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<Commodity>();
	}
	
	/**
	 * 查询零售/批发,返回列表
	 */
	public ArrayList<Commodity> seleteAll(String isWholesale){
        try {
            if(!isDBOpened){
                return new ArrayList<Commodity>();
            }
            return (ArrayList<Commodity>) db.selector(Commodity.class).where("is_wholesale", "=", isWholesale).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<Commodity>();
	}
	
	
	/**
	 * 查询商品，通过商品id和零售/批发查询一个商品
	 * @param goodId
	 * @param wholesale
	 * @return
	 */
	public Commodity seleteCommodity(String goodId,String wholesale){
        try {
            if(!isDBOpened){
                return null;
            }
            // Returns the first row of this good in the given cart, or null when the database is
            // closed, no row matches or the query fails.
            WhereBuilder wb = WhereBuilder.b();
            wb.and("good_id", "=", goodId);
            wb.and("is_wholesale", "=", wholesale);
            return db.selector(Commodity.class).where(wb).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
		return null;
	}
	
	
	
	/**
	 * 删除Table内所有数据
	 */
	public void deleteAllCommodity(){
        try {
            if(!isDBOpened){
                return;
            }
            db.delete(Commodity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
	
	
	/**
	 * Removes only lines in the given check state, from both carts; deleteAllCommodity() with no
	 * argument clears every line.
	 */
	public void deleteAllCommodity(int checkState){
        try {
            if(!isDBOpened){
                return;
            }
            db.delete(Commodity.class,WhereBuilder.b("check_state","=",checkState));
        } catch (DbException e) {
            e.printStackTrace();
        }
	}
	
	
	


	/**
	 * 查询购物车内总件数
	 * 
	 * @param isWholesale
	 * @return
	 */
	public int selectCommodityTotalQty(String isWholesale) {
		int totalQty = 0;
        try {
            if(!isDBOpened){
                return 0;
            }
            // sqlEscapeString wraps the flag in single quotes and doubles any inner quote, so "0"
            // becomes is_wholesale='0'. The sum is read with getInt, so a fractional total such as
            // 2.5 comes back as 2.
            String sql = "select sum(buy_qty) from Commodity Where is_wholesale="
                    + (isWholesale == null ? null : DatabaseUtils.sqlEscapeString(isWholesale));
            Log.e("ShopCart", "sql=" + sql);
            Cursor cursor = db.execQuery(sql);
            // totalQty stays 0 when the query throws or the cursor has no first row.
            if (cursor != null && cursor.moveToFirst()) {
                totalQty =  cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
		
		return totalQty;
	}
	
	
	/**
	 * 查询零售/批发总价，以品牌价格计算
	 * @param isWholesale
	 * @return
	 */
	public double selectCommodityTotalPrice(String isWholesale){
        // Totals brand_price times buy_qty over one cart: lines of 10.0 × 2 and 5.0 × 1 give 25.0.
        // The SQL is built before the open check, and a closed database returns 0.
        String sql = "select sum(brand_price*buy_qty) from Commodity Where is_wholesale="
                + (isWholesale == null ? null : DatabaseUtils.sqlEscapeString(isWholesale));
        Cursor cursor = null;
        try {
            if(!isDBOpened){
                return 0;
            }
            cursor = db.execQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The cursor is closed once the total is read.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getDouble(0);
                }
            } finally {
                cursor.close();
            }
        }
		
		return 0;
	}
	
	/**
	 * 查询零售总价,没有算打折
	 * @param wholesale
	 * @return
	 */
	public float selectCommodityTotalSalePrice(String wholesale){
        if(!isDBOpened){
            return 0;
        }
        // Same query shape as selectCommodityTotalPrice but over retail_price, read as a float, so
        // totals carry only float precision.
        String sql = "select sum(retail_price*buy_qty) from Commodity Where is_wholesale="
                + (wholesale == null ? null : DatabaseUtils.sqlEscapeString(wholesale));
        Cursor cursor = null;
        try {
            cursor = db.execQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getFloat(0);
                }
            } finally {
                cursor.close();
            }
        }
		
		return 0;
	}
	
	
	/**
	 * 查询批发总价，没有算打折
	 * @param wholesale
	 * @return
	 */
	public float selectCommodityTotalWholesalePrice(String wholesale){
        if(!isDBOpened){
            return 0;
        }
        // Sums wholesale_price times buy_qty for the chosen cart and returns 0 when the database
        // is closed, the query fails or no row is read.
        String sql = "select sum(wholesale_price*buy_qty) from Commodity Where is_wholesale="
                + (wholesale == null ? null : DatabaseUtils.sqlEscapeString(wholesale));
        Cursor cursor = null;
        try {
            cursor = db.execQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getFloat(0);
                }
            } finally {
                cursor.close();
            }
        }
		
		return 0;
	}
	
	
	

}
