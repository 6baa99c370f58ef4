/*
 * Shows purchase bill rows in a RecyclerView and opens a detail screen when a row is tapped.
 * Callers supply or extend the list through setPurchaseInItemBeans, getPurchaseInItemBeans and
 * addCommodityPagerBeans. onBindViewHolder copies each bean's total, quantity, state, date and
 * bill ID into a holder and keeps the bean on that holder. A tap reads the holder's bean, sets
 * MyConfig.CURRENT_MODE from its state, stores the bean in MyConfig under PURCHASE_IN_ITEM and
 * only then starts PurchaseInOutDetailActivity, which can read those shared values.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.dataBean.PurchaseInItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.view.PurchaseInOutDetailActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.ArrayList;
import java.util.List;

public class PurchaseInOutListAdapter extends RecyclerView.Adapter<PurchaseInOutListAdapter.MyHolder> {
    private Context context;
    private List<PurchaseInItemBean> purchaseInItemBeans;
    /**
     * Last bean bound, overwritten on every bind; clicks use the holder's own copy, not this
     * field.
     */
    private PurchaseInItemBean purchaseInItemBean;

    public PurchaseInOutListAdapter(Context context) {
        this.context = context;
    }
    /**
     * Lazily creates an empty list on first call, and that list becomes the adapter's data, so
     * items added to it show up.
     */
    public List<PurchaseInItemBean> getPurchaseInItemBeans() {
        if (purchaseInItemBeans==null){
            purchaseInItemBeans =new ArrayList<>();
        }
        return purchaseInItemBeans;
    }

    /**
     * Swaps the list reference without notifying the view; a null list gives zero rows.
     */
    public void setPurchaseInItemBeans(List<PurchaseInItemBean> purchaseInItemBeans) {
        this.purchaseInItemBeans = purchaseInItemBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.purchase_in_out_item_layout,parent ,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Returns before get(position) when there is no data.
        if (purchaseInItemBeans==null||purchaseInItemBeans.size()==0){
            return;
        }
        purchaseInItemBean =purchaseInItemBeans.get(position);
        holder.purchaseInItemBean= purchaseInItemBean;
        // Without cost-view permission the total shows as the currency symbol plus "--" instead of
        // the amount.
        if (MyConfig.userPermission.isCostView()!=true){
              holder.totalMonney.setText(MyConfig.CURRENCY_SYMBOLS+"--");
        }else {
            holder.totalMonney.setText(MyConfig.CURRENCY_SYMBOLS + purchaseInItemBean.getTotal());
        }
        holder.totalQty.setText(purchaseInItemBean.getQty());
        holder.billState.setText(purchaseInItemBean.getStateName());
        holder.date.setText(purchaseInItemBean.getStockDate());
        holder.billNumber.setText(purchaseInItemBean.getBillID());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the size is logged on every call.
        if (purchaseInItemBeans!=null){
            int sized = purchaseInItemBeans.size();
            MyLog.e("sized:"+sized);
            return sized;
        }

        return 0;
    }

    /**
     * Appends to the existing list and does nothing for null or empty input; the list must already
     * exist through the getter or setter, and the caller must refresh the view.
     */
    public void addCommodityPagerBeans(List<PurchaseInItemBean> commodityPagerBeans) {
        if (commodityPagerBeans==null||commodityPagerBeans.size()==0){
            return;
        }
        purchaseInItemBeans.addAll(commodityPagerBeans);
    }

    /**
     * Caches the row's TextViews and the bean last bound to it, and acts as its own click
     * listener.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView billNumber;
        TextView date;
        TextView billState;
        TextView totalQty;
        TextView totalMonney;
        PurchaseInItemBean purchaseInItemBean;

        public MyHolder(View itemView) {
            super(itemView);
            billNumber = itemView.findViewById(R.id.bill_number);
            date = itemView.findViewById(R.id.date);
            billState = itemView.findViewById(R.id.bill_state);
            totalQty = itemView.findViewById(R.id.total_qty);
            totalMonney = itemView.findViewById(R.id.total_monney);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while MyConfig.isRefreshing is true.
            if (MyConfig.isRefreshing!=true){
                MyLog.e(MyLog.isDebug()?"BillState:"+purchaseInItemBean.getState():"");
                // State "0" or "False" selects mode 3, any other state mode 4; for example state
                // "1" gives mode 4.
                if (purchaseInItemBean.getState().equals("0")||purchaseInItemBean.getState().equals("False")){
                    MyConfig.CURRENT_MODE = 3;
                }else {
                    MyConfig.CURRENT_MODE = 4;
                }
                MyConfig.setData(MyConfig.PURCHASE_IN_ITEM,  purchaseInItemBean);
                HandlerActivity.startActivity(context, PurchaseInOutDetailActivity.class);
            }
        }
    }
}
