/*
 * Shows commodity kuan items as RecyclerView rows, and sends row clicks back to the caller. The
 * caller supplies the rows through setCommodityKuanItemBeans or addCommodityKuanItemBeans.
 * onBindViewHolder then fills each row with the item's text fields and its three prices. It also
 * shows two ratios worked out from those prices, and loads the item image with Glide. Each holder
 * listens on the whole row and on its more button, and passes the adapter position to
 * OnItemClickListener.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKuanItemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品款 主页面 ListAdapter
 */
public class CommodityKuanListAdapter extends RecyclerView.Adapter<CommodityKuanListAdapter.CommodityKuanListHolder> {

    /**
     * The live row list. The getter returns this same object, and the setter swaps in the caller's
     * list without copying it. getItemCount and onBindViewHolder both treat a null list as no
     * rows.
     */
    private List<CommodityKuanItemBean> commodityKuanItemBeans;  //保存数据
    /**
     * Holds the item of the latest bind. Each onBindViewHolder call overwrites it, so it only has
     * meaning within that call.
     */
    private CommodityKuanItemBean tempCommodityKuanItemBean;
    private Context context;

    /**
     * May be null; clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;  //监听点击事件

    public List<CommodityKuanItemBean> getCommodityKuanItemBeans() {
        return commodityKuanItemBeans;
    }

    public CommodityKuanListAdapter(Context context) {
        this.context = context;
        if (commodityKuanItemBeans == null) {
            commodityKuanItemBeans = new ArrayList<>();
        }
    }


    /**
     * Stores the caller's list itself, and later adds go into that list. No notify call is made,
     * so the caller must refresh the adapter.
     */
    public void setCommodityKuanItemBeans(List<CommodityKuanItemBean> commodityKuanItemBeans) {
        this.commodityKuanItemBeans = commodityKuanItemBeans;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CommodityKuanListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item's layout params come from the
        // parent, while RecyclerView itself attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.commodity_kuan_item_layout, parent, false);
        return new CommodityKuanListHolder(view);
    }

