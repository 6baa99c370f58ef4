/*
 * Holds the report rows in a list that callers fill through the getter, the setter or the append
 * method, and binds each row's fields into an inflated item view. None of these methods notifies
 * the RecyclerView, so whoever replaces or appends rows must notify it afterwards. The display
 * follows the global MyConfig.loginVersion. For version 1 the first cell shows getRl instead of
 * getRn, and the discount and amount views are hidden; any other value shows getRn and both views.
 */
package com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.PurchaseAndSaleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per commodity of the purchase-and-sale report: stock in, sales, in/out rate, average
 * discount and amount.
 */
public class PurchaseAndSaleAdapter extends RecyclerView.Adapter<PurchaseAndSaleAdapter.MyHolder> {
    private Context context;
    /**
     * Null until the getter or setter supplies a list. getItemCount treats null as zero rows, and
     * onBindViewHolder reads the field directly, relying on that count.
     */
    private List<PurchaseAndSaleBean> purchaseAndSaleBeans;

    public PurchaseAndSaleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Creates an empty list on first access, so callers can clear or append without a null check.
     */
    public List<PurchaseAndSaleBean> getPurchaseAndSaleBeans() {
        if (purchaseAndSaleBeans == null) {
            purchaseAndSaleBeans = new ArrayList<>();
        }
        return purchaseAndSaleBeans;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it appear at the
     * next bind.
     */
    public void setPurchaseAndSaleBeans(List<PurchaseAndSaleBean> purchaseAndSaleBeans) {
        this.purchaseAndSaleBeans = purchaseAndSaleBeans;
    }

    /**
     * Appends the next page; null or empty input is ignored.
     */
    public void addPurchaseAndSaleBeans(List<PurchaseAndSaleBean> beans) {
        if (beans == null || beans.size() == 0) {
            return;
        }
        // Goes through the getter so that the first appended page creates the list when none was
        // set.
        getPurchaseAndSaleBeans().addAll(beans);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, so the row gets the parent's layout params and RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_purchase_and_sale, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        PurchaseAndSaleBean bean = purchaseAndSaleBeans.get(position);
        // loginVersion is read on every bind, so a change to it shows only in rows bound
        // afterwards.
        holder.rn.setText(MyConfig.loginVersion == 1 ? bean.getRl() : bean.getRn());
        holder.commodityName.setText(bean.getCommodityName());
        holder.lbName.setText(bean.getLbName());
        holder.kuan.setText("款号：" + bean.getKuanID());
        holder.color.setText("颜色：" + bean.getYsName());
        holder.inQty.setText("进货：" + bean.getTotalQtyIn());
        holder.sellQty.setText("销量：" + bean.getSellTotalQty());
        holder.inOutRate.setText("出入率：" + bean.getInOutRate());
        holder.avgAgio.setText("折扣：" + bean.getAvgAgio());
        holder.totalPay.setText("金额：" + MyConfig.CURRENCY_SYMBOLS + bean.getTotalPay());
        // version 1 rows carry no discount and amount (see ParseJSON.parsePurchaseAndSaleBean)
        holder.avgAgio.setVisibility(MyConfig.loginVersion == 1 ? View.GONE : View.VISIBLE);
        holder.totalPay.setVisibility(MyConfig.loginVersion == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before any data arrives.
        return purchaseAndSaleBeans == null ? 0 : purchaseAndSaleBeans.size();
    }

    /**
     * Finds the ten text views once per inflated row, so each bind only sets text and visibility.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView rn;
        TextView commodityName;
        TextView lbName;
        TextView kuan;
        TextView color;
        TextView inQty;
        TextView sellQty;
        TextView inOutRate;
        TextView avgAgio;
        TextView totalPay;

        public MyHolder(View itemView) {
            super(itemView);
            rn = itemView.findViewById(R.id.ps_rn);
            commodityName = itemView.findViewById(R.id.ps_commodity_name);
            lbName = itemView.findViewById(R.id.ps_lb_name);
            kuan = itemView.findViewById(R.id.ps_kuan);
            color = itemView.findViewById(R.id.ps_color);
            inQty = itemView.findViewById(R.id.ps_in_qty);
            sellQty = itemView.findViewById(R.id.ps_sell_qty);
            inOutRate = itemView.findViewById(R.id.ps_in_out_rate);
            avgAgio = itemView.findViewById(R.id.ps_avg_agio);
            totalPay = itemView.findViewById(R.id.ps_total_pay);
        }
    }
}
