/*
 * Shows the cart's commodities in a full-height bottom sheet. In each row the buy quantity can be
 * stepped or typed, and unlocked rows can be checked. The list is not copied: holders write
 * quantity and check state directly onto the caller's Commodity objects. Finishing the choice
 * pushes each commodity into the ShopCart singleton and notifies OnChoiceCommodityListener, while
 * confirming only dismisses. A BottomSheetBehavior callback dismisses the dialog when the sheet is
 * swiped hidden, and elements of T are cast to Commodity, so every element must be one.
 */
package com.elroto.esaleapp2.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NumberUtils;

import java.util.List;

/**
 * 购物车商品的底部弹窗，可修改数量并选择商品
 */

public class ShopCartCommodityButtomDialog<T> extends BottomSheetDialog implements View.OnClickListener {

    private RecyclerView listView;
    private TextView listTitle;
    private TextView confirmButton;
    private TextView choiceFinish;
    private Context context;
    private String title;
    private AllocationDetailListAdapter allocationDetailListAdapter;
    /**
     * The caller's list, held by reference; it must be non-null because getItemCount reads its
     * size without a check.
     */
    private List<T> commodityBeans;
    private BottomSheetBehavior bottomSheetBehavior;
    private OnChoiceCommodityListener onChoiceCommodityListener;
    private View view1;
    private int tempInt = 0;//内部临时使用的整型数据
    private double tempIFQty;//暂时未用
    /**
     * Created in the three-argument constructor so it exists when onCreate registers it with the
     * behavior.
     */
    private MyBottomSheetCallback myBottomSheetCallback;

    public ShopCartCommodityButtomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShopCartCommodityButtomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public OnChoiceCommodityListener getOnChoiceCommodityListener() {
        return onChoiceCommodityListener;
    }

    /**
     * Returns this so the listener can be chained after construction, before show().
     */
    public ShopCartCommodityButtomDialog<T> setOnChoiceCommodityListener(OnChoiceCommodityListener onChoiceCommodityListener) {
        this.onChoiceCommodityListener = onChoiceCommodityListener;
        return this;
    }

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 加载主界面
            setContentView(R.layout.choice_list_dialog1);
            // Stretches the window to the full screen in both directions.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listView = findViewById(R.id.list_view);
            listTitle = findViewById(R.id.list_title);
            listTitle.setText("" + title);
            confirmButton = findViewById(R.id.confirm_button);
            choiceFinish = findViewById(R.id.choice_finish);
            choiceFinish.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            allocationDetailListAdapter = new AllocationDetailListAdapter(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(allocationDetailListAdapter);
            // The sheet container that BottomSheetDialog wraps the content in; its behavior is
            // what reports drag and hide states.
            view1 = getDelegate().findViewById(R.id.design_bottom_sheet);
            bottomSheetBehavior = BottomSheetBehavior.from(view1);
            // Registering here, after setContentView, ties hide events to onDialogStateChanged.
            bottomSheetBehavior.setBottomSheetCallback(myBottomSheetCallback);
        }

