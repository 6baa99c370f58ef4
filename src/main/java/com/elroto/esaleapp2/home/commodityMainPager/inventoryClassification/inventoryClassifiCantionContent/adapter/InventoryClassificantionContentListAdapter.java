/*
 * Lists the items of one inventory category, each row showing style code, color, size, monthly
 * sales and stock, and opens the product detail pager for the tapped item. Data is replaced with
 * setIcccResponseBeans or extended page by page with addIcccResponseBeans, and the caller must
 * refresh the RecyclerView. Each holder keeps the bean it was last bound to. On a click it builds
 * an intent with that bean's system code, a fixed likeEqual value and the current warehouse id,
 * then hands it to HandlerActivity to start the target screen.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.ICCCResponseBean;

import java.util.ArrayList;
import java.util.List;

public class InventoryClassificantionContentListAdapter extends RecyclerView
        .Adapter<InventoryClassificantionContentListAdapter.MyHolder> {
    private Context context;
    /**
     * Starts empty; setIcccResponseBeans may replace it with null, which getItemCount and
     * onBindViewHolder tolerate, but addIcccResponseBeans needs a non-null list.
     */
    private List<ICCCResponseBean> icccResponseBeans = new ArrayList<>();
    private ICCCResponseBean icccResponseBean;

    public InventoryClassificantionContentListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<ICCCResponseBean> getIcccResponseBeans() {
        return icccResponseBeans;
    }

    public void setIcccResponseBeans(List<ICCCResponseBean> icccResponseBeans) {
        this.icccResponseBeans = icccResponseBeans;
    }

    public void addIcccResponseBeans(List<ICCCResponseBean> icccResponseBeans) {
        // Appends the whole page in order to the current list, which is the caller's own list if
        // it came through setIcccResponseBeans.
        this.icccResponseBeans.addAll(icccResponseBeans);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout
                .inventory_classificantion_content_list_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (icccResponseBeans != null && icccResponseBeans.size() != 0) {
            icccResponseBean = icccResponseBeans.get(position);
            holder.inventoryQty.setText(icccResponseBean.getQty() + "");
            holder.monthSaleQty.setText(icccResponseBean.getMonthXSQty());
            holder.sizeName.setText(icccResponseBean.getSpcm());
            holder.colorName.setText(icccResponseBean.getSpys());
            holder.classCode.setText(icccResponseBean.getKuan());
            // Stores the bean on the holder so the click handler uses this row's data rather than
            // the adapter's last-bound field.
            holder.icccResponseBean = icccResponseBean;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView shows no rows instead of failing.
        if (icccResponseBeans != null) {
            return icccResponseBeans.size();
        }
        return 0;
    }


    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView classCode;//货号
        private TextView inventoryQty;//库存数量
        private TextView monthSaleQty;//月销售数量
        private TextView sizeName;//尺码名称
        private TextView colorName;//颜色名称
        private ICCCResponseBean icccResponseBean;

        public MyHolder(View itemView) {
            super(itemView);
            classCode = itemView.findViewById(R.id.class_code);
            colorName = itemView.findViewById(R.id.color_name);
            sizeName = itemView.findViewById(R.id.size_name);
            monthSaleQty = itemView.findViewById(R.id.month_sale_qty);
            inventoryQty = itemView.findViewById(R.id.inventory_qty);
            itemView.setOnClickListener(MyHolder.this);
        }

        @Override
        public void onClick(View view) {
            // The intent is built without a target class and handed to HandlerActivity, with the
            // target class given in the start call.
            Intent intent = new Intent();
            intent.putExtra("syscode", icccResponseBean.getSysCode());
            // Every row from this list sends likeEqual as the string 1.
            intent.putExtra("likeEqual", "1");
            // The warehouse id is read from MyConfig at tap time, not at bind time.
            intent.putExtra("storeID", MyConfig.CURRENT_CK_ID);
            HandlerActivity.setIntent(intent);
            HandlerActivity.startActivity(context, CommodityContentPagerActivity.class);
        }

    }
}
