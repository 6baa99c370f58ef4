/*
 * Shows one row per inventory category with its name, stock quantity, tag-price total and cost
 * total, and opens the category detail screen when a row is tapped. Callers replace the list with
 * setInventoryClassificationChildBeans, which also stores the category type sent to the detail
 * screen, or append to it with addInventoryClassificationChildBeans. Neither method notifies the
 * RecyclerView, so the caller must refresh it afterwards. The cost total appears only when the
 * current user's permission allows cost viewing.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.view.InventoryClassifiCantionContentActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.InventoryClassificationChildBean;

import java.util.ArrayList;
import java.util.List;

public class InventoryClassificationAdapter extends RecyclerView.Adapter<InventoryClassificationAdapter.MyHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any data is set.
     */
    private List<InventoryClassificationChildBean> inventoryClassificationChildBeans = new ArrayList<>();
    /**
     * Scratch field overwritten on every bind; it holds only the row bound last, not the one
     * tapped.
     */
    private InventoryClassificationChildBean inventoryClassificationChildBean;
    /**
     * Shared by all rows and sent with every click; it changes only when the list is replaced.
     */
    private String classifiCatonType;

    public InventoryClassificationAdapter(Context context) {
        this.context = context;
    }

    public List<InventoryClassificationChildBean> getInventoryClassificationChildBeans() {
        return inventoryClassificationChildBeans;
    }

    public void setInventoryClassificationChildBeans(List<InventoryClassificationChildBean> inventoryClassificationChildBeans, String classifiCatonType) {
        // Keeps the caller's list reference itself, so later appends through
        // addInventoryClassificationChildBeans also change that list.
        this.inventoryClassificationChildBeans = inventoryClassificationChildBeans;
        this.classifiCatonType = classifiCatonType;
    }

    /**
     * Appends each item in order to the current list without filtering duplicates, and leaves the
     * category type as it was.
     */
    public void addInventoryClassificationChildBeans(List<InventoryClassificationChildBean> inventoryClassificationChildBeans) {
        int size = inventoryClassificationChildBeans.size();
        for (int i = 0; i < size; i++) {
            this.inventoryClassificationChildBeans.add(inventoryClassificationChildBeans.get(i));
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inventory_classification_item_layout, parent,
                false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (inventoryClassificationChildBeans.size() != 0) {
            inventoryClassificationChildBean = inventoryClassificationChildBeans.get(position);
            holder.ID = inventoryClassificationChildBean.getId();
            holder.sortName.setText(inventoryClassificationChildBean.getName() + "");
            holder.inventoryQty.setText(inventoryClassificationChildBean.getQty() + "");
            // The tag-price total is shown for every row; only the cost total below depends on
            // permission.
            holder.mingpaiPrice.setText(MyConfig.CURRENCY_SYMBOLS + inventoryClassificationChildBean.getUnitTotal
                    ());
            if (MyConfig.userPermission.isCostView()) {
                holder.chengbenPrice.setText(MyConfig.CURRENCY_SYMBOLS + inventoryClassificationChildBeans.get
                        (position).getCostTotal());
            } else {
                // Without cost permission the column still shows the currency symbol, followed by
                // two dashes.
                holder.chengbenPrice.setText(MyConfig.CURRENCY_SYMBOLS + "--");
            }
        }
    }

    @Override
    public int getItemCount() {
        return inventoryClassificationChildBeans.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView sortName;//分类名称
        TextView inventoryQty;//库存数量
        TextView mingpaiPrice;//名牌总金额
        TextView chengbenPrice;//成本总金额
        /**
         * Category id of the row, set at bind time so a click sends the id of the row currently
         * shown.
         */
        String ID;

        public MyHolder(View itemView) {
            super(itemView);
            sortName = itemView.findViewById(R.id.sort_name);
            inventoryQty = itemView.findViewById(R.id.inventory_qty);
            mingpaiPrice = itemView.findViewById(R.id.mingpai_price);
            chengbenPrice = itemView.findViewById(R.id.chengben_price);
            itemView.setOnClickListener(MyHolder.this);
        }

        @Override
        public void onClick(View view) {
            // The listener is attached only to itemView, so this check matches every tap on the
            // row.
            if (view.getId() == this.itemView.getId()) {
                Intent intent = new Intent(context, InventoryClassifiCantionContentActivity.class);
                // The detail screen receives the adapter-wide category type and this row's id
                // under these keys.
                intent.putExtra("classifiCatonType", classifiCatonType);
                intent.putExtra("id", ID);
                context.startActivity(intent);
            }
        }
    }
}
