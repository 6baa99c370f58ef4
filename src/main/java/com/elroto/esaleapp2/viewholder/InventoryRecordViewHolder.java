/*
 * Holds the views of one inventory record row for the adapter to fill through the getters. The
 * views are looked up once in the constructor, and the isInventoryTask flag passed at creation
 * decides once whether the difference column shows.
 */
package com.elroto.esaleapp2.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

public class InventoryRecordViewHolder extends RecyclerView.ViewHolder {

    private TextView barCode;
    private TextView name;
    private TextView inventoryQty;
    private TextView stock;
    private TextView difference;
    private String isInventoryTask;

    public InventoryRecordViewHolder(View view, String isInventoryTask) {
        super(view);
        this.isInventoryTask = isInventoryTask;
        barCode = view.findViewById(R.id.inventory_record_item_code);
        name = view.findViewById(R.id.inventory_record_item_name);
        inventoryQty = view.findViewById(R.id.inventory_record_item_inventory_qty);
        stock = view.findViewById(R.id.inventory_record_item_stock);
        difference = view.findViewById(R.id.inventory_record_item_difference);
        // "0" shows the difference column and "1" hides it without reserving space. Any other
        // value, including null, leaves the visibility set in the layout. Comparing from the
        // literal keeps a null flag from throwing.
        if ("0".equals(isInventoryTask)){
            difference.setVisibility(View.VISIBLE);
        }else if ("1".equals(isInventoryTask)){
            difference.setVisibility(View.GONE);
        }
    }

    public TextView getBarCode() {
        return barCode;
    }

    public TextView getName() {
        return name;
    }

    public TextView getInventoryQty() {
        return inventoryQty;
    }

    public TextView getStock() {
        return stock;
    }

    public TextView getDifference() {
        return difference;
    }
}
