/*
 * Shows sale-ranking rows in a RecyclerView and opens a detail screen when a row is tapped. Each
 * row shows the bean's total sales with the currency symbol, its total quantity, its name, a
 * 1-based rank and a rank icon. The main list can be replaced with the setter or extended with the
 * add method, and neither one notifies the adapter. A second list is held beside it only to guard
 * nitifyChildList. A tap passes the bound bean's id and date type through HandlerActivity to
 * CommoditySaleRankingChildActivity, but only while no refresh is running and the global query and
 * date modes allow it.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.view.CommoditySaleRankingChildActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommoditySaleRankingChildBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingMainBean;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品销售排行分类的适配器
 */

public class CommoditySaleRankingMainAdapter extends RecyclerView.Adapter<CommoditySaleRankingMainAdapter.MyHolder> {
    /**
     * Backs every row, and getItemCount calls size() on it, so it must never be null.
     */
    private List<CommoditySaleRankingMainBean> commoditySaleRankingMainBeans = new ArrayList<>();

    /**
     * Used both to inflate rows and to start the detail activity from a click.
     */
    private Context context;

    public CommoditySaleRankingMainAdapter(Context context) {
        this.context = context;
    }

    /**
     * Nothing here renders this list; nitifyChildList only checks that it is non-empty.
     */
    private List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans = new ArrayList<>();

    public List<CommoditySaleRankingChildBean> getCommoditySaleRankingChildBeans() {
        return commoditySaleRankingChildBeans;
    }

    public void setCommoditySaleRankingChildBeans(List<CommoditySaleRankingChildBean>
                                                          commoditySaleRankingChildBeans) {
        this.commoditySaleRankingChildBeans = commoditySaleRankingChildBeans;
    }

    /**
     * Redraws just the row at position, and only when the child list is non-null and non-empty;
     * otherwise it does nothing.
     */
    public void nitifyChildList(int position) {
        if (commoditySaleRankingChildBeans != null &&
                commoditySaleRankingChildBeans.size() != 0) {

            this.notifyItemChanged(position);
        }
    }

    public List<CommoditySaleRankingMainBean> getCommoditySaleRankingMainBeans() {
        return commoditySaleRankingMainBeans;
    }

    public void setCommoditySaleRankingMainBeans(List<CommoditySaleRankingMainBean>
                                                         commoditySaleRankingMainBeans) {
        // Keeps the caller's list reference rather than copying it, so the caller must notify the
        // adapter after replacing it.
        this.commoditySaleRankingMainBeans = commoditySaleRankingMainBeans;
    }

    /**
     * Appends the beans in order to the current list without notifying the adapter; a null
     * argument throws.
     */
    public void addCommoditySaleRankingMainBeans(List<CommoditySaleRankingMainBean> beans) {
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            commoditySaleRankingMainBeans.add(beans.get(i));
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.commodity_sale_ranking_main_item_layout, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (commoditySaleRankingMainBeans.size() != 0) {
            CommoditySaleRankingMainBean bean = commoditySaleRankingMainBeans.get(position);
            // The holder is reused across positions, so the bean is stored on each bind to make
            // onClick read the row currently shown.
            holder.commoditySaleRankingMainBean = bean;
            holder.saleAllMonney.setText(MyConfig.CURRENCY_SYMBOLS + bean.getTotalSales());
            holder.saleAllQty.setText(bean.getTotalQty());
            holder.commodityKuanhaoName.setText(bean.getName());
            // Addition runs before the string concatenation, so position 0 shows "1" and position
            // 9 shows "10".
            holder.saleRanking.setText(position + 1 + "");
            // Every branch sets an image, so a recycled holder never keeps a top-three icon from
            // its earlier row.
            if (position == 0) {
                holder.saleRankingIcon.setImageResource(R.mipmap.sale_ranking_one_icon);
            } else if (position == 1) {
                holder.saleRankingIcon.setImageResource(R.mipmap.sale_ranking_two_icon);
            } else if (position == 2) {
                holder.saleRankingIcon.setImageResource(R.mipmap.sale_ranking_three_icon);
            } else {
                holder.saleRankingIcon.setImageResource(R.mipmap.sale_ranking_normal_icon);
            }
        }
    }


    @Override
    public int getItemCount() {

        return commoditySaleRankingMainBeans.size();
    }

    /**
     * Caches the row's views and acts as the row's own click listener.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //销售排行图标
        private ImageView saleRankingIcon;
        //销售排行数
        private TextView saleRanking;
        //商品款号名称
        private TextView commodityKuanhaoName;
        //销售总金额
        private TextView saleAllMonney;
        //销售总数量
        private TextView saleAllQty;

        private CommoditySaleRankingMainBean commoditySaleRankingMainBean;

        /**
         * Kept so onClick can check that the click came from the row root.
         */
        private View itemView;

        public MyHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            saleRankingIcon = itemView.findViewById(R.id.sale_ranking_icon);
            saleRanking = itemView.findViewById(R.id.sale_ranking);
            commodityKuanhaoName = itemView.findViewById(R.id.commodity_kuanhao_name);
            saleAllMonney = itemView.findViewById(R.id.sale_all_monney);
            saleAllQty = itemView.findViewById(R.id.sale_all_qty);
            // Registered once per created view; the bean it acts on changes with each bind.
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while MyConfig.isRefreshing is true.
            if (MyConfig.isRefreshing == false && v.getId() == itemView.getId()) {
                MyLog.e("currentMode:" + MyConfig.CURRENT_QUERY_MODE);
                // 查询模式为3或日期模式为0时不进入明细
                if (MyConfig.CURRENT_QUERY_MODE != 3 &&
                        MyConfig.CURRENT_DATE_MODE != 0) {

                    // The bean id goes under both WhereValueOfDetail and queryID, together with
                    // the bean's date type.
                    Intent intent = new Intent();
                    MyLog.e("WhereValueOfDetail:" + commoditySaleRankingMainBean.getId());
                    intent.putExtra("WhereValueOfDetail", commoditySaleRankingMainBean.getId());
                    intent.putExtra("queryID", commoditySaleRankingMainBean.getId());
                    intent.putExtra("dateType", commoditySaleRankingMainBean.getDateType());
                    HandlerActivity.setIntent(intent);
                    HandlerActivity.startActivity(context, CommoditySaleRankingChildActivity.class);
                }
            }
        }
    }
}
