/*
 * Shows transfer bills as rows of a RecyclerView and turns a tap on a row into a hand-off to the
 * detail screen. The list is filled from outside through the getter or the setter.
 * onBindViewHolder copies one bean's fields into the row and also stores that bean in the holder,
 * where the holder's click handler reads it. The hand-off to the detail screen goes through static
 * fields in MyConfig and AllocationActivity rather than intent extras, so those fields must be
 * written before startActivity.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.view.AllocationDetailActivity;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckResBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.view.AllocationActivity;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer bill list. A tap opens the bill in AllocationDetailActivity, which reads the bill from
 * MyConfig.ALLOCATION_CHECK_RESP_BILL_BEAN and its screen mode from MyConfig.CURRENT_MODE.
 */
public class AllocationListAdapter extends RecyclerView.Adapter<AllocationListAdapter.MyHolder> {
    /**
     * Used both to inflate the rows and to launch AllocationDetailActivity when a row is tapped.
     */
    private Context context;
    /**
     * Null until the setter or the getter first assigns it; getItemCount counts null as zero rows,
     * so onBindViewHolder is never asked for a row while it is null.
     */
    private List<AllocationCheckResBillBean> allocationCheckResBillBeans;

    public AllocationListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Creates an empty list on first access, so callers can clear it without a null check.
     */
    public List<AllocationCheckResBillBean> getAllocationCheckResBillBeans() {
        if (allocationCheckResBillBeans == null) {
            allocationCheckResBillBeans = new ArrayList<>();
        }
        return allocationCheckResBillBeans;
    }

    public void setAllocationCheckResBillBeans(List<AllocationCheckResBillBean> allocationCheckResBillBeans) {
        // Keeps the caller's list object itself and does not notify the RecyclerView, so the
        // caller has to call a notify method afterwards.
        this.allocationCheckResBillBeans = allocationCheckResBillBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the row take its layout params from the RecyclerView
        // while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_allocation_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The position is always below the list size, because getItemCount reports that size.
        AllocationCheckResBillBean bean = allocationCheckResBillBeans.get(position);
        // Reassigned on every bind, so a recycled row opens the bill it shows now and not the one
        // it showed before.
        holder.bean = bean;
        holder.billNumber.setText(bean.getIVCode());
        holder.billState.setText(bean.getIVstatename());
        holder.fromCangku.setText("调出：" + bean.getIVFromCKname());
        holder.toCangku.setText("调入：" + bean.getIVToCKname());
        holder.date.setText(bean.getIVdate());
        holder.qty.setText("数量：" + bean.getIVqty());
    }

    @Override
    public int getItemCount() {
        return allocationCheckResBillBeans == null ? 0 : allocationCheckResBillBeans.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView billNumber;
        TextView billState;
        TextView fromCangku;
        TextView toCangku;
        TextView date;
        TextView qty;
        AllocationCheckResBillBean bean;

        public MyHolder(View itemView) {
            super(itemView);
            billNumber = itemView.findViewById(R.id.allocation_bill_number);
            billState = itemView.findViewById(R.id.allocation_bill_state);
            fromCangku = itemView.findViewById(R.id.allocation_from_cangku);
            toCangku = itemView.findViewById(R.id.allocation_to_cangku);
            date = itemView.findViewById(R.id.allocation_date);
            qty = itemView.findViewById(R.id.allocation_qty);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while MyConfig.isRefreshing is set, and also on a holder that has
            // not been bound yet, whose bean is still null.
            if (MyConfig.isRefreshing || bean == null) {
                return;
            }
            // The bill's own mode (0 receive, 1 send, 10 done, 20 sent out) picks the detail
            // screen's behaviour; a bill without one keeps the list's current mode.
            if (bean.getCurrentMode() != -1) {
                MyConfig.CURRENT_MODE = bean.getCurrentMode();
            }
            // Must be written before startActivity, because the detail screen reads the bill from
            // this static field and not from the intent.
            MyConfig.ALLOCATION_CHECK_RESP_BILL_BEAN = bean;
            // The bill may be confirmed or deleted there, so the list reloads on return.
            AllocationActivity.isNeedRefreshing = true;
            Intent intent = new Intent(context, AllocationDetailActivity.class);
            // Every tap in this list sends the same fixed IVtype value "0".
            intent.putExtra("IVtype", "0");
            context.startActivity(intent);
        }
    }
}
