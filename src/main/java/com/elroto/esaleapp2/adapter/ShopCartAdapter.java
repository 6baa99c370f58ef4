/*
 * Binds the items that the ShopCart singleton returns for seleteAll("0") into
 * shop_cart_commodity_item rows held by ShopCartViewHolder. A bound row shows picture, name,
 * stock, style/colour/size, the retail or wholesale price depending on MyConfig.OUT_MODE, the
 * brand price and a discount ratio derived from both. Check boxes are restored from a
 * position-keyed map unless all-select is on, and setVisibiliToggleButton swaps the check box for
 * the quantity controls. Listener setters must run before holders are created, because
 * onCreateViewHolder hands the current listener fields to each new holder.
 */
package com.elroto.esaleapp2.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.myinterface.MyCheckedChanged;
import com.elroto.esaleapp2.myinterface.MyItemButtonListener;
import com.elroto.esaleapp2.myinterface.MyItemOnClickListener;
import com.elroto.esaleapp2.myinterface.MyOnClickReturnQty;
import com.elroto.esaleapp2.myinterface.MySaoMaImgOnClickListener;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.ObjectUtils;
import com.elroto.esaleapp2.utils.PriceNumberUtils;
import com.elroto.esaleapp2.viewholder.ShopCartViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType: positions inside the cart list are content rows, and
     * any later position gets the bottom type.
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * Ratio of row price to brand price. Every content bind overwrites it, so getZk returns the
     * value for the last row bound. A value of 1 means no discount label.
     */
    private double zk = 1;

    private double pifazk = 1;
    private android.app.Activity activity;
    private TextView WuMaShangPingTV;
    private ImageView WuMaShangPingIMG;
    private TextView SaoMiaoTianJiaTV;
    private ImageView SaoMiaoTianJiaIMG;
    /**
     * Check box state for each adapter position, filled by saveSelectState and emptied by
     * clearSelectState. Positions not in the map bind as unchecked.
     */
    private HashMap<Integer,Boolean> hashMap = new HashMap<>();
    private int lastPosition = -1;
    private int currentPosition = -1;
    private MyCheckedChanged myCheckedChanged;
    private MyItemOnClickListener myItemOnClickListener;
    private MyItemButtonListener myItemButtonListener;
    private MyOnClickReturnQty myOnClickReturnQty;
    private MySaoMaImgOnClickListener mySaoMaImgOnClickListener;
    private List<Commodity> commodities = new ArrayList<>();
    //是否显示选择框
    private boolean visibiliToggleButton =false;
    private boolean isPromotionSale=false;
    private boolean isQuandanZheKou=false;
    List<Integer> teshuList;
    private HashMap<Integer,Double> priceHashMap;
    //全选
    private boolean isAllSelect;

    public ShopCartAdapter(android.app.Activity activity) {
        // Promotion sale is on only when the IS_PROMOTION_SALE preference is set, OUT_MODE is 0
        // and the sale mode is SALE_NORMAL. It is fixed at construction.
        isPromotionSale=SystemPreferences.getBoolean("IS_PROMOTION_SALE",false)&&MyConfig.OUT_MODE==0&&MyConfig.SALE_MODE_INT==MyConfig.SALE_NORMAL?true:false;
        // The list is loaded here and reloaded only in csNotifyDataSetChanged. A plain
        // notifyDataSetChanged redraws the same list object.
        commodities= ShopCart.getInstance().seleteAll("0");
        this.activity = activity;
    }

    /**
     * Replaces the list with a fresh store query before notifying, so items added to or removed
     * from the cart show up.
     */
    public void csNotifyDataSetChanged() {
        commodities= ShopCart.getInstance().seleteAll("0");
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return commodities!=null?commodities.size():0;
    }

    private boolean isDouble1(String str){
        try
        {
            Double.parseDouble(str);
            Log.e("00", "onClick: "+str);
            return true;
        }
        catch (NumberFormatException e)
        {
            Log.e("一个字符串是否为double类型","请输入正确类型商品价格: ");
            return false;
        }

    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (ObjectUtils.isNotNull(commodities)) {
            if (getItemViewType(position) == ITEM_TYPE_CONTENT) {
                final float price;
                final ShopCartViewHolder holder1 = (ShopCartViewHolder) holder;

                final Commodity commodity = commodities.get(position);
                // OUT_MODE 0 shows the retail price and any other mode the wholesale price. Both
                // are parsed from strings by NumberUtils.parseFloat.
                if(MyConfig.OUT_MODE==0){
                    price = NumberUtils.parseFloat(commodity.getRetailPrice());
                }else{
                    price = NumberUtils.parseFloat(commodity.getWholesalePrice());
                }
                if(MyLog.isDebug()){
                    MyLog.e("price:"+price);
                }
                //加载图片
                if (MyConfig.loginVersion == 0) {
                    // A non-empty picture id is appended to MyConfig.HTTP_PIC_URL and loaded by
                    // Glide. An empty or null id loads the no_pic resource directly.
                    if(!TextUtils.isEmpty(commodity.getCommodityPictureID())) {
                        String url = MyConfig.HTTP_PIC_URL + commodity.getCommodityPictureID();
                        Glide.with(activity).load(url).fallback(R.mipmap.no_pic).into(holder1.getIcon());
                    }else{
                        Glide.with(activity).load(R.mipmap.no_pic).into(holder1.getIcon());
                    }
                } else {
                    if(!TextUtils.isEmpty(commodity.getCommodityPictureID())) {
                        String url = MyConfig.HTTP_PIC_URL + commodity.getCommodityPictureID();
                        Glide.with(activity).load(url).fallback(R.mipmap.no_pic).into(holder1.getIcon());
                    }else{
                        Glide.with(activity).load(R.mipmap.no_pic).into(holder1.getIcon());
                    }
                }
                holder1.getCommodityName().setText(commodity.getGoodName());
                holder1.getStock().setText(commodity.getQty());
                holder1.getStyleId().setText(commodity.getStyleName() + "/" + commodity.getColorName() + "/" + commodity.getSizeName());
                holder1.getId().setText(commodity.getGoodid());
                commodity.initPromotionType(holder1.getPromotion_type());
                // Example: price 80 against brand price 100 gives zk 0.8, which is shown as a
                // discount label. A price equal to the brand price gives 1, and the label is
                // hidden.
                zk = price/commodity.getBrandPrice();
                if(MyLog.isDebug()) {
                    MyLog.e(zk + "|" + price+"|"+commodity.getBrandPrice());
                }else{
                    MyLog.e("");
                }

                // A zero brand price yields NaN or infinity here. Both are reset to 1, so no label
                // is shown.
                if(Double.isNaN(zk)||Double.isInfinite(zk)){
                    zk=1;
                }
                
                if(!NumberUtils.isNumber(""+zk,false)){
                    zk=1;
                }
                
                if(zk==1){
                    holder1.getTvSinglePrice().setVisibility(View.GONE);
                }else{
                    holder1.getTvSinglePrice().setVisibility(View.VISIBLE);
                    holder1.getTvSinglePrice().setText("("+PriceNumberUtils.getAngioWithDF(""+zk)+"折)");

                }

                // Set again on every bind, with the position captured at that time.
                // myItemButtonListener is called without a null check, so it must be set before
                // rows are shown.
                holder1.getChangePrice().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myItemButtonListener.OnClick(position);
                    }
                });
                holder1.getOriginalPrice().setText(MyConfig.CURRENCY_SYMBOLS + PriceNumberUtils.getPriceNumber(""+commodity.getBrandPrice()));
                holder1.getPrice().setText(MyConfig.CURRENCY_SYMBOLS + PriceNumberUtils.getPriceNumber(""+price));
                // A null buyQty leaves the quantity text, and further down the reduce icon, as the
                // holder last showed them.
                if(commodity.getBuyQty()!=null) {
                    holder1.getQty().setText(NumberUtils.getIntIfNoDouble(commodity.getBuyQty()));
                }
                // Edit mode shows the selection check box and hides the quantity changer, and
                // normal mode does the reverse.
                if (visibiliToggleButton) {
                    holder1.getSelete().setVisibility(View.VISIBLE);
                    holder1.getChangeBuyQty().setVisibility(View.GONE);
                } else {
                    holder1.getSelete().setVisibility(View.GONE);
                    holder1.getChangeBuyQty().setVisibility(View.VISIBLE);
                }

                if(isAllSelect){//如果是全选状态就设置全选
                    holder1.getSelete().setChecked(true);
                }else{//如果不是全选状态就按照状态存储的map设置是否选中

                    if (hashMap.containsKey(position)) {
                        //取出保存的该Item的CheckBox选中状态，恢复选中状态
                        boolean isSelect = hashMap.get(position);
                        holder1.getSelete().setChecked(isSelect);
                    }else{ //用于checkBox的复用
                        holder1.getSelete().setChecked(false);
                    }
                }

                if(commodity.getBuyQty()!=null) {
                    // A buy quantity of exactly "1" shows icon_reduce_init and any other string
                    // shows icon_reduce. Because this is a string comparison, "1.0" gets the
                    // second icon.
                    if (commodity.getBuyQty().equals("1")) {
                        holder1.getReduce().setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_reduce_init));
                    } else {
                        holder1.getReduce().setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_reduce));
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_cart_commodity_item, parent, false);
        // The listener fields are read here, so setters called after a holder exists do not reach
        // that holder.
        return new ShopCartViewHolder(view,myItemOnClickListener,myOnClickReturnQty,myCheckedChanged,mySaoMaImgOnClickListener);
    }

    public void setMyItemOnClickListener(MyItemOnClickListener myItemOnClickListener) {
        this.myItemOnClickListener = myItemOnClickListener;
    }

    public void setMyOnClickReturnQty(MyOnClickReturnQty myOnClickReturnQty) {
        this.myOnClickReturnQty = myOnClickReturnQty;
    }

    public void setMyCheckedChanged(MyCheckedChanged myCheckedChanged) {
        this.myCheckedChanged = myCheckedChanged;
    }

    public void setVisibiliToggleButton(boolean visibiliToggleButton) {
        this.visibiliToggleButton = visibiliToggleButton;
    }

    /**
     * Boxed from the shared field, so it holds the ratio of the last bound row or the last value
     * passed to setZk.
     */
    public Double getZk() {
        return zk;
    }

    public void setZk(double zk) {
        this.zk = zk;
    }
    @Override
    public int getItemViewType(int position) {
        // Counts the cart store afresh on each call rather than using the cached list, so the type
        // follows the store's current size.
        int dataItemCount = ShopCart.getInstance().seleteAll("0").size();
        Log.e("SCA", "dataItemCount====" + dataItemCount);
        if (position < dataItemCount) {
            return ITEM_TYPE_CONTENT;
        } else {
            return ITEM_TYPE_BOTTOM;
        }
    }

    public void setMyItemButtonListener(MyItemButtonListener myItemButtonListener) {
        this.myItemButtonListener = myItemButtonListener;
    }


    public void setTeshuList(List<Integer> teshuList) {
        this.teshuList = teshuList;
    }



    public void setPriceHashMap(HashMap<Integer, Double> priceHashMap) {
        this.priceHashMap = priceHashMap;
    }

    /**
     * Records the previous and the current check box state in one call, and -1 for either position
     * skips that entry. Example: saveSelectState(2,false,5,true) makes position 2 bind unchecked
     * and position 5 checked.
     */
    public void saveSelectState(int lastPosition,boolean lastState,int currentPosition,boolean currentState){
            if (lastPosition != -1) {
                this.lastPosition = lastPosition;
                hashMap.put(lastPosition,lastState); //往集合里存 缓存当前的position的Item的选中状态
            }
            if (currentPosition != -1) {
                this.currentPosition = currentPosition;
                hashMap.put(currentPosition,currentState);
            }
    }

    /**
     * 清除选中的状态
     */
    public void clearSelectState(){
        hashMap.clear();
    }

    /**
     * 全选和不全选
     * @param isAllSelect
     */
    public void setAllSelect(boolean isAllSelect) {
        // While true, every content row binds checked whatever the map holds. The map itself is
        // kept.
        this.isAllSelect = isAllSelect;
    }

    public double getPifazk() {
        return pifazk;
    }

    public void setPifazk(double pifazk) {
        this.pifazk = pifazk;
    }

    public boolean isQuandanZheKou() {
        return isQuandanZheKou;
    }

    public void setQuandanZheKou(boolean quandanZheKou) {
        isQuandanZheKou = quandanZheKou;
    }

}
