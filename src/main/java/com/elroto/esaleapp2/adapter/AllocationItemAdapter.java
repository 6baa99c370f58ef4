/*
 * Lists the detail lines of one allocation bill, read from AllocationDetailsTable by bill number.
 * The item count and each bind run the same query again, so the rows follow the table's current
 * contents. Each bound row colors its inventory quantity by comparing it with the ordered
 * quantity. Row clicks go to an optional MyItemOnClickListener together with the row position.
 */
package com.elroto.esaleapp2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.AllocationDetails;
import com.elroto.esaleapp2.controller.AllocationDetailsTable;
import com.elroto.esaleapp2.myinterface.MyItemOnClickListener;
import com.elroto.esaleapp2.viewholder.AllocationItemViewHolder;

import org.xutils.x;

public class AllocationItemAdapter extends
        RecyclerView.Adapter {

    private Context context;

    private String billNumber;

    private MyItemOnClickListener myItemOnClickListener;

    public AllocationItemAdapter(Context context, String billNumber) {
        this.context = context;
        this.billNumber = billNumber;
    }

    public void setMyItemOnClickListener(
            MyItemOnClickListener myItemOnClickListener) {
        this.myItemOnClickListener = myItemOnClickListener;
    }

    @Override
    public int getItemCount() {
        // The table is queried on every call, and the count and each bound row come from separate
        // queries for the same bill number.
        return AllocationDetailsTable.getInstance()
                .seleteAllocationDetails(billNumber).size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AllocationItemViewHolder aivh = (AllocationItemViewHolder) holder;
        AllocationDetails details = AllocationDetailsTable
                .getInstance().seleteAllocationDetails(billNumber)
                .get(position);
        aivh.getCommodityId().setText(details.getCommodityId());
        int qty = details.getCommodityQty();
        int actualQty = details.getInventoryQty();
        // Appending "" turns the ints into text; passing a bare int to setText would be read as a
        // string resource id.
        aivh.getCommodityQty().setText(qty + "");
        aivh.getInventoryQty().setText(actualQty + "");
        // A shortfall is red, a surplus green and an exact match white; for example, 5 ordered
        // with 3 counted gives red. Every case sets a color, so a recycled row never keeps the
        // previous row's background.
        if (actualQty < qty) {
            aivh.getInventoryQty().setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_light));
        } else if (actualQty > qty) {
            aivh.getInventoryQty().setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
        } else if (actualQty == qty) {
            aivh.getInventoryQty().setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }

        aivh.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemOnClickListener != null) {
                    // The position passed here is the one captured when the row was bound.
                    myItemOnClickListener.OnClick(v, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int i) {
        View allocationDetailsItemView = LayoutInflater.from(
                viewGroup.getContext()).inflate(
                R.layout.allocation_details_item, viewGroup, false);
        AllocationItemViewHolder aivh = new AllocationItemViewHolder(
                allocationDetailsItemView);
        // Fills the holder's @ViewInject text fields from the inflated row.
        x.view().inject(aivh, allocationDetailsItemView);
        return aivh;
    }

}
