/*
 * Shows inventory count records in a RecyclerView. Each row shows the barcode, the counted
 * quantity, the stock, a name or type id, and the difference between the count and the stock. The
 * text and background colors follow the sign of that difference. The isInventoryTask string is
 * only passed to each InventoryRecordViewHolder when it is created.
 */
package com.elroto.esaleapp2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.InventoryCommodity;
import com.elroto.esaleapp2.viewholder.InventoryRecordViewHolder;

import java.util.ArrayList;

public class InventoryRecordAdapter extends RecyclerView.Adapter {

    private ArrayList<InventoryCommodity> inventoryCommodityList;
    private Context context;
    private String isInventoryTask;

    public InventoryRecordAdapter(Context context, ArrayList<InventoryCommodity> inventoryCommodityList, String isInventoryTask) {
        this.context = context;
        this.inventoryCommodityList = inventoryCommodityList;
        this.isInventoryTask = isInventoryTask;
    }

    @Override
    public int getItemCount() {
        return inventoryCommodityList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InventoryRecordViewHolder inventoryRecordViewHolder = (InventoryRecordViewHolder) holder;

        InventoryCommodity commodity = inventoryCommodityList.get(position);

        inventoryRecordViewHolder.getBarCode().setText(commodity.getCommodityID());
        // Appending "" turns the int into text, so setText does not treat the number as a resource
        // id.
        inventoryRecordViewHolder.getInventoryQty().setText(commodity.getInventoryQtyt()+"");
        inventoryRecordViewHolder.getStock().setText(commodity.getCommodityStock()+"");

        // Only a commodity whose name is exactly "新品" shows that name in red. Any other commodity
        // shows its type id in the barcode's color, which also resets the red color a recycled
        // holder may still have.
        if ("新品".equals(commodity.getCommodityName())) {
            inventoryRecordViewHolder.getName().setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
            inventoryRecordViewHolder.getName().setText(commodity.getCommodityName());
        } else {
            inventoryRecordViewHolder.getName().setTextColor(inventoryRecordViewHolder.getBarCode().getTextColors());
            inventoryRecordViewHolder.getName().setText(commodity.getCommodityTypeId());
        }

        // Count minus stock, for example 8 counted with stock 10 gives -2, 12 gives +2, and 10
        // gives 0.
        int difference = commodity.getInventoryQtyt() - commodity.getCommodityStock();
        inventoryRecordViewHolder.getDifference().setText(difference+"");

        // The three branches cover every int, and each sets both the text color and the
        // background, so no recycled row keeps the last row's colors. Negative is red text on red,
        // positive is buy_button_no_click text on green, and zero is the barcode's color on white.
        if (difference < 0) {
            inventoryRecordViewHolder.getDifference().setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
            inventoryRecordViewHolder.getInventoryQty().setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_light));
        } else if (difference > 0) {
            inventoryRecordViewHolder.getDifference().setTextColor(context.getResources().getColor(R.color.buy_button_no_click));
            inventoryRecordViewHolder.getInventoryQty().setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
        } else if (difference == 0) {
            inventoryRecordViewHolder.getDifference().setTextColor(inventoryRecordViewHolder.getBarCode().getTextColors());
            inventoryRecordViewHolder.getInventoryQty().setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_record_item, parent, false);
        return new InventoryRecordViewHolder(itemView, isInventoryTask);
    }
}
