/*
 * Declares a BaseQuickAdapter over commodities that inflates commodity_item for each row. It keeps
 * a context and a warehouse list set through setmArrayList, and convert leaves each row as the
 * layout defines it.
 */
package com.elroto.esaleapp2.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.bean.Warehouse;

import java.util.ArrayList;
import java.util.List;

public class CommodityAdapterNew extends BaseQuickAdapter<Commodity> {
    Context context;
    // A copy of the original mList data.
    private ArrayList<Warehouse> mOriginalValues;

    private List<Warehouse> mArrayList;

    // Object used to synchronize thread access to the mList.
    private final Object mLock = new Object();

    @Override
    protected void convert(BaseViewHolder helper, Commodity item) {
    }

    public CommodityAdapterNew(List<Commodity> data, Context context) {
        // BaseQuickAdapter inflates this layout for each item and then calls convert with the
        // row's holder and commodity.
        super(R.layout.commodity_item, data);
        this.context = context;

    }



    /**
     * Stores the caller's list reference; it does not notify the adapter.
     */
    public void setmArrayList(List<Warehouse> mArrayList) {
        this.mArrayList = mArrayList;
    }
}