    @Override
    public void onBindViewHolder(CommodityKuanListHolder holder, int position) {
        if (commodityKuanItemBeans == null || commodityKuanItemBeans.size() == 0) {
            return;
        }
        tempCommodityKuanItemBean = commodityKuanItemBeans.get(position);

        // The item's imgurl is appended to MyUrl.SERVER_URL_NO_RPC exactly as it is, with no
        // separator added.
        String strurl = MyUrl.SERVER_URL_NO_RPC + tempCommodityKuanItemBean.getImgurl();

        // Cost price divided by unit price, used only in the log line; a missing or non-numeric
        // price string skips the log line.
        try {
            double strzk = Double.parseDouble(tempCommodityKuanItemBean.getSp_costprice()) / Double.parseDouble(tempCommodityKuanItemBean.getSp_unitprice());

            MyLog.e("commoditykuan:" + strzk + "|" + tempCommodityKuanItemBean.getKuan() + "|" + Double.parseDouble(tempCommodityKuanItemBean.getSp_salePrice())
                    + "|" + Double.parseDouble(tempCommodityKuanItemBean.getSp_unitprice()) + "|" + Double.parseDouble(tempCommodityKuanItemBean.getSp_costprice()));
        } catch (NumberFormatException | NullPointerException e) {
            MyLog.e("commoditykuan:" + tempCommodityKuanItemBean.getKuan());
        }

        // xszk0 is sale price over unit price, and caigoxszk0 is cost price over unit price. When
        // the unit price parses to 0, both ratios are skipped and stay 0.
        double xszk0 = 0, caigoxszk0 = 0;

        float xszk = NumberUtils.parseFloat(tempCommodityKuanItemBean.getSp_unitprice());
        if (xszk == 0) {
            xszk0 = 0;
        } else {
            // For example, a sale price of 80 over a unit price of 100 gives 0.8 before
            // NumberUtils.setDecimalNumber(2, ...) is applied. A cost price of 60 gives 0.6 the
            // same way.
            xszk0 = NumberUtils.setDecimalNumber(2, NumberUtils.parseFloat(tempCommodityKuanItemBean.getSp_salePrice()) /
                    Double.parseDouble(tempCommodityKuanItemBean.getSp_unitprice()));
            caigoxszk0 = NumberUtils.setDecimalNumber(2, NumberUtils.parseFloat(tempCommodityKuanItemBean.getSp_costprice()) /
                    Double.parseDouble(tempCommodityKuanItemBean.getSp_unitprice()));
        }

        holder.commodityName.setText(tempCommodityKuanItemBean.getSpname());
        holder.commodityKuanName.setText(tempCommodityKuanItemBean.getKuan());
        holder.leibieName.setText(tempCommodityKuanItemBean.getSplb());
        holder.pinpaiName.setText(tempCommodityKuanItemBean.getSppp());
        // The price strings are shown as received, with only MyConfig.CURRENCY_SYMBOLS put in
        // front; they are not reformatted.
        holder.brandPrice.setText(MyConfig.CURRENCY_SYMBOLS + tempCommodityKuanItemBean.getSp_unitprice());
        holder.lingshouPrice.setText(MyConfig.CURRENCY_SYMBOLS + tempCommodityKuanItemBean.getSp_salePrice());
        holder.caigouPrice.setText(MyConfig.CURRENCY_SYMBOLS + tempCommodityKuanItemBean.getSp_costprice());
        // The double becomes text by string concatenation, so 0.8 shows as "0.8" and the zero case
        // shows as "0.0".
        holder.lingshouZhekou.setText(xszk0 + "");
        holder.caigouZhekou.setText(caigoxszk0 + "");

        MyLog.e("picurl:" + strurl);

        // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache. The icon_no_picture
        // placeholder shows while the image loads.
        Glide.with(context).load(strurl).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_no_picture).fallback(R.mipmap.icon_no_picture).into(holder.commodityIcon);
    }

    @Override
    public int getItemCount() {
        return commodityKuanItemBeans == null ? 0 : commodityKuanItemBeans.size();
    }

    /**
     * Appends the new items in order to the current list. Nothing is notified here, so the caller
     * must notify the adapter before the new rows appear.
     */
    public void addCommodityKuanItemBeans(List<CommodityKuanItemBean> commodityKuanItemBeans) {
        int len = commodityKuanItemBeans.size();
        for (int i = 0; i < len; i++) {
            this.commodityKuanItemBeans.add(commodityKuanItemBeans.get(i));
        }
    }

    /**
     * Looks up its child views once per inflated row. The row itself and moreButton both use this
     * holder as their click listener.
     */
    public class CommodityKuanListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout moreButton;  //更多操作
        ImageView moreIcon;
        RoundImageView commodityIcon;
        TextView commodityName, commodityKuanName, leibieName, leixinName, pinpaiName, brandPrice, lingshouPrice, caigouPrice, lingshouZhekou, caigouZhekou;

        public CommodityKuanListHolder(View itemView) {
            super(itemView);
            commodityName = itemView.findViewById(R.id.commodity_name);
            moreButton = itemView.findViewById(R.id.more_button);
            moreIcon = itemView.findViewById(R.id.more_icon);
            commodityIcon = itemView.findViewById(R.id.commodity_icon);
            commodityKuanName = itemView.findViewById(R.id.commodity_kuan_name);
            leibieName = itemView.findViewById(R.id.leibie_name);
            leixinName = itemView.findViewById(R.id.leixin_name);
            pinpaiName = itemView.findViewById(R.id.pinpai_name);
            brandPrice = itemView.findViewById(R.id.brand_price);
            lingshouPrice = itemView.findViewById(R.id.lingshou_price);
            caigouPrice = itemView.findViewById(R.id.caigou_price);
            lingshouZhekou = itemView.findViewById(R.id.lingshou_zhekou);
            caigouZhekou = itemView.findViewById(R.id.caigou_zhekou);

            moreButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are told apart by view id: the row goes to onItemClick and the more button to
            // onItemTargerClick. getAdapterPosition can return RecyclerView.NO_POSITION (-1) if
            // the row is clicked during a layout change.
            if (v.getId() == itemView.getId()) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getAdapterPosition());
                }
            } else if (v.getId() == moreButton.getId()) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemTargerClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Callers receive only the adapter position. They look up the item in
     * getCommodityKuanItemBeans themselves.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemTargerClick(int position);
    }
}
