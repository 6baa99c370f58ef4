/*
 * Shows a ranked list of stores' sales forecasts in a RecyclerView. The caller hands in a list of
 * item beans through the setter. Each bound row takes the bean at its position and fills the
 * holder's views with rank, store name, the forecast figures and the current and previous month
 * figures. The list is held by reference, so the caller has to use RecyclerView's notify methods
 * after replacing or changing it. Row order is taken as ranking order, and the adapter does no
 * sorting.
 */
package com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.firstPager.businessStatement.performanceForecast.bean.PerformanceForecastItemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PerformanceForecastAdapter extends RecyclerView.Adapter<PerformanceForecastAdapter.MyHolder> {

    private Context context;
    /**
     * Starts empty so that getItemCount and onBindViewHolder work before any data arrives; the
     * setter replaces this reference instead of copying into it.
     */
    private List<PerformanceForecastItemBean> performanceForecastItemBeans=new ArrayList<>();

    /**
     * Scratch reference to the bean of the row being bound, overwritten by every onBindViewHolder
     * call, so it carries nothing from one row to the next.
     */
    private PerformanceForecastItemBean tempPerformanceForecastItemBean;

    public PerformanceForecastAdapter(Context context) {
        this.context = context;
    }

    public List<PerformanceForecastItemBean> getPerformanceForecastItemBeans() {
        return performanceForecastItemBeans;
    }

    /**
     * Stores the given list itself, so later edits by the caller show up on the next bind; a null
     * passed here makes getItemCount report zero through its catch.
     */
    public void setPerformanceForecastItemBeans(List<PerformanceForecastItemBean> performanceForecastItemBeans) {
        this.performanceForecastItemBeans = performanceForecastItemBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.performance_forecast_item_layout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        if(performanceForecastItemBeans.size()==0){
            return;
        }
        // An out-of-range position is shown to the user as a toast of the exception message, and
        // the row keeps whatever views it had before.
        try {
            tempPerformanceForecastItemBean=performanceForecastItemBeans.get(position);
        }catch (IndexOutOfBoundsException e){
            ToastUtil.getToastUtil().showToast(context,e.getMessage());
            return;
        }

        // Positions 0 to 2 get their own medal icons and every later position gets the plain icon,
        // while the number shows position plus one, so position 3 reads 4.
        if (position==0){
            holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_one_icon);
        }else if (position==1){
            holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_two_icon);
        }else if (position==2){
            holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_three_icon);
        }else {
            holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_normal_icon);
        }
        holder.ranking.setText((position+1)+"");
        // String concatenation turns a null field into the text null instead of throwing.
        holder.store_name.setText(tempPerformanceForecastItemBean.getCKname()+"");
        holder.change_qty.setText(tempPerformanceForecastItemBean.getNOlift()+"");

        holder.this_mounth_forecast_qty.setText("预测本月:"+tempPerformanceForecastItemBean.getYCQty()+"件");
        holder.this_mounth_qty.setText("本月情况:"+tempPerformanceForecastItemBean.getTJQty()+"件");
        // The previous-month line joins the rank TJno2 and the quantity TJQty2 with four spaces
        // between them.
        holder.last_mounth_ranking_and_qty.setText("上月排名:"+tempPerformanceForecastItemBean.getTJno2()+"    "+tempPerformanceForecastItemBean.getTJQty2()+"件");

        // Money values are the raw strings from the bean, only prefixed with the configured
        // currency symbol, with no number formatting.
        holder.this_mounth_forecast_money.setText(MyConfig.CURRENCY_SYMBOLS+tempPerformanceForecastItemBean.getYCMoney());
        holder.this_mounth_money.setText(MyConfig.CURRENCY_SYMBOLS+tempPerformanceForecastItemBean.getTJMoney());
        holder.last_mounth_ranking_money.setText(MyConfig.CURRENCY_SYMBOLS+tempPerformanceForecastItemBean.getTJMoney2());
    }

    @Override
    public int getItemCount() {
        // If the list was set to null, size() throws, and the catch reports an empty list instead.
        try {
            return performanceForecastItemBeans.size();
        }catch (NullPointerException e){
            return 0;
        }
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView store_img,rankingIcon;
        TextView ranking,store_name,change_qty;
        TextView this_mounth_forecast_qty,this_mounth_qty,last_mounth_ranking_and_qty;//预测本月、本月、上月
        TextView this_mounth_forecast_money,this_mounth_money,last_mounth_ranking_money;

        public MyHolder(View itemView) {
            super(itemView);
            store_img=itemView.findViewById(R.id.store_img);
            rankingIcon=itemView.findViewById(R.id.ranking_icon);
            ranking=itemView.findViewById(R.id.ranking);
            store_name=itemView.findViewById(R.id.store_name);
            change_qty=itemView.findViewById(R.id.change_qty);
            this_mounth_forecast_qty=itemView.findViewById(R.id.this_mounth_forecast_qty);
            this_mounth_qty=itemView.findViewById(R.id.this_mounth_qty);
            last_mounth_ranking_and_qty=itemView.findViewById(R.id.last_mounth_ranking_and_qty);
            this_mounth_forecast_money=itemView.findViewById(R.id.this_mounth_forecast_money);
            this_mounth_money=itemView.findViewById(R.id.this_mounth_money);
            last_mounth_ranking_money=itemView.findViewById(R.id.last_mounth_ranking_money);
        }
    }
}
