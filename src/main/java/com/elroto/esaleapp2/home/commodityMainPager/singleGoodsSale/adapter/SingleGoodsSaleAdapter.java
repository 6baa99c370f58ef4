/*
 * Displays single-goods sales rows in a RecyclerView, with one inflated item per
 * SingleGoodsSaleRespBean. Callers install the row list through setSingleGoodsSaleRespBeans.
 * getItemCount reports the list's size, and onBindViewHolder writes each row's money, TJID and
 * quantity into the holder's text views. Each holder looks up its views once, when it is created.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.adapter;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleRespBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.SalesOfPeriodsBean;

import java.util.ArrayList;
import java.util.List;

public class SingleGoodsSaleAdapter extends RecyclerView.Adapter <SingleGoodsSaleAdapter.MyHolder>{

    private Context context;
    private List<SalesOfPeriodsBean> salesOfPeriodsBeans=new ArrayList<>();
    /**
     * Starts empty, so getItemCount returns 0 before any data is set.
     */
    private List<SingleGoodsSaleRespBean> singleGoodsSaleRespBeans=new ArrayList<>();

    public SingleGoodsSaleAdapter(Context context) {
        this.context = context;
    }

    public List<SingleGoodsSaleRespBean> getSingleGoodsSaleRespBeans() {
        return singleGoodsSaleRespBeans;
    }

    /**
     * Replaces the list reference rather than copying it, and does not itself notify the
     * RecyclerView of the change.
     */
    public void setSingleGoodsSaleRespBeans(List<SingleGoodsSaleRespBean> singleGoodsSaleRespBeans) {
        this.singleGoodsSaleRespBeans = singleGoodsSaleRespBeans;
    }

    public void setSalesOfPeriodsBeans(List<SalesOfPeriodsBean> salesOfPeriodsBeans) {

        this.salesOfPeriodsBeans = salesOfPeriodsBeans;
    }

    public List<SalesOfPeriodsBean> getSalesOfPeriodsBeans() {
        return salesOfPeriodsBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // item view, while the parent's layout params still apply.
        View view=LayoutInflater.from(context).inflate(R.layout.single_sale_achievement_item_layout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // Binding is skipped when no rows are held; otherwise position indexes the same list whose
        // size getItemCount reports.
        if (singleGoodsSaleRespBeans.size()!=0){
            SingleGoodsSaleRespBean singleGoodsSaleRespBean=singleGoodsSaleRespBeans.get(position);
            // getTJmoney turns an empty value into "0", so an empty amount shows as the currency
            // symbol, a space and 0.
            holder.saleMonney.setText(MyConfig.CURRENCY_SYMBOLS+" "+singleGoodsSaleRespBean.getTJmoney());
            holder.saleDate.setText(""+singleGoodsSaleRespBean.getTJID());
            // Quantity uses the same "0" substitution; for example, TJQty "3" shows as "3 件".
            holder.vipCount.setText(singleGoodsSaleRespBean.getTJQty()+" 件");
        }
    }

    @Override
    public int getItemCount() {
        return singleGoodsSaleRespBeans.size();
    }



    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView saleDate,saleMonney,vipCount;
        PercentRelativeLayout salesItemLayout;

        public MyHolder(View itemView) {
            super(itemView);
            // Views are resolved once here, so binding a recycled holder only sets text.
            salesItemLayout=itemView.findViewById(R.id.sales_item_layout);
            saleDate=itemView.findViewById(R.id.sale_date);
            saleMonney=itemView.findViewById(R.id.sale_monney);
            vipCount=itemView.findViewById(R.id.vip_count);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
