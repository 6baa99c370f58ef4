/*
 * Lists inventory records, taken from InventoryLibrary or from a list the caller passes in, as
 * inventory_item rows held by StartInventoryViewHolder. Each bind starts a thread that reads three
 * counts for the inventory from the commodity libraries, then posts to the UI thread. There the
 * row is filled only if the holder has not been bound again since. Check box state is kept per
 * position in a map filled by saveSelectState and deleteItemUpdate. The labels and the difference
 * column depend on whether isInventoryTask is "0" or "1".
 */
package com.elroto.esaleapp2.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Inventory;
import com.elroto.esaleapp2.controller.InventoryCommodityLibrary;
import com.elroto.esaleapp2.controller.InventoryCommodityQueryLibrary;
import com.elroto.esaleapp2.controller.InventoryLibrary;
import com.elroto.esaleapp2.myinterface.MyOnClickStartInventoryItem;
import com.elroto.esaleapp2.viewholder.StartInventoryViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

public class StartInventoryAdapter extends RecyclerView.Adapter {
    private android.app.Activity context;
    private String isEnd;
    private String isInventoryTask;
    /**
     * Maps a position to its checked state. Positions not stored bind as unchecked.
     */
    private HashMap<Integer,Boolean> hashMap = new HashMap<>();
    /**
     * Latest bind token for each holder. The UI callback compares against it to drop results from
     * an earlier bind, and the weak keys let discarded holders be collected.
     */
    private final WeakHashMap<RecyclerView.ViewHolder,Object> bindTokens = new WeakHashMap<>();
    private MyOnClickStartInventoryItem myOnClickStartInventoryItem;
    private ArrayList<Inventory> inventoryList;
    private ArrayList<Inventory>  list;
    private int lastPosition = -1;
    private int currentPosition = -1;


    public StartInventoryAdapter(android.app.Activity context,String isEnd,String isInventoryTask,ArrayList<Inventory> list) {
        this.context = context;
        this.isEnd = isEnd;
        this.list = list;
        this.isInventoryTask = isInventoryTask;
        // A given list is shown as it is and the caller keeps it in step. With none, the list is
        // loaded once here; getItemCount queries the store separately, so after changes call
        // deleteItemUpdate to keep the two consistent.
        inventoryList = list != null ? list : InventoryLibrary.getInstance().seleteInventoryEnd(isEnd,isInventoryTask);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : InventoryLibrary.getInstance().seleteInventoryEnd(isEnd,isInventoryTask).size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Example: a holder is bound to position 3 and then rebound to 7 before the first thread
        // ends. The holder now maps to the second token, so the first callback returns without
        // writing position 3 into the row.
        final Object bindToken = new Object();
        bindTokens.put(holder, bindToken);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StartInventoryViewHolder sivh = (StartInventoryViewHolder) holder;
                // Reads the cached list on the worker thread, at the position captured at bind
                // time.
                final Inventory finalInventory = inventoryList.get(position);

                // The counts are fetched by inventory id off the UI thread and captured as finals
                // for the posted runnable.
                final long loadTotalStockLong = InventoryCommodityQueryLibrary.getInstance().selectLoadTotalStock(finalInventory.getInventoryID());
                final long inventoryTypeLong = InventoryCommodityLibrary.getInstance().selectInventoryType(finalInventory.getInventoryID());
                final long loadTotalLong = InventoryCommodityQueryLibrary.getInstance().selectLoadTotal(finalInventory.getInventoryID());
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, as does the put in onBindViewHolder, so the token
                        // map is read and written only from there.
                        if (bindTokens.get(sivh) != bindToken) {
                            return;
                        }
                        if (hashMap.containsKey(position)) {
                            boolean isSelect = hashMap.get(position); //取出保存的该Item的CheckBox选中状态，恢复选中状态
                            sivh.getSelete().setChecked(isSelect);
                        } else { //用于checkBox的复用
                            sivh.getSelete().setChecked(false);
                        }
                        sivh.getInventoryId().setText(finalInventory.getInventoryID());
                        sivh.getWarehouseName().setText(finalInventory.getWarehouseName());
                        sivh.getLoadStock().setText(""+loadTotalStockLong);
                        // The inventory-type count and the loaded total are joined with a slash,
                        // as in 4/10.
                        sivh.getType().setText(""+(inventoryTypeLong)+"/"+loadTotalLong);
                        sivh.getStartTime().setText(finalInventory.getInventoryStartTime());
                        sivh.getEndTime().setText(finalInventory.getInventoryEndTime());
                        sivh.getVariety().setText(finalInventory.getVariety());
                        sivh.getTotal().setText(finalInventory.getInventoryTotal());
                        int seleteInventoryDifference = InventoryCommodityLibrary.getInstance().seleteInventoryDifference(finalInventory.getInventoryID());
                        int seleteInventoryStock = InventoryCommodityLibrary.getInstance().seleteInventoryStock(finalInventory.getInventoryID());
                        sivh.getStock().setText(""+seleteInventoryStock);
                        // isInventoryTask "0" shows the difference count. "1" hides it and uses
                        // the difference label for the task kind. Any other value leaves these
                        // views as the holder last had them.
                        if("0".equals(isInventoryTask)){
                            sivh.getTvTotal().setText("已盘：");
                            sivh.getTvDifference().setTextColor(sivh.getInventoryId().getTextColors());
                            sivh.getDifference().setVisibility(View.VISIBLE);
                            sivh.getDifference().setText(""+seleteInventoryDifference);
                        }else if("1".equals(isInventoryTask)){
                            sivh.getTvTotal().setText("已扫：");
                            sivh.getDifference().setVisibility(View.GONE);

                            // InventoryType "1" takes the difference view's text colour and "2" a
                            // holo red colour. Other types leave the label unchanged.
                            if("1".equals(finalInventory.getInventoryType())){
                                sivh.getTvDifference().setText("已知任务");
                                sivh.getTvDifference().setTextColor(sivh.getDifference().getTextColors());
                            }else if("2".equals(finalInventory.getInventoryType())){
                                sivh.getTvDifference().setText("未知任务");
                                sivh.getTvDifference().setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_item, parent, false);
        // The click listener is read when the holder is made, so setMyOnClickStartInventoryItem
        // must be called before rows are created.
        return new StartInventoryViewHolder(view,myOnClickStartInventoryItem);
    }

    public void setMyOnClickStartInventoryItem(MyOnClickStartInventoryItem myOnClickStartInventoryItem) {
        this.myOnClickStartInventoryItem = myOnClickStartInventoryItem;
    }

    /**
     * Reloads the cached list after a delete (a given list is left to the caller) and marks the
     * position unchecked; other stored positions are not shifted.
     */
    public void deleteItemUpdate(int position){
        if (list == null) inventoryList= InventoryLibrary.getInstance().seleteInventoryEnd(isEnd,isInventoryTask);
        hashMap.put(position,false);
    }

    /**
     * Stores both the previous and the current state, and skips any position given as -1.
     */
    public void saveSelectState(int lastPosition, boolean lastState, int currentPosition, boolean currentState){
        if (lastPosition != -1) {
            this.lastPosition = lastPosition;
            hashMap.put(lastPosition,lastState); //往集合里存 缓存当前的position的Item的选中状态
        }
        if (currentPosition != -1) {
            this.currentPosition = currentPosition;
            hashMap.put(currentPosition,currentState);
        }
    }



}
