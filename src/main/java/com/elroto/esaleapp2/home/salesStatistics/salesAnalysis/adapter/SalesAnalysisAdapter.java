/*
 * Shows one row of sales statistics per item bean in a RecyclerView. The caller hands over the
 * list through the setter; setting it does not refresh the view, so the caller has to trigger the
 * refresh. onCreateViewHolder inflates the row layout, and MyHolder looks up its views once.
 * onBindViewHolder fills those views from the bean at that position: it builds two HTML lines
 * whose values are drawn in a darker colour, shows or hides the payment line, and picks the icon
 * from TJID1.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.bean.SalesAnalysisItemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.utils.HtmlUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售统计Adapter
 */
public class SalesAnalysisAdapter extends RecyclerView.Adapter<SalesAnalysisAdapter.MyHolder> {


    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives. The setter may
     * replace it with null, and getItemCount also handles that.
     */
    private List<SalesAnalysisItemBean> salesAnalysisItemBeans = new ArrayList<SalesAnalysisItemBean>();

    public List<SalesAnalysisItemBean> getSalesAnalysisItemBeans() {
        return salesAnalysisItemBeans;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show up here
     * after the next refresh.
     */
    public void setSalesAnalysisItemBeans(List<SalesAnalysisItemBean> salesAnalysisItemBeans) {
        this.salesAnalysisItemBeans = salesAnalysisItemBeans;
    }

    public SalesAnalysisAdapter(Context context) {
        this.context = context;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params, and the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.sales_analysis_item_layout, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (salesAnalysisItemBeans.size() == 0) {
            return;
        }

        SalesAnalysisItemBean bean = salesAnalysisItemBeans.get(position);
        holder.date_tips.setText(bean.getTJName() + "");
        holder.commodity_count.setText(bean.getTJQty() + " 件");
        holder.commodity_sale_total.setText(MyConfig.CURRENCY_SYMBOLS + " " + NumberUtils.getNum_DF_IfNotD_I(bean.getTJmoney(), 2));
        holder.week_tips.setText(bean.getTJID1() + "");

        // Each value is wrapped by getCSText so only the value gets the 333333 colour while the
        // Chinese label keeps the TextView's own colour. The trailing two spaces separate the
        // fields on one line.
        String infosOne = getCSText(bean.getTJDan() + "单  ");
        infosOne += "原价：" + getCSText(MyConfig.CURRENCY_SYMBOLS + " " + bean.getTJbrandPricetotal() + "  ");
        infosOne += "折扣：" + getCSText(NumberUtils.getNum_DF_IfNotD_I(bean.getTJxsdiscount(), 1));
        getCSText(NumberUtils.getNum_DF_IfNotD_I(bean.getTJxsdiscount(), 1));

        HtmlUtils.setTextViewWithHtml(holder.infos_one, infosOne);


        // The profit rate comes from getTJprofitRatePersent, which has already multiplied it by
        // 100 or returned "-", so only "%" is added here.
        String infosTwo = "利润：" + getCSText(bean.getTJprofit() + "  ");
        infosTwo += "利润率：" + getCSText(bean.getTJprofitRatePersent() + "%  ");
        infosTwo += "客单价：" + getCSText(bean.getTJDanPrice());

        HtmlUtils.setTextViewWithHtml(holder.infos_two, infosTwo);

        // Both branches set visibility because holders are reused. A row without pay info must
        // hide a line that an earlier row made visible, and GONE also frees its space.
        if (bean.getPayInfo() != null && bean.getPayInfo().length() > 0) {
            holder.infos_three.setVisibility(View.VISIBLE);
            holder.infos_three.setText(bean.getPayInfo());
        } else {
            holder.infos_three.setVisibility(View.GONE);
        }

        // weekend days get the blue icon
        if (bean.getTJID1().equals("六") || bean.getTJID1().equals("日")) {
            holder.week_icon.setImageResource(R.mipmap.item_icon_blue);
        } else {
            // Both branches set an image so a reused holder never keeps the previous row's icon.
            holder.week_icon.setImageResource(R.mipmap.item_icon_red);
        }


    }

    /**
     * Returns the text inside HtmlUtils font-colour markup. setTextViewWithHtml then renders it.
     */
    private String getCSText(String text) {
        return HtmlUtils.getHtmlFontColor(text, HtmlUtils.COLOR_333333);
    }

    @Override
    public int getItemCount() {
        return salesAnalysisItemBeans != null ? salesAnalysisItemBeans.size() : 0;
    }

    /**
     * Caches the row's views once per inflated layout so that binding does not search the view
     * tree on every scroll.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        private CircleImageView week_icon;
        private TextView infos_one;
        private TextView infos_two;
        private TextView infos_three;
        private TextView week_tips;
        private TextView date_tips;

        private TextView commodity_count;
        private TextView commodity_sale_total;


        public MyHolder(View view) {
            super(view);
            week_icon = view.findViewById(R.id.week_icon);
            infos_one = view.findViewById(R.id.infos_one);
            infos_two = view.findViewById(R.id.infos_two);
            infos_three = view.findViewById(R.id.infos_three);
            week_tips = view.findViewById(R.id.week_tips);
            date_tips = view.findViewById(R.id.date_tips);

            commodity_count = view.findViewById(R.id.commodity_count);
            commodity_sale_total = view.findViewById(R.id.commodity_sale_total);

        }


    }

}
