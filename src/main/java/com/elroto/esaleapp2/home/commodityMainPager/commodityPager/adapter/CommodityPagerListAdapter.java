/*
 * Shows a paged list of commodities in a RecyclerView and turns taps on each row into additions to
 * whichever document the app is building. Binding picks an image URL and a price layout from the
 * static MyConfig flags. A click on a row's add button does one of two things. Under stock
 * entrance mode 1 it merges the item into one of three shared lists kept in the MyConfig map,
 * chosen by CURRENT_MODE. Otherwise it puts the item in the shop cart. A click on the row body
 * either opens a detail activity or shows the one size-choice dialog that all rows share.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view.CommodityContentPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailItemBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.AddCommodityListener;
import com.elroto.esaleapp2.tools.CommodityPagerBean;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.SizeChoiceDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row holds one CommodityPagerBean. The adapter owns the backing list, the shared dialog and
 * the listener that is told about each add.
 */
public class CommodityPagerListAdapter extends RecyclerView.Adapter<CommodityPagerListAdapter.MyHolder> {

    /**
     * Backing list for the rows. It starts empty and can be replaced or appended to through the
     * methods below.
     */
    private List<CommodityPagerBean> commodityPagerBeans;
    private Context context;
    /**
     * Scratch reference to the bean being bound. Each onBindViewHolder call overwrites it, so it
     * only has meaning inside a single bind.
     */
    private CommodityPagerBean tempCommodityPagerBean;
    /**
     * One dialog instance for the whole adapter. Every row passes its own bean in just before
     * showing it, so the dialog always reflects the row tapped last.
     */
    private SizeChoiceDialog sizeChoiceDialog;
    private AddCommodityListener addCommodityListener;
    /**
     * Running count and brand-price sum of items added while STOCK_ENTRANCE_MODE is 1. They live
     * on the adapter, so they cover every row and reset only when a new adapter is made.
     */
    private int choiceQtys = 0;
    private double choiceMonneys = 0;


    /**
     * The dialog is built here with the same context, so it exists before setAddCommodityListener
     * hands the listener on to it.
     */
    public CommodityPagerListAdapter(Context context) {
        this.context = context;
        if(commodityPagerBeans == null){
            commodityPagerBeans = new ArrayList<>();
        }
        sizeChoiceDialog = new SizeChoiceDialog(context);
    }

    /**
     * Stores the listener and forwards it to the size dialog, so adds from the row button and from
     * the dialog reach the same receiver. onClick calls onAdd on it with no null check, so this
     * must run before any add button is tapped.
     */
    public void setAddCommodityListener(AddCommodityListener addCommodityListener) {
        this.addCommodityListener = addCommodityListener;
        sizeChoiceDialog.setAddCommodityListener(addCommodityListener);
    }

