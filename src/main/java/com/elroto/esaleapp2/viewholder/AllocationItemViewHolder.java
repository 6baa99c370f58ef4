/*
 * Holds the views of one allocation detail row: text fields for the commodity id, the ordered
 * quantity and the inventory quantity, plus the row root used for clicks. xUtils fills the text
 * fields from their @ViewInject ids.
 */
package com.elroto.esaleapp2.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

import org.xutils.view.annotation.ViewInject;

public class AllocationItemViewHolder extends RecyclerView.ViewHolder {

    private View view;

    /**
     * Stays null until x.view().inject is run on this holder with the row view.
     */
    @ViewInject(R.id.allocation_details_item_sku)
    private TextView commodityId;

    @ViewInject(R.id.allocation_details_item_qty)
    private TextView commodityQty;

    @ViewInject(R.id.allocation_details_item_actual)
    private TextView inventoryQty;

    public AllocationItemViewHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public TextView getCommodityId() {
        return commodityId;
    }

    public TextView getCommodityQty() {
        return commodityQty;
    }

    public TextView getInventoryQty() {
        return inventoryQty;
    }

    public View getView() {
        return view;
    }
}
