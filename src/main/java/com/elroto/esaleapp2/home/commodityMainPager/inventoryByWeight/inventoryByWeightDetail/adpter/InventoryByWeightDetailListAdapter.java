/*
 * Drives a RecyclerView of scanned groups. Each row shows a code, name, price, group quantity and
 * running total, and has a nested list of individual scans that is visible only while the group is
 * expanded. Each view holder owns its own child adapter and forwards child quantity edits to
 * OnScanItemClickListener, adding its group position. Tapping a collapsed row hands it to the
 * outer OnItemClickListener, and tapping an expanded row collapses it here. Tapping the quantity
 * opens an input dialog that rewrites the group quantity and shifts the running total by the
 * difference.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.adpter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.OnItemClickListener;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanGroupItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InventoryByWeightDetailListAdapter extends RecyclerView.Adapter<InventoryByWeightDetailListAdapter.InventoryByWeightDetailListViewHolder> {

    private List<ScanGroupItem> scanGroupItems;
    /**
     * Scratch slot that each bind overwrites; click handling reads the holder's own copy instead.
     */
    private ScanGroupItem scanGroupItem;
    /**
     * Receives taps on collapsed rows and group quantity edits; it must be set before a quantity
     * is edited, because the dialog callback calls it unconditionally.
     */
    private OnItemClickListener<ScanGroupItem, ScanItem> onItemClickListener;
    /**
     * Must be set before a child quantity is edited, because the holder dereferences it when
     * forwarding.
     */
    private OnScanItemClickListener onScanItemClickListener;
    private Context context;

    public void setOnScanItemClickListener(OnScanItemClickListener onScanItemClickListener) {
        this.onScanItemClickListener = onScanItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<ScanGroupItem, ScanItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Creates the list on first use so callers never get null; adding to the returned list does
     * not notify the RecyclerView.
     */
    public List<ScanGroupItem> getScanGroupItems() {
        if (scanGroupItems == null) {
            scanGroupItems = new ArrayList<>();
        }
        return scanGroupItems;
    }

    /**
     * Stores the reference as given; the caller must notify the adapter afterwards.
     */
    public void setScanGroupItems(List<ScanGroupItem> scanGroupItems) {
        this.scanGroupItems = scanGroupItems;
    }

    public InventoryByWeightDetailListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public InventoryByWeightDetailListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InventoryByWeightDetailListViewHolder(
                LayoutInflater.from(context).inflate(R.layout.inventory_by_weight_detail_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(InventoryByWeightDetailListViewHolder holder, int position) {
        MyLog.e(MyLog.isDebug() ? "InventoryByWeightDetailListAdapter_onBindViewHolder:" + position : "");
        // Reads the list directly; getItemCount reports 0 for a null list, so bind is not reached
        // without one.
        this.scanGroupItem = scanGroupItems.get(position);
        holder.scanGroupItem = scanGroupItem;
        MyLog.e(MyLog.isDebug() ? "InventoryByWeightDetailListAdapter_scanGroupItem:" + scanGroupItem.getGroupQty() + " | " + scanGroupItem.getCumulativeQty() : "");
        holder.position = position;
        holder.syscode.setText("条码：" + scanGroupItem.getSpCode());
        holder.kuan_name.setText("商品：");
        holder.goods_name.setText(scanGroupItem.getSpName());
        holder.goods_price.setText("价格：" + MyConfig.CURRENCY_SYMBOLS + scanGroupItem.getPrice());
        holder.current_scan_qty.setText("数量：" + scanGroupItem.getGroupQty());
        holder.cumulative_qty.setText("累计：" + scanGroupItem.getCumulativeQty());
        // When collapsed, the child adapter keeps its previous list but is hidden; when expanded,
        // it gets the group's scans and refreshes fully.
        if (scanGroupItem.isExpand()) {
            holder.child_list_layout.setVisibility(View.VISIBLE);
            holder.setScanItems(scanGroupItem.getScanItems());
        } else {
            holder.child_list_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return scanGroupItems != null ? scanGroupItems.size() : 0;
    }

    /**
     * Gives -1 for a null or empty list, otherwise size minus one; for example, 4 items give 3.
     */
    public int getLastItemIndex() {
        if (scanGroupItems != null && scanGroupItems.size() > 0) {
            return scanGroupItems.size() - 1;
        }
        return -1;
    }

    /**
     * Does not notify; call inNotifyItemInserted afterwards so the RecyclerView shows the new row.
     */
    public void addScanGroupItem(ScanGroupItem scanGroupItem) {
        if (scanGroupItems == null) {
            scanGroupItems = new ArrayList<>();
        }
        scanGroupItems.add(scanGroupItem);
    }

    /**
     * Called after an item has been added, so getItemCount() is one past the new last index. For
     * example, with 3 items the new one sits at 2 and 2 is reported.
     */
    public void inNotifyItemInserted() {
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Serves as click listener for both the row and its quantity text, and as listener for its
     * child adapter, of which only onItemChildViewClick acts.
     */
    public class InventoryByWeightDetailListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, OnItemClickListener<ScanItem, ScanItem> {
        /**
         * Position as of the last bind; this is the value passed to every listener.
         */
        int position;
        ScanGroupItem scanGroupItem;
        SwipeMenuRecyclerView inventory_by_weight_detail_child_list;
        LinearLayout child_list_layout;
        TextView syscode;
        TextView kuan_name;
        TextView goods_name;
        TextView goods_price;
        TextView current_scan_qty;
        TextView cumulative_qty;


        private InventoryByWeightDetailListChildAdapter inventoryByWeightDetailListChildAdapter;
        private LinearLayoutManager linearLayoutManager;

        public InventoryByWeightDetailListViewHolder(View view) {
            super(view);
            inventory_by_weight_detail_child_list = view.findViewById(R.id.inventory_by_weight_detail_child_list);
            child_list_layout = view.findViewById(R.id.child_list_layout);
            syscode = view.findViewById(R.id.syscode);
            kuan_name = view.findViewById(R.id.kuan_name);

            goods_name = view.findViewById(R.id.goods_name);
            goods_price = view.findViewById(R.id.goods_price);
            current_scan_qty = view.findViewById(R.id.current_scan_qty);
            cumulative_qty = view.findViewById(R.id.cumulative_qty);

            // Each holder creates its own child adapter and layout manager once and reuses them
            // across binds, so rows never share a child list.
            inventoryByWeightDetailListChildAdapter = new InventoryByWeightDetailListChildAdapter(context);
            inventoryByWeightDetailListChildAdapter.setOnItemClickListener(this);
            linearLayoutManager = new LinearLayoutManager(context);
            inventory_by_weight_detail_child_list.setLayoutManager(linearLayoutManager);
            inventory_by_weight_detail_child_list.setAdapter(inventoryByWeightDetailListChildAdapter);

            // The row and the quantity text both route to onClick, which tells them apart by view
            // id.
            view.setOnClickListener(this);
            current_scan_qty.setOnClickListener(this);
        }

        protected void setScanItems(List<ScanItem> scanItems) {
            inventoryByWeightDetailListChildAdapter.setScanItems(scanItems);
            inventoryByWeightDetailListChildAdapter.notifyDataSetChanged();
        }

        /**
         * Taps on child rows do nothing here; only child quantity edits are forwarded.
         */
        @Override
        public void onItemClick(int position, ScanItem item) {

        }

        @Override
        public void onItemChildClick(int childPosition, ScanItem item) {

        }

        @Override
        public void onItemChildViewClick(int childPosition, ScanItem item) {
            // Adds this row's group position and group item to the child's position and scan.
            onScanItemClickListener.onScanItemClick(position, scanGroupItem, childPosition, item);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == itemView.getId()) {
                // The adapter never sets expand to true itself; expanding a collapsed row is left
                // to the listener.
                if (!scanGroupItem.isExpand()) {
                    MyLog.e(MyLog.isDebug() ? "!scanGroupItem.isExpand():" + position : "");
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, scanGroupItem);
                    }
                } else {
                    MyLog.e(MyLog.isDebug() ? "scanGroupItem.isExpand():" + position : "");
                    // Collapses locally and rebinds just this row, which hides its child list.
                    scanGroupItem.setExpand(false);
                    notifyItemChanged(position);
                }
            } else if (v.getId() == current_scan_qty.getId()) {
                InputDialog id = new InputDialog(context, "请输入修改数量", 1, 2);
                id.setMyDialogClickListener(new InputDialog.MyDialogClickListener() {
                    @Override
                    public void onInputDialogClick(String oldValue, int type) {
                        // Input that is not numeric is ignored and leaves both quantities
                        // unchanged.
                        if (NumberUtils.isNumber(oldValue, false)) {
                            int newGroupQty = Integer.parseInt(oldValue);
                            int oldGroupQty = scanGroupItem.getGroupQty();
                            // shift the running total by the change in this group's quantity
                            int newCumulativeQty = scanGroupItem.getCumulativeQty() + (newGroupQty - oldGroupQty);
                            // For example, a group quantity of 3 and a total of 10 with input 5
                            // give a total of 10 + (5 - 3) = 12.
                            scanGroupItem.setGroupQty(newGroupQty);
                            scanGroupItem.setCumulativeQty(newCumulativeQty);
                            // The row is not rebound here, so the shown quantities change only if
                            // the listener notifies the adapter.
                            onItemClickListener.onItemChildViewClick(position, scanGroupItem);
                        }
                    }
                });
                id.show();
            }
        }
    }

    /**
     * groupPosition and idSub are the group and child positions as of their last bind.
     */
    public interface OnScanItemClickListener {
        void onScanItemClick(int groupPosition, ScanGroupItem scanGroupItem, int idSub, ScanItem scanItem);
    }
}
