/*
 * Holds the views of one allocation bill row: five text fields and a selection checkbox bound by
 * xUtils from their @ViewInject ids, plus the row root view. AllocationAdapter fills the texts,
 * sets the click listener on the root and drives the checkbox.
 */
package com.elroto.esaleapp2.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

import org.xutils.view.annotation.ViewInject;

public class AllocationViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.allocation_item_bill_number)
    private TextView billNumber;

    @ViewInject(R.id.allocation_item_qty)
    private TextView qty;

    @ViewInject(R.id.allocation_item_out_warehouse)
    private TextView outWarehouse;

    @ViewInject(R.id.allocation_item_in_warehouse)
    private TextView inWarehouse;

    @ViewInject(R.id.allocation_item_time)
    private TextView allocationTime;

    /**
     * The checked state is not kept here; the adapter sets it again from its position map on every
     * bind, because the holder is reused for other rows.
     */
    @ViewInject(R.id.allocation_item_selete)
    private CheckBox selete;

    private View view;

    public AllocationViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }

    public TextView getBillNumber() {
        return billNumber;
    }

    public TextView getQty() {
        return qty;
    }

    public TextView getOutWarehouse() {
        return outWarehouse;
    }

    public TextView getInWarehouse() {
        return inWarehouse;
    }

    public TextView getAllocationTime() {
        return this.allocationTime;
    }

    public View getView() {
        return view;
    }

    public CheckBox getSelete() {
        return selete;
    }

}
