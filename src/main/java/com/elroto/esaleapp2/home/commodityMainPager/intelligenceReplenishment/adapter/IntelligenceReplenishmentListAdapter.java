/*
 * Feeds a RecyclerView with replenishment rows held in a list of IntelligenceReplenishmentBean.
 * Callers fill or extend that list through the setter and the add method. onCreateViewHolder
 * inflates one item layout per holder, and onBindViewHolder copies one bean's fields into that
 * holder's views and loads the picture with Glide.
 */
package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentBean;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class IntelligenceReplenishmentListAdapter extends RecyclerView.Adapter<IntelligenceReplenishmentListAdapter.MyHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives. The setter
     * replaces this reference with the caller's own list, and the getter hands out the same live
     * list, so outside changes show up in the adapter.
     */
    private List<IntelligenceReplenishmentBean> intelligenceReplenishmentBeans = new ArrayList<>();
    private Context context;

    public IntelligenceReplenishmentListAdapter(Context context) {
        this.context = context;
    }

    public List<IntelligenceReplenishmentBean> getIntelligenceReplenishmentBeans() {
        return intelligenceReplenishmentBeans;
    }

    public void setIntelligenceReplenishmentBeans(List<IntelligenceReplenishmentBean> intelligenceReplenishmentBeans) {
        this.intelligenceReplenishmentBeans = intelligenceReplenishmentBeans;
    }

    /**
     * Appends each item of the argument, in order, to the current list; the argument must be
     * non-null. Neither this method nor the setter notifies the RecyclerView, so the caller has to
     * trigger a refresh afterwards.
     */
    public void addIntelligenceReplenishmentBeans(List<IntelligenceReplenishmentBean> intelligenceReplenishmentBeans){
        int len = intelligenceReplenishmentBeans.size();
        for (int i=0;i<len;i++){
            this.intelligenceReplenishmentBeans.add(intelligenceReplenishmentBeans.get(i));
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.intelligence_replenishment_item_layout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Skips binding when the list is empty. Otherwise the position comes from RecyclerView,
        // which only asks for positions between 0 and getItemCount minus one.
        if (intelligenceReplenishmentBeans.size() != 0) {
            IntelligenceReplenishmentBean bean = intelligenceReplenishmentBeans.get(position);
            // The picture address is the base picture URL followed by the item's TJID, so a TJID
            // of A100 loads PIC_URL followed by A100. The no_pic image shows while the picture
            // loads.
            String url = MyUrl.PIC_URL + bean.getTJID();
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.no_pic)
                    .into(holder.commodityItemIcon);
            // Concatenating with an empty string turns each value into a String, so a null field
            // shows as the text null.
            holder.commodityItemName.setText("" + bean.getTJName());
            // Quantities get the 件 suffix, so a TJQty of 5 shows as 5件; the advised count and
            // stock quantity below follow the same pattern.
            holder.alreadyBuyQty.setText(bean.getTJQty() + "件");
            holder.commodityItemKh.setText("" + bean.getTJID());
            holder.commodityItemKSM.setText("" + bean.getTJmemo1());
            holder.commodityItemLJP.setText("" + bean.getTJmemo2());
            holder.adviceCount.setText(bean.getTJDan() + "件");
            holder.commodityItemStockQty.setText(bean.getKCQty() + "件");
            // The price is shown with the configured currency symbol placed in front of the
            // TJDanPrice value.
            holder.commodityItemPrice.setText(MyConfig.CURRENCY_SYMBOLS + bean.getTJDanPrice());
        }
    }

    @Override
    public int getItemCount() {
        return intelligenceReplenishmentBeans.size();
    }
    /**
     * 创建一个holder
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the views of one row, looked up once when the holder is created so that binding
         * does not search the layout again.
         */
        private RoundImageView commodityItemIcon;
        private TextView commodityItemName,alreadyBuyQty,commodityItemKh,adviceCount,commodityItemStockQty,commodityColor,commodityItemPrice,commoditySize,commodityItemKSM,commodityItemLJP,cumulativeSaleQty;

        public MyHolder(View itemView) {
            super(itemView);
            commodityItemIcon = itemView.findViewById(R.id.commodity_item_icon);
            commodityItemName = itemView.findViewById(R.id.commodity_item_name);
            alreadyBuyQty = itemView.findViewById(R.id.already_buy_qty);
            commodityItemKh = itemView.findViewById(R.id.commodity_item_kh);
            adviceCount = itemView.findViewById(R.id.advice_count);
            commodityItemStockQty = itemView.findViewById(R.id.commodity_item_stock_qty);
            commodityColor = itemView.findViewById(R.id.commodity_color);
            commodityItemPrice = itemView.findViewById(R.id.commodity_item_price);
            commoditySize = itemView.findViewById(R.id.commodity_size);
            commodityItemKSM = itemView.findViewById(R.id.commodity_item_k_s_m);
            commodityItemLJP = itemView.findViewById(R.id.commodity_item_l_j_p);
            cumulativeSaleQty = itemView.findViewById(R.id.cumulative_sale_qty);
        }
    }
}
