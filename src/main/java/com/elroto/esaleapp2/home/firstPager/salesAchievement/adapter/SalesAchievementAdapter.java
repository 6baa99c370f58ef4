/*
 * Fills a RecyclerView of per-staff sales ranking rows from a list of SalesDetailBean objects
 * handed in through setSalesDetailBeans. The constructor reads once from MyConfig whether recharge
 * support is on. onBindViewHolder then uses that flag, the login version and the cost-view
 * permission to choose which money and profit text each row shows, and loads an avatar through
 * Glide. Each holder keeps the employee ID and name of the row it last bound. A tap on the row
 * passes them to HandlerActivity to open SingleSalesAchievementActivity, unless MyConfig says a
 * refresh is under way.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.view.SingleSalesAchievementActivity;
import com.elroto.esaleapp2.tool.GlideCircleTransform;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.SalesDetailBean;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.utils.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesAchievementAdapter extends RecyclerView.Adapter<SalesAchievementAdapter.MyHolder> {
    private List<SalesDetailBean> salesDetailBeans = new ArrayList<>();
    private Context context;
    private String   tempStr;
    /**
     * Fixed at construction, so a later change to the recharge setting in MyConfig does not reach
     * an adapter that is already built.
     */
    private boolean  isRecharge = false;

    public SalesAchievementAdapter(Context context) {
        this.context = context;
        // isSupportRecharge() is compared with the string "1"; any other value, such as "0",
        // leaves the recharge display off.
        if (MyConfig.getConfigureRespBean().isSupportRecharge().equals("1")) {
            isRecharge = true;
        } else {
            isRecharge = false;
        }
        MyLog.e("isRecharge:" + isRecharge);

    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the rows redraw only when
     * the caller also calls a notify method such as notifyDataSetChanged.
     */
    public void setSalesDetailBeans(List<SalesDetailBean> salesDetailBeans) {
        this.salesDetailBeans = salesDetailBeans;
    }

    public List<SalesDetailBean> getSalesDetailBeans() {
        return salesDetailBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sales_achievement_item_layout, parent, false);
        return new MyHolder(view);
    }

    /**
     * Scratch field shared by every bind call; it holds only the bean of the row bound most
     * recently.
     */
    SalesDetailBean salesDetailBean;

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // An empty list binds nothing here, and getItemCount already reports zero rows in that
        // case.
        if (salesDetailBeans.size() != 0) {
            try {
                // If the list shrank after the RecyclerView asked for this position, the
                // out-of-range get shows the exception message as a toast and leaves the row's
                // views as they were.
                salesDetailBean = salesDetailBeans.get(position);
            }
            catch (IndexOutOfBoundsException e) {
                ToastUtil.getToastUtil().showToast(context, e.getMessage());
                return;
            }
            // Positions 0, 1 and 2 get the first, second and third place icons, and position 5,
            // for example, falls to the normal icon. The icon follows the list position, while the
            // ranking text comes from gettJNo.
            if (position == 0) {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_one_icon);
            }
            else if (position == 1) {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_two_icon);
            }
            else if (position == 2) {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_three_icon);
            }
            else {
                holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_normal_icon);
            }

            holder.ranking.setText(salesDetailBean.gettJNo());
            holder.salesName.setText(salesDetailBean.gettJName());
            // With loginVersion 0 and recharge on, two lines show: performance from gettJmemo2,
            // labelled as counting recharges, and a subtotal from gettJmoney, labelled as not
            // counting them. Every other case shows only gettJmoney and hides the second view.
            if (MyConfig.loginVersion == 0) {
                if (isRecharge) {
                    holder.saleMonney.setText("业绩：" + MyConfig.CURRENCY_SYMBOLS + salesDetailBean.gettJmemo2() + "\n(充值算业绩)");
                    holder.saleAndAchievementMonney.setText("小计：" + MyConfig.CURRENCY_SYMBOLS + salesDetailBean.gettJmoney()
                            + "\n(充值不算业绩)");
                }
                else {
                    holder.saleMonney.setText(MyConfig.CURRENCY_SYMBOLS + salesDetailBean.gettJmoney());
                    holder.saleAndAchievementMonney.setVisibility(View.GONE);
                }
            }
            else {
                holder.saleMonney.setText(MyConfig.CURRENCY_SYMBOLS + salesDetailBean.gettJmoney());
                holder.saleAndAchievementMonney.setVisibility(View.GONE);
            }

            holder.vipCount.setText(salesDetailBean.getAddVIPQty());
            holder.proportion.setText(salesDetailBean.getXSZB());
            // Stored on the holder so that onClick, which runs later, knows which employee this
            // row belongs to.
            holder.empID = salesDetailBean.gettJID();
            holder.empName = salesDetailBean.gettJName();

            setCSText(holder.billNumber, "单数：", salesDetailBean.gettJDan());

            // Without the cost-view permission, profit and profit rate show a dash instead of the
            // bean's values.
            if (MyConfig.userPermission.isCostView()) {
                setCSText(holder.billProfit, "利润：", salesDetailBean.gettJprofit());
                setCSText(holder.billProfitRate, "利润率：", salesDetailBean.gettJprofitRate());
            }
            else {
                holder.billProfit.setText("利润：-");
                holder.billProfitRate.setText("利润率：-");
            }

            setCSText(holder.billSpQty, "数量：", salesDetailBean.gettJQty());
            setCSText(holder.billXsDiscount, "折扣：", salesDetailBean.gettJxsdiscount());
            setCSText(holder.billMemo, "备注：", salesDetailBean.gettJmemo1());

            MyLog.e("imgUrl:" + MyConfig.HTTP_USER_PIC_URL + salesDetailBean.gettJID());
            // The avatar URL is the configured picture base URL followed by the employee ID. With
            // both caches off, every bind fetches the image again, so a changed picture shows at
            // once.
            Glide.with(context).load(MyConfig.HTTP_USER_PIC_URL + salesDetailBean.gettJID())
                    .placeholder(R.mipmap.header_icon)
                    .transform(new GlideCircleTransform(context))
                    .skipMemoryCache(true)// 不使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)// 不使用磁盘缓存
                    .into(holder.salesImg);
        }
    }

    /**
     * Builds the label followed by the content wrapped in an HTML font colour, then renders it
     * into the view through HtmlUtils; tempStr only holds the string in between.
     */
    private void setCSText(TextView view, String title, String content) {
        tempStr = title + HtmlUtils.getHtmlFontColor(content, HtmlUtils.COLOR_333333);
        HtmlUtils.setTextViewWithHtml(view, tempStr);
    }


    @Override
    public int getItemCount() {
        // Returns 0 when setSalesDetailBeans was given null, by catching the NullPointerException
        // thrown by size().
        try {
            return salesDetailBeans.size();
        }
        catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, together with the employee
     * data of the row it last bound.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        PercentRelativeLayout salesItemLayout;
        TextView              ranking;
        TextView              salesName;
        TextView              saleMonney;
        TextView              saleAndAchievementMonney;
        TextView              vipCount;
        TextView              proportion;

        String empID   = "";
        String empName = "";
        /**
         * One Intent per holder, reused on every click; each putExtra overwrites the previous
         * click's values.
         */
        Intent intent  = new Intent();
        ImageView salesImg;
        TextView  billNumber;
        TextView  billSpQty;
        TextView  billXsDiscount;
        TextView  billProfit;
        TextView  billProfitRate;
        TextView  billMemo;

        ImageView rankingIcon;

        public MyHolder(View itemView) {
            super(itemView);
            salesItemLayout = itemView.findViewById(R.id.sales_item_layout);
            ranking = itemView.findViewById(R.id.ranking);
            salesName = itemView.findViewById(R.id.sales_name);
            saleMonney = itemView.findViewById(R.id.sale_monney);
            saleAndAchievementMonney = itemView.findViewById(R.id.sale_and_achievement_monney);
            vipCount = itemView.findViewById(R.id.vip_count);
            proportion = itemView.findViewById(R.id.proportion);

            // Only the sales_item_layout view listens for taps.
            salesItemLayout.setOnClickListener(this);

            billNumber = itemView.findViewById(R.id.bill_number);
            salesImg = itemView.findViewById(R.id.sales_img);
            billSpQty = itemView.findViewById(R.id.bill_sp_qty);
            billXsDiscount = itemView.findViewById(R.id.bill_xs_discount);
            billProfit = itemView.findViewById(R.id.bill_profit);
            billProfitRate = itemView.findViewById(R.id.bill_profit_rate);
            billMemo = itemView.findViewById(R.id.bill_memo);

            rankingIcon = itemView.findViewById(R.id.ranking_icon);
        }

        @Override
        public void onClick(View v) {
            //刷新中不能跳转
            if (!MyConfig.isRefreshing) {
                // The Intent carrying empID and empName is handed to HandlerActivity before
                // startActivity is called with the target class.
                intent.putExtra("empID", empID);
                intent.putExtra("empName", empName);
                HandlerActivity.setIntent(intent);
                HandlerActivity.startActivity(context, SingleSalesAchievementActivity.class);
            }
        }
    }
}