    public List<CommodityPagerBean> getCommodityPagerBeans() {
        return commodityPagerBeans;
    }
    /**
     * Swaps the list reference without notifying the RecyclerView, so new rows appear only after
     * the caller notifies the adapter. Passing null is absorbed by getItemCount, which then
     * reports zero.
     */
    public void setCommodityPagerBeans(List<CommodityPagerBean> commodityPagerBeans){
        this.commodityPagerBeans = commodityPagerBeans;
    }
    /**
     * Appends the given beans in their original order to the current list and does not notify the
     * RecyclerView. A null argument throws at the size call.
     */
    public void addCommodityPagerBeans(List<CommodityPagerBean> lists) {
        int size = lists.size();
        for (int i = 0; i <size ; i++) {
            commodityPagerBeans.add(lists.get(i));
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself; the
        // parent is still passed so the layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.commodity_pager_item_layout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        // With an empty list the holder is left as it is, showing whatever it was last bound to.
        if(commodityPagerBeans.size() == 0){
            return;
        }
        try{
            // The bean is saved on the holder so its click handler acts on the row's current item.
            // An out-of-range position shows the exception message as a toast and skips the rest
            // of the bind.
            holder.commodityPagerBean = tempCommodityPagerBean = commodityPagerBeans.get(position);
        }catch (IndexOutOfBoundsException e){
            ToastUtil.getToastUtil().showToast(context,e.getMessage());
            return;
        }
        String path = "";
        // An empty or null picture ID falls back to the no_pic resource loaded through Glide. Any
        // other ID is turned into a URL for the Fresco view.
        if(!TextUtils.isEmpty(tempCommodityPagerBean.getSpPICID())){
            // Login version 0 always uses the plain PIC_URL + ID form; other versions use it only
            // when IS_MORE_73 is false.
            if (MyConfig.loginVersion == 0){
                path = MyUrl.PIC_URL + tempCommodityPagerBean.getSpPICID();
            }else{
                if(MyConfig.IS_MORE_73){
                    // The ID is Base64 encoded with NO_WRAP so no line break ends up in the URL.
                    // For example, the ID "ab" becomes "YWI=" and the path becomes
                    // PIC_NO_A_TYPE_URL + "YWI=&aType=200". getBytes uses the platform default
                    // charset.
                    String ciphertext2 = Base64.encodeToString(tempCommodityPagerBean.getSpPICID().getBytes(),Base64.NO_WRAP);
                    path = MyUrl.PIC_NO_A_TYPE_URL+ciphertext2+"&aType=200";
                }else{
                    path =MyUrl. PIC_URL + tempCommodityPagerBean.getSpPICID();
                }
            }
            GenericDraweeHierarchy hierarchy = holder.commodityItemIcon.getHierarchy();
            // The placeholder is set on the hierarchy before the URI, so the no_pic image shows
            // while the download is in progress.
            hierarchy.setPlaceholderImage(R.mipmap.no_pic);
            holder.commodityItemIcon.setImageURI(path);
            MyLog.e("PIC_URL："+path);
        }else{
            Glide.with(context)
                    .load(R.mipmap.no_pic)
                    .into(holder.commodityItemIcon);
        }


        holder.commodityCM.setText(tempCommodityPagerBean.getCmName());
        holder.commodityItemName.setText(tempCommodityPagerBean.getGoodName()+"  " +tempCommodityPagerBean.getGoodid());
        holder.commodityItemKh.setText(tempCommodityPagerBean.getKuanName());
        holder.commodityColor.setText(tempCommodityPagerBean.getYsName());

        holder.commodity_pp.setText(tempCommodityPagerBean.getPpName());

        // Chooses between two layouts: one price line (commodityItemPrice), or layout_7 holding
        // separate retail and brand price lines. Only login version 0 with STOCK_ENTRANCE_MODE -2
        // uses the single line; every other combination shows layout_7.
        if(MyConfig.loginVersion == 0){
            if(MyConfig.STOCK_ENTRANCE_MODE == 1){
                // INVISIBLE rather than GONE keeps the single-price view's space in the row while
                // layout_7 is shown.
                holder.commodityItemPrice.setVisibility(View.INVISIBLE);
                holder.layout_7.setVisibility(View.VISIBLE);
                holder.commodity_item_price2.setText("铭牌价:"+ MyConfig.CURRENCY_SYMBOLS+tempCommodityPagerBean.getBrandPrice());
                holder.commodity_item_price1.setText("零售价:"+MyConfig.CURRENCY_SYMBOLS+tempCommodityPagerBean.getRetailPrice());

            }else if(MyConfig.STOCK_ENTRANCE_MODE == -2){
                holder.commodityItemPrice.setVisibility(View.VISIBLE);
                holder.layout_7.setVisibility(View.GONE);
                // OUT_MODE 0 shows the retail price. Any other value shows the wholesale price,
                // which is masked as "--" when the user's permission lacks wholesale viewing.
                if(MyConfig.OUT_MODE == 0){
                    holder.commodityItemPrice.setText("零售价:"+ MyConfig.CURRENCY_SYMBOLS+tempCommodityPagerBean.getRetailPrice());
                }else{
                    // 批发价仅在有查看权限时显示
                    if(MyConfig.userPermission.isPifaView()){
                        holder.commodityItemPrice.setText("批发价:"+MyConfig.CURRENCY_SYMBOLS+tempCommodityPagerBean.getWholesalePrice());
                    }else{
                        holder.commodityItemPrice.setText("批发价:--");
                    }
                }
            }else{
                holder.commodityItemPrice.setVisibility(View.INVISIBLE);
                holder.layout_7.setVisibility(View.VISIBLE);
                holder.commodity_item_price2.setText("铭牌价:"+ MyConfig.CURRENCY_SYMBOLS+tempCommodityPagerBean.getBrandPrice());
                holder.commodity_item_price1.setText("零售价:"+MyConfig.CURRENCY_SYMBOLS+tempCommodityPagerBean.getRetailPrice());

            }
        }else{
            holder.commodityItemPrice.setVisibility(View.INVISIBLE);
            holder.layout_7.setVisibility(View.VISIBLE);
            holder.commodity_item_price2.setText("铭牌价:"+ MyConfig.CURRENCY_SYMBOLS+tempCommodityPagerBean.getBrandPrice());
            holder.commodity_item_price1.setText("零售价:"+MyConfig.CURRENCY_SYMBOLS+tempCommodityPagerBean.getRetailPrice());

        }
        // Concatenating with an empty string makes the quantity a String whatever type getQty
        // returns.
        holder.commodityItemStockQty.setText(""+tempCommodityPagerBean.getQty());
        holder.alreadyBuyQty.setText(tempCommodityPagerBean.getXsQTY());
    }

    @Override
    public int getItemCount() {
        // Returns 0 instead of throwing when setCommodityPagerBeans has left the list null.
        try{
            return commodityPagerBeans.size();
        }catch (NullPointerException e){
            return 0;
        }

    }

    /**
     * Row holder. It is an inner class, so its click logic reads the adapter's context, dialog,
     * listener and counters directly. The list and local* fields are scratch state that the three
     * insertOrUpdate methods reuse on every call.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private View itemView;
        private TextView commodityCM;
        private SimpleDraweeView commodityItemIcon;
        private TextView commodityItemName;
        private TextView commodityItemId;
        private TextView commodityItemKh;
        private TextView commodityColor;
        private TextView commodityItemPrice;
        private TextView commodity_item_price1;
        private TextView commodity_item_price2;
        private PercentRelativeLayout layout_7;
        private TextView commodityItemStockQty;
        private TextView alreadyBuyQty;
        private TextView commodity_pp;
        private ImageView commodityItemAddButton;
        /**
         * The bean last bound to this holder; every click acts on it.
         */
        private CommodityPagerBean commodityPagerBean;
        private List<AllocationDetailCommodityBean> allocationDetailCommodityBeans;
        private AllocationDetailCommodityBean localAllocationDetailCommodityBean;
        private List<PurchaseInCommodityBean> purchaseInCommodityBeans;
        private PurchaseInCommodityBean localPurchaseInCommodityBean;
        private List<StoreRGDetailItemBean> storeRGDetailItemBeans;
        private StoreRGDetailItemBean localStoreRGDetailItemBean;

        public MyHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            commodityCM = itemView.findViewById(R.id.commodity_cm);
            commodityItemIcon = itemView.findViewById(R.id.commodity_item_icon);
            commodityItemName = itemView.findViewById(R.id.commodity_item_name);
            commodityItemId = itemView.findViewById(R.id.commodity_item_id);
            commodityItemKh = itemView.findViewById(R.id.commodity_item_kh);
            commodityColor = itemView.findViewById(R.id.commodity_color);
            commodityItemPrice = itemView.findViewById(R.id.commodity_item_price);
            commodity_item_price1 = itemView.findViewById(R.id.commodity_item_price1);
            commodity_item_price2 = itemView.findViewById(R.id.commodity_item_price2);
            commodityItemStockQty = itemView.findViewById(R.id.commodity_item_stock_qty);
            alreadyBuyQty = itemView.findViewById(R.id.already_buy_qty);
            commodity_pp = itemView.findViewById(R.id.commodity_pp);
            commodityItemAddButton = itemView.findViewById(R.id.commodity_item_add_button);
            layout_7 = itemView.findViewById(R.id.layout_7);

            // The add button and the whole row share one handler, which tells them apart by view
            // ID.
            commodityItemAddButton.setOnClickListener(this);
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while MyConfig.isRefreshing is set, so the list cannot be changed
            // in the middle of a refresh.
            if(MyConfig.isRefreshing){
                return;
            }
            if(v.getId() == commodityItemAddButton.getId()){
                // In stock entrance mode 1 the item is merged into a shared document list.
                // CURRENT_MODE 0, 1 and -1 pick the allocation list, 2 and 3 the purchase list,
                // and 4 and 6 the store RG list. Any other mode writes nothing, but the counters
                // below still go up.
                if(MyConfig.STOCK_ENTRANCE_MODE == 1){
                    // 保存到全局的hashmap中
                    MyLog.e("MYCOTUJKD:"+MyConfig.CURRENT_MODE);
                    if(MyConfig.CURRENT_MODE == 0
                            ||MyConfig.CURRENT_MODE == 1
                            ||MyConfig.CURRENT_MODE == -1){
                        insertOrUpdateCommodity(commodityPagerBean);
                    }else if(MyConfig.CURRENT_MODE == 2
                            ||MyConfig.CURRENT_MODE == 3){
                        insertOrUpdatePurchaseCommodity(commodityPagerBean);
                    }else if(MyConfig.CURRENT_MODE == 6
                            ||MyConfig.CURRENT_MODE == 4) {
                        insertOrUpdateStoreRGCommodity(commodityPagerBean);
                    }
                    choiceQtys++;
                    // Adds the brand price to the running sum. For example, two adds of an item
                    // priced "12.5" leave choiceQtys at 2 and choiceMonneys at 25.0. A non-numeric
                    // price throws here, before the listener and the toast are reached.
                    choiceMonneys += Double.parseDouble(commodityPagerBean.getBrandPrice());
                    MyLog.e("addInfos:"+choiceQtys+"|"+choiceMonneys);

                }else{

                    // Outside mode 1 the item goes to the shop cart with an IfQty of "1". The
                    // button is then greyed and disabled on this holder so the same row cannot be
                    // added again.
                    commodityPagerBean.setIfQty("1");
                    OtherPackgeHandler.addShopCart( commodityPagerBean);
                    commodityItemAddButton.setImageResource(R.mipmap.add_shop_car_gray);
                    commodityItemAddButton.setEnabled(false); //改变图标，设置不可点击
                }
                // The listener is told about every add on both branches, always with false.
                addCommodityListener.onAdd(false);

                Toast.makeText(context,commodityPagerBean.getGoodName()+","
                 +commodityPagerBean.getYsName()+",已经加入购物车",Toast.LENGTH_SHORT).show();

            }else if(v.getId() == itemView.getId()){
                // In stock entrance mode -1 a row tap opens the detail page. A check mode of "2"
                // sends likeEqual "2" with the kuan ID as syscode; any other mode sends "1" with
                // the good ID. The current store ID goes along in both cases.
                if(MyConfig.STOCK_ENTRANCE_MODE == -1){
                    Intent intent = new Intent();
                    if(commodityPagerBean.getCheckMode().equals("2")){
                        intent.putExtra("likeEqual","2");
                        intent.putExtra("syscode",commodityPagerBean.getKuanID());
                    }else{
                        intent.putExtra("likeEqual","1");
                        intent.putExtra("syscode",commodityPagerBean.getGoodid());
                    }
                    intent.putExtra("storeID",MyConfig.CURRENT_CK_ID);
                    // The intent is staged in HandlerActivity first because startActivity takes
                    // only the target class and relies on that staged intent.
                    HandlerActivity.setIntent(intent);
                    HandlerActivity.startActivity(context,CommodityContentPagerActivity.class);
                }else{
                    //弹出尺码选择页面
                    sizeChoiceDialog.setCommodityPagerBean(commodityPagerBean);
                    sizeChoiceDialog.show();
                }

            }
        }

