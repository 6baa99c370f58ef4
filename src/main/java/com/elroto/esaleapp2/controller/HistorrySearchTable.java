/*
 * Keeps search history with one row per distinct Content text. Adding text that already exists
 * only refreshes that row's Time. seleteLast10 reads back the texts of the ten rows with the
 * latest Time. It uses the same lazily created singleton and shared DbManager as the other tables.
 */
package com.elroto.esaleapp2.controller;

import android.database.Cursor;
import android.util.Log;

import com.elroto.esaleapp2.bean.HistorrySearch;
import com.elroto.esaleapp2.tool.XutilsConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 搜索记录
 */

public class HistorrySearchTable {
    private DbManager db;

    private HistorrySearchTable() {
        db = x.getDb( XutilsConfig.getDaoConfig() );
    }

    public static HistorrySearchTable getInstance() {
        return HistorrySearchTableHolder.sHistorrySearchTable;
    }

    /**
     * Looks up the text first, then either saves the new row or updates Time on every row with
     * that Content. Returns true when both steps succeed and false on a DbException. Example:
     * adding "milk" at time 1 and again at time 5 leaves one "milk" row with Time 5.
     */
    public boolean addHistorrySearch(HistorrySearch historrySearch){
        try {
            String conent=historrySearch.getContent();
            HistorrySearch search=db.selector( HistorrySearch.class )
                    .where( "Content","=",conent )
                    .findFirst();
            if (search==null){
                db.save( historrySearch );
            }else {
                WhereBuilder whereBuilder=WhereBuilder.b("Content","=",conent);
                KeyValue keyValue=new KeyValue( "Time",historrySearch.getTime() );
                db.update( HistorrySearch.class,whereBuilder,keyValue );
            }
            return true;
        }catch (DbException e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询前十条搜索记录，成功返回集合，失败返回null
     */
    public List<String> seleteLast10(){
        // Stays null only on the failure path. A successful query with no rows returns an empty
        // list.
        List<String> strings=null;
        try {
            strings=new ArrayList<>(  );
            // Newest first; fewer than ten stored searches simply give a shorter list.
            String sql="select * from HistorrySearch order by Time desc limit 10";
            Log.e( "HST","搜索前十查询SQL="+sql);
            Cursor cursor=db.execQuery(sql);
            if (cursor.moveToFirst()){
                do {
                    // Only the Content column is read; Time is used for ordering but not returned.
                    strings.add( cursor.getString( cursor.getColumnIndex( "Content" ) ) );
                }while (cursor.moveToNext());
            }
            return strings;
        }catch (DbException e){
            e.printStackTrace();
        }
        return null;
    }

    private static class HistorrySearchTableHolder {
        private static final HistorrySearchTable sHistorrySearchTable = new HistorrySearchTable();
    }
}
