/*
 * Lists the individual scans of one group, each row showing a 1-based serial number, code,
 * formatted scan time and quantity. Tapping the quantity opens an input dialog. A numeric entry
 * overwrites that scan's quantity and reports the child position and scan to the listener, which
 * the parent holder forwards with its group position.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.OnItemClickListener;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.NumberUtils;

import java.util.List;

public class InventoryByWeightDetailListChildAdapter extends RecyclerView.Adapter<InventoryByWeightDetailListChildAdapter.InventoryByWeightDetailListChildViewHolder> {
    private List<ScanItem> scanItems;
    /**
     * Scratch slot that each bind overwrites; each holder keeps its own scan reference.
     */
    private ScanItem scanItem;
    /**
     * Must be set before a quantity is edited; the parent view holder sets it when creating this
     * adapter.
     */
    private OnItemClickListener<ScanItem, ScanItem> onItemClickListener;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener<ScanItem, ScanItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the stored reference, which stays null until setScanItems is called.
     */
    public List<ScanItem> getScanItems() {
        return scanItems;
    }

    public void setScanItems(List<ScanItem> scanItems) {
        this.scanItems = scanItems;
    }

    public InventoryByWeightDetailListChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public InventoryByWeightDetailListChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InventoryByWeightDetailListChildViewHolder(
                LayoutInflater.from(context).inflate(R.layout.inventory_by_weight_detail_child_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(InventoryByWeightDetailListChildViewHolder holder, int position) {
        // Indexes the list directly; getItemCount reports 0 for a null list, so bind is not
        // reached without one.
        this.scanItem = scanItems.get(position);
        holder.scanItem = scanItem;
        holder.position = position;

        // The concatenation passes text, since setText(int) would be read as a resource id;
        // position 0 shows "1".
        holder.serial_number.setText("" + (position + 1));
        holder.syscode.setText(scanItem.getSyscode());
        holder.scan_time.setText(GetCurrentTime.formatHMS(scanItem.getScanTime()));
        // Converted to a String for the same reason, so the quantity is not taken as a resource
        // id.
        holder.scan_qty.setText("" + scanItem.getQty());
    }

    @Override
    public int getItemCount() {
        return scanItems != null ? scanItems.size() : 0;
    }

    public class InventoryByWeightDetailListChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Position as of the last bind; this is the value reported to the listener.
         */
        protected int position;
        protected ScanItem scanItem;
        protected TextView serial_number;
        protected TextView syscode;
        protected TextView scan_time;
        protected TextView scan_qty;

        public InventoryByWeightDetailListChildViewHolder(View view) {
            super(view);
            serial_number = view.findViewById(R.id.serial_number);
            syscode = view.findViewById(R.id.syscode);
            scan_time = view.findViewById(R.id.scan_time);
            scan_qty = view.findViewById(R.id.scan_qty);

            // Only the quantity text is clickable; the rest of the row ignores taps.
            scan_qty.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == scan_qty.getId()) {
                InputDialog id = new InputDialog(context, "请输入修改数量", 1, 2);
                id.setMyDialogClickListener(new InputDialog.MyDialogClickListener() {
                    @Override
                    public void onInputDialogClick(String oldValue, int type) {
                        // Input that is not numeric is ignored; otherwise the scan is changed in
                        // place, and this row is not rebound here.
                        if (NumberUtils.isNumber(oldValue, false)) {
                            scanItem.setQty(Integer.parseInt(oldValue));
                            onItemClickListener.onItemChildViewClick(position, scanItem);
                        }
                    }
                });
                id.show();
            }
        }
    }
}