        /**
         * Merges one unit of the item into the shared purchase list stored under
         * PURCHASE_IN_COMMODITYS and writes the list back under the same key. A missing or empty
         * list is replaced by a new one, which then gets the first row.
         */
        public void insertOrUpdatePurchaseCommodity(CommodityPagerBean commodityPagerBean) {
            purchaseInCommodityBeans = (List<PurchaseInCommodityBean>) MyConfig.getmHashMap().get(MyConfig.PURCHASE_IN_COMMODITYS);
            int size = 0;
            if(purchaseInCommodityBeans == null || purchaseInCommodityBeans.size() == 0){
                size = 0;
                purchaseInCommodityBeans = new ArrayList<PurchaseInCommodityBean>();
            }else{
                size = purchaseInCommodityBeans.size();
            }
            boolean isInsert = true;
            if(size > 0){

                // Scans in order and stops at the first match. Each row's quantity is parsed
                // before the comparison, so a non-numeric quantity in any row scanned throws.
                for (int j = 0; j < size; j++) {
                    MyLog.e("spxxid1:"+commodityPagerBean.getGoodid());
                    localPurchaseInCommodityBean = purchaseInCommodityBeans.get(j);
                    Double qty = Double.parseDouble(localPurchaseInCommodityBean.getQty());
                    // Rows are matched on spxx ID for login version 1 and on good ID against
                    // syscode for any other version.
                    if(MyConfig.loginVersion == 1){
                        if(commodityPagerBean.getSpxxID().equals(localPurchaseInCommodityBean.getSpxxid())){
                            localPurchaseInCommodityBean.setQty(""+(qty+1));
                            // Quantity and total are stored as text formatted from doubles. For
                            // example, a stored "2" with cost price "15.5" becomes quantity "3.0"
                            // and total "46.5". The total always uses cost price here, unlike the
                            // new-row total below.
                            localPurchaseInCommodityBean.setTotal("" + ((qty +1)*Double.parseDouble(commodityPagerBean.getCostPrice())));
                            isInsert = false;
                            break;
                        }


                    }else{
                        if(commodityPagerBean.getGoodid().equals(localPurchaseInCommodityBean.getSyscode())){
                            localPurchaseInCommodityBean.setQty(""+(qty+1));
                            localPurchaseInCommodityBean.setTotal("" + ((qty +1)*Double.parseDouble(commodityPagerBean.getCostPrice())));
                            isInsert = false;
                            break;
                        }
                    }
                }
            }
            //没有相同宝贝就插入一条记录
            if(isInsert){
                localPurchaseInCommodityBean = new PurchaseInCommodityBean();
                localPurchaseInCommodityBean.setSyscode(commodityPagerBean.getGoodid());
                localPurchaseInCommodityBean.setQty("1");
                localPurchaseInCommodityBean.setMid("-1");
                localPurchaseInCommodityBean.setSPUnit(commodityPagerBean.getSPUnit());
                localPurchaseInCommodityBean.setUnitPrice(commodityPagerBean.getBrandPrice());
                localPurchaseInCommodityBean.setSpxxid(commodityPagerBean.getSpxxID());
                localPurchaseInCommodityBean.setSpName(commodityPagerBean.getGoodName());
                localPurchaseInCommodityBean.setID("-1");
                localPurchaseInCommodityBean.setDjTime("");
                localPurchaseInCommodityBean.setTotal(commodityPagerBean.getRetailPrice());
                localPurchaseInCommodityBean.setKuanId(commodityPagerBean.getKuanID());
                localPurchaseInCommodityBean.setSpUnitprice(commodityPagerBean.getBrandPrice());
                localPurchaseInCommodityBean.setCostPrice(commodityPagerBean.getCostPrice());
                localPurchaseInCommodityBean.setTempCostPrice(commodityPagerBean.getCostPrice());
                localPurchaseInCommodityBean.setYsId(commodityPagerBean.getYsID());
                localPurchaseInCommodityBean.setSpYS(commodityPagerBean.getYsName());
                localPurchaseInCommodityBean.setSpPP(commodityPagerBean.getPpName());
                localPurchaseInCommodityBean.setSpLB(commodityPagerBean.getLbName());
                localPurchaseInCommodityBean.setSpJJ(commodityPagerBean.getJjName());
                localPurchaseInCommodityBean.setSpCM(commodityPagerBean.getCmName());
                localPurchaseInCommodityBean.setSpCF(commodityPagerBean.getSpCF());
                localPurchaseInCommodityBean.setPpId(commodityPagerBean.getPPID());
                localPurchaseInCommodityBean.setLbId(commodityPagerBean.getLBID());
                localPurchaseInCommodityBean.setKuan(commodityPagerBean.getKuanName());
                localPurchaseInCommodityBean.setJjId(commodityPagerBean.getJJID());
                localPurchaseInCommodityBean.setCmId(commodityPagerBean.getCMID());
                localPurchaseInCommodityBean.setAgio("1");
                localPurchaseInCommodityBean.setOPType("0");
                localPurchaseInCommodityBean.setOldSpUnitprice(commodityPagerBean.getBrandPrice());
                MyLog.e("spxxid2:" + localPurchaseInCommodityBean.getSpxxid());
                purchaseInCommodityBeans.add(localPurchaseInCommodityBean);
            }
            // The list is written back on both paths, so a list created above is stored even when
            // its only row is the new one.
            MyConfig.setData(MyConfig.PURCHASE_IN_COMMODITYS,purchaseInCommodityBeans);
        }

