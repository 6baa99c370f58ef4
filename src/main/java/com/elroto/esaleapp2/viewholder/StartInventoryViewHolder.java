/*
 * Holds the views of one inventory-task row, including a selection checkbox, and reports row taps
 * to a callback supplied by the adapter. The constructor looks up the child views once, and
 * binding code fills them through the getters. A tap on the row is forwarded together with the
 * checkbox and the row's layout position. The receiver can then toggle or read that row's
 * selection without looking up the checkbox itself.
 */
package com.elroto.esaleapp2.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.myinterface.MyOnClickStartInventoryItem;

public class StartInventoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView warehouseName;
    private TextView inventoryId;
    private TextView loadStock;
    private TextView type;
    private TextView startTime;
    private TextView endTime;
    private TextView tvTotal;
    private TextView total;
    private TextView tvDifference;
    private TextView difference;
    private TextView stock;
    private TextView variety;
    private CheckBox selete;
    private View view;
    private MyOnClickStartInventoryItem myOnClickStartInventoryItem;

    public StartInventoryViewHolder(View view, MyOnClickStartInventoryItem myOnClickStartInventoryItem) {
        super(view);
        this.myOnClickStartInventoryItem = myOnClickStartInventoryItem;
        // The whole row is the click target, handled by onClick below.
        view.setOnClickListener(this);
        warehouseName = view.findViewById(R.id.inventory_item_warehouse);
        inventoryId = view.findViewById(R.id.inventory_item_id);
        loadStock = view.findViewById(R.id.inventory_item_load_stock);
        type = view.findViewById(R.id.inventory_item_type);
        startTime = view.findViewById(R.id.inventory_item_start_time);
        endTime = view.findViewById(R.id.inventory_item_end_time);
        tvTotal = view.findViewById(R.id.inventory_item_tv_total);
        total = view.findViewById(R.id.inventory_item_total);
        tvDifference = view.findViewById(R.id.inventory_item_tv_difference);
        difference = view.findViewById(R.id.inventory_item_difference);
        stock = view.findViewById(R.id.inventory_item_stock);
        variety = view.findViewById(R.id.inventory_item_variety);
        selete = view.findViewById(R.id.inventory_item_selete);
        // Stored after the lookups so getView returns the row root; setView changes only this
        // field, not itemView or the click listener set above.
        this.view = view;
    }

    public TextView getWarehouseName() {
        return warehouseName;
    }

    public TextView getInventoryId() {
        return inventoryId;
    }

    public TextView getLoadStock() {
        return loadStock;
    }

    public TextView getType() {
        return type;
    }

    public TextView getStartTime() {
        return startTime;
    }

    public TextView getEndTime() {
        return endTime;
    }

    public TextView getTvTotal() {
        return tvTotal;
    }

    public TextView getTotal() {
        return total;
    }

    public TextView getTvDifference() {
        return tvDifference;
    }

    public TextView getDifference() {
        return difference;
    }

    public TextView getStock() {
        return stock;
    }

    public TextView getVariety() {
        return variety;
    }

    public CheckBox getSelete() {
        return selete;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Passes the checkbox alongside the tapped view. The holder never changes its checked
        // state itself, so any toggling is up to the callback. getLayoutPosition can return
        // RecyclerView.NO_POSITION while the row is not yet laid out.
        if (myOnClickStartInventoryItem != null) {
            myOnClickStartInventoryItem.onClick(v, selete, getLayoutPosition());
        }
    }
}
