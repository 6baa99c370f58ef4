/*
 * Binds commodities into RecyclerView rows. onCreateViewHolder inflates commodity_item and gives
 * each CommodityViewHolder the two listeners held at that moment. onBindViewHolder fills the
 * picture, name, codes, price, stock and sold count. The add button's state comes from the
 * ShopCart singleton: a commodity found there with isAdd equal to "1" gets a disabled button. The
 * listener setters must be called before rows are created, because a holder keeps the listener
 * values it received when it was made.
 */
package com.elroto.esaleapp2.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.myinterface.MyItemButtonListener;
import com.elroto.esaleapp2.myinterface.MyItemOnClickListener;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.viewholder.CommodityViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class CommodityAdapter extends RecyclerView.Adapter {

    private ArrayList<Commodity> mArrayList;
    private Activity mActivity;

    private int currentPosition = -1;
    private int lastPosition = -1;
    private HashMap<Integer, Boolean> saveStateMap;
    private MyItemOnClickListener mMyItemOnClickListener;
    private MyItemButtonListener mMyItemButtonListener;

    public CommodityAdapter(ArrayList<Commodity> mArrayList, Activity mActivity) {
        this.mArrayList = mArrayList;
        this.mActivity = mActivity;
        this.saveStateMap = new HashMap<>();
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommodityViewHolder mHolder = (CommodityViewHolder) holder;

        Commodity commodity = mArrayList.get(position);

        // An empty or null picture id loads the local no-picture icon directly. Otherwise the URL
        // is MyConfig.HTTP_PIC_URL plus the id, and the same icon appears while the image loads
        // and when the model is null.
        if (!TextUtils.isEmpty(commodity.getCommodityPictureID())) {
            String url = MyConfig.HTTP_PIC_URL + commodity.getCommodityPictureID();
            Glide.with(mActivity)
                    .load(url)
                    .placeholder(R.mipmap.icon_no_picture)
                    .fallback(R.mipmap.icon_no_picture)
                    .into(mHolder.getmImage());
        } else {
            Glide.with(mActivity).load(R.mipmap.icon_no_picture).into(mHolder.getmImage());
        }

        // 如果添加货品状态时设置按钮为不可点击状态
        Commodity commodityAdd = ShopCart.getInstance().seleteCommodity(commodity.getGoodid(), "0");
        // Both branches set the enabled flag and the background, so a recycled holder never keeps
        // the previous commodity's button state.
        if (commodityAdd != null && commodityAdd.getIsAdd().equals("1")) {
            mHolder.getmAdd().setEnabled(false);
            mHolder.getmAdd().setBackgroundColor(mActivity.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            mHolder.getmAdd().setEnabled(true);
            mHolder.getmAdd().setBackgroundResource(R.drawable.wholesale_button_skin);
        }

        mHolder.getmName().setText(commodity.getGoodName());
        mHolder.getmSize().setText(commodity.getGoodid());
        mHolder.getmId().setText(commodity.getStyleID()+"_"+commodity.getColorName()+"_"+commodity.getSizeName());
        // Appending "" turns the price into a string, so setText takes the text overload and not
        // the int resource-id one.
        mHolder.getmPrice().setText(commodity.getBrandPrice() + "");
        mHolder.getmStock().setText(commodity.getQty());
        mHolder.getTvToBuy().setText("已销售(" + commodity.getSaleQty() + "件)");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commodity_item, parent, false);
        // The listener fields are read here only, so setting them after a holder exists does not
        // reach that holder.
        return new CommodityViewHolder(mActivity, view, mMyItemOnClickListener, mMyItemButtonListener);
    }

    public void setmMyItemOnClickListener(MyItemOnClickListener listener) {
        mMyItemOnClickListener = listener;
    }

    public void setmMyItemButtonListener(MyItemButtonListener listener) {
        mMyItemButtonListener = listener;
    }

    public void saveSeleteState(int buttonView, boolean isChecked, int position, boolean isCheck) {
    }

    public void saveClickState(int buttonView, boolean isChecked) {
    }

}