    public ShopCartCommodityButtomDialog(@NonNull Context context, String putString, List<T> commodityBeans) {
        // Applies the BottomSheetDialog style; context and title must be set before show(), since
        // onCreate reads them.
        this(context, R.style.BottomSheetDialog);
        this.context = context;
        this.title = putString;
        this.commodityBeans = commodityBeans;
        if (myBottomSheetCallback == null) {
            myBottomSheetCallback = new MyBottomSheetCallback();
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm closes without touching ShopCart; quantity and check changes remain on the
        // shared objects anyway.
        if (v.getId() == confirmButton.getId()) {
            dismiss();
        } else if (v.getId() == choiceFinish.getId()){
            // The size is read once before the loop; each element is cast to Commodity and passed
            // to the cart in list order, then the listener runs before dismissal.
            tempInt = commodityBeans.size();
            for (int i = 0; i < tempInt ; i++) {
                ShopCart.getInstance().updateCommodityYYY((Commodity) commodityBeans.get(i));
            }
            // The listener is optional; with none set the cart is still updated.
            if (null != onChoiceCommodityListener) {
                onChoiceCommodityListener.onChoiceFinish();
            }
            dismiss();
        }
    }

    /**
     * Called by MyBottomSheetCallback; only the hidden state acts, and other states pass through.
     */
    public void onDialogStateChanged(@NonNull View view, int newState) {
        if(newState ==  BottomSheetBehavior.STATE_HIDDEN){
            dismiss();
            // Resetting to collapsed after dismissing keeps a re-shown dialog from opening with
            // its sheet still hidden.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * 点击选择完成按钮之后的接口
     */
    public interface OnChoiceCommodityListener {
        public void onChoiceFinish();
    }

    class AllocationDetailListAdapter extends RecyclerView.Adapter<AllocationDetailListAdapter.MyViewHolder> {
        private Context context;

        public AllocationDetailListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.choice_commodity_layout1, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            if (commodityBeans.size() != 0) {
                Commodity commodity = (Commodity) commodityBeans.get(position);
                holder.commodity = commodity;
                // States 2 and 5 lock the row: it is shown checked, the quantity is not editable
                // and the step buttons are hidden; every other state is shown unchecked and
                // editable.
                if (commodity.getP_state() == 2 || commodity.getP_state() == 5) {
                    // The listener is removed during setChecked so binding does not call
                    // initCheck_state on the commodity with the displayed value, then it is
                    // restored for user taps.
                    holder.check_state.setOnCheckedChangeListener(null);
                    holder.check_state.setChecked(true);
                    holder.check_state.setOnCheckedChangeListener(holder);
                    holder.check_state.setEnabled(false);
                    holder.commodityInFactQty.setEnabled(false);
                    holder.commodityQtyPluse.setEnabled(false);
                    holder.commodityQtyReduce.setEnabled(false);
                    holder.commodityQtyPluse.setVisibility(View.INVISIBLE);
                    holder.commodityQtyReduce.setVisibility(View.INVISIBLE);
                }else {
                    holder.check_state.setOnCheckedChangeListener(null);
                    holder.check_state.setChecked(false);
                    holder.check_state.setOnCheckedChangeListener(holder);
                    holder.check_state.setEnabled(true);
                    holder.commodityInFactQty.setEnabled(true);
                    holder.commodityQtyPluse.setEnabled(true);
                    holder.commodityQtyReduce.setEnabled(true);
                    holder.commodityQtyPluse.setVisibility(View.VISIBLE);
                    holder.commodityQtyReduce.setVisibility(View.VISIBLE);
                }

                MyLog.e(commodity.toString());
                holder.commodityId.setText(commodity.getGoodid());
                holder.commodityName.setText(commodity.getGoodName());
                holder.commodityKuan.setText(commodity.getStyleName());
                holder.commodityCM.setText(commodity.getSizeName());
                holder.commodityYS.setText(commodity.getColorName());
                // Shows the stored buy quantity; the click handlers below change it.
                holder.updateQty("" + commodity.getBuyQty());
                tempIFQty = Double.parseDouble(commodity.getBuyQty());
                //加载图片
                if (!TextUtils.isEmpty(commodity.getCommodityPictureID())) {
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
            return commodityBeans.size();
        }

        /**
         * 商品的Item控件
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, InputDialog.MyDialogClickListener ,
                CompoundButton.OnCheckedChangeListener{
            Commodity commodity;
            TextView commodityId;
            TextView commodityCM;
            TextView commodityYS;
            ImageView commodityImg;
            TextView commodityName;
            TextView commodityKuan;
            TextView commodityKuCunQty;
            ImageView commodityQtyReduce;
            ImageView commodityQtyPluse;
            TextView commodityInFactQty;
            CheckBox check_state;

            public MyViewHolder(View itemView) {
                super(itemView);
                commodityId = itemView.findViewById(R.id.commodity_id);
                commodityCM = itemView.findViewById(R.id.commodity_cm);
                commodityYS = itemView.findViewById(R.id.commodity_ys);
                commodityImg = itemView.findViewById(R.id.commodity_img);
                commodityName = itemView.findViewById(R.id.commodity_name);
                commodityKuan = itemView.findViewById(R.id.commodity_kuan);
                commodityKuCunQty = itemView.findViewById(R.id.commodity_kucun_qty);
                commodityQtyReduce = itemView.findViewById(R.id.commodity_qty_reduce);
                commodityQtyPluse = itemView.findViewById(R.id.commodity_qty_pluse);
                commodityInFactQty = itemView.findViewById(R.id.commodity_in_fact_qty);
                check_state = itemView.findViewById(R.id.check_state);
                check_state.setOnCheckedChangeListener(this);
                commodityInFactQty.setOnClickListener(this);
                commodityQtyReduce.setOnClickListener(this);
                commodityQtyPluse.setOnClickListener(this);
            }


            @Override
            public void onClick(View v) {
                // Tapping the quantity opens an input dialog whose result arrives in
                // onInputDialogClick.
                if (v.getId() == commodityInFactQty.getId()) {
                    new InputDialog(context, "确认数量", commodityInFactQty.getId(), 2).setMyDialogClickListener(MyViewHolder.this).show();
                } else if (v.getId() == commodityQtyPluse.getId()) {
                    // The buy quantity is parsed as a double and written back as its string form,
                    // so "3" plus one gives "4.0"; the display goes through updateQty.
                    double dQty = Double.parseDouble(commodity.getBuyQty());
                    if (dQty + 1 >= 0) {
                        commodity.setBuyQty("" + (dQty + 1));
                        updateQty("" + (dQty + 1));
                    }
                }else if(v.getId() == commodityQtyReduce.getId()){
                    double dQty = Double.parseDouble(commodity.getBuyQty());
                    // Minus only applies when the result stays at or above zero: "1" becomes
                    // "0.0", while "0" or "0.5" are left as they are.
                    if (dQty -1 >= 0) {
                        commodity.setBuyQty("" + (dQty - 1));
                        updateQty("" + (dQty - 1));
                    }
                }
            }

            @Override
            public void onInputDialogClick(String input, int requestCode) {
                MyLog.e("input:" + input);
                // Empty input is ignored and negative values are dropped; zero is accepted and
                // stored as "0.0".
                if (!input.equals("")) {
                    double dQty = Double.parseDouble(input);
                    if (dQty >= 0) {
                        commodity.setBuyQty("" + dQty);
                        updateQty("" + dQty);
                    }
                }
            }

            /**
             * @param IFQty 更新数量
             */
            private void updateQty(String IFQty) {
                // Only the quantity text changes here; no total is recomputed and the adapter is
                // not notified.
                commodityInFactQty.setText(NumberUtils.getIntIfNoDouble(IFQty));
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                commodity.initCheck_state(checked);
            }
        }
    }
    /**
     * Forwards sheet state changes to the enclosing dialog; slide progress is not used.
     */
    private class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            onDialogStateChanged(bottomSheet, newState);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    }
}
