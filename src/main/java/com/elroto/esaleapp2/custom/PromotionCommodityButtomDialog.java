/*
 * Shows a non-cancelable dialog that lists commodities so the retail price of each row can be
 * edited. It then either hands the edited list to a listener or puts the old prices back. The
 * constructor copies the items and records each starting price, and onCreate builds the
 * RecyclerView with the inner adapter. Each row holder opens an InputDialog when its price is
 * tapped, writes the accepted value onto the shared Commodity and refreshes the row. onClick ends
 * the dialog by confirming, or by restoring prices from retailPrices, which stays index-aligned
 * with commodityBeans.
 */
package com.elroto.esaleapp2.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
  商品改价格小键盘弹出的界面
 */

public class PromotionCommodityButtomDialog extends Dialog implements View.OnClickListener {

    private RecyclerView listView;
    private TextView listTitle;
    private TextView confirmButton;
    private Context context;
    private String title;
    private AllocationDetailListAdapter allocationDetailListAdapter;
    /**
     * Items shown and edited, in the caller's order; index i here matches index i in retailPrices.
     */
    private List<Commodity> commodityBeans;
    private List<String> retailPrices = new ArrayList<String>();//打开时的单价，关闭时放回
    private OnConfirmSubmitListener onConfirmSubmitListener;//确认提交按钮的接口，提交commodity并更新界面数据。
    private int tempInt = 0;//内部临时使用的整型数据
    private ImageView close_button;

