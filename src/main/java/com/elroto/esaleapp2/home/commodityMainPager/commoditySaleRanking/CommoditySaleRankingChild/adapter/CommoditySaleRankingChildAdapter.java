/*
 * Shows sales-ranking rows in a RecyclerView and opens a commodity detail screen when a row is
 * tapped. Callers replace the row list with the setter or extend it with the add method. Binding
 * reads the row at a position, builds an image URL from the current mode and the row id, picks a
 * medal icon by position, and fills the quantity, price, profit and rate text. Each holder keeps
 * the row it last bound. Its click handler combines that row with the adapter's mode and warehouse
 * id to build the extras for CommodityContentPagerActivity.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommoditySaleRankingChildBean;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.HrecycleViewAdapter;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the hooks of HrecycleViewAdapter for creating, binding and counting items, and the
 * count is the size of the row list.
 */
public class CommoditySaleRankingChildAdapter extends HrecycleViewAdapter<CommoditySaleRankingChildAdapter.MyHolder> {

    private List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans = new ArrayList<>();
    private Context context;

    /**
     * Compared with equals against "2" and "1" only, so any other value, including this default,
     * takes the else branches: the PIC_KUAN_SE_URL prefix, TJID as syscode and likeEqual "3".
     */
    private String currentMode = "3";// 3、色，2、款，1、货
    /**
     * Sent unchanged as the storeID extra on every click.
     */
    private String currentCangkuID = "";

    public CommoditySaleRankingChildAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public List<CommoditySaleRankingChildBean> getCommoditySaleRankingChildBeans() {
        return commoditySaleRankingChildBeans;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here. Null must not be passed, because getListItemCount calls size() on it.
     */
    public void setCommoditySaleRankingChildBeans(List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans) {
        this.commoditySaleRankingChildBeans = commoditySaleRankingChildBeans;
    }

    /**
     * Appends in order to the list last set, which is the caller's own list after a set call. An
     * empty argument adds nothing. Nothing is notified here, so the caller must refresh the
     * RecyclerView.
     */
    public void addCommoditySaleRankingChildBeans(List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans) {
        int size = commoditySaleRankingChildBeans.size();
        for (int i = 0; i < size; i++) {
            this.commoditySaleRankingChildBeans.add(commoditySaleRankingChildBeans.get(i));
        }
    }

    @Override
    public MyHolder hOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the item the parent's layout params and
        // leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.commodity_sale_ranking_child_item_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void hOnBindViewHolder(MyHolder holder, int position) {
        // With an empty list nothing is bound and the holder keeps whatever it showed before.
        if (commoditySaleRankingChildBeans.size() != 0) {
            CommoditySaleRankingChildBean stockInquiryGridViewBean = commoditySaleRankingChildBeans.get(position);

            // The holder needs this row for onClick. Because holders are recycled, each bind
            // overwrites the row from an earlier position.
            holder.commoditySaleRankingChildBean = stockInquiryGridViewBean;

            MyLog.e(MyLog.isDebug() ? "CommoditySaleRanking1:" : "");

            // The mode picks only the prefix and the id is always TJID. For example, mode "1"
            // gives PIC_URL + TJID, and the default "3" gives PIC_KUAN_SE_URL + TJID.
            String picUrl = (currentMode.equals("2") ? MyUrl.PIC_KUAN_URL : (currentMode.equals("1") ? MyUrl.PIC_URL : MyUrl.PIC_KUAN_SE_URL)) + stockInquiryGridViewBean.getTJID();

            MyLog.e(MyLog.isDebug() ? picUrl : "");

            // The icon follows the list position, not TJNo: positions 0, 1 and 2 get the three
            // medal icons and position 3 onward gets the normal one. Every branch sets an image,
            // so a recycled holder never keeps an old medal.
            if (position == 0) {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_one_icon);
            } else if (position == 1) {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_two_icon);
            } else if (position == 2) {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_three_icon);
            } else {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_normal_icon);
            }

            Glide.with(context).load(picUrl).placeholder(R.mipmap.no_pic).into(holder.commodityIcon);

            // KCQty is turned into a string before parsing, so the parse sees its text form
            // whatever its type.
            int kuCunQTY = NumberUtils.parseInt("" + stockInquiryGridViewBean.getKCQty());

            holder.sale_and_store_qty.setText(stockInquiryGridViewBean.getTJQty() + " | 库存:" + kuCunQTY);

            // Stock of 0 or below shows in red and positive stock in black. Both branches set a
            // colour so recycled views are reset.
            if (kuCunQTY > 0) {
                holder.sale_and_store_qty.setTextColor(context.getResources().getColor(R.color.text_color_brack));
            } else {
                holder.sale_and_store_qty.setTextColor(context.getResources().getColor(R.color.text_color_red));
            }


            holder.commodityName.setText("" + stockInquiryGridViewBean.getTJmemo1());
            holder.commoditySyscode.setText("" + stockInquiryGridViewBean.getTJCode());

            holder.stockQty.setText(stockInquiryGridViewBean.getDayQTY() + "天");

            // The per-unit selling price is total money divided by quantity; for example 300 over
            // 4 gives 75. The result then goes through NumberUtils.setDecimalNumber with precision
            // 2.
            double guestSinglePrice = NumberUtils.setDecimalNumber(2, stockInquiryGridViewBean.getTJmoneyD() / stockInquiryGridViewBean.getTJQtyD());

            holder.guestSinglePrice.setText(MyConfig.CURRENCY_SYMBOLS + NumberUtils.getNum_DF_IfNotD_I("" + guestSinglePrice, 2));

            holder.saleQty.setText(stockInquiryGridViewBean.getTJQty() + "件");

            holder.originalPrice.setText(MyConfig.CURRENCY_SYMBOLS + NumberUtils.getNum_DF_IfNotD_I("" + stockInquiryGridViewBean.getTJcost(), 2));

            // Profit and profit rate appear only with the cost-view permission, and dashes replace
            // them otherwise. Both branches write text so a recycled row cannot show an earlier
            // row's profit.
            if (MyConfig.userPermission.isCostView()) {
                holder.saleProfit.setText(MyConfig.CURRENCY_SYMBOLS + NumberUtils.getNum_DF_IfNotD_I("" + stockInquiryGridViewBean.getTJprofit(), 2));

                holder.interestRate.setText(stockInquiryGridViewBean.getTJprofitRate());
            } else {
                holder.saleProfit.setText(MyConfig.CURRENCY_SYMBOLS + "-");

                holder.interestRate.setText("-");
            }

            holder.zhekou.setText(stockInquiryGridViewBean.getTJxsdiscount());

            holder.ranking.setText(stockInquiryGridViewBean.getTJNo());

            // The currency symbol goes in its own view, and the total amount beside it is written
            // without a symbol.
            holder.commodity_sale_total_tips.setText(MyConfig.CURRENCY_SYMBOLS);

            holder.commoditySaleTotal.setText(NumberUtils.getNum_DF_IfNotD_I("" + stockInquiryGridViewBean.getTJmoney(), 2));

            holder.saleOverQty.setText("" + stockInquiryGridViewBean.getSell_Through_Rate());

            holder.leijixiaoshou.setText(MyConfig.CURRENCY_SYMBOLS+NumberUtils.getNum_DF_IfNotD_I(""+stockInquiryGridViewBean.getLJallMoney(),2));

            holder.kuxiaobi.setText(""+stockInquiryGridViewBean.getKxScale());

        }
    }

    @Override
    public int getListItemCount() {
        return commoditySaleRankingChildBeans.size();
    }

    /**
     * An inner class, so onClick reads the adapter's current mode, warehouse id and context at
     * click time rather than at bind time.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RoundImageView commodityIcon;
        private TextView commodityName;
        private TextView commoditySyscode;
        private TextView stockQty;
        private TextView guestSinglePrice;
        private TextView saleQty;
        private TextView originalPrice;

        private TextView saleProfit;
        private TextView interestRate;
        private TextView ranking;
        private TextView commoditySaleTotal;
        private TextView saleOverQty;

        private TextView zhekou;
        private TextView leijixiaoshou;
        private TextView kuxiaobi;

        private TextView commodity_sale_total_tips;
        private TextView sale_and_store_qty;
        private ImageView rankingIcon;

        private RelativeLayout item_button;

        /**
         * Assigned in hOnBindViewHolder and null before the first bind.
         */
        private CommoditySaleRankingChildBean commoditySaleRankingChildBean;

        public MyHolder(View itemView) {
            super(itemView);

            commodity_sale_total_tips = itemView.findViewById(R.id.commodity_sale_total_tips);
            sale_and_store_qty = itemView.findViewById(R.id.sale_and_store_qty);

            commodityIcon = itemView.findViewById(R.id.commodity_icon);
            commodityName = itemView.findViewById(R.id.commodity_name);
            commoditySyscode = itemView.findViewById(R.id.commodity_syscode);

            stockQty = itemView.findViewById(R.id.stock_qty);

            guestSinglePrice = itemView.findViewById(R.id.guest_single_price);

            saleQty = itemView.findViewById(R.id.sale_qty);
            originalPrice = itemView.findViewById(R.id.original_price);

            zhekou = itemView.findViewById(R.id.zhekou);
            saleProfit = itemView.findViewById(R.id.sale_profit);

            interestRate = itemView.findViewById(R.id.interest_rate);
            commoditySaleTotal = itemView.findViewById(R.id.commodity_sale_total);
            saleOverQty = itemView.findViewById(R.id.sale_over_qty);
            leijixiaoshou = itemView.findViewById(R.id.leijixiaoshou);
            kuxiaobi = itemView.findViewById(R.id.kuxiaobi);

            ranking = itemView.findViewById(R.id.ranking);

            rankingIcon = itemView.findViewById(R.id.ranking_icon);

            item_button = itemView.findViewById(R.id.item_button);
            // Only the item_button area listens for clicks, not the whole item view.
            item_button.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            Intent intent = new Intent();

            // Modes "2" and "1" send TJCode with a matching likeEqual. Any other mode sends TJID
            // with likeEqual "3".
            if (currentMode.equals("2")) {
                intent.putExtra("likeEqual", "2");
                intent.putExtra("syscode", commoditySaleRankingChildBean.getTJCode());
            } else if (currentMode.equals("1")) {
                intent.putExtra("likeEqual", "1");
                intent.putExtra("syscode", commoditySaleRankingChildBean.getTJCode());
            } else {
                intent.putExtra("likeEqual", "3");
                intent.putExtra("syscode", commoditySaleRankingChildBean.getTJID());
            }

            MyLog.e(MyLog.isDebug() ? "CommoditySaleRanking:" + currentMode + "|" + currentCangkuID : "");

            intent.putExtra("storeID", currentCangkuID);
            // The intent is handed over before the launch call, because startActivity here
            // receives only the context and the target class.
            HandlerActivity.setIntent(intent);
            HandlerActivity.startActivity(context, CommodityContentPagerActivity.class);
        }
    }

}
