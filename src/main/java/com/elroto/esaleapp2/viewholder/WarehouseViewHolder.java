/*
 * Holds the id and name views of one warehouse row for the adapter to fill through the getters. A
 * tap on the row is forwarded to the item listener with its layout position, which the receiver
 * maps back to its warehouse list.
 */
package com.elroto.esaleapp2.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.myinterface.MyItemOnClickListener;

public class WarehouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView mWarehouseID;
    private TextView mWarehouseName;
    private MyItemOnClickListener mItemOnClick;

    public WarehouseViewHolder(View view, MyItemOnClickListener itemOnClick) {
        super(view);
        view.setOnClickListener(this);
        mItemOnClick = itemOnClick;
        mWarehouseID = view.findViewById(R.id.warehouse_item_id);
        mWarehouseName = view.findViewById(R.id.warehouse_item_name);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, row taps have no effect.
        if (mItemOnClick != null) {
            mItemOnClick.OnClick(v, getLayoutPosition());
        }
    }

    public TextView getmWarehouseID() {
        return mWarehouseID;
    }

    public TextView getmWarehouseName() {
        return mWarehouseName;
    }
}