    public PromotionCommodityButtomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 加载主界面
            setContentView(R.layout.promotion_confirm_submit_layout);
            // Back presses and outside touches cannot close it, so leaving goes through onClick,
            // where prices are either submitted or restored.
            setCancelable(false);
            listView = findViewById(R.id.list_view);
            listTitle = findViewById(R.id.list_title);
            // String concatenation turns a null title into the text "null" instead of failing.
            listTitle.setText("" + title);
            confirmButton = findViewById(R.id.confirm_button);
            close_button = findViewById(R.id.close_button);
            close_button.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            // The adapter reads commodityBeans from the enclosing dialog, so the list must be
            // filled by the constructor before show() triggers onCreate.
            allocationDetailListAdapter = new AllocationDetailListAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(allocationDetailListAdapter);
        }

    /**
     * @param putString  标题文字
     * @param commodityBeans 要显示的商品
     */
    public PromotionCommodityButtomDialog(@NonNull Context context, String putString,
                                          List<Commodity> commodityBeans,
                                          OnConfirmSubmitListener onConfirmSubmitListener) {
        // The delegating constructor applies the MyDialog style; field initializers such as
        // retailPrices have already run when the body below starts.
        this(context, R.style.MyDialog);
        this.context = context;
        this.title = putString;
        this.onConfirmSubmitListener = onConfirmSubmitListener;
        if (this.commodityBeans == null) {
            this.commodityBeans = new ArrayList<Commodity>();
        } else {
            this.commodityBeans.clear();
        }
        // Copies the caller's elements into a private list; the Commodity objects are shared, so
        // their prices are kept here and put back when the dialog is closed without confirming.
        this.commodityBeans.addAll(commodityBeans);
        // Recorded in the same order as commodityBeans, so a row's original price is found by its
        // index when closing; prices "100" and "80" give retailPrices ["100", "80"].
        for (Commodity commodity : commodityBeans) {
            retailPrices.add(commodity.getRetailPrice());
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm keeps every price change already written onto the Commodity objects and passes
        // this dialog's list, not the caller's, to the listener.
        if (v.getId() == confirmButton.getId()) {
            onConfirmSubmitListener.onConfirmSubmit(commodityBeans);
            dismiss();
        } else if (v.getId() == close_button.getId()){
            // Close undoes edits by writing back each starting price by index; this works because
            // both lists were filled together and neither changes size afterwards.
            for (int i = 0; i < commodityBeans.size(); i++) {
                commodityBeans.get(i).setRetailPrice(retailPrices.get(i));
            }
            dismiss();
        }
    }

    /**
     * 点击确定按钮之后的接口
     */
    public interface OnConfirmSubmitListener {
        public void onConfirmSubmit(List<Commodity> commodities);
    }

    /**
     * Adapter over the enclosing dialog's commodityBeans; rows bind from it by position and
     * holders edit its elements in place.
     */
    class AllocationDetailListAdapter extends RecyclerView.Adapter<AllocationDetailListAdapter.MyViewHolder> {
        private Context context;

        public AllocationDetailListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.promotion_commodity_alter_price_layout, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            if (commodityBeans.size() != 0) {
                Commodity commodity = commodityBeans.get(position);
                holder.commodity = commodity;
                MyLog.e(MyLog.isDebug() ? "commodity:" + commodity.toString() : "");
                holder.commodityId.setText(commodity.getGoodid());
                holder.commodityName.setText(commodity.getGoodName());
                holder.commodityKuan.setText(commodity.getStyleName());
                holder.commodityCM.setText(commodity.getSizeName());
                holder.commodityYS.setText(commodity.getColorName());
                holder.position = position;
                // Fills quantity, price and subtotal from the commodity's current values, so an
                // edited price survives rebinding.
                holder.updatePrice("" + commodity.getRetailPrice());
                //加载图片
                if (!TextUtils.isEmpty(commodity.getCommodityPictureID())) {
                    // The full address is the configured base plus the picture id; the placeholder
                    // shows until Glide finishes loading.
                    String picUrl = MyUrl.PIC_URL+commodity.getCommodityPictureID();
                    MyLog.e(MyUrl.PIC_URL+commodity.getCommodityPictureID());
                    Glide.with(context)
                            .load(picUrl)
                            .placeholder(R.mipmap.no_pic)
                            .into(holder.commodityImg);
                }else{
                    Glide.with(context).load(R.mipmap.no_pic).into(holder.commodityImg);
                }
            }
        }

        @Override
        public int getItemCount() {
            return commodityBeans != null ? commodityBeans.size() : 0;
        }

        /**
         * 商品的Item控件
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, InputDialog.MyDialogClickListener {
            Commodity commodity;
            TextView commodityId;
            TextView commodityCM;
            TextView commodityYS;
            ImageView commodityImg;
            TextView commodityName;
            TextView commodityKuan;
            TextView commodityInFactQty;
            TextView commodity_price;
            TextView commodity_xiaoji;
            /**
             * Adapter position of the bound item, -1 until the first bind.
             */
            int position = -1;

            public MyViewHolder(View itemView) {
                super(itemView);
                commodityId = itemView.findViewById(R.id.commodity_id);
                commodityCM = itemView.findViewById(R.id.commodity_cm);
                commodityYS = itemView.findViewById(R.id.commodity_ys);
                commodityImg = itemView.findViewById(R.id.commodity_img);
                commodityName = itemView.findViewById(R.id.commodity_name);
                commodityKuan = itemView.findViewById(R.id.commodity_kuan);
                commodityInFactQty = itemView.findViewById(R.id.commodity_in_fact_qty);
                commodity_price = itemView.findViewById(R.id.commodity_price);
                commodity_xiaoji = itemView.findViewById(R.id.commodity_xiaoji);
                commodity_price.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == commodity_price.getId()) {
                    // Opens a numeric-input dialog for the new price; the reply comes back through
                    // onInputDialogClick on this holder, which ignores the request code.
                    new InputDialog(context, "修改价格", commodityInFactQty.getId(), 2).setMyDialogClickListener(MyViewHolder.this).show();
                }
            }

            @Override
            public void onInputDialogClick(String input, int requestCode) {
                MyLog.e(MyLog.isDebug() ? "input:" + input : "");

                // Empty input leaves the price unchanged; a parsed value below zero is ignored
                // too, while zero is accepted.
                if (!input.equals("")) {
                    double inputRetailPrice = Double.parseDouble(input);
                    if (inputRetailPrice >= 0) {
                        MyLog.e(MyLog.isDebug() ? "inputRetailPrice:" + inputRetailPrice : "");
                        // The price is stored as the double's string form, so input "12" becomes
                        // "12.0"; it is written before updatePrice so the subtotal from
                        // getAllRetailPrice uses the new price.
                        commodity.setRetailPrice("" + inputRetailPrice);
                        updatePrice("" + inputRetailPrice);
                    }
                }
            }

            /**
             * @param retailPrice 更新商品单价，小计的总价
             */
            private void updatePrice(String retailPrice) {
                // Reads from the holder's commodity, so both the bind and input paths must set
                // commodity before calling this.
                commodityInFactQty.setText(commodity.getBuyQty());
                commodity_price.setText(MyConfig.CURRENCY_SYMBOLS + " " + NumberUtils.getIntIfNoDouble(retailPrice));
                //更新 总价： 原因，能够及时更新
                commodity_xiaoji.setText(MyConfig.CURRENCY_SYMBOLS + " " + NumberUtils.getIntIfNoDouble(commodity.getAllRetailPrice()));
                // notifyDataSetChanged redraws every row; RecyclerView throws
                // IllegalStateException when notified during a layout pass, such as a call from
                // onBindViewHolder during layout, and the catch only prints it.
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
