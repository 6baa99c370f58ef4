/*
 * Binds one SalesSummaryDetailItemBean per row into four text views, taking the store name from
 * getCkname. It uses its own item layout and ids. The setter only stores the list, so the caller
 * must notify the RecyclerView.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailItemBean;

import java.util.List;

/**
 * Plain list form of the sales summary detail: one row per store with quantity, sales amount and
 * completion rate.
 */
public class SalesSummaryDetailAdapter extends RecyclerView.Adapter<SalesSummaryDetailAdapter.MyHolder> {
    private Context context;
    /**
     * Null until set, and getItemCount then reports zero rows. onBindViewHolder reads the list
     * without a null check and relies on that count.
     */
    private List<SalesSummaryDetailItemBean> salesSummaryDetailItemBeans;

    public SalesSummaryDetailAdapter(Context context) {
        this.context = context;
    }

    public void setSalesSummaryDetailItemBeans(List<SalesSummaryDetailItemBean> salesSummaryDetailItemBeans) {
        this.salesSummaryDetailItemBeans = salesSummaryDetailItemBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sales_summary_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        SalesSummaryDetailItemBean bean = salesSummaryDetailItemBeans.get(position);
        // Values reach the views exactly as the bean holds them, with no label or unit added.
        holder.ckName.setText(bean.getCkname());
        holder.qty.setText(bean.getQty());
        holder.sellTotal.setText(bean.getSelltotal());
        holder.wanchenglv.setText(bean.getWanchenglv());
    }

    @Override
    public int getItemCount() {
        return salesSummaryDetailItemBeans == null ? 0 : salesSummaryDetailItemBeans.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView ckName;
        TextView qty;
        TextView sellTotal;
        TextView wanchenglv;

        /**
         * The views are found once per inflated row; the ids come from item_sales_summary_detail.
         */
        public MyHolder(View itemView) {
            super(itemView);
            ckName = itemView.findViewById(R.id.detail_ck_name);
            qty = itemView.findViewById(R.id.detail_qty);
            sellTotal = itemView.findViewById(R.id.detail_sell_total);
            wanchenglv = itemView.findViewById(R.id.detail_wanchenglv);
        }
    }
}
