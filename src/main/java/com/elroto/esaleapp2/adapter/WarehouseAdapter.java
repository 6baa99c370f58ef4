/*
 * Lists warehouses and makes them searchable through Android's Filter. Each row shows the ID with
 * its group name in brackets and, separately, the warehouse name. The first filter call copies
 * mArrayList into mOriginalValues under mLock. Each query then searches a copy of that snapshot
 * off the UI thread, and publishResults passes the matches to the hosting
 * ActivityWarehouseSelection through reFreshList. setmArrayList swaps the source list and forces a
 * new snapshot.
 */
package com.elroto.esaleapp2.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.ActivityWarehouseSelection;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.WarehouseInfo;

import java.util.ArrayList;
import java.util.List;

public class WarehouseAdapter extends BaseQuickAdapter<WarehouseInfo> implements Filterable {

    /**
     * Filter source; each published result replaces it, while the unfiltered snapshot stays in
     * mOriginalValues.
     */
    private List<WarehouseInfo> mArrayList;

    Context context;

    private final Object mLock = new Object();//当修改数据时同步锁



    private ArrayList<WarehouseInfo> mOriginalValues;//ArrayList,List的一个子接口实现类
    private ArrayFilter mFilter; //过滤机制

    public WarehouseAdapter(List<WarehouseInfo> mArrayList,Context context){
        super(R.layout.warehouse_item,mArrayList);
        this.mArrayList = mArrayList;
        this.context = context;

    }



    /**
     * Replaces the list the filter reads; the next filter call takes a new snapshot of it.
     */
    public void setmArrayList(List<WarehouseInfo> mArrayList) {
        synchronized (mLock) {
            this.mArrayList = mArrayList;
            mOriginalValues = null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WarehouseInfo item) {

        TextView warehouse_item_id = (TextView) helper.getView(R.id.warehouse_item_id);
        TextView warehouse_item_name = (TextView) helper.getView(R.id.warehouse_item_name);

        // An ID "W01" with group "North" renders as "W01[North]".
        warehouse_item_id.setText(item.getWarehouseID()+"["+item.getGroupName()+"]");
        warehouse_item_name.setText(item.getWarehouseName());

    }

    @Override
    public Filter getFilter() {
        // Created once on first request and reused afterwards.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence prefix) {
            Filter.FilterResults results = new Filter.FilterResults();

            // The first filter call after construction or after each setmArrayList call snapshots
            // the list; later filters search that snapshot.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    // The copy is taken under mLock, so a setmArrayList call on another thread
                    // cannot swap the list mid-copy.
                    mOriginalValues = new ArrayList<>(mArrayList);
                }
            }

            // With no query, the full snapshot is returned as a new list.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<WarehouseInfo> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {

                // The query and the fields are lower-cased, so matching ignores case. A warehouse
                // matches when the query occurs anywhere in its name or ID; for example "01"
                // matches the ID "W01".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<WarehouseInfo> values;
                synchronized (mLock) {
                    values = new ArrayList<>(mOriginalValues);
                }

                int count = values.size();
                ArrayList<WarehouseInfo> newValues = new ArrayList<>();
                // The message is built only in debug mode; otherwise an empty string is passed.
                MyLog.e(MyLog.isDebug()?"values.size1:"+count:"");
                for (int i = 0; i < count; i++) {
                    WarehouseInfo value = values.get(i);
                    String valueName = value.getWarehouseName().toLowerCase();
                    String valueNo = value.getWarehouseID().toLowerCase();


                    MyLog.e(MyLog.isDebug()?"CCS:"+value.getWarehouseName()+" | "+value.getWarehouseID()+" | "+prefixString:"");
                    // First match against the whole, non-splitted value
                    if (valueName.startsWith(prefixString) || valueName.contains(prefixString) || valueNo.startsWith(prefixString)|| valueNo.contains(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueName.split(" ");

                        // Start at index 0, in case valueText starts with space(s)
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();//记录搜索结果的多少
            }

            return results;
        }

        //过滤完成后才执行
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

            // Runs on the UI thread. The matches go to reFreshList even when there are none, so
            // the activity then shows an empty list. context must be an ActivityWarehouseSelection
            // for the cast to succeed.
            mArrayList = (List<WarehouseInfo>) results.values;
            if (results.count > 0) {
                ((ActivityWarehouseSelection)context).reFreshList(mArrayList);
            } else {
                ((ActivityWarehouseSelection)context).reFreshList(mArrayList);
            }
        }
    }
}
