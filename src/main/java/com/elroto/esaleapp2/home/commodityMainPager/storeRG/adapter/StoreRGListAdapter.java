/*
 * Lists StoreRGBillBean bills in a RecyclerView, one row per bill showing number, both warehouses,
 * state, date, creator and total quantity. The list is set by reference and can be extended page
 * by page. Tapping a row stores that bill and a mode code (4 or 5) in MyConfig static fields and
 * then starts StoreRGDetailActivity. The detail screen therefore works from shared static state
 * written just before it opens.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.view.StoreRGDetailActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;

import java.util.List;

public class StoreRGListAdapter extends RecyclerView.Adapter<StoreRGListAdapter.StoreRgListHolder> {
    private List<StoreRGBillBean> storeRGBillBeans;
    /**
     * Holds the bill being bound and is overwritten on every onBindViewHolder call. Only the
     * holder's own copy is safe to read later.
     */
    private StoreRGBillBean tempStoreRGBillBean;
    private Context context;

    public List<StoreRGBillBean> getStoreRGBillBeans() {
        return storeRGBillBeans;
    }

    /**
     * The caller's list is kept as the same object, so the caller's own later changes show up
     * here. Nothing in this method notifies RecyclerView to redraw.
     */
    public void setStoreRGBillBeans(List<StoreRGBillBean> storeRGBillBeans) {
        this.storeRGBillBeans = storeRGBillBeans;
    }

    /**
     * Null or empty input is ignored. Otherwise the items are appended to the current list, which
     * must already be set through setStoreRGBillBeans and must accept addAll.
     */
    public void addStoreRGBillBeans(List<StoreRGBillBean> morestoreRGBillBeans) {
        /*没有更多数据时不添加*/
        if (morestoreRGBillBeans == null || morestoreRGBillBeans.size() == 0) {

            return;
        }
        this.storeRGBillBeans.addAll(morestoreRGBillBeans);
    }

    public StoreRGListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public StoreRgListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attach=false, so the row takes the parent's layout params
        // while RecyclerView does the attaching itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.store_rg_item_layout, parent, false);
        return new StoreRgListHolder(rootView);
    }

    @Override
    public void onBindViewHolder(StoreRgListHolder holder, int position) {
        /*异常判断*/
        if (storeRGBillBeans == null || storeRGBillBeans.size() == 0) {

            return;
        }

        /*初始化数据*/
        holder.currentStoreRGBillBean = tempStoreRGBillBean = storeRGBillBeans.get(position);
        // The bill ID is shown with a prefix, for example BillID 1024 becomes "NO.1024".
        holder.billNumber.setText("NO." + tempStoreRGBillBean.getBillID());/*id*/
        holder.sendCangku.setText("配货仓库:" + tempStoreRGBillBean.getOutCangkuName());/*送仓库*/
        holder.receiveCangku.setText("要货仓库:" + tempStoreRGBillBean.getInCangkuName());/*收仓库*/
        // StateID "0" maps to mode 4 and "1" to mode 5, and onClick passes that mode on. Any other
        // value leaves billState text and billStateInt as they already were on this holder, which
        // on a recycled holder means the previous row's values.
        if (tempStoreRGBillBean.getStateID().equals("0")) {/*状态不要用0和1封装,大概率出问题*/
            holder.billState.setText("单据状态:草稿");/*单据状态*/
            holder.billStateInt = 4;
        } else if (tempStoreRGBillBean.getStateID().equals("1")) {
            holder.billState.setText("单据状态:完成");/*单据状态*/
            holder.billStateInt = 5;
        }
        holder.billTime.setText("单据日期:" + tempStoreRGBillBean.getCreatTime());/*单据日期*/
        holder.billMan.setText("建单人:" + tempStoreRGBillBean.getCreaterID());/*建单人*/
        // BH_Qty is a string with the unit appended, so "12" shows as "12 件".
        holder.allStoreRGQty.setText(tempStoreRGBillBean.getBH_Qty() + " 件");/*总配货数量*/
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, so RecyclerView asks for no rows and onBindViewHolder
        // is not reached.
        if (storeRGBillBeans == null || storeRGBillBeans.size() == 0) {
            return 0;
        }
        return storeRGBillBeans.size();
    }

    /**
     * Each holder keeps its own bill and mode code so a click acts on the row tapped, not on the
     * adapter's last bound bill.
     */
    public class StoreRgListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        StoreRGBillBean currentStoreRGBillBean;
        int billStateInt;
        TextView billNumber, sendCangku, receiveCangku, billState, billTime, billMan, allStoreRGQty;
        View itemView;
        public StoreRgListHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            /*初始化控件*/
            billNumber = itemView.findViewById(R.id.bill_number);
            sendCangku = itemView.findViewById(R.id.send_cangku);
            receiveCangku = itemView.findViewById(R.id.receive_cangku);
            billState = itemView.findViewById(R.id.bill_state);
            billTime = itemView.findViewById(R.id.bill_time);
            billMan = itemView.findViewById(R.id.bill_man);
            allStoreRGQty = itemView.findViewById(R.id.all_store_rg_qty);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The static fields are written before the activity starts so the detail screen finds
            // this bill and mode when it opens. A later tap on another row overwrites them.
            MyConfig.CURRENT_MODE = billStateInt;
            MyConfig.STORE_RG_BILL_BEAN = currentStoreRGBillBean;
            HandlerActivity.startActivity(context,StoreRGDetailActivity.class);
        }

    }
}
