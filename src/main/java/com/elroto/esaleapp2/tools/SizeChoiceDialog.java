/*
 * Shows a bottom-sheet dialog for one commodity, loads its per-size rows from the server, and lets
 * the user set a quantity per size, either row by row or for all rows at once through the quantian
 * field. setCommodityPagerBean must run before show(), because show() fills the header from that
 * bean and sends the request built from it. onResponse parses the reply into commodityPagerBeans
 * and posts this dialog as a Runnable to the Activity, so run() refreshes the list on the UI
 * thread. On confirm, addToList passes each row with a positive quantity into one of three lists
 * in MyConfig's global map, or into the shop cart, depending on MyConfig.STOCK_ENTRANCE_MODE and
 * CURRENT_MODE. It then tells the AddCommodityListener.
 */
package com.elroto.esaleapp2.tools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.CommoditySizeReqBean;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.bean.StoreRGDetailItemBean;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interfaces cover the network reply, the UI-thread refresh through run(), view clicks, edits
 * to the all-sizes field, and the result of the TipsDialog shown after adding.
 */
public class SizeChoiceDialog extends BottomSheetDialog implements NetRequest.OnNetResponseListener, Runnable, View.OnClickListener, MyTextWatcher.OnTextChangedListener, TipsDialog.MyDialogClickListener {
    /**
     * It is cast to Activity in onResponse, onClick and onTipsDialogClick, so it must be an
     * Activity.
     */
    private Context context;

    private TextView commodityName;
    private ImageView commodityIcon;
    private TextView pinpaiName;
    private TextView colorName;
    private TextView chengfenName;
    private TextView jijieName;
    private TextView salePrice;
    private TextView unitPrice;
    private TextView choiceOver;
    private TextView addList;
    private EditText quantian;
    private ImageView closeButton;
    private RecyclerView sizeList;

    private View bottomSheetView;

    private CommoditySizeReqBean commoditySizeReqBean;
    private MyBottomSheetCallback myBottomSheetCallback;
    private BottomSheetBehavior bottomSheetBehavior;
    private LoginUserInfo loginUserInfo;

    private CommodityPagerBean commodityPagerBean;
    private CommodityPagerMainBean commodityPagerMainBean;
    /**
     * Holds one row per size. onResponse replaces the whole list, while the holders and
     * onAfterTextChanged change rows in place. The adapter reads this field directly, so a
     * replaced list shows only after notifyDataSetChanged.
     */
    private List<CommodityPagerBean> commodityPagerBeans = new ArrayList<>();
    private SizeChoiceAdapter sizeChoiceAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Counts the rows addToList has passed on, and its success check reads this count. The shown
     * code only ever increments it.
     */
    private int choiceQtys = 0;
    private double choiceMonneys = 0;
    /**
     * Holds the last value typed into quantian, raised to 0 when it is negative.
     */
    private double quantianQty = 0;
    private String tempStr = "";

    /**
     * Scratch size shared by addToList and onAfterTextChanged.
     */
    private int listSize;
    private AddCommodityListener addCommodityListener;

    private MyTextWatcher myTextWatcher;

    /**
     * Working references to the global lists. Each insertOrUpdate method reassigns them from
     * MyConfig's map on every call.
     */
    private List<PurchaseInCommodityBean> purchaseInCommodityBeans;
    private PurchaseInCommodityBean localPurchaseInCommodityBean;

    private List<AllocationDetailCommodityBean> allocationDetailCommodityBeans;
    private AllocationDetailCommodityBean localAllocationDetailCommodityBean;

    private List<StoreRGDetailItemBean> storeRGDetailItemBeans;
    private StoreRGDetailItemBean localStoreRGDetailItemBean;



    public AddCommodityListener getAddCommodityListener() {
        return addCommodityListener;
    }

    public void setAddCommodityListener(AddCommodityListener addCommodityListener) {
        this.addCommodityListener = addCommodityListener;
    }

    /**
     * Use this constructor. Only it creates the bottom-sheet callback and the request bean and
     * reads the logged-in user, and setCommodityPagerBean and onCreate depend on all three.
     */
    public SizeChoiceDialog(@NonNull Context context) {
        this(context, R.style.BottomSheetDialog);
        this.context = context;
        myBottomSheetCallback = new MyBottomSheetCallback();
        commoditySizeReqBean = new CommoditySizeReqBean();
        // The user is read once, when the dialog is built.
        loginUserInfo = HomePackageHandler.loginUserInfo;
    }

