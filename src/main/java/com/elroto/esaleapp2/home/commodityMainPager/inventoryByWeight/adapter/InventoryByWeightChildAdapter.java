/*
 * Lists the child entries of one weight-inventory record. Each row shows a 1-based serial, the
 * entry number, state, quantity, note and creator info. A tap anywhere on a row reports that row's
 * bind-time index and bean to the registered OnItemClickListener through onItemClick. Data is set
 * by reference with no notify call, and a null list shows no rows.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.OnItemClickListener;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightChildItemBean;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.List;

public class InventoryByWeightChildAdapter extends RecyclerView.Adapter<InventoryByWeightChildAdapter.InventoryByWeightChildHolder> {
    private List<InventoryByWeightChildItemBean> inventoryByWeightChildItemBeans;
    /**
     * Last bound bean, overwritten on each bind; click handling reads each row's own bean from its
     * holder instead.
     */
    private InventoryByWeightChildItemBean inventoryByWeightChildItemBean;
    private Context context;

    /**
     * Declared with the raw type, so any OnItemClickListener is accepted; onItemClick receives the
     * child bean.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public InventoryByWeightChildAdapter(Context context) {
        this.context = context;
    }

    public List<InventoryByWeightChildItemBean> getInventoryByWeightChildItemBeans() {
        return inventoryByWeightChildItemBeans;
    }

    public void setInventoryByWeightChildItemBeans(List<InventoryByWeightChildItemBean> inventoryByWeightChildItemBeans) {
        this.inventoryByWeightChildItemBeans = inventoryByWeightChildItemBeans;
    }

    @Override
    public InventoryByWeightChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InventoryByWeightChildHolder(LayoutInflater.from(context).inflate(R.layout.inventory_by_weight_child_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(InventoryByWeightChildHolder holder, final int position) {
        holder.position = position;
        holder.inventoryByWeightChildItemBean = inventoryByWeightChildItemBean = inventoryByWeightChildItemBeans.get(position);
        // Serial numbers are 1-based: position 0 shows 1 and position 4 shows 5. The + operators
        // evaluate left to right, so the sum is computed before the string join.
        holder.serial_number.setText(position + 1 + "");
        holder.inventory_by_weight_no.setText(inventoryByWeightChildItemBean.getF_Serno() + "");
        holder.bill_state.setText(inventoryByWeightChildItemBean.getStatename() + "");
        // State "1" gives the state text the taget_background_blue_4 colour, and any other value
        // gets text_color_brack. Both branches set a colour, so a recycled holder never keeps the
        // previous row's colour.
        if (inventoryByWeightChildItemBean.getF_State().equals("1")) {
            holder.bill_state.setTextColor(context.getResources().getColor(R.color.taget_background_blue_4));
        } else {
            holder.bill_state.setTextColor(context.getResources().getColor(R.color.text_color_brack));
        }
        holder.bill_qty.setText(inventoryByWeightChildItemBean.getPdqty() + "");
        holder.bill_note.setText(inventoryByWeightChildItemBean.getF_Note() + "");
        holder.bill_other_infos.setText(inventoryByWeightChildItemBean.getF_CreateName() + " | " + inventoryByWeightChildItemBean.getF_CreateTime());
    }

    @Override
    public int getItemCount() {
        // Returns zero while no list is set, so binding never runs against a null list.
        return inventoryByWeightChildItemBeans != null ? inventoryByWeightChildItemBeans.size() : 0;
    }

    public class InventoryByWeightChildHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView serial_number;
        TextView inventory_by_weight_no;
        TextView bill_state;
        TextView bill_qty;
        TextView bill_note;
        TextView bill_other_infos;
        /**
         * Starts at -1 and is replaced by the row index at each bind.
         */
        int position = -1;
        InventoryByWeightChildItemBean inventoryByWeightChildItemBean;

        public InventoryByWeightChildHolder(View itemView) {
            super(itemView);
            serial_number = itemView.findViewById(R.id.serial_number);
            inventory_by_weight_no = itemView.findViewById(R.id.inventory_by_weight_no);
            bill_state = itemView.findViewById(R.id.bill_state);
            bill_qty = itemView.findViewById(R.id.bill_qty);
            bill_note = itemView.findViewById(R.id.bill_note);
            bill_other_infos = itemView.findViewById(R.id.bill_other_infos);
            // Registering on itemView makes the whole row the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Compares the clicked view with this row's own view, which is the only view this
            // holder registered on.
            if (itemView.getId() == v.getId()) {
                MyLog.e(MyLog.isDebug() ? "InventoryByWeightChildAdapter_onClick" : "");
                if (onItemClickListener != null) {
                    MyLog.e(MyLog.isDebug() ? "InventoryByWeightChildAdapter_onClick_onItemClickListener != null" : "");
                    onItemClickListener.onItemClick(position, inventoryByWeightChildItemBean);
                }
            }
        }
    }
}
