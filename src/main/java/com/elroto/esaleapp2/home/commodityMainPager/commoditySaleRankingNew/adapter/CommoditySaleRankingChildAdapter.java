/*
 * Shows a sales ranking as a list of item cards and opens an item's detail screen when its card is
 * tapped. It fills in the three hook methods of HrecycleViewAdapter: hOnCreateViewHolder inflates
 * a card, hOnBindViewHolder writes one row's figures into it, and getListItemCount reports how
 * many rows there are. The mode string set through setCurrentMode is read at bind time to pick the
 * picture base URL, and again at click time to pick which code is sent, so it should be set before
 * rows are shown. The warehouse ID is only forwarded, as the storeID extra of the detail screen.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommoditySaleRankingChildBean;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.HrecycleViewAdapter;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CommoditySaleRankingChildAdapter extends HrecycleViewAdapter<CommoditySaleRankingChildAdapter.MyHolder> {


    /**
     * 请求类型（"1"、"2"、其他）
     */
    private String currentMode = "3";
    /**
     * 当前仓库ID
     */
    private String currentCangkuID = "";

    public String getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(String currentMode) {
        this.currentMode = currentMode;
    }

    public String getCurrentCangkuID() {
        return currentCangkuID;
    }

    public void setCurrentCangkuID(String currentCangkuID) {
        this.currentCangkuID = currentCangkuID;
    }

    /**
     * Starts empty so that getListItemCount and binding work before any data arrives.
     */
    private List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans = new ArrayList<>();
    private Context context;

    public List<CommoditySaleRankingChildBean> getCommoditySaleRankingChildBeans() {
        return commoditySaleRankingChildBeans;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * here; neither this method nor the add method below asks the view to redraw.
     */
    public void setCommoditySaleRankingChildBeans(List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans) {
        this.commoditySaleRankingChildBeans = commoditySaleRankingChildBeans;
    }
    /**
     * Appends the rows one by one to the list currently held, which after
     * setCommoditySaleRankingChildBeans is the caller's own list; a null argument throws on
     * size().
     */
    public void addCommoditySaleRankingChildBeans(List<CommoditySaleRankingChildBean> commoditySaleRankingChildBeans) {
        int size = commoditySaleRankingChildBeans.size();
        for (int i=0;i<size;i++){
            this.commoditySaleRankingChildBeans.add(commoditySaleRankingChildBeans.get(i));
        }
    }

    public CommoditySaleRankingChildAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public MyHolder hOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the card the parent's layout parameters
        // and leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.commodity_sale_ranking_child_item_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void hOnBindViewHolder(MyHolder holder, int position) {
        // With no rows, the holder is left untouched instead of calling get(position) on an empty
        // list.
        if (commoditySaleRankingChildBeans.size()==0) return;
        CommoditySaleRankingChildBean commoditySaleRankingChildBean = commoditySaleRankingChildBeans.get(position);
        // Stored on the holder so that its click handler knows which row the card currently shows.
        holder.commoditySaleRankingChildBean = commoditySaleRankingChildBean;

        MyLog.e(MyLog.isDebug()?("CommoditySaleRanking1:"):"");
        String addressUrl="";
       // Mode "2" uses PIC_KUAN_URL, mode "1" uses PIC_URL and any other mode uses
       // PIC_KUAN_SE_URL; the picture URL is that base followed by the row's TJID.
       if (currentMode.equals("2")){
           addressUrl=MyUrl.PIC_KUAN_URL;
       }else if(currentMode.equals("1")){
           addressUrl=MyUrl.PIC_URL;
       }else {
           addressUrl=MyUrl.PIC_KUAN_SE_URL;
       }
        String url = addressUrl + commoditySaleRankingChildBean.getTJID();
        // 打印图片地址
        MyLog.e(MyLog.isDebug()?(url):"");
        // The medal icon follows the adapter position, not the TJNo text shown beside it:
        // positions 0, 1 and 2 get the first, second and third icons, and all later positions get
        // the normal icon. Every branch sets an image, so a recycled card never keeps a previous
        // row's medal.
        if (position==0){
            holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_one_icon);
        }else if (position==1){
            holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_two_icon);
        }else if (position==2){
            holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_three_icon);
        }else{
            holder.rankingIcon.setImageResource(R.mipmap.sale_ranking_normal_icon);
        }
        Glide.with(context).load(url).placeholder(R.mipmap.no_pic).into(holder.commodityIcon);
        // Stock is turned into an int from its string form. The line reads like "12 | 库存:5", in
        // black when stock is above zero and in red at zero or below.
        int kcNum= NumberUtils.parseInt(commoditySaleRankingChildBean.getKCQty()+"");
        holder.sale_and_store_qty.setText(commoditySaleRankingChildBean.getTJQty() + " | 库存:" +kcNum );
        if (kcNum>0){
            holder.sale_and_store_qty.setTextColor(context.getResources().getColor(R.color.text_color_brack) );
        }else {
            holder.sale_and_store_qty.setTextColor(context.getResources().getColor(R.color.text_color_red) );
        }
        holder.commodityName.setText(commoditySaleRankingChildBean.getTJmemo1()+ "");
        holder.commoditySyscode.setText(commoditySaleRankingChildBean.getTJCode()+ "");
        holder.stockQty.setText(commoditySaleRankingChildBean.getDayQTY()+ "天");
        // The average selling price is sales money divided by sales quantity, cut to two decimals;
        // for example, 250 over 4 gives 62.5.
        double singlePrice= NumberUtils.setDecimalNumber(2,commoditySaleRankingChildBean.getTJmoneyD()/commoditySaleRankingChildBean.getTJQtyD());
        holder.guestSinglePrice.setText(MyConfig.CURRENCY_SYMBOLS+ NumberUtils.getNum_DF_IfNotD_I(singlePrice+"",2));
        holder.saleQty.setText(commoditySaleRankingChildBean.getTJQty()+ "件");

        // Cost price is shown to every user; profit and profit rate below depend on the cost-view
        // permission and otherwise show dashes.
        holder.originalPrice.setText(MyConfig.CURRENCY_SYMBOLS+NumberUtils.getNum_DF_IfNotD_I(commoditySaleRankingChildBean.getTJcost()+"",2));
        if (MyConfig.userPermission.isCostView()){
            holder.saleProfit.setText(MyConfig.CURRENCY_SYMBOLS+NumberUtils.getNum_DF_IfNotD_I(commoditySaleRankingChildBean.getTJprofit()+"",2));
            holder.interestRate.setText(commoditySaleRankingChildBean.getTJprofitRate());
        }else{
            holder.saleProfit.setText(MyConfig.CURRENCY_SYMBOLS+"-");
            holder.interestRate.setText("-");
        }

        holder.zhekou.setText(commoditySaleRankingChildBean.getTJxsdiscount());
        holder.ranking.setText(commoditySaleRankingChildBean.getTJNo());
        holder.commodity_sale_total_tips.setText(MyConfig.CURRENCY_SYMBOLS);
        holder.commoditySaleTotal.setText(NumberUtils.getNum_DF_IfNotD_I(commoditySaleRankingChildBean.getTJmoney()+"",2));
        holder.saleOverQty.setText(commoditySaleRankingChildBean.getSell_Through_Rate()+"");
        holder.leijixiaoshou.setText(MyConfig.CURRENCY_SYMBOLS+NumberUtils.getNum_DF_IfNotD_I(commoditySaleRankingChildBean.getLJallMoney()+"",2));
        holder.kuxiaobi.setText(commoditySaleRankingChildBean.getKxScale()+"");

    }

    @Override
    public int getListItemCount() {
        return commoditySaleRankingChildBeans.size();
    }

    /**
     * Non-static, so onClick reads the adapter's mode, warehouse ID and context as they are at the
     * moment of the click.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CommoditySaleRankingChildBean commoditySaleRankingChildBean;
        private TextView commodity_sale_total_tips;
        private TextView sale_and_store_qty;
        private RoundImageView commodityIcon;
        private TextView commodityName;
        private TextView commoditySyscode;
        private TextView stockQty;
        private TextView guestSinglePrice;
        private TextView saleQty;
        private TextView originalPrice;//成本价
        private TextView zhekou;
        private TextView saleProfit;//利润
        private TextView interestRate;//利润率
        private TextView commoditySaleTotal;
        private TextView saleOverQty;//售罄率
        private TextView leijixiaoshou;//累计销售
        private TextView kuxiaobi;//库销比
        private TextView ranking;
        private ImageView rankingIcon;
        private RelativeLayout item_button;

        public MyHolder(View itemView) {
            super(itemView);

            commodity_sale_total_tips = ((TextView) itemView.findViewById(R.id.commodity_sale_total_tips));
            sale_and_store_qty = ((TextView) itemView.findViewById(R.id.sale_and_store_qty));
            commodityIcon = ((RoundImageView) itemView.findViewById(R.id.commodity_icon));
            commodityName = ((TextView) itemView.findViewById(R.id.commodity_name));
            commoditySyscode = ((TextView) itemView.findViewById(R.id.commodity_syscode));
            stockQty = ((TextView) itemView.findViewById(R.id.stock_qty));
            guestSinglePrice = ((TextView) itemView.findViewById(R.id.guest_single_price));
            saleQty = ((TextView) itemView.findViewById(R.id.sale_qty));
            originalPrice = ((TextView) itemView.findViewById(R.id.original_price));
            zhekou = ((TextView) itemView.findViewById(R.id.zhekou));

            saleProfit = ((TextView) itemView.findViewById(R.id.sale_profit));
            interestRate = ((TextView) itemView.findViewById(R.id.interest_rate));
            commoditySaleTotal = ((TextView) itemView.findViewById(R.id.commodity_sale_total));
            saleOverQty = ((TextView) itemView.findViewById(R.id.sale_over_qty));//售罄率
            leijixiaoshou = ((TextView) itemView.findViewById(R.id.leijixiaoshou));
            kuxiaobi = ((TextView) itemView.findViewById(R.id.kuxiaobi));
            ranking = ((TextView) itemView.findViewById(R.id.ranking));
            rankingIcon = itemView.findViewById(R.id.ranking_icon);
            item_button = ((RelativeLayout) itemView.findViewById(R.id.item_button));
            // Only the item_button layout reacts to taps, not the whole card.
            item_button.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            Intent intent = new Intent();
            // Modes "1" and "2" send the row's TJCode as syscode, with likeEqual equal to the
            // mode; every other mode sends likeEqual "3" with the TJID instead.
            if (currentMode.equals("2")){
                intent.putExtra("likeEqual", "2");
                intent.putExtra("syscode", commoditySaleRankingChildBean.getTJCode());
            }else if(currentMode.equals("1")){
                intent.putExtra("likeEqual", "1");
                intent.putExtra("syscode", commoditySaleRankingChildBean.getTJCode());
            }else {
                intent.putExtra("likeEqual", "3");
                intent.putExtra("syscode", commoditySaleRankingChildBean.getTJID());
            }
            MyLog.e(MyLog.isDebug()?("CommoditySaleRanking:"+currentMode+"|"+currentCangkuID):"");
            intent.putExtra("storeID",currentCangkuID);

            // The intent is handed to HandlerActivity through setIntent before startActivity is
            // called with the target class.
            HandlerActivity.setIntent(intent);
            HandlerActivity.startActivity(context, CommodityContentPagerActivity.class);

        }
    }
}
