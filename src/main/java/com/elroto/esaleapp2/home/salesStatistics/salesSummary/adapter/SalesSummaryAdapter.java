/*
 * Binds one SalesSummaryItemBean per row into four text views of an inflated item. The setter only
 * stores the list, so the caller must notify the RecyclerView.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.SalesSummaryItemBean;

import java.util.List;

/**
 * Plain list form of the sales summary: one row per branch with quantity, sales amount and
 * completion rate.
 */
public class SalesSummaryAdapter extends RecyclerView.Adapter<SalesSummaryAdapter.MyHolder> {
    private Context context;
    /**
     * Null until set, and getItemCount then reports zero. The list is held by reference, so
     * changes the caller makes show at the next bind.
     */
    private List<SalesSummaryItemBean> salesSummaryItemBeans;

    public SalesSummaryAdapter(Context context) {
        this.context = context;
    }

    public void setSalesSummaryItemBeans(List<SalesSummaryItemBean> salesSummaryItemBeans) {
        this.salesSummaryItemBeans = salesSummaryItemBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, so the parent's layout params apply and RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sales_summary, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        SalesSummaryItemBean bean = salesSummaryItemBeans.get(position);
        holder.khName.setText(bean.getKhname());
        // Values are shown exactly as the bean holds them, with no label or formatting added.
        holder.qty.setText(bean.getQty());
        holder.sellTotal.setText(bean.getSelltotal());
        holder.wanchenglv.setText(bean.getWanchenglv());
    }

    @Override
    public int getItemCount() {
        return salesSummaryItemBeans == null ? 0 : salesSummaryItemBeans.size();
    }

    /**
     * Finds the four text views once per inflated row, so each bind only sets text.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView khName;
        TextView qty;
        TextView sellTotal;
        TextView wanchenglv;

        public MyHolder(View itemView) {
            super(itemView);
            khName = itemView.findViewById(R.id.summary_kh_name);
            qty = itemView.findViewById(R.id.summary_qty);
            sellTotal = itemView.findViewById(R.id.summary_sell_total);
            wanchenglv = itemView.findViewById(R.id.summary_wanchenglv);
        }
    }
}
