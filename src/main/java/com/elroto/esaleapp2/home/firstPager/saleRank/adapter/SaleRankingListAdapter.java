/*
 * Fills a RecyclerView with sale ranking rows, one SaleRankingBean per row. The list can be
 * replaced with setSaleRankingBeans or extended with addSaleRankingBeans for further pages.
 * Neither method notifies the RecyclerView, so the caller must trigger a refresh after changing
 * the data. Each row shows a medal icon chosen by its position, plus the rank, name, quantity and
 * sales amount.
 */
package com.elroto.esaleapp2.home.firstPager.saleRank.adapter;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.SaleRankingBean;

import java.util.ArrayList;
import java.util.List;

public class SaleRankingListAdapter extends RecyclerView.Adapter<SaleRankingListAdapter.MyHolder> {
    private List<SaleRankingBean> saleRankingBeans;
    private String[] currentStyle = new String[3];
    private Context context;

    public SaleRankingListAdapter(Context context) {
        this.context = context;
        // Starts with an empty list so getItemCount returns 0 before any data is set.
        saleRankingBeans = new ArrayList<>();
    }

    public void setSaleRankingBeans(List<SaleRankingBean> salesAndMoneyRankingBeen) {
        // Keeps the caller's list itself, so later appends change that list too; a null argument
        // would make getItemCount throw.
        this.saleRankingBeans = salesAndMoneyRankingBeen;
    }

    public List<SaleRankingBean> getSaleRankingBeans() {
        return saleRankingBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes layout params from it but lets RecyclerView attach
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.sale_ranking_item_layout, parent, false);
        return new MyHolder(view);
    }

    @RequiresApi(api = 24)
    @Override
    public void onBindViewHolder(SaleRankingListAdapter.MyHolder holder, int position) {
        int pos = position;
        // The icon depends on adapter position, not on getRn. For example, position 0 gets the
        // first-place icon and positions 3 and up get the normal icon. The else branch is needed
        // because recycled holders would otherwise keep a medal icon.
        if (saleRankingBeans.size() != 0) {
            if (0 == pos) {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_one_icon);
            } else if (1 == pos) {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_two_icon);
            } else if (2 == pos) {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_three_icon);
            } else {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_normal_icon);
            }
            // Appending an empty string makes the value a String, whatever type getRn returns. An
            // int passed straight to setText would be taken as a resource id.
            holder.ranking.setText(saleRankingBeans.get(position).getRn() + "");
            holder.name.setText(saleRankingBeans.get(position).getName());
            holder.saleQty.setText(saleRankingBeans.get(position).getQty());
            // Shows the sales value with the configured currency symbol in front.
            holder.saleMonney.setText(MyConfig.CURRENCY_SYMBOLS + saleRankingBeans.get(position).getSales());
        }
    }

    @Override
    public int getItemCount() {
        return saleRankingBeans.size();
    }

    public void addSaleRankingBeans(List<SaleRankingBean> salesAndMoneyRankingBeen) {
        // Appends to the current list, for example a following page, without clearing the earlier
        // rows.
        this.saleRankingBeans.addAll(salesAndMoneyRankingBeen);
    }

    /**
     * 设置当前选中的类型
     */
    public void setCurrentStyle(String[] currentStyle) {
        this.currentStyle = currentStyle;
    }

    /**
     * Looks up the row's views once, so binding a row does not search the view tree again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView ranking;
        TextView name;
        TextView saleQty, saleMonney;
        ImageView rankingIcon;

        public MyHolder(View itemView) {
            super(itemView);
            ranking = itemView.findViewById(R.id.ranking);
            name = itemView.findViewById(R.id.name);
            saleQty = itemView.findViewById(R.id.sale_qty);
            saleMonney = itemView.findViewById(R.id.sale_monney);
            rankingIcon = itemView.findViewById(R.id.ranking_icon);
        }
    }
}