        /**
         * Merges one unit into the shared allocation list stored under
         * ALLOCATION_DETAIL_COMMODITYS. A new row copies its document-level fields from the first
         * existing row, or from a blank bean when the list is empty or missing.
         */
        public void insertOrUpdateCommodity(CommodityPagerBean commodityPagerBean) {
            allocationDetailCommodityBeans = (List<AllocationDetailCommodityBean>) MyConfig.getmHashMap().get(MyConfig.ALLOCATION_DETAIL_COMMODITYS);
            int size = 0;
            AllocationDetailCommodityBean temp = null;
            if(allocationDetailCommodityBeans == null || allocationDetailCommodityBeans.size() == 0){
                size = 0;
                temp = new AllocationDetailCommodityBean();
                allocationDetailCommodityBeans = new ArrayList<AllocationDetailCommodityBean>();
            }else{
                size = allocationDetailCommodityBeans.size();
                // Only the first row serves as the template, so rows added later share its
                // account, MID, relation and provider values.
                temp = allocationDetailCommodityBeans.get(0);
            }
            boolean isInsert = true;
            // Rows are matched only when login version is 1, on spxx ID. With any other version
            // every tap appends a new row, so the same item can appear several times.
            if(MyConfig.loginVersion == 1){
                //只有 loginVersion 为 1 时才累加
                if(size > 0){

                    for (int j = 0; j < size; j++) {
                        MyLog.e("spxxid1:"+commodityPagerBean.getGoodid());
                        localAllocationDetailCommodityBean = allocationDetailCommodityBeans.get(j);
                        Double qty = Double.parseDouble(localAllocationDetailCommodityBean.getQty());
                        if(commodityPagerBean.getSpxxID().equals(localAllocationDetailCommodityBean.getSpxxid())){
                            localAllocationDetailCommodityBean.setQty(""+(qty+1));
                            // The merged total uses retail price. For example, quantity "1" at
                            // retail "30" becomes quantity "2.0" and total "60.0".
                            localAllocationDetailCommodityBean.setTotal("" + ((qty +1)*Double.parseDouble(commodityPagerBean.getRetailPrice())));
                            isInsert = false;
                            break;
                        }

                    }

                }
            }

            //没有相同宝贝就插入一条记录
            if(isInsert){
                localAllocationDetailCommodityBean = new AllocationDetailCommodityBean();
                localAllocationDetailCommodityBean.setOpType("0");
                localAllocationDetailCommodityBean.setAccountID(temp.getAccountID());
                localAllocationDetailCommodityBean.setInCangKuQty(temp.getInCangKuQty());
                localAllocationDetailCommodityBean.setNote(temp.getNote());
                localAllocationDetailCommodityBean.setRowNumber(temp.getRowNumber());
                localAllocationDetailCommodityBean.setTagID(temp.getTagID());
                localAllocationDetailCommodityBean.setDjTime(temp.getDjTime());
                localAllocationDetailCommodityBean.setRelateType(temp.getRelateType());
                localAllocationDetailCommodityBean.setChildID("-1");  //值为-1
                localAllocationDetailCommodityBean.setRelatedID(temp.getRelatedID());
                localAllocationDetailCommodityBean.setRelateMID(temp.getRelateMID());
                localAllocationDetailCommodityBean.setRelateBillID(temp.getRelateBillID());
                // The out-warehouse quantity is taken from the commodity's current stock quantity,
                // not from the quantity being added.
                localAllocationDetailCommodityBean.setOutCangKuQty(commodityPagerBean.getQty());
                localAllocationDetailCommodityBean.setProviderID(temp.getProviderID());
                localAllocationDetailCommodityBean.setMID(temp.getMID());
                localAllocationDetailCommodityBean.setSyscode(commodityPagerBean.getGoodid());
                localAllocationDetailCommodityBean.setSpxxid(commodityPagerBean.getSpxxID());
                MyLog.e("spxxid2:" + localAllocationDetailCommodityBean.getSpxxid());
                localAllocationDetailCommodityBean.setQty("1");
                localAllocationDetailCommodityBean.setTotal(commodityPagerBean.getRetailPrice());
                localAllocationDetailCommodityBean.setSpcm(commodityPagerBean.getCmName());
                localAllocationDetailCommodityBean.setSpys(commodityPagerBean.getYsName());
                localAllocationDetailCommodityBean.setKuan(commodityPagerBean.getKuanID());
                localAllocationDetailCommodityBean.setSpName(commodityPagerBean.getGoodName()); //spNAME
                localAllocationDetailCommodityBean.setSpCostPrice(commodityPagerBean.getCostPrice());
                localAllocationDetailCommodityBean.setUnitPrice(commodityPagerBean.getBrandPrice());
                allocationDetailCommodityBeans.add(localAllocationDetailCommodityBean);
            }
            // The list is written back under the same key whether a row was updated or inserted.
            MyConfig.setData(MyConfig.ALLOCATION_DETAIL_COMMODITYS,allocationDetailCommodityBeans);
        }


