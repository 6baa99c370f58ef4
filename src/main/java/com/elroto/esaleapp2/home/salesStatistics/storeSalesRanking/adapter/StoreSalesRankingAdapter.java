/*
 * A RecyclerView adapter that shows one store's sales figures per row, read from a list of
 * StoreSalesRankingItemBean. Each row inflates store_sales_ranking_item_layout, and MyHolder
 * caches its views. onBindViewHolder fills the text views through setCSText, which renders a plain
 * label followed by a colored HTML value. Two VIP rows appear only when MyConfig.loginVersion is
 * 1. The list is swapped through the setter, which does not refresh the view, so the caller must
 * notify the adapter after replacing the data.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingItemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.utils.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreSalesRankingAdapter extends RecyclerView.Adapter<StoreSalesRankingAdapter.MyHolder> {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives.
     */
    private List<StoreSalesRankingItemBean> storeSalesRankingItemBeans=new ArrayList<>();

    public List<StoreSalesRankingItemBean> getStoreSalesRankingItemBeans() {
        return storeSalesRankingItemBeans;
    }

    /**
     * Stores the caller's list reference without copying it and does not notify the RecyclerView,
     * so a notify call must follow or the screen keeps the old rows.
     */
    public void setStoreSalesRankingItemBeans(List<StoreSalesRankingItemBean> storeSalesRankingItemBeans) {
        this.storeSalesRankingItemBeans = storeSalesRankingItemBeans;
    }
    public StoreSalesRankingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against parent with attachToRoot false, so the parent's layout
        // params apply while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.store_sales_ranking_item_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if(storeSalesRankingItemBeans.size()!=0){
            StoreSalesRankingItemBean storeSalesRankingItemBean=storeSalesRankingItemBeans.get(position);
            // Concatenating with "" shows a null name as the text "null" instead of throwing.
            holder.date_tips.setText(""+storeSalesRankingItemBean.getTJName());
            setCSText(holder.commodity_count,"",storeSalesRankingItemBean.getTJQty()+" 件","");
            // The total is prefixed with the currency symbol and a space; the discount further
            // down uses the same formatter with 1 instead of 2.
            setCSText(holder.commodity_sale_total,"售出 ",MyConfig.CURRENCY_SYMBOLS+" "+NumberUtils.getNum_DF_IfNotD_I(storeSalesRankingItemBean.getTJmoney(),2),"");
            setCSText(holder.infos_one,"",storeSalesRankingItemBean.getTJDan()+" 单","");
            // The per-order price and the profit are shown exactly as the server sent them, with
            // no currency symbol and no formatting.
            setCSText(holder.infos_two,"客单价：",storeSalesRankingItemBean.getTJDanPrice(),"");
            setCSText(holder.infos_three,"原价：",MyConfig.CURRENCY_SYMBOLS+" "+storeSalesRankingItemBean.getTJbrandPricetotal(),"");
            setCSText(holder.infos_four,"利润：",storeSalesRankingItemBean.getTJprofit(),"");
            setCSText(holder.infos_fire,"折扣：",NumberUtils.getNum_DF_IfNotD_I(storeSalesRankingItemBean.getTJxsdiscount(),1),"");
            // The getter has already scaled the fraction by 100 or returned "-", so this shows,
            // for example, "12.5%", or "-%" when the rate is not numeric.
            setCSText(holder.infos_six,"利润率：",storeSalesRankingItemBean.getTJprofitRatePersent()+"%","");
            // Both branches set visibility explicitly because holders are recycled, and a row once
            // made visible would otherwise stay visible.
            if(MyConfig.loginVersion==1){
                holder.infos_eight.setVisibility(View.VISIBLE);
                holder.infos_nine.setVisibility(View.VISIBLE);
                setCSText(holder.infos_eight,"会员消费单数：",""+storeSalesRankingItemBean.getVIPTJDan(),"");
                setCSText(holder.infos_nine,"会员消费占比：",storeSalesRankingItemBean.getVIPMoneyLv()+"%","");
            }else {
                holder.infos_eight.setVisibility(View.GONE);
                holder.infos_nine.setVisibility(View.GONE);
            }
            holder.ck_id.setText(""+storeSalesRankingItemBean.getTJID());
            holder.ck_name.setText(""+storeSalesRankingItemBean.getTJmemo1());
        }
    }
    /**
     * A scratch string shared by every setCSText call; it holds only the most recent row's HTML.
     */
    private String tempStr;
    // Label text followed by the value highlighted in color
    private void setCSText(TextView tv,String h1,String h2,String h3){
        // Only h2 is wrapped in the 333333 font color, so for ("折扣：", "8.5", "") the label stays
        // plain and "8.5" is colored.
        tempStr=h1+HtmlUtils.getHtmlFontColor(h2,HtmlUtils.COLOR_333333)+h3;
        HtmlUtils.setTextViewWithHtml(tv,tempStr);
    }
    @Override
    public int getItemCount() {
        // Guards against the setter having stored null.
        return storeSalesRankingItemBeans != null ? storeSalesRankingItemBeans.size() : 0;
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets text and visibility.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private ImageView week_icon;
        private TextView date_tips,commodity_count,commodity_sale_total,infos_one,infos_two,infos_three,infos_four,infos_fire,infos_six,ck_id,ck_name,infos_eight,infos_nine;
        public MyHolder(View view) {
            super(view);
            week_icon = view.findViewById(R.id.week_icon);
            infos_one= view.findViewById(R.id.infos_one);                        //信息 1
            infos_two= view.findViewById(R.id.infos_two);                        //信息 2
            infos_three = view.findViewById(R.id.infos_three);          //信息 3
            infos_four = view.findViewById(R.id.infos_four);          //信息 4
            infos_fire = view.findViewById(R.id.infos_fire);          //信息 5
            infos_six = view.findViewById(R.id.infos_six);          //信息 6
            infos_eight = view.findViewById(R.id.infos_eight);
            infos_nine= view.findViewById(R.id.infos_nine);
            ck_id = view.findViewById(R.id.ck_id);
            ck_name= view.findViewById(R.id.ck_name);

            date_tips= view.findViewById(R.id.date_tips);
            commodity_count= view.findViewById(R.id.commodity_count);
            commodity_sale_total= view.findViewById(R.id.commodity_sale_total);
        }
    }
}
