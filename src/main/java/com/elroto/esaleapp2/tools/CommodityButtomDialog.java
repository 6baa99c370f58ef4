/*
 * Shows a list of commodity rows in a bottom sheet dialog and lets the user change each row's
 * quantity with plus and minus buttons or by typing a number into an InputDialog. Which bean type
 * the rows hold is decided at bind and click time from the global MyConfig.STOCK_ENTRANCE_MODE and
 * MyConfig.CURRENT_MODE, so the list given to the constructor must contain that type or the casts
 * throw ClassCastException. Quantity edits are written into the very objects held in that list,
 * which the caller also holds, and in the Commodity mode they are also passed to the ShopCart
 * singleton. MyBottomSheetCallback forwards sheet state changes to onDialogStateChanged, which
 * dismisses the dialog once the sheet is dragged hidden.
 */
package com.elroto.esaleapp2.tools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailItemBean;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.List;

/**
 * The type parameter T does not decide anything: elements are cast to Commodity,
 * AllocationDetailCommodityBean, PurchaseInCommodityBean or StoreRGDetailItemBean according to the
 * MyConfig modes.
 */
public class CommodityButtomDialog<T> extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Used to inflate rows and to load images with Glide; on choiceFinish it is cast to Activity
     * and finished, so it must be an Activity for that button.
     */
    private Context context;
    private RecyclerView listView;
    private TextView listTitle;
    private String title;
    private TextView confirmButton;
    /**
     * Read directly by getItemCount and onBindViewHolder on every call and never null-checked
     * there; it is the caller's list object, not a copy.
     */
    private List<T> commodityBeans;
    private AllocationDetailListAdapter allocationDetailListAdapter;
    private TextView choiceFinish;
    /**
     * Overwritten with the parsed quantity of whichever row was bound last, so it holds one row's
     * value at a time.
     */
    private double tempIFQty;
    /**
     * Taken from the design_bottom_sheet container in onCreate; onDialogStateChanged uses it to
     * reset the state.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Created by the three-argument constructor and registered on bottomSheetBehavior in onCreate.
     */
    private MyBottomSheetCallback myBottomSheetCallback;
    private View view1;

    /**
     * Sets only the theme; context, title, commodityBeans and myBottomSheetCallback stay null, and
     * only the three-argument constructor fills them before onCreate runs.
     */
    public CommodityButtomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommodityButtomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Chains to the theme constructor with R.style.BottomSheetDialog, then stores the arguments
     * that onCreate and the adapter read later.
     */
    public CommodityButtomDialog(@NonNull Context context, String title, List<T> commodityBeans) {
        this(context, R.style.BottomSheetDialog);
        this.context = context;
        this.title = title;
        this.commodityBeans = commodityBeans;
        // On this path the field is still null, so the callback is always created here.
        if (myBottomSheetCallback == null) {
            myBottomSheetCallback = new MyBottomSheetCallback();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_list_dialog);
        // Stretches the dialog window to the full width and height of its parent.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView = findViewById(R.id.list_view);
        listTitle = findViewById(R.id.list_title);
        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        listTitle.setText(title + "");
        confirmButton = findViewById(R.id.confirm_button);
        choiceFinish = findViewById(R.id.choice_finish);
        choiceFinish.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Built here rather than in the constructor because the adapter reads context and the
        // outer commodityBeans, which the constructor has set by now.
        allocationDetailListAdapter = new AllocationDetailListAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(allocationDetailListAdapter);
        // Finds the support library's sheet container that wraps the content;
        // BottomSheetBehavior.from throws IllegalArgumentException if that view's layout params
        // carry no BottomSheetBehavior.
        view1 = this.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(view1);
        bottomSheetBehavior.setBottomSheetCallback(myBottomSheetCallback);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == confirmButton.getId()) {
            dismiss();
        } else if (v.getId() == choiceFinish.getId()) {
            dismiss();
            ((Activity) context).finish();
        }
    }

    /**
     * Called for every sheet state change; only STATE_HIDDEN acts, dismissing the dialog and
     * setting the behavior back to STATE_COLLAPSED so its stored state is no longer hidden. Other
     * states such as dragging or expanded are ignored.
     */
    public void onDialogStateChanged(@NonNull View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
    /**
     * Binds one row per element of commodityBeans, each inflated from choice_commodity_layout.
     */
    class AllocationDetailListAdapter extends RecyclerView.Adapter<AllocationDetailListAdapter.MyViewHolder> {
        private Context context;

        public AllocationDetailListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.choice_commodity_layout, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // An empty list ends binding before any get(position) call.
            if (commodityBeans.size() == 0) {
                return;
            }
            if (MyConfig.STOCK_ENTRANCE_MODE != 1) {
                Commodity commodity = (Commodity) commodityBeans.get(position);
                holder.commodity = commodity;
                MyLog.e(commodity.toString());
                holder.commodityId.setText(commodity.getGoodid());
                holder.commodityName.setText(commodity.getGoodName());
                holder.commodityKuan.setText(commodity.getStyleID());
                holder.commodityCM.setText(commodity.getSizeName());
                holder.commodityYS.setText(commodity.getColorName());
                // A buy quantity of 3 becomes the text "3" and is shown after passing through
                // updateQty.
                holder.updateQty(commodity.getBuyQty() + "");
                // Double.parseDouble throws NumberFormatException for non-numeric text and
                // NullPointerException for null, which stops the bind.
                tempIFQty = Double.parseDouble(commodity.getBuyQty());
                // When a picture id is present the URL is MyUrl.PIC_URL followed by that id, with
                // no_pic shown while it loads; an empty or null id loads no_pic directly without a
                // request.
                if (!TextUtils.isEmpty(commodity.getCommodityPictureID())) {
                    String uri = MyUrl.PIC_URL + commodity.getCommodityPictureID();
                    MyLog.e(MyUrl.PIC_URL + commodity.getCommodityPictureID());
                    Glide.with(context).load(uri).placeholder(R.mipmap.no_pic).into(holder.commodityImg);
                } else {
                    Glide.with(context).load(R.mipmap.no_pic).into(holder.commodityImg);
                }
            } else if (MyConfig.CURRENT_MODE == 0 || MyConfig.CURRENT_MODE == 1 || MyConfig.CURRENT_MODE == -1) {
                AllocationDetailCommodityBean allocationDetailCommodityBean = (AllocationDetailCommodityBean) commodityBeans.get(position);
                holder.allocationDetailCommodityBean = allocationDetailCommodityBean;
                MyLog.e(allocationDetailCommodityBean.toString());
                holder.commodityId.setText(allocationDetailCommodityBean.getSyscode());
                holder.commodityName.setText(allocationDetailCommodityBean.getSpName());
                holder.commodityKuan.setText(allocationDetailCommodityBean.getKuan());
                holder.commodityCM.setText(allocationDetailCommodityBean.getSpcm());
                holder.commodityYS.setText(allocationDetailCommodityBean.getSpys());
                holder.updateQty(allocationDetailCommodityBean.getQty());
                tempIFQty = Double.parseDouble(allocationDetailCommodityBean.getQty());
                // In these modes the image URL is built from the syscode rather than a picture id
                // and is always requested, with no_pic as the placeholder.
                String uri = MyUrl.PIC_URL + allocationDetailCommodityBean.getSyscode();
                MyLog.e(MyUrl.PIC_URL + allocationDetailCommodityBean.getSyscode());
                Glide.with(context).load(uri).placeholder(R.mipmap.no_pic).into(holder.commodityImg);
            } else if (MyConfig.CURRENT_MODE == 2) {
                PurchaseInCommodityBean purchaseInCommodityBean = (PurchaseInCommodityBean) commodityBeans.get(position);
                holder.purchaseInCommodityBean = purchaseInCommodityBean;
                holder.commodityId.setText(purchaseInCommodityBean.getSyscode());
                holder.commodityName.setText(purchaseInCommodityBean.getSpName());
                holder.commodityKuan.setText(purchaseInCommodityBean.getKuan());
                holder.commodityCM.setText(purchaseInCommodityBean.getSpCM());
                holder.commodityYS.setText(purchaseInCommodityBean.getSpYS());
                holder.updateQty(purchaseInCommodityBean.getQty());
                tempIFQty = Double.parseDouble(purchaseInCommodityBean.getQty());
                String uri = MyUrl.PIC_URL + purchaseInCommodityBean.getSyscode();
                MyLog.e(MyUrl.PIC_URL + purchaseInCommodityBean.getSyscode());
                Glide.with(context).load(uri).placeholder(R.mipmap.no_pic).into(holder.commodityImg);
            } else if (MyConfig.CURRENT_MODE == 6 || MyConfig.CURRENT_MODE == 4) {
                StoreRGDetailItemBean storeRGDetailItemBean = (StoreRGDetailItemBean) commodityBeans.get(position);
                holder.storeRGDetailItemBean = storeRGDetailItemBean;
                holder.commodityId.setText(storeRGDetailItemBean.getSyscode());
                holder.commodityName.setText(storeRGDetailItemBean.getSpname());
                holder.commodityKuan.setText(storeRGDetailItemBean.getKuan());
                holder.commodityCM.setText(storeRGDetailItemBean.getSpcm());
                holder.commodityYS.setText(storeRGDetailItemBean.getSpys());
                holder.updateQty(storeRGDetailItemBean.getQty());
                tempIFQty = Double.parseDouble(storeRGDetailItemBean.getQty());
                String uri = MyUrl.PIC_URL + storeRGDetailItemBean.getSyscode();
                MyLog.e(MyUrl.PIC_URL + storeRGDetailItemBean.getSyscode());
                Glide.with(context).load(uri).placeholder(R.mipmap.no_pic).into(holder.commodityImg);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the caller's list at each call, so its current size decides how many rows
            // exist.
            return commodityBeans.size();
        }


        /**
         * Holds the row views plus a reference to the bean bound to it; only the field matching
         * the current mode is set by onBindViewHolder, and the other three keep whatever an
         * earlier bind left, possibly null.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, InputDialog.MyDialogClickListener {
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
            AllocationDetailCommodityBean allocationDetailCommodityBean;
            Commodity commodity;
            PurchaseInCommodityBean purchaseInCommodityBean;
            StoreRGDetailItemBean storeRGDetailItemBean;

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
                // All three views route to onClick below, which tells them apart by view id.
                commodityInFactQty.setOnClickListener(this);
                commodityQtyReduce.setOnClickListener(this);
                commodityQtyPluse.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (v.getId() == commodityInFactQty.getId()) {
                    new InputDialog(context, "确认数量", commodityInFactQty.getId(), 2).setMyDialogClickListener(this).show();
                    return;
                } else if (v.getId() == commodityQtyPluse.getId()) {
                    if (MyConfig.STOCK_ENTRANCE_MODE != 1) {
                        // For a buy quantity of "3", plus gives 4.0, stores "4.0" in the Commodity
                        // and shows it through updateQty.
                        double qty = Double.parseDouble(commodity.getBuyQty()) + 1;
                        if (qty >= 0) {
                            commodity.setBuyQty(qty + "");
                            updateQty(qty + "");
                        }
                        // Runs whether or not the quantity was written, so the cart receives the
                        // Commodity even when its value did not change.
                        ShopCart.getInstance().updateCommodityBuyQty(commodity);
                    } else {
                        // If CURRENT_MODE matches none of the groups below, qty stays 0, passes
                        // the check, no bean is written and the row shows 0.
                        double qty = 0;
                        if (MyConfig.CURRENT_MODE == 0 || MyConfig.CURRENT_MODE == 1 || MyConfig.CURRENT_MODE == -1) {
                            qty = Double.parseDouble(allocationDetailCommodityBean.getQty()) + 1;
                        } else if (MyConfig.CURRENT_MODE == 2) {
                            qty = Double.parseDouble(purchaseInCommodityBean.getQty()) + 1;
                        } else if (MyConfig.CURRENT_MODE == 6 || MyConfig.CURRENT_MODE == 4) {
                            qty = Double.parseDouble(storeRGDetailItemBean.getQty()) + 1;
                        }
                        if (qty >= 0) {
                            if (MyConfig.CURRENT_MODE == 0 || MyConfig.CURRENT_MODE == 1 || MyConfig.CURRENT_MODE == -1) {
                                allocationDetailCommodityBean.setQty(qty + "");
                            } else if (MyConfig.CURRENT_MODE == 2) {
                                purchaseInCommodityBean.setQty(qty + "");
                            } else if (MyConfig.CURRENT_MODE == 6 || MyConfig.CURRENT_MODE == 4) {
                                storeRGDetailItemBean.setQty(qty + "");
                            }
                            updateQty(qty + "");
                        }
                    }
                } else if (v.getId() == commodityQtyReduce.getId()) {
                    if (MyConfig.STOCK_ENTRANCE_MODE != 1) {
                        // For "1", minus gives 0.0, which is stored; for "0" it gives -1.0, which
                        // fails the check and leaves both the bean and the display unchanged.
                        double qty = Double.parseDouble(commodity.getBuyQty()) - 1;
                        if (qty >= 0) {
                            commodity.setBuyQty(qty + "");
                            updateQty(qty + "");
                        }
                        ShopCart.getInstance().updateCommodityBuyQty(commodity);
                    } else {
                        double qty = 0;
                        if (MyConfig.CURRENT_MODE == 0 || MyConfig.CURRENT_MODE == 1 || MyConfig.CURRENT_MODE == -1) {
                            qty = Double.parseDouble(allocationDetailCommodityBean.getQty()) - 1;
                        } else if (MyConfig.CURRENT_MODE == 2) {
                            qty = Double.parseDouble(purchaseInCommodityBean.getQty()) - 1;
                        } else if (MyConfig.CURRENT_MODE == 6 || MyConfig.CURRENT_MODE == 4) {
                            qty = Double.parseDouble(storeRGDetailItemBean.getQty()) - 1;
                        }
                        if (qty >= 0) {
                            if (MyConfig.CURRENT_MODE == 0 || MyConfig.CURRENT_MODE == 1 || MyConfig.CURRENT_MODE == -1) {
                                allocationDetailCommodityBean.setQty(qty + "");
                            } else if (MyConfig.CURRENT_MODE == 2) {
                                purchaseInCommodityBean.setQty(qty + "");
                            } else if (MyConfig.CURRENT_MODE == 6 || MyConfig.CURRENT_MODE == 4) {
                                storeRGDetailItemBean.setQty(qty + "");
                            }
                            updateQty(qty + "");
                        }
                    }
                }
            }

            @Override
            public void onInputDialogClick(String value, int id) {
                MyLog.e("input:" + value);
                if (value.equals("")) {
                    return;
                }
                if (MyConfig.STOCK_ENTRANCE_MODE != 1) {
                    double qty = Double.parseDouble(value);
                    if (qty >= 0) {
                        commodity.setBuyQty(qty + "");
                        updateQty(qty + "");
                    }
                    ShopCart.getInstance().updateCommodityBuyQty(commodity);
                } else {
                    double qty = Double.parseDouble(value);
                    if (qty >= 0) {
                        if (MyConfig.CURRENT_MODE == 0 || MyConfig.CURRENT_MODE == 1 || MyConfig.CURRENT_MODE == -1) {
                            allocationDetailCommodityBean.setQty(qty + "");
                        } else if (MyConfig.CURRENT_MODE == 2) {
                            purchaseInCommodityBean.setQty(qty + "");
                        } else if (MyConfig.CURRENT_MODE == 6 || MyConfig.CURRENT_MODE == 4) {
                            storeRGDetailItemBean.setQty(qty + "");
                        }
                        updateQty(qty + "");
                    }
                }
            }

            /**
             * Every caller passes text built from a double, such as "4.0", and
             * NumberUtils.getIntIfNoDouble reshapes it before it is shown; the bean keeps the
             * unformatted string.
             */
            private void updateQty(String qty) {
                qty = NumberUtils.getIntIfNoDouble(qty);
                commodityInFactQty.setText(qty);
            }
        }
    }

    /**
     * Forwards every state change to onDialogStateChanged of the enclosing dialog; slide offsets
     * are not used.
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
