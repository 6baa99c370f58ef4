/*
 * Shows a list of SupplierItemBean rows in a RecyclerView, one supplier_item_layout view per bean.
 * The adapter holds the list and binds each position's name, phone, BSF and PI_NO into the
 * holder's four TextViews. It also records in the holder which position and bean that holder last
 * showed. A tap on a row calls the OnItemClickListener given to the constructor with that stored
 * position, holder and bean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierItemBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierItemAdapter extends RecyclerView.Adapter<SupplierItemAdapter.MyHolder> {

    /**
     * Backing list, null until it is set or first read through getSupplierItemBeans; while it is
     * null, getItemCount reports 0.
     */
    private List<SupplierItemBean> supplierItemBeans;
    /**
     * Overwritten on every bind, so it holds whichever bean was bound last, not any chosen row.
     */
    private SupplierItemBean supplierItemBean;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public SupplierItemAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public List<SupplierItemBean> getSupplierItemBeans() {
        // Created lazily so that addSupplierItemBeans can append before any list has been set.
        if (supplierItemBeans == null) {
            supplierItemBeans = new ArrayList<>();
        }
        return supplierItemBeans;
    }

    /**
     * Keeps the caller's list object itself. Neither this method nor addSupplierItemBeans calls a
     * notify method, so the caller must tell the RecyclerView about changes.
     */
    public void setSupplierItemBeans(List<SupplierItemBean> supplierItemBeans) {
        this.supplierItemBeans = supplierItemBeans;
    }

    public void addSupplierItemBeans(List<SupplierItemBean> supplierItemBeans) {
        getSupplierItemBeans().addAll(supplierItemBeans);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.supplier_item_layout, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int positon) {
        // Storing the position and bean in the holder is what lets onClick report the row without
        // looking it up again.
        holder.mSupplierItemBean = supplierItemBean = supplierItemBeans.get(positon);
        holder.positon = positon;
        holder.supplier_name.setText("" + supplierItemBean.getPI_PName());
        // getPI_UPhone turns a null or empty phone into "--", so such a row shows "tel:--".
        holder.supplier_phone.setText("tel:" + supplierItemBean.getPI_UPhone());
        holder.supplier_bsf.setText("标识符:" + supplierItemBean.getBSF());
        holder.supplier_no.setText("编号:" + supplierItemBean.getPI_NO());
    }

    @Override
    public int getItemCount() {
        return supplierItemBeans != null ? supplierItemBeans.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView supplier_name;
        TextView supplier_phone;
        TextView supplier_no;
        TextView supplier_bsf;
        /**
         * Stays -1 until the holder is first bound.
         */
        public int positon = -1;
        public SupplierItemBean mSupplierItemBean;

        public MyHolder(View itemView) {
            super(itemView);
            supplier_name = itemView.findViewById(R.id.supplier_name);
            supplier_phone = itemView.findViewById(R.id.supplier_phone);
            supplier_no = itemView.findViewById(R.id.supplier_no);
            supplier_bsf = itemView.findViewById(R.id.supplier_bsf);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick(positon, this, mSupplierItemBean);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, MyHolder holder, SupplierItemBean supplierItemBean);
    }
}
