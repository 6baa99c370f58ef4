/*
 * Shows the commodity rows of a purchase bill in a RecyclerView and lets the user change each
 * row's quantity and price. onBindViewHolder fills a MyViewHolder from the PurchaseInCommodityBean
 * at its position and records that bean and position in the holder. The holder's click, dialog and
 * text-watcher callbacks then write quantity changes straight into that bean and report quantity
 * changes, price edits and row clicks to the OnParamsChangeListener given to the constructor.
 * Whether prices are visible and editable comes from MyConfig.userPermission at construction and
 * from MyConfig.CURRENT_MODE when each holder is created.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInCommodityBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyTextWatcher;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseInOutDetailAdapter extends RecyclerView.Adapter<PurchaseInOutDetailAdapter.MyViewHolder> {
    /**
     * Change types passed as the first argument of onQtyChange: the plus button, the minus button,
     * or a value typed in the quantity dialog.
     */
    public static int QTY_PLUSE=1;
    public static int QTY_REDUCE=-1;
    public static int QTY_INPUT=0;
    /**
     * Backing rows; the list starts empty, and getItemCount also treats a null list as empty.
     */
    private List<PurchaseInCommodityBean> purchaseInCommodityBeans = new ArrayList<>();
    /**
     * Read once in the constructor; when false, prices show as "--" and the price field is
     * disabled on bind.
     */
    private boolean isCostPriceView=false;
    private Context context;
    private int tempKuCunQty;//临时库存
    private double tempIFQty;//当前商品输入的实际数量
    private OnParamsChangeListener onParamsChangeListener;
    /**
     * Quantity and price changes call the listener without a null check, so it must be given; only
     * row clicks check it for null.
     */
    public PurchaseInOutDetailAdapter(Context context,OnParamsChangeListener onParamsChangeListener){
        this.context=context;
        this.onParamsChangeListener=onParamsChangeListener;
        //设置对应权限的查看性
        isCostPriceView= MyConfig.userPermission.isCostView();


    }
    public List<PurchaseInCommodityBean> getPurchaseInCommodityBeans() {
        return purchaseInCommodityBeans;
    }

    /**
     * Keeps the caller's list itself, so later calls to addPurchaseInCommodityBeans append into
     * that same list; nothing is notified here, so the caller refreshes the RecyclerView.
     */
    public void setPurchaseInCommodityBeans(List<PurchaseInCommodityBean> purchaseInCommodityBeans) {
        this.purchaseInCommodityBeans = purchaseInCommodityBeans;

    }
    /**
     * Appends each given bean in order onto the current list with no duplicate check, so a bean
     * added twice becomes two rows.
     */
    public void addPurchaseInCommodityBeans(List<PurchaseInCommodityBean> purchaseInCommodityBeans) {
       int size=purchaseInCommodityBeans.size();
       for (int i=0;i< size;i++){
           this.purchaseInCommodityBeans.add(purchaseInCommodityBeans.get(i));
       }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.purchase_commodity_item_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if(purchaseInCommodityBeans.size()!=0){
            PurchaseInCommodityBean PurchaseInCommodityBean= purchaseInCommodityBeans.get(position);
            // The holder keeps the bean and position so its callbacks edit and report this row;
            // both are overwritten each time a recycled holder is rebound.
            holder.purchaseInCommodityBean= PurchaseInCommodityBean;
            if(MyLog.isDebug()){
                MyLog.e("spxxid3:"+PurchaseInCommodityBean.getSpxxid()+"|"+PurchaseInCommodityBean.getDjTime());
            }
            holder.currentPosition=position;
            holder.commodityId.setText(PurchaseInCommodityBean.getSyscode()+" "+PurchaseInCommodityBean.getSpName()
            +"("+PurchaseInCommodityBean.getKuan()+")");
            holder.other_infos.setText(PurchaseInCommodityBean.getSpYS()+"/"+PurchaseInCommodityBean.getSpCM()
                    +" 铭牌价:"+PurchaseInCommodityBean.getSpUnitprice()
                    +" 折扣:"+PurchaseInCommodityBean.getPurchaseAgio(isCostPriceView));
            // The watcher is detached while the price text is set from code, so filling the row
            // sends no onPriceChange; it is attached again after the picture is loaded.
            holder.changTextChangedListener(false);
            holder.price_edit.setText(""+PurchaseInCommodityBean.getCostPrice());
            if(isCostPriceView){
                //从PurchaseInCommodityBean 卡入价格
                holder.price_edit.setText(""+PurchaseInCommodityBean.getCostPrice());
            }else{
                holder.price_edit.setText("--");
            }
            // commodityKuCunQty shows the raw qty string, while updateQty shows the same value
            // formatted by NumberUtils.getIntIfNoDouble.
            holder.commodityKuCunQty.setText(""+PurchaseInCommodityBean.getQty());
            holder.updateQty(PurchaseInCommodityBean.getQty());
            // getQty must hold a numeric string here, since Double.parseDouble throws
            // NumberFormatException otherwise.
            tempIFQty=Double.parseDouble(PurchaseInCommodityBean.getQty());

            // With an spxxid the picture comes from MyConfig.HTTP_PIC_URL followed by that id,
            // with no_pic shown until it loads; without one no_pic is loaded directly, which also
            // replaces any picture left in a recycled holder.
            if(!TextUtils.isEmpty(PurchaseInCommodityBean.getSpxxid())){
                String picturUrl= MyConfig.HTTP_PIC_URL+PurchaseInCommodityBean.getSpxxid();
                if(MyLog.isDebug()){
                    MyLog.e("picturUrl:"+picturUrl);
                }
                Glide.with(context).load(picturUrl).placeholder(R.mipmap.no_pic).into(holder.commodityImg);
            }else{
                Glide.with(context).load(Integer.valueOf(R.mipmap.no_pic)).into(holder.commodityImg);
            }

            holder.changTextChangedListener(true);
            // In CURRENT_MODE 4 the field was already disabled in the holder constructor.
            if(!isCostPriceView){
                holder.price_edit.setEnabled(false);
            }
        }

    }

    @Override
    public int getItemCount() {
        if(purchaseInCommodityBeans==null||purchaseInCommodityBeans.size()==0){
            return 0;
        }
        return purchaseInCommodityBeans.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, InputDialog.MyDialogClickListener, MyTextWatcher.OnTextChangedListener {
        TextView commodityId;
        RoundImageView commodityImg;
        TextView commodityKuCunQty;
        ImageView commodityQtyReduce;
        ImageView commodityQtyPluse;
        TextView commodityInFactQty;
        RelativeLayout qtyLayout;
        PurchaseInCommodityBean purchaseInCommodityBean;
        /**
         * Stays -1 until the first bind; passed to the listener as the row position.
         */
        int currentPosition=-1;
        EditText price_edit;
        TextView currency_symbol;
        TextWatcher textWatcher;
        TextView other_infos;
        /**
         * Scratch values holding the last price text and the number taken from it.
         */
        String tempStr="";
        double tempNum=0;
        public MyViewHolder(View itemView) {
            super(itemView);
            qtyLayout=itemView.findViewById(R.id.qty_layout);
            commodityId =itemView.findViewById(R.id.commodity_id);
            commodityImg =itemView.findViewById(R.id.commodity_img);
            commodityKuCunQty =itemView.findViewById(R.id.commodity_kucun_qty);
            commodityQtyReduce =itemView.findViewById(R.id.commodity_qty_reduce);
            commodityQtyPluse =itemView.findViewById(R.id.commodity_qty_pluse);
            commodityInFactQty =itemView.findViewById(R.id.commodity_in_fact_qty);
            currency_symbol =itemView.findViewById(R.id.currency_symbol);
            currency_symbol.setText(MyConfig.CURRENCY_SYMBOLS+" ");
            price_edit =itemView.findViewById(R.id.price_edit);
            other_infos=itemView.findViewById(R.id.other_infos);
            itemView.setOnClickListener(this);
            // In CURRENT_MODE 4 the quantity buttons are hidden, the price is read-only and the
            // quantity field gets no click listener, so only a row click reaches onClick.
            if(MyConfig.CURRENT_MODE== 4){
                //该模式下不能修改
                commodityQtyReduce.setVisibility(View.GONE);
                commodityQtyPluse.setVisibility(View.GONE);
                price_edit.setEnabled(false);
                commodityInFactQty.setBackgroundColor(context.getResources().getColor(R.color.white));
            }else{
                commodityInFactQty.setOnClickListener(this);
                commodityQtyReduce.setOnClickListener(this);
                commodityQtyPluse.setOnClickListener(this);

            }
            // Created once per holder, but attached only when changTextChangedListener(true) runs
            // during bind.
            textWatcher=new MyTextWatcher(price_edit,this);

        }
        public void changTextChangedListener(boolean isAdd){
            // Exceptions from adding or removing the watcher are printed and swallowed so binding
            // carries on.
            try{
                if(isAdd){
                    price_edit.addTextChangedListener(textWatcher);
                }else{
                    price_edit.removeTextChangedListener(textWatcher);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        @Override
        public void onAfterTextChanged(View view, Editable editable) {
            tempStr=editable.toString();
            MyLog.e(MyLog.isDebug()?"tempStr:"+tempStr:"");
            // Example: "12.5" reports 12.5; an empty or non-numeric text reports the bean's
            // getDoubleTempCostPrice instead.
            if(tempStr.length()>0&&NumberUtils.isNumber(tempStr,false)){
               tempNum=Double.parseDouble(tempStr);
            }else{
                //进货的时候，默认金额就是成本价
                tempNum=purchaseInCommodityBean.getDoubleTempCostPrice();
            }
            // Fires on every edit of the field, so the listener hears each intermediate value as
            // it is typed.
            onParamsChangeListener.onPriceChange(currentPosition,tempNum);
        }
        @Override
        public void onClick(View v) {
            if(v.getId()==commodityInFactQty.getId()){
                // The typed value comes back through onInputDialogClick on this same holder.
                new InputDialog(context,"输入数量",commodityInFactQty.getId(),2).setMyDialogClickListener(this).show();

            }else if(v.getId()==commodityQtyPluse.getId()){
                // Qty is stored back as a double string, so "3" becomes "4.0"; updateTotal runs on
                // the bean before the listener hears of the +1 change.
                double qty= Double.parseDouble(purchaseInCommodityBean.getQty())+1;
                //购物车里面的商品数量测试为正数不能小于0；
                if(qty>=0){
                    purchaseInCommodityBean.setQty(""+qty);

                    purchaseInCommodityBean.updateTotal();
                    updateQty(""+qty);
                    onParamsChangeListener.onQtyChange(QTY_PLUSE,currentPosition,1);
                }
            }else if(v.getId()==commodityQtyReduce.getId()){
                double qty= Double.parseDouble(purchaseInCommodityBean.getQty())-1;
                //购物车里面的商品数量测试为正数，不能小于0；
                if(qty>=0){
                    purchaseInCommodityBean.setQty(""+qty);
                    purchaseInCommodityBean.updateTotal();
                    updateQty(""+qty);
                    onParamsChangeListener.onQtyChange(QTY_REDUCE,currentPosition,-1);
                }
            }else if(v.getId()== itemView.getId()){
                if(onParamsChangeListener!=null) {
                    onParamsChangeListener.onItemClick(currentPosition, purchaseInCommodityBean);
                }
            }
        }

        @Override
        public void onInputDialogClick(String input,int inputType) {
            if(MyLog.isDebug()){
                MyLog.e("input:"+input);
            }
            //输入后的数量，更新到购物车
            if(!input.equals("")){
                // Non-numeric input makes Double.parseDouble throw NumberFormatException here;
                // negative values are dropped silently.
                double qty= Double.parseDouble(input);
                if(qty>=0){
                    // The difference is taken before setQty overwrites the old value: with an old
                    // "3", input "5" reports 2.0 and input "1" reports -2.0.
                    double tempChangeQty=qty-Double.parseDouble(purchaseInCommodityBean.getQty());
                    purchaseInCommodityBean.setQty(""+qty);
                    purchaseInCommodityBean.updateTotal();
                    updateQty(""+qty);
                    onParamsChangeListener.onQtyChange(QTY_INPUT,currentPosition,tempChangeQty);
                }
            }
        }
        private void updateQty(String qty){
            commodityInFactQty.setText(NumberUtils.getIntIfNoDouble(qty));
        }
    }
    /**
     * changVaue is a quantity delta in onQtyChange (1, -1 or the typed difference) and the new
     * unit price in onPriceChange.
     */
    public interface OnParamsChangeListener{
        void onQtyChange(int changeType, int currentPosition, double changVaue);
        void onPriceChange(int currentPosition, double changVaue);
        void onItemClick(int currentPosition,PurchaseInCommodityBean PurchaseInCommodityBean);

    }
}