        /**
         * Merges one unit into the shared store RG list stored under STORE_RG_COMMODITYS. It
         * follows the same scan as the purchase method, but totals use retail price instead of
         * cost price.
         */
        public void insertOrUpdateStoreRGCommodity(CommodityPagerBean commodityPagerBean) {
            storeRGDetailItemBeans = (List<StoreRGDetailItemBean>) MyConfig.getmHashMap().get(MyConfig.STORE_RG_COMMODITYS);
            int size = 0;
            if(storeRGDetailItemBeans == null || storeRGDetailItemBeans.size() == 0){
                size = 0;
                storeRGDetailItemBeans = new ArrayList<StoreRGDetailItemBean>();
            }else{
                size = storeRGDetailItemBeans.size();
            }
            boolean isInsert = true;
            if(size > 0){

                for (int j = 0; j < size; j++) {
                    MyLog.e("spxxid1:"+commodityPagerBean.getGoodid());
                    localStoreRGDetailItemBean = storeRGDetailItemBeans.get(j);
                    Double qty = Double.parseDouble(localStoreRGDetailItemBean.getQty());
                    // Rows are matched on spxx ID when login version is 1, and on good ID against
                    // syscode otherwise. The first match ends the scan.
                    if(MyConfig.loginVersion == 1){
                        if(commodityPagerBean.getSpxxID().equals(localStoreRGDetailItemBean.getSpxxid())){
                            localStoreRGDetailItemBean.setQty(""+(qty+1));
                            // For example, quantity "4" at retail "10" becomes quantity "5.0" and
                            // total "50.0".
                            localStoreRGDetailItemBean.setTotal("" + ((qty +1)*Double.parseDouble(commodityPagerBean.getRetailPrice())));
                            isInsert = false;
                            break;
                        }


                    }else{
                        if(commodityPagerBean.getGoodid().equals(localStoreRGDetailItemBean.getSyscode())){
                            localStoreRGDetailItemBean.setQty(""+(qty+1));
                            localStoreRGDetailItemBean.setTotal("" + ((qty +1)*Double.parseDouble(commodityPagerBean.getRetailPrice())));
                            isInsert = false;
                            break;
                        }
                    }
                }
            }
            //没有相同宝贝就插入一条记录
            if(isInsert){
                // A new row starts at quantity "1", with its total taken from the retail price and
                // its unit price from the brand price. Mid and ID are "-1" and the op type is "0".
                localStoreRGDetailItemBean = new StoreRGDetailItemBean();
                localStoreRGDetailItemBean.setSyscode(commodityPagerBean.getGoodid());
                localStoreRGDetailItemBean.setQty("1");
                localStoreRGDetailItemBean.setMid("-1");
                localStoreRGDetailItemBean.setOpType("0");
                localStoreRGDetailItemBean.setUnitprice(commodityPagerBean.getBrandPrice());
                localStoreRGDetailItemBean.setSpxxid(commodityPagerBean.getSpxxID());
                localStoreRGDetailItemBean.setSpname(commodityPagerBean.getGoodName());
                localStoreRGDetailItemBean.setID("-1");
                localStoreRGDetailItemBean.setDjtime("");
                localStoreRGDetailItemBean.setTotal(commodityPagerBean.getRetailPrice());
                // setKuan gets the kuan ID here and the kuan name a few calls below; the later
                // call runs last.
                localStoreRGDetailItemBean.setKuan(commodityPagerBean.getKuanID());
                localStoreRGDetailItemBean.setSpys(commodityPagerBean.getYsName());
                localStoreRGDetailItemBean.setSpcm(commodityPagerBean.getCmName());
                localStoreRGDetailItemBean.setKuan(commodityPagerBean.getKuanName());
                MyLog.e("spxxid2:" + localStoreRGDetailItemBean.getSpxxid());
                storeRGDetailItemBeans.add(localStoreRGDetailItemBean);
            }
            // Writing the list back on both paths also stores a list that was created above when
            // none existed.
            MyConfig.setData(MyConfig.STORE_RG_COMMODITYS,storeRGDetailItemBeans);
        }

    }

}
