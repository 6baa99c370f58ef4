/*
 * Shows sold-item records as RecyclerView rows. Each bind copies one SaleCommodityBeen's quantity,
 * discount, price, style-colour-size text, name, time and amount into the row, and loads a product
 * image with Glide. The list is handed in through setSaleCommodityBeens, which swaps the reference
 * without notifying the RecyclerView, so the caller starts any refresh. Each holder keeps the
 * record it last showed. A tap on the row sends that record's sPXXID and MyConfig.CURRENT_CK_ID to
 * CommodityContentPagerActivity.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.RoundImageView;
import com.elroto.esaleapp2.tools.SaleCommodityBeen;
import com.elroto.esaleapp2.tools.barChart.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleCommodityAdapter extends RecyclerView.Adapter<SaleCommodityAdapter.MyHolder> {

    private Context context;
    private List<SaleCommodityBeen> saleCommodityBeens;
    /**
     * Scratch reference to the record being bound. It is overwritten on every onBindViewHolder
     * call, so click handling reads the holder's own copy instead.
     */
    private SaleCommodityBeen saleCommodityBeen;

    public SaleCommodityAdapter(Context context) {
        this.context = context;
        // The field has no initializer, so this always creates an empty list, and getItemCount
        // returns 0 until data is set.
        if (saleCommodityBeens == null) {
            saleCommodityBeens = new ArrayList<>();
        }
    }

    public void setSaleCommodityBeens(List<SaleCommodityBeen> saleCommodityBeens) {
        // A null argument becomes an empty list, so after any call the field is non-null. A
        // non-null list is kept by reference, so later changes the caller makes to it show up in
        // later binds.
        if (saleCommodityBeens == null) this.saleCommodityBeens = new ArrayList<>();
        else
            this.saleCommodityBeens = saleCommodityBeens;
    }


    public List<SaleCommodityBeen> getSaleCommodityBeens() {
        return saleCommodityBeens;
    }


    @Override
    public SaleCommodityAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.date_sale_item_commodity_item_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // An empty list binds nothing, leaving the row's views as they were.
        if (saleCommodityBeens.size() != 0) {
            // A position outside the list ends the bind early without touching the views.
            try {
                saleCommodityBeen = saleCommodityBeens.get(position);
                holder.saleCommodityBeen = saleCommodityBeen;
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            if (MyLog.isDebug()) {
                MyLog.e("saleCommodityBeen:" + saleCommodityBeen.getSpname());
            }
            holder.saleCount.setText(NumberUtils.getIntIfNoDouble("" + saleCommodityBeen.getQty()));
            holder.spZK.setText("" + saleCommodityBeen.getAgio());
            holder.spPrice.setText(saleCommodityBeen.getXSD_UnitPrice() + "");
            // The three values are joined with spaced dashes, so K01, Red and M show as "K01 - Red
            // - M".
            holder.spK_S_M.setText(saleCommodityBeen.getKuanid() + " - " + saleCommodityBeen.getSpys() + " - " + saleCommodityBeen.getSpcm());
            holder.name_syscode.setText(saleCommodityBeen.getSpname() + " " + saleCommodityBeen.getsPXXID());
            holder.time.setText(saleCommodityBeen.getTime());
            holder.sale_monney_tips.setText(MyConfig.CURRENCY_SYMBOLS);
            holder.brand_price_tips.setText(MyConfig.CURRENCY_SYMBOLS);
            holder.saleMonney.setText(saleCommodityBeen.getXsdSellprice());

            // Only the first row hides its divider
            holder.fgx.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            String picUrl = null;
            // When loginVersion is not 0, the image comes from the server's /img endpoint keyed by
            // sPXXID, which is run through caseToUTF8 and then caseToBase64 before going into the
            // query string. Otherwise the record's own spimg path is appended to
            // SERVER_URL_NO_RPC.
            if (MyConfig.loginVersion != 0) {
                picUrl = MyUrl.SERVER_URL_NO_RPC + "/img?aType=200&spid=" + StringUtils.caseToBase64(StringUtils.caseToUTF8(saleCommodityBeen.getsPXXID()));
                if (MyLog.isDebug()) {
                    MyLog.e("spimg2:" + picUrl);
                }
                Glide.with(context).load(picUrl).placeholder(R.mipmap.no_pic).into(holder.commodityImg);

            } else {
                if (!TextUtils.isEmpty(saleCommodityBeen.getSpimg())) {
                    picUrl = MyUrl.SERVER_URL_NO_RPC + saleCommodityBeen.getSpimg();
                    if (MyLog.isDebug()) {
                        MyLog.e("spimg1:" + saleCommodityBeen.getSpimg());
                        MyLog.e(MyUrl.SERVER_URL_NO_RPC + saleCommodityBeen.getSpimg());
                        MyLog.e(MyUrl.PIC_URL + saleCommodityBeen.getsPXXID());
                    }
                    Glide.with(context).load(picUrl).placeholder(R.mipmap.no_pic).into(holder.commodityImg);
                } else {
                    // With no image path, the no_pic resource is loaded directly, so a recycled
                    // row does not keep the previous item's picture.
                    Glide.with(context).load(R.mipmap.no_pic).into(holder.commodityImg);
                }
            }


        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, reporting no rows instead of throwing.
        try {
            return saleCommodityBeens.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundImageView commodityImg;
        TextView name_syscode;
        TextView spK_S_M;
        TextView spPrice;
        TextView spZK;
        TextView saleCount;
        TextView time;
        TextView saleMonney;
        TextView sale_monney_tips;
        TextView brand_price_tips;
        View fgx;

        /**
         * Set on each successful bind and read by onClick.
         */
        SaleCommodityBeen saleCommodityBeen;

        public MyHolder(View itemView) {
            super(itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
            sale_monney_tips = itemView.findViewById(R.id.sale_monney_tips);
            brand_price_tips = itemView.findViewById(R.id.brand_price_tips);
            commodityImg = itemView.findViewById(R.id.commodity_img);
            name_syscode = itemView.findViewById(R.id.name_syscode);
            spK_S_M = itemView.findViewById(R.id.k_s_m);
            spPrice = itemView.findViewById(R.id.sp_price);
            spZK = itemView.findViewById(R.id.sp_zk);
            saleCount = itemView.findViewById(R.id.sale_count);
            time = itemView.findViewById(R.id.sale_time);
            saleMonney = itemView.findViewById(R.id.sale_monney);
            fgx = itemView.findViewById(R.id.fgx);

        }

        @Override
        public void onClick(View v) {
            // Only clicks on the row view itself open the detail screen.
            if (v.getId() == itemView.getId()) {
                Intent intent = new Intent();
                intent.putExtra("syscode", saleCommodityBeen.getsPXXID());
                intent.putExtra("likeEqual", "1");
                intent.putExtra("storeID", MyConfig.CURRENT_CK_ID + "");
                // The intent is parked in HandlerActivity, and HandlerActivity.startActivity then
                // opens CommodityContentPagerActivity. likeEqual is always "1", and storeID is
                // MyConfig.CURRENT_CK_ID as a string.
                HandlerActivity.setIntent(intent);
                HandlerActivity.startActivity(context, CommodityContentPagerActivity.class);
            }
        }
    }
}
