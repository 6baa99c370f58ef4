/*
 * RecyclerView adapter that shows one row per single-sales-achievement record: the amount with a
 * currency symbol, the record's TJID and its quantity. Rows are counted and bound from
 * singleSalesAchievemtRespBeans. Both lists start empty, so no rows appear until a setter supplies
 * data.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.adapter;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.SalesOfPeriodsBean;
import com.elroto.esaleapp2.tools.SingleSalesAchievemtRespBean;

import java.util.ArrayList;
import java.util.List;

public class SingleSalesAchievementAdapter extends RecyclerView.Adapter<SingleSalesAchievementAdapter.MyHolder> {
 private Context context;
    private List<SalesOfPeriodsBean> salesOfPeriodsBeans=new ArrayList<>();

    public List<SingleSalesAchievemtRespBean> getSingleSalesAchievemtRespBeans() {
        return singleSalesAchievemtRespBeans;
    }

    /**
     * Swaps in the caller's list reference without notifying the adapter, so the caller must
     * trigger a refresh, such as notifyDataSetChanged, for the rows to redraw.
     */
    public void setSingleSalesAchievemtRespBeans(List<SingleSalesAchievemtRespBean> singleSalesAchievemtRespBeans) {
        this.singleSalesAchievemtRespBeans = singleSalesAchievemtRespBeans;
    }

    private List<SingleSalesAchievemtRespBean> singleSalesAchievemtRespBeans=new ArrayList<>();

    public SingleSalesAchievementAdapter(Context context) {
        this.context = context;
    }

    public void setSalesOfPeriodsBeans(List<SalesOfPeriodsBean> salesOfPeriodsBeans) {
        this.salesOfPeriodsBeans = salesOfPeriodsBeans;
    }

    public List<SalesOfPeriodsBean> getSalesOfPeriodsBeans() {
        return salesOfPeriodsBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; passing
        // parent still lets the layout params from the XML apply.
        View item= LayoutInflater.from(context).inflate(R.layout.single_sale_achievement_item_layout,parent,false);
        return new MyHolder(item);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (singleSalesAchievemtRespBeans.size()!=0){
            SingleSalesAchievemtRespBean bean=singleSalesAchievemtRespBeans.get(position);
            // The text is the currency symbol, a space, then the amount; for example, an amount of
            // 120 shows as the symbol followed by " 120".
            holder.saleMonney.setText(MyConfig.CURRENCY_SYMBOLS+" "+bean.getTJmoney());
            // Concatenating with an empty string always yields a String, so a numeric ID is not
            // taken as a resource id by setText(int).
            holder.saleDate.setText(bean.getTJID()+"");
            holder.vipCount.setText(bean.getTJQty()+" "+"件");
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the response list alone, so the positions passed to
        // onBindViewHolder index that list.
        return singleSalesAchievemtRespBeans.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        PercentRelativeLayout salesItemLayout;
        TextView saleDate,saleMonney,vipCount;
        /**
         * Looks up the row's views once, so binding only has to set text.
         */
        public MyHolder(View itemView) {
            super(itemView);
            salesItemLayout=itemView.findViewById(R.id.sales_item_layout);
            saleDate=itemView.findViewById(R.id.sale_date);
            saleMonney=itemView.findViewById(R.id.sale_monney);
            vipCount=itemView.findViewById(R.id.vip_count);
        }

        @Override
        public void onClick(View v) {
        }


    }

}