    public SizeChoiceDialog(@NonNull Context context, int themeResId) {

        super(context, themeResId);
    }

    protected SizeChoiceDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Dialog runs onCreate on the first show(). The views below exist only after that, which is
     * why show() calls super.show() before it sets any text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.size_choice_dialog);
        // Stretches the dialog window to the full screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commodityName = findViewById(R.id.commodity_name);
        commodityIcon = findViewById(R.id.commodity_icon);
        pinpaiName = findViewById(R.id.pinpai_name);
        colorName = findViewById(R.id.color_name);
        chengfenName = findViewById(R.id.chengfen_name);
        jijieName = findViewById(R.id.jijie_name);
        salePrice = findViewById(R.id.sale_price);
        unitPrice = findViewById(R.id.unit_price);
        choiceOver = findViewById(R.id.choice_over);
        addList = findViewById(R.id.add_list);
        quantian = findViewById(R.id.quantian);
        closeButton = findViewById(R.id.close_button);
        sizeList = findViewById(R.id.size_list);
        layoutManager = new LinearLayoutManager(context);
        sizeChoiceAdapter = new SizeChoiceAdapter();

        sizeList.setLayoutManager(layoutManager);
        sizeList.setAdapter(sizeChoiceAdapter);

        // design_bottom_sheet is the container that BottomSheetDialog wraps around the content.
        // Taking its behaviour lets MyBottomSheetCallback see swipe state changes.
        bottomSheetView = getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        bottomSheetBehavior.setBottomSheetCallback(myBottomSheetCallback);

        choiceOver.setOnClickListener(this);
        addList.setOnClickListener(this);
        // show() makes quantian not focusable in touch mode, so the first tap arrives here as a
        // click, and onClick then unlocks the field for typing.
        quantian.setOnClickListener(this);
        closeButton.setOnClickListener(this);

            // The watcher sends each edit of quantian to onAfterTextChanged.
            myTextWatcher = new MyTextWatcher(quantian, this);
            quantian.addTextChangedListener(myTextWatcher);

    }

    /**
     * Both loginVersion branches read the "result" key as a JSON array. A non-empty array is
     * parsed into rows with messgeID 1. An empty array gives a bean with messgeID -1 and an error
     * text, and run() shows that text as a toast.
     */
    @Override
    public void onResponse(String result) {
        MyLog.e("result:" + result);
        try{
            JSONObject resultJO = new JSONObject(result);
            JSONArray resultJA;
            if (MyConfig.loginVersion ==1) {
                resultJA = new JSONArray(resultJO.getString("result"));
            }else{
                resultJA = new JSONArray(resultJO.getString("result"));
            }
            if(resultJA.length()!=0){
                // Sets the global flag to true whenever the reply holds at least one row.
                MyConfig.IS_GET_ONE_COMMODITY = true;
                // Needs commodityPagerBean, which setCommodityPagerBean set, for the ck id that is
                // passed to the parser with "-1".
                commodityPagerMainBean = ParseJSON.parseCommodityPagerMainBean(result, "-1", commodityPagerBean.getCkID());
                commodityPagerMainBean.setMessgeID(1);
                commodityPagerMainBean.setMessgeStr("数据查询成功");
            }else{
                commodityPagerMainBean = new CommodityPagerMainBean();
                commodityPagerMainBean.setMessgeID(-1);
                commodityPagerMainBean.setMessgeStr("没有查询到数据！");
            }
            // The adapter sees the new rows only after run() calls notifyDataSetChanged on the UI
            // thread.
            commodityPagerBeans = commodityPagerMainBean.getCommodityPagerBeans();
        }catch(JSONException e){
            e.printStackTrace();
            MyLog.e(e.getMessage());
            // On a parse error commodityPagerBeans is not reassigned, so the earlier rows stay in
            // place while run() shows the error toast.
            commodityPagerMainBean = new CommodityPagerMainBean();
            commodityPagerMainBean.setMessgeID(-1);
            commodityPagerMainBean.setMessgeStr("没有查询到数据！");
        }

        ((Activity)context).runOnUiThread(this);
    }

    /**
     * The progress toast started here is hidden in run() once the reply has been handled.
     */
    @Override
    public void show() {
        // This call must come first, because on the first show it runs onCreate, which looks up
        // the views used below.
        super.show();
        MyConfig.showProgressToast(context, "正拉取尺码列表，请稍候");
        commodityName.setText(commodityPagerBean.getGoodName() + " " + commodityPagerBean.getKuanID());
        pinpaiName.setText(commodityPagerBean.getPpName());
        colorName.setText(commodityPagerBean.getYsName());
        jijieName.setText(commodityPagerBean.getJjName());
        salePrice.setText(MyConfig.CURRENCY_SYMBOLS + commodityPagerBean.getRetailPrice());
        unitPrice.setText(MyConfig.CURRENCY_SYMBOLS + commodityPagerBean.getBrandPrice());
        // Locks quantian again on every show, so it needs a tap before it accepts typing.
        quantian.setFocusableInTouchMode(false);
        // With a picture id the image loads from PIC_URL plus that id, showing no_pic until it
        // arrives. Without one, the no_pic resource is loaded directly.
        if(!TextUtils.isEmpty(commodityPagerBean.getSpPICID())) {
            String url = MyUrl.PIC_URL + commodityPagerBean.getSpPICID();
            MyLog.e(MyUrl.PIC_URL + commodityPagerBean.getSpPICID());
            Glide.with(context).load(url).placeholder(R.mipmap.no_pic).into(commodityIcon);
        }else{
            Glide.with(context).load(R.mipmap.no_pic).into(commodityIcon);
        }
        // The request carries the ck, kuan, colour and login ids copied in setCommodityPagerBean.
        // Its reply comes back through onResponse, since this dialog is the listener.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(commoditySizeReqBean.getCommoditySizeReqJson());
    }

    /**
     * A swipe that fully hides the sheet closes the dialog. Resetting the behaviour to collapsed
     * keeps the sheet from opening in the hidden state the next time it is shown.
     */
    public void onDialogStateChanged(@NonNull View bottomSheetView, @BottomSheetBehavior.State int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

    }

    /**
     * Clearing quantian fires the watcher with an empty string. onAfterTextChanged skips empty
     * text, so the per-row quantities are not touched.
     */
    @Override
    public void dismiss() {
        quantian.setText("");
        super.dismiss();
    }

    /**
     * On messgeID 1 with at least one row, the composition label takes the first row's value and
     * the list redraws. On messgeID 1 with no rows, only the progress toast is hidden.
     */
    @Override
    public void run() {
        MyConfig.hideProgressToast();
        if(commodityPagerMainBean.getMessgeID() == 1) {
            if(commodityPagerBeans.size()!=0){
                chengfenName.setText(commodityPagerBeans.get(0).getSpCF());
                sizeChoiceAdapter.notifyDataSetChanged();
            }
        }else{
            ToastUtil.getToastUtil().showToast(context, commodityPagerMainBean.getMessgeStr());
        }
    }

    /**
     * Clicks are ignored while MyConfig.isRefreshing is set. Both add buttons do nothing until
     * size rows have loaded.
     */
    @Override
    public void onClick(View v) {
        if(!MyConfig.isRefreshing) {
            // Adds the rows, closes the dialog and finishes the host Activity. In
            // STOCK_ENTRANCE_MODE -2 it also raises IS_SELECT_COMMODITY first.
            if (v.getId() == choiceOver.getId()) {
                if (commodityPagerBeans.size() != 0) {
                    if(addToList()) {
                        dismiss();
                        if(MyConfig.STOCK_ENTRANCE_MODE == -2){
                            MyConfig.IS_SELECT_COMMODITY = true;
                        }
                        ((Activity) context).finish();
                    }
                }
            } else if (v.getId() == addList.getId()) {
                // Adds the rows and keeps the Activity open. A TipsDialog then asks whether the
                // user is done, and the answer arrives in onTipsDialogClick.
                if (commodityPagerBeans.size() != 0) {
                    if(addToList()) {
                        new TipsDialog(context, "提示", "添加成功,是否已经选好？").setMyDialogClickListener(this).setButtonText(true, "选好了", " 关闭 ").show();
                    }
                }
            } else if (v.getId() == quantian.getId()) {
                // Lets the field take focus from the next touch, so the user can type one quantity
                // for every size.
                quantian.setFocusableInTouchMode(true);
            }else if(v.getId() == closeButton.getId()){
                dismiss();
            }
        }
    }

    /**
     * Walks every row and passes on only those whose IfQty parses above zero. With sizes S, M and
     * L at "2", "0" and "1", S and L are passed on and choiceQtys grows by 2. It returns true and
     * calls onAdd(true) when choiceQtys is positive; otherwise it shows a toast and returns false.
     */
    private boolean addToList(){
        listSize = commodityPagerBeans.size();
        CommodityPagerBean bean;
        for(int i=0; i<listSize; i++){
            bean = commodityPagerBeans.get(i);
            MyLog.e("ifqty:" + bean.getIfQty());
            // Written as !(x > 0), so zero, negative values and NaN all count as not chosen.
            if(!(Double.parseDouble(bean.getIfQty()) > 0)){
                continue;
            }
            // In STOCK_ENTRANCE_MODE 1, CURRENT_MODE picks the target list. 0, 1 and -1 go to
            // allocation, 2 and 3 to purchase, 4 and 6 to store. Any other mode stores nothing,
            // but the row is still counted.
            if(MyConfig.STOCK_ENTRANCE_MODE == 1) {
                MyLog.e("MYCOTUJKD:" + MyConfig.CURRENT_MODE);
                if (MyConfig.CURRENT_MODE == 0 || MyConfig.CURRENT_MODE == 1 || MyConfig.CURRENT_MODE == -1) {
                    insertOrUpdateCommodity(bean);
                } else if (MyConfig.CURRENT_MODE == 2 || MyConfig.CURRENT_MODE == 3) {
                    insertOrUpdatePurchaseCommodity(bean);
                } else if (MyConfig.CURRENT_MODE == 6 || MyConfig.CURRENT_MODE == 4) {
                    insertOrUpdateStoreRGCommodity(bean);
                }
                MyLog.e("addInfos:" + choiceQtys + "|" + choiceMonneys);
            }else{
                // Every STOCK_ENTRANCE_MODE other than 1 sends the row to the shop cart instead of
                // a global list.
                OtherPackgeHandler.addShopCart(bean);

            }
            choiceQtys++;
        }
        if(choiceQtys>0) {
            // Called without a null check, so the listener must be set before either add button is
            // used.
            addCommodityListener.onAdd(true);
            return true;
        }else{
            ToastUtil.getToastUtil().showToast(context, "没有选择到商品");
            return false;
        }
    }

    /**
     * Loads the purchase list kept in the global map under PURCHASE_IN_COMMODITYS, starting a new
     * list when it is null or empty. A row matches on spxxid when loginVersion is 1 and on goodid
     * against syscode otherwise. A match adds the quantities and the cost-price totals. Stored qty
     * "3" with total 30, plus IfQty "2" and cost total 20, gives "5.0" and "50.0".
     */
    public void insertOrUpdatePurchaseCommodity(CommodityPagerBean bean) {
        boolean isNew = true;
        int size;
        purchaseInCommodityBeans = (List<PurchaseInCommodityBean>) MyConfig.getmHashMap().get(MyConfig.PURCHASE_IN_COMMODITYS);
        if (purchaseInCommodityBeans != null && purchaseInCommodityBeans.size() != 0) {
            size = purchaseInCommodityBeans.size();
        } else {
            purchaseInCommodityBeans = new ArrayList<>();
            size = 0;
        }
        if (size > 0) {
            for (int i = 0; i < size; i++) {//遍历已选择的商品
                //修改现有选择商品
                MyLog.e("spxxid1:" + bean.getGoodid());
                localPurchaseInCommodityBean = purchaseInCommodityBeans.get(i);
                // Both quantities are parsed before the id check, so every row visited before a
                // match must hold a numeric qty.
                Double tempQty1 = Double.parseDouble(localPurchaseInCommodityBean.getQty());
                Double tempQty2 = Double.parseDouble(bean.getIfQty());
                if (MyConfig.loginVersion == 1) {
                    if (bean.getSpxxID().equals(localPurchaseInCommodityBean.getSpxxid())) {
                        localPurchaseInCommodityBean.setQty("" + (tempQty1 + tempQty2));
                        localPurchaseInCommodityBean.setTotal("" + (localPurchaseInCommodityBean.getDoubleTotal() + bean.getDoubleCostPriceTotal()));
                        isNew = false;
                        break;
                    }
                } else {
                    if (bean.getGoodid().equals(localPurchaseInCommodityBean.getSyscode())) {
                        localPurchaseInCommodityBean.setQty("" + (tempQty1 + tempQty2));
                        localPurchaseInCommodityBean.setTotal("" + (localPurchaseInCommodityBean.getDoubleTotal() + bean.getDoubleCostPriceTotal()));
                        isNew = false;
                        break;
                    }
                }
            }
        }
        // A new row takes its prices, names and ids from the size row. Its own ID and Mid are
        // "-1", Agio is "1", OPType is "0", and its total is the cost-price total.
        if (isNew == true){
            //插入新商品
            localPurchaseInCommodityBean = new PurchaseInCommodityBean();
            localPurchaseInCommodityBean.setSyscode(bean.getGoodid());
            localPurchaseInCommodityBean.setQty(bean.getIfQty());
            localPurchaseInCommodityBean.setMid("-1");
            localPurchaseInCommodityBean.setSPUnit(bean.getSPUnit());
            localPurchaseInCommodityBean.setUnitPrice(bean.getBrandPrice());
            localPurchaseInCommodityBean.setSpxxid(bean.getSpxxID());
            localPurchaseInCommodityBean.setSpName(bean.getGoodName());
            localPurchaseInCommodityBean.setID("-1");
            localPurchaseInCommodityBean.setDjTime("");
            localPurchaseInCommodityBean.setTotal("" + bean.getDoubleCostPriceTotal());
            localPurchaseInCommodityBean.setKuanId(bean.getKuanID());
            localPurchaseInCommodityBean.setSpUnitprice(bean.getBrandPrice());
            localPurchaseInCommodityBean.setCostPrice(bean.getCostPrice());
            localPurchaseInCommodityBean.setTempCostPrice(bean.getCostPrice());
            localPurchaseInCommodityBean.setWholesalePrice(bean.getWholesalePrice());
            localPurchaseInCommodityBean.setRetailPrice(bean.getRetailPrice());
            localPurchaseInCommodityBean.setYsId(bean.getYsID());
            localPurchaseInCommodityBean.setSpYS(bean.getYsName());
            localPurchaseInCommodityBean.setSpPP(bean.getPpName());
            localPurchaseInCommodityBean.setSpLB(bean.getLbName());
            localPurchaseInCommodityBean.setSpJJ(bean.getJjName());
            localPurchaseInCommodityBean.setSpCM(bean.getCmName());
            localPurchaseInCommodityBean.setSpCF(bean.getSpCF());
            localPurchaseInCommodityBean.setPpId(bean.getPPID());
            localPurchaseInCommodityBean.setLbId(bean.getLBID());
            localPurchaseInCommodityBean.setKuan(bean.getKuanName());
            localPurchaseInCommodityBean.setJjId(bean.getJJID());
            localPurchaseInCommodityBean.setCmId(bean.getCMID());
            localPurchaseInCommodityBean.setAgio("1");
            localPurchaseInCommodityBean.setOPType("0");
            localPurchaseInCommodityBean.setOldSpUnitprice(bean.getBrandPrice());
            MyLog.e("spxxid2:" + localPurchaseInCommodityBean.getSpxxid());
            // The list may have been created just above, so it is always written back to the
            // global map under the same key.
            purchaseInCommodityBeans.add(localPurchaseInCommodityBean);
        }
        //将列表保存回全局数据
        MyConfig.setData(MyConfig.PURCHASE_IN_COMMODITYS, purchaseInCommodityBeans);

    }

    /**
     * Merges a size row into the allocation list under ALLOCATION_DETAIL_COMMODITYS. Merging by
     * spxxid happens only when loginVersion is 1. In any other version every call appends a new
     * row, even for a size already listed. Totals use the retail-price total.
     */
    public void insertOrUpdateCommodity(CommodityPagerBean bean) {
        boolean isNew = true;
        int size;
        AllocationDetailCommodityBean template;
        allocationDetailCommodityBeans = (List<AllocationDetailCommodityBean>) MyConfig.getmHashMap().get(MyConfig.ALLOCATION_DETAIL_COMMODITYS);
        if (allocationDetailCommodityBeans != null && allocationDetailCommodityBeans.size() != 0) {
            size = allocationDetailCommodityBeans.size();
            // The first existing row serves as a template for bill-level fields, so an added row
            // carries the same MID, account, provider and relate ids. An empty list gives a blank
            // template.
            template = allocationDetailCommodityBeans.get(0);
        } else {
            template = new AllocationDetailCommodityBean();
            allocationDetailCommodityBeans = new ArrayList<>();
            size = 0;
        }
        if (MyConfig.loginVersion == 1) {
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    //修改现有选择商品
                    MyLog.e("spxxid1:" + bean.getGoodid());
                    localAllocationDetailCommodityBean = allocationDetailCommodityBeans.get(i);
                    Double tempQty1;
                    Double tempQty2;
                    // Parsed before the spxxid check, so each row visited before a match must hold
                    // a numeric qty.
                    tempQty1 = Double.parseDouble(localAllocationDetailCommodityBean.getQty());
                    tempQty2 = Double.parseDouble(bean.getIfQty());
                    if (bean.getSpxxID().equals(localAllocationDetailCommodityBean.getSpxxid())) {
                        localAllocationDetailCommodityBean.setQty("" + (tempQty1 + tempQty2));
                        localAllocationDetailCommodityBean.setTotal("" + (localAllocationDetailCommodityBean.getDoubleTotal() + bean.getDoubleRetailPriceTotal()));
                        isNew = false;
                        break;
                    }
                }
            }
        }
        if (isNew == true) {
            //插入新商品，单据公共字段取自列表中的第一条
            localAllocationDetailCommodityBean = new AllocationDetailCommodityBean();
            localAllocationDetailCommodityBean.setOpType("0");
            localAllocationDetailCommodityBean.setAccountID(template.getAccountID());
            localAllocationDetailCommodityBean.setInCangKuQty(template.getInCangKuQty());
            localAllocationDetailCommodityBean.setNote(template.getNote());
            localAllocationDetailCommodityBean.setRowNumber(template.getRowNumber());

            localAllocationDetailCommodityBean.setTagID(template.getTagID());
            localAllocationDetailCommodityBean.setDjTime(template.getDjTime());
            localAllocationDetailCommodityBean.setRelateType(template.getRelateType());
            localAllocationDetailCommodityBean.setChildID("-1");
            localAllocationDetailCommodityBean.setRelatedID(template.getRelatedID());
            localAllocationDetailCommodityBean.setRelateMID(template.getRelateMID());
            localAllocationDetailCommodityBean.setRelateBillID(template.getRelateBillID());
            // OutCangKuQty takes the size row's Qty, the stock figure the list shows in its kucun
            // column. The chosen quantity goes into Qty below.
            localAllocationDetailCommodityBean.setOutCangKuQty(bean.getQty());
            localAllocationDetailCommodityBean.setProviderID(template.getProviderID());
            localAllocationDetailCommodityBean.setMID(template.getMID());
            localAllocationDetailCommodityBean.setSyscode(bean.getGoodid());
            localAllocationDetailCommodityBean.setSpxxid(bean.getSpxxID());
            MyLog.e("spxxid2:" + localAllocationDetailCommodityBean.getSpxxid());
            localAllocationDetailCommodityBean.setQty(bean.getIfQty());
            // Unlike the purchase list, the total here is the retail-price total.
            localAllocationDetailCommodityBean.setTotal("" + bean.getDoubleRetailPriceTotal());
            localAllocationDetailCommodityBean.setSpcm(bean.getCmName());
            localAllocationDetailCommodityBean.setSpys(bean.getYsName());
            localAllocationDetailCommodityBean.setKuan(bean.getKuanID());
            localAllocationDetailCommodityBean.setSpName(bean.getGoodName());
            localAllocationDetailCommodityBean.setSpCostPrice(bean.getCostPrice());
            localAllocationDetailCommodityBean.setUnitPrice(bean.getBrandPrice());

            allocationDetailCommodityBeans.add(localAllocationDetailCommodityBean);
        }
        //将列表保存回全局数据
        MyConfig.setData(MyConfig.ALLOCATION_DETAIL_COMMODITYS, allocationDetailCommodityBeans);
    }

    /**
     * Merges one size row into the store list stored under STORE_RG_COMMODITYS. When loginVersion
     * is 1, rows match on spxxid. Otherwise the goodid matches syscode. A match adds the retail
     * total, and new rows use the retail total.
     */
    public void insertOrUpdateStoreRGCommodity(CommodityPagerBean bean) {
        // Unlike the allocation list, matching runs for every loginVersion, choosing only which id
        // pair to compare.
        boolean isNew = true;
        int size;
        storeRGDetailItemBeans = (List<StoreRGDetailItemBean>) MyConfig.getmHashMap().get(MyConfig.STORE_RG_COMMODITYS);
        if (storeRGDetailItemBeans != null && storeRGDetailItemBeans.size() != 0) {
            size = storeRGDetailItemBeans.size();
        } else {
            storeRGDetailItemBeans = new ArrayList<>();
            size = 0;
        }
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                //修改现有选择商品
                MyLog.e("spxxid1:" + bean.getGoodid());
                localStoreRGDetailItemBean = storeRGDetailItemBeans.get(i);
                Double tempQty1;
                Double tempQty2;
                // Both quantities are parsed before either id check, so every visited row must
                // hold a numeric qty.
                tempQty1 = Double.parseDouble(localStoreRGDetailItemBean.getQty());
                tempQty2 = Double.parseDouble(bean.getIfQty());
                if (MyConfig.loginVersion == 1) {
                    if (bean.getSpxxID().equals(localStoreRGDetailItemBean.getSpxxid())) {
                        localStoreRGDetailItemBean.setQty("" + (tempQty1 + tempQty2));
                        localStoreRGDetailItemBean.setTotal("" + (localStoreRGDetailItemBean.getDoubleTotal() + bean.getDoubleRetailPriceTotal()));
                        isNew = false;
                        break;
                    }
                } else {
                    if (bean.getGoodid().equals(localStoreRGDetailItemBean.getSyscode())) {
                        localStoreRGDetailItemBean.setQty("" + (tempQty1 + tempQty2));
                        localStoreRGDetailItemBean.setTotal("" + (localStoreRGDetailItemBean.getDoubleTotal() + bean.getDoubleRetailPriceTotal()));
                        isNew = false;
                        break;
                    }
                }
            }
        }
        // A new row gets ID and Mid "-1", OpType "0" and an empty djtime, with the unit price
        // taken from the brand price.
        if (isNew == true){
            //插入新商品
            localStoreRGDetailItemBean = new StoreRGDetailItemBean();
            localStoreRGDetailItemBean.setSyscode(bean.getGoodid());
            localStoreRGDetailItemBean.setQty(bean.getIfQty());
            localStoreRGDetailItemBean.setMid("-1");
            localStoreRGDetailItemBean.setOpType("0");
            localStoreRGDetailItemBean.setUnitprice(bean.getBrandPrice());
            localStoreRGDetailItemBean.setSpxxid(bean.getSpxxID());
            localStoreRGDetailItemBean.setSpname(bean.getGoodName());
            localStoreRGDetailItemBean.setID("-1");
            localStoreRGDetailItemBean.setDjtime("");
            localStoreRGDetailItemBean.setTotal("" + bean.getDoubleRetailPriceTotal());
            localStoreRGDetailItemBean.setKuan(bean.getKuanID());
            localStoreRGDetailItemBean.setSpys(bean.getYsName());
            localStoreRGDetailItemBean.setSpcm(bean.getCmName());
            localStoreRGDetailItemBean.setKuan(bean.getKuanName());
            MyLog.e("spxxid2:" + localStoreRGDetailItemBean.getSpxxid());
            // The list may be newly created above, so it is always saved back under
            // STORE_RG_COMMODITYS.
            storeRGDetailItemBeans.add(localStoreRGDetailItemBean);
        }
        //将列表保存回全局数据
        MyConfig.setData(MyConfig.STORE_RG_COMMODITYS, storeRGDetailItemBeans);

    }

    /**
     * Copies one typed quantity into every size row and redraws the list. Typing "3" sets each
     * IfQty to "3.0", and "-2" sets each to "0.0". Empty text, such as the clear done in
     * dismiss(), changes nothing.
     */
    @Override
    public void onAfterTextChanged(View view, Editable s) {
        tempStr = s.toString();
        if(view.getId() == quantian.getId()){
            if(tempStr.length()!=0) {
                quantianQty = Double.parseDouble(tempStr);
                if (quantianQty <= 0) {
                    quantianQty = 0;
                }
                listSize = commodityPagerBeans.size();
                if (listSize != 0) {
                    for (int i = 0; i < listSize; i++) {
                        commodityPagerBeans.get(i).setIfQty("" + quantianQty);
                    }
                    sizeChoiceAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Button id 1 only closes this dialog so the user can keep choosing. Any other button also
     * finishes the host Activity.
     */
    @Override
    public void onTipsDialogClick(int requestCode, int clickButtonID) {
        if(clickButtonID == 1){
            dismiss();
        }else{
            dismiss();
            ((Activity)context).finish();
        }

    }


    public CommoditySizeReqBean getCommoditySizeReqBean() {
        return commoditySizeReqBean;
    }

    public void setCommoditySizeReqBean(CommoditySizeReqBean commoditySizeReqBean) {
        this.commoditySizeReqBean = commoditySizeReqBean;

    }

    public CommodityPagerBean getCommodityPagerBean() {
        return commodityPagerBean;
    }

    /**
     * Copies the ck, kuan and colour ids, plus the login id of the user read in the constructor,
     * into the request that show() sends. It must therefore be called before show().
     */
    public void setCommodityPagerBean(CommodityPagerBean commodityPagerBean) {
        this.commodityPagerBean = commodityPagerBean;
        MyLog.e("open:" + commodityPagerBean.toString());
        commoditySizeReqBean.setCKID(commodityPagerBean.getCkID());
        commoditySizeReqBean.setKuanID(commodityPagerBean.getKuanID());
        commoditySizeReqBean.setLoginID(loginUserInfo.getLoginID());
        commoditySizeReqBean.setYSID(commodityPagerBean.getYsID());
    }

    /**
     * Forwards sheet state changes to onDialogStateChanged and ignores slide offsets.
     */
    private class MyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback{

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            onDialogStateChanged(bottomSheet, newState);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    }


    /**
     * Binds each size row to a line with its size name, stock qty and chosen qty. The holder keeps
     * the row's bean, so its buttons edit the same objects addToList later reads.
     */
    class SizeChoiceAdapter extends RecyclerView.Adapter<SizeChoiceAdapter.SizeChoiceHolder>{

        @Override
        public SizeChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.size_choice_item_layout, parent, false);
            return new SizeChoiceHolder(view);
        }

        @Override
        public void onBindViewHolder(SizeChoiceHolder holder, int position) {
            holder.itemCommodityPagerBean = commodityPagerBeans.get(position);
            holder.commoditySize.setText(commodityPagerBeans.get(position).getCmName() + "");
            holder.kucunQty.setText(commodityPagerBeans.get(position).getQty() + "");
            // Goes through updateQty so bound values and edited values share one display format.
            holder.updateQty(commodityPagerBeans.get(position).getIfQty() + "");
        }

        @Override
        public int getItemCount() {
            // Reports 0 if the list is null.
            try {
                return commodityPagerBeans.size();
            } catch (NullPointerException e) {
                return 0;
            }
        }

        public class SizeChoiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener, InputDialog.MyDialogClickListener {
            TextView commoditySize;
            TextView kucunQty;
            TextView commodityInFactQty;

            ImageView commodityQtyReduce;
            ImageView commodityQtyPluse;

            CommodityPagerBean itemCommodityPagerBean;
            public SizeChoiceHolder(View itemView) {
                super(itemView);
                commoditySize = itemView.findViewById(R.id.commodity_size);
                kucunQty = itemView.findViewById(R.id.kucun_qty);
                commodityInFactQty = itemView.findViewById(R.id.commodity_in_fact_qty);

                commodityQtyReduce = itemView.findViewById(R.id.commodity_qty_reduce);
                commodityQtyPluse = itemView.findViewById(R.id.commodity_qty_pluse);
                commodityInFactQty.setOnClickListener(this);
                commodityQtyReduce.setOnClickListener(this);
                commodityQtyPluse.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }


            /**
             * Plus and minus change IfQty by 1, and minus stops at zero. "0.0" minus 1 gives -1,
             * which fails the d >= 0 check and leaves the row at zero. "2.0" plus 1 stores "3.0".
             * Tapping the quantity opens an InputDialog whose request code is this view's id.
             */
            @Override
            public void onClick(View v) {
                if(!MyConfig.isRefreshing) {

                    if (v.getId() == commodityInFactQty.getId()) {
                        new InputDialog(context, "输入数量", commodityInFactQty.getId(), 2).setMyDialogClickListener(this).show();
                    } else if (v.getId() == commodityQtyPluse.getId()) {
                        double d = Double.parseDouble(itemCommodityPagerBean.getIfQty()) + 1;
                        if (d >= 0) {
                            itemCommodityPagerBean.setIfQty(d + "");
                            updateQty(d + "");
                        }
                    } else if (v.getId() == commodityQtyReduce.getId()) {
                        double d = Double.parseDouble(itemCommodityPagerBean.getIfQty()) - 1;
                        if (d >= 0) {
                            itemCommodityPagerBean.setIfQty(d + "");
                            updateQty(d + "");
                        }
                    }
                }

            }

            @Override
            public void onInputDialogClick(String result, int requestCode) {
                MyLog.e("input:" + result);
                if(!result.equals("")) {
                    double d = Double.parseDouble(result);
                    if (d >= 0) {
                        itemCommodityPagerBean.setIfQty("" + d);
                        updateQty(result+"");
                    }
                }
            }

            /**
             * Every quantity shown on a row passes through NumberUtils.getIntIfNoDouble before it
             * is set.
             */
            private void updateQty(String str){
                commodityInFactQty.setText(NumberUtils.getIntIfNoDouble(str));
            }
        }


    }

}
