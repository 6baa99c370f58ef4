/*
 * Shows store RG detail lines in a RecyclerView and lets the user change each line's quantity. The
 * list comes from outside through setStoreRGDetailItemBeans and can be extended with
 * addStoreRGDetailItemBeans. Each bound holder keeps its row's position and bean, so its click
 * handlers can change the quantity, refresh the shown text and report the change through
 * OnParamsChangeListener. In MyConfig mode 5 the quantity controls are hidden and only row clicks
 * are reported.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailItemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.RoundImageView;

import java.util.List;

public class StoreRGDetailListAdapter extends RecyclerView.Adapter<StoreRGDetailListAdapter.StoreRGDetailListHolder>{
    private Context context;
    private List<StoreRGDetailItemBean> storeRGDetailItemBeans;
    private OnParamsChangeListener onParamsChangeListener;
    /**
     * Type codes sent as the first argument of onQtyChange. QTY_INPUT marks an absolute quantity
     * typed into the dialog, while the button paths send a step of +1 or -1 as the quantity.
     */
    public static int QTY_PLUSE = 1;
    public static int QTY_REDUCE = -1;
    public static int QTY_INPUT = 0;
    private double tempIFQty;

    public StoreRGDetailListAdapter(Context context) {
        this.context = context;
    }


    public List<StoreRGDetailItemBean> getStoreRGDetailItemBeans() {
        return storeRGDetailItemBeans;
    }


    /**
     * Keeps the caller's list itself, so later addStoreRGDetailItemBeans calls append into that
     * same list, which must therefore be mutable.
     */
    public void setStoreRGDetailItemBeans(List<StoreRGDetailItemBean> storeRGDetailItemBeans) {
        this.storeRGDetailItemBeans = storeRGDetailItemBeans;
    }

    /**
     * Null or empty input is ignored. A list must already have been set, and nothing is notified
     * here, so the caller refreshes the RecyclerView after appending.
     */
    public void addStoreRGDetailItemBeans(List<StoreRGDetailItemBean> storeRGDetailItemBeans) {
        if (storeRGDetailItemBeans == null || storeRGDetailItemBeans.size() == 0) {
            return;
        }
        this.storeRGDetailItemBeans.addAll(storeRGDetailItemBeans);
    }


    public void setOnParamsChangeListener(OnParamsChangeListener onParamsChangeListener) {
        this.onParamsChangeListener = onParamsChangeListener;
    }

    /**
     * onQtyChange gets a type code, the row position, and either a step of 1 or -1 or an absolute
     * quantity; onItemClick gets the tapped row's position and bean.
     */
    public interface OnParamsChangeListener{
        void onQtyChange(int fromeType,  int paosition, double qty);
        void onItemClick(int position, StoreRGDetailItemBean storeRGDetailItemBean);
    }

    @Override
    public StoreRGDetailListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.store_rg_detail_item_layout, parent, false);
        return new StoreRGDetailListHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreRGDetailListHolder holder, int position) {
        // Mirrors getItemCount, which reports 0 for a null or empty list.
        if(storeRGDetailItemBeans == null || storeRGDetailItemBeans.size() ==0){
            return;
        }
        // Holders are recycled, so the position and bean are overwritten on each bind and the
        // click handlers act on whichever row was bound last.
        holder.currentPosition = position;
        final StoreRGDetailItemBean storeRGDetailItemBean = storeRGDetailItemBeans.get(position);
        holder.storeRGDetailItemBean = storeRGDetailItemBean;
        MyLog.e("spxxid3:"+storeRGDetailItemBean.getSpxxid()+"|"+ storeRGDetailItemBean.getDjtime());
        holder.commodityId.setText(storeRGDetailItemBean.getSyscode());
        holder.commodityName.setText(storeRGDetailItemBean.getKuan()+" "+storeRGDetailItemBean.getSpys()+" "+storeRGDetailItemBean.getSpcm());
        holder.commodityKuan.setText(storeRGDetailItemBean.getSpname());
        holder.commodityKuCunQty.setText(""+storeRGDetailItemBean.getQty());
        holder.updateQty(storeRGDetailItemBean.getQty());
        // Double.parseDouble throws NumberFormatException for qty text that is not a number, so
        // bound beans must carry numeric quantity text.
        tempIFQty = Double.parseDouble(storeRGDetailItemBean.getQty());
        // The URL is MyConfig.HTTP_PIC_URL followed by spxxid, and no_pic shows while loading.
        // Loading no_pic explicitly when spxxid is empty also replaces any image left in a
        // recycled holder.
        if(!TextUtils.isEmpty(storeRGDetailItemBean.getSpxxid())) {
            String pictureUrl = MyConfig.HTTP_PIC_URL+ storeRGDetailItemBean.getSpxxid();
            MyLog.e("picturUrl:" + pictureUrl);
            Glide.with(context).load(pictureUrl)
                    .placeholder(R.mipmap.no_pic)
                    .into(holder.commodityImg);
        }else{
            Glide.with(context).load(R.mipmap.no_pic).into(holder.commodityImg);
        }

    }

    @Override
    public int getItemCount() {
        // Lets the adapter be attached to a RecyclerView before any list is set.
        if(storeRGDetailItemBeans == null || storeRGDetailItemBeans.size() == 0){
            return 0;
        }
        return storeRGDetailItemBeans.size();
    }

    /**
     * Holds one row's views plus the bound position and bean. It handles taps on the quantity
     * text, the plus and minus buttons and the whole row, and receives the result of the quantity
     * input dialog.
     */
    public class StoreRGDetailListHolder extends RecyclerView.ViewHolder implements View.OnClickListener, InputDialog.MyDialogClickListener {
        TextView commodityId;
        TextView commodityCM;
        TextView commodityYS;
        TextView commodityName;
        RoundImageView commodityImg;
        TextView commodityKuan;
        TextView commodityKuCunQty;
        ImageView commodityQtyPluse;
        ImageView commodityQtyReduce;
        TextView commodityInFactQty;
        RelativeLayout qtyLayout;
        public int currentPosition;
        StoreRGDetailItemBean storeRGDetailItemBean;
        public StoreRGDetailListHolder(View itemView) {
            super(itemView);
            qtyLayout = itemView.findViewById(R.id.qty_layout);
            commodityId = itemView.findViewById(R.id.commodity_id);
            commodityCM = itemView.findViewById(R.id.commodity_cm);
            commodityYS = itemView.findViewById(R.id.commodity_ys);
            commodityImg = itemView.findViewById(R.id.commodity_img);
            commodityName = itemView.findViewById(R.id.commodity_name);
            commodityKuan = itemView.findViewById(R.id.commodity_kuan);
            commodityKuCunQty = itemView.findViewById(R.id.commodity_kucun_qty);
            commodityQtyReduce = itemView.findViewById(R.id.commodity_qty_reduce);
            commodityQtyPluse = itemView.findViewById(R.id.commodity_qty_pluse);
            commodityInFactQty = itemView.findViewById(R.id.commodity_in_fact_qty);
            itemView.setOnClickListener(this);

            //模式5下隐藏加减按钮，数量不可编辑
            if( MyConfig.CURRENT_MODE == 5){
                commodityQtyReduce.setVisibility(View.GONE);
                commodityQtyPluse.setVisibility(View.GONE);
                commodityInFactQty.setBackgroundColor(context.getResources().getColor(R.color.white));
            }else{
                // Outside mode 5, the quantity text opens the input dialog and the buttons step by
                // one. In mode 5 none of these get a listener, so only the row click set above is
                // handled.
                commodityInFactQty.setOnClickListener(this);
                commodityQtyReduce.setOnClickListener(this);
                commodityQtyPluse.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the id of the tapped view; the dialog is given the quantity view's id
            // and answers through onInputDialogClick.
            if(v.getId() == commodityInFactQty.getId()){
                new InputDialog(context, "输入数量", commodityInFactQty.getId(), 2).setMyDialogClickListener(this).show();
            }else if(v.getId() == commodityQtyPluse.getId()){
                // Plus adds one to the bean's qty: "2" becomes 3.0, is stored back as the text
                // "3.0", shown through updateQty, and reported as a step of 1.
                double qty = Double.parseDouble(storeRGDetailItemBean.getQty())+1;
                if(qty >=0) {
                    storeRGDetailItemBean.setQty(""+qty);
                    updateQty(""+qty);
                    if(onParamsChangeListener !=null)
                    onParamsChangeListener.onQtyChange(QTY_REDUCE, currentPosition, 1);
                }
            }else if(v.getId() == commodityQtyReduce.getId()){
                // Minus stops at zero. From "0" the result is -1, which fails the check, so
                // nothing changes; from "2" the bean becomes "1.0" and a step of -1 is reported.
                double qty = Double.parseDouble(storeRGDetailItemBean.getQty())-1;
                if(qty >=0) {
                    storeRGDetailItemBean.setQty(""+qty);
                    updateQty(""+qty);
                    if(onParamsChangeListener !=null)
                    onParamsChangeListener.onQtyChange(QTY_REDUCE, currentPosition, -1);
                }
            }else if(v.getId() == itemView.getId()){
                if(onParamsChangeListener !=null)
                    onParamsChangeListener.onItemClick(currentPosition, storeRGDetailItemBean);
            }
        }

        /**
         * The shown text goes through NumberUtils.getIntIfNoDouble rather than being set raw.
         */
        private  void updateQty(String qty){
            commodityInFactQty.setText(NumberUtils.getIntIfNoDouble(qty));
        }

        @Override
        public void onInputDialogClick(String inputString, int id) {
            MyLog.e("input:"+inputString);
            // Empty input leaves the bean, the display and the listener untouched.
            if(inputString.equals("")){
                return;
            }
            double qty;
            // Non-numeric input falls back to the bean's current quantity, so with a bean qty of 4
            // the listener still gets 4. A negative value is dropped before the display or the
            // listener is touched.
            if(NumberUtils.isNumber(inputString, false)){
                qty = Double.parseDouble(inputString);
            }else{
                qty = storeRGDetailItemBean.getDoubleQty();
            }
            if(qty < 0)return;
            updateQty(""+inputString);
            // Unlike the buttons, this path does not write the bean. The listener receives the
            // absolute value tagged QTY_INPUT, e.g. typing 7 sends (QTY_INPUT, position, 7.0).
            if(onParamsChangeListener!= null){
                onParamsChangeListener.onQtyChange(QTY_INPUT, currentPosition, qty);
            }
        }
    }
}
