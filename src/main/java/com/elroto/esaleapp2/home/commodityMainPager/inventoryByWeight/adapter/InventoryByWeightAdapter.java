/*
 * Two-level list of weight-inventory records. Each outer row shows one main item's header fields
 * and hosts a nested SwipeMenuRecyclerView, whose rows come from that item's getAllxx() list
 * through a new InventoryByWeightChildAdapter. The outer adapter registers itself as the listener
 * on every child adapter, so a child-row tap arrives in onItemClick and is forwarded to the outer
 * listener as onItemChildClick. A tap on a row's add_weight_inventory image goes to the same
 * listener as onItemChildViewClick. A null data list counts as empty.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.OnItemClickListener;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightChildItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightMainItemBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class InventoryByWeightAdapter extends RecyclerView.Adapter<InventoryByWeightAdapter.InventoryByWeightHolder> implements OnItemClickListener<InventoryByWeightChildItemBean, InventoryByWeightChildItemBean> {
    private List<InventoryByWeightMainItemBean> inventoryByWeightMainItemBeans;
    /**
     * Holds the item bound most recently; onBindViewHolder overwrites it on every call, so it does
     * not identify any one row.
     */
    private InventoryByWeightMainItemBean inventoryByWeightMainItemBean;
    private LinearLayoutManager linearLayoutManager;
    private InventoryByWeightChildAdapter inventoryByWeightChildAdapter;
    private Context context;

    /**
     * Receives both kinds of click; while it is null, clicks are dropped after logging.
     */
    private OnItemClickListener<InventoryByWeightMainItemBean, InventoryByWeightChildItemBean> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<InventoryByWeightMainItemBean, InventoryByWeightChildItemBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public InventoryByWeightAdapter(Context context) {
        this.context = context;
    }

    public List<InventoryByWeightMainItemBean> getInventoryByWeightMainItemBeans() {
        return inventoryByWeightMainItemBeans;
    }

    /**
     * Stores the reference as given and makes no notify call, so a caller that replaces data
     * already on screen has to notify the adapter itself.
     */
    public void setInventoryByWeightMainItemBeans(List<InventoryByWeightMainItemBean> inventoryByWeightMainItemBeans) {
        this.inventoryByWeightMainItemBeans = inventoryByWeightMainItemBeans;
    }

    @Override
    public InventoryByWeightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InventoryByWeightHolder(LayoutInflater.from(context).inflate(R.layout.inventory_by_weight_main_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(InventoryByWeightHolder holder, @SuppressLint("RecyclerView") int position) {
        // Records the bind-time index for the holder's click handler; it changes only when the row
        // is bound again.
        holder.position = position;
        holder.inventoryByWeightMainItemBean = inventoryByWeightMainItemBean = inventoryByWeightMainItemBeans.get(position);
        // Concatenating with an empty string turns each getter result into text; a null reference
        // would show as the word null.
        holder.main_no.setText(inventoryByWeightMainItemBean.getBillID() + "");
        holder.inventory_type.setText("盘点类型：" + inventoryByWeightMainItemBean.getStyleName());
        holder.inventory_type_content.setText(inventoryByWeightMainItemBean.getSPLB() + "");
        holder.inventory_date.setText("时间：" + inventoryByWeightMainItemBean.getCreateTime());
        holder.operator.setText("操作员：" + inventoryByWeightMainItemBean.getUsrname());
        holder.warehouse_name.setText("仓库：" + inventoryByWeightMainItemBean.getCkname());
        // Every bind builds a new layout manager and child adapter for this row's nested list, so
        // a recycled holder never keeps the previous row's children.
        linearLayoutManager = new LinearLayoutManager(context);
        inventoryByWeightChildAdapter = new InventoryByWeightChildAdapter(context);
        // Setting this adapter as the child adapter's listener is what routes child-row taps into
        // onItemClick below.
        inventoryByWeightChildAdapter.setOnItemClickListener(this);
        inventoryByWeightChildAdapter.setInventoryByWeightChildItemBeans(inventoryByWeightMainItemBean.getAllxx());
        holder.inventory_by_weight_child_list.setLayoutManager(linearLayoutManager);
        holder.inventory_by_weight_child_list.setAdapter(inventoryByWeightChildAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, for example before setInventoryByWeightMainItemBeans is
        // called.
        return inventoryByWeightMainItemBeans != null ? inventoryByWeightMainItemBeans.size() : 0;
    }

    @Override
    public void onItemChildClick(int pcount, InventoryByWeightChildItemBean inventoryByWeightChildItemBean) {
    }

    @Override
    public void onItemChildViewClick(int pcount, InventoryByWeightChildItemBean inventoryByWeightChildItemBean) {
    }

    /**
     * Receives the child row's own index, not the outer row's. For example, tapping the third
     * child of any main item passes 2 unchanged as onItemChildClick's first argument.
     */
    @Override
    public void onItemClick(int position, InventoryByWeightChildItemBean inventoryByWeightChildItemBean) {
        // The log text is filled in only when MyLog.isDebug() is true; otherwise an empty string
        // is passed.
        MyLog.e(MyLog.isDebug() ? "InventoryByWeightChildAdapter_onItemClick" : "");
        if (onItemClickListener != null) {
            MyLog.e(MyLog.isDebug() ? "InventoryByWeightAdapter_onItemClickListener != null" : "");
            onItemClickListener.onItemChildClick(position, inventoryByWeightChildItemBean);
        }
    }

    /**
     * Caches the row's views, plus the main item and index from its last bind; it listens only on
     * the add_weight_inventory image.
     */
    public class InventoryByWeightHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SwipeMenuRecyclerView inventory_by_weight_child_list;
        ImageView add_weight_inventory;
        TextView main_no;
        TextView inventory_type;
        TextView inventory_type_content;
        TextView inventory_date;
        TextView operator;
        TextView warehouse_name;
        int position = -1;
        InventoryByWeightMainItemBean inventoryByWeightMainItemBean;

        public InventoryByWeightHolder(View itemView) {
            super(itemView);
            inventory_by_weight_child_list = itemView.findViewById(R.id.inventory_by_weight_child_list);
            add_weight_inventory = itemView.findViewById(R.id.add_weight_inventory);
            main_no = itemView.findViewById(R.id.main_no);
            inventory_type = itemView.findViewById(R.id.inventory_type);
            inventory_type_content = itemView.findViewById(R.id.inventory_type_content);
            inventory_date = itemView.findViewById(R.id.inventory_date);
            operator = itemView.findViewById(R.id.operator);
            warehouse_name = itemView.findViewById(R.id.warehouse_name);
            add_weight_inventory.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Handles only clicks on the add image, and reports the outer row index and main item.
            if (v.getId() == add_weight_inventory.getId()) {
                MyLog.e(MyLog.isDebug() ? "InventoryByWeightAdapter_onClick" : "");
                if (onItemClickListener != null) {
                    MyLog.e(MyLog.isDebug() ? "InventoryByWeightAdapter_onClick_onItemClickListener != null" : "");
                    onItemClickListener.onItemChildViewClick(position, inventoryByWeightMainItemBean);
                }
            }
        }
    }
}
