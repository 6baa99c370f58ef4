/*
 * Runs the cart screen over the ShopCart store, whose rows are read and written under the key "0".
 * Each edit (scan, quantity buttons, swipe delete, price edit, whole-cart discount, no-code item)
 * writes the store. getPrice then runs on a worker thread and asks for promotion pricing or a
 * retail or wholesale price check; onResponse saves the returned prices and posts this fragment so
 * run() redraws totals via updateTotal. Settlement fetches a bill number, opens the pay window and
 * posts the sale from its callback; success empties the cart and offers receipt printing. The
 * member and "zk" live in MyApplication's map, and the mode flags in static MyConfig fields.
 */
package com.elroto.esaleapp2.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.ActivityPiFaChoice;
import com.elroto.esaleapp2.activity.VipPerpsonActivity;
import com.elroto.esaleapp2.adapter.ShopCartAdapter;
import com.elroto.esaleapp2.bean.ChooseMember_ResultData_Info;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.bean.CommodityData;
import com.elroto.esaleapp2.bean.PifaCheckRespBean;
import com.elroto.esaleapp2.bean.PifaChoiceItemBean;
import com.elroto.esaleapp2.bean.PifaPriceCheckItemBean;
import com.elroto.esaleapp2.bean.PifaPriceCheckReq;
import com.elroto.esaleapp2.bean.PrintSaleBillBean;
import com.elroto.esaleapp2.bean.PromotionInfosReqBean;
import com.elroto.esaleapp2.bean.PromotionInfosRespBean;
import com.elroto.esaleapp2.bean.SaleCheckRespBean;
import com.elroto.esaleapp2.bean.SalePriceCheckItem;
import com.elroto.esaleapp2.bean.SalePriceCheckReq;
import com.elroto.esaleapp2.bean.YingYeYuanBean;
import com.elroto.esaleapp2.broadcast.PrtReceiver;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.custom.CustomPopupWindow;
import com.elroto.esaleapp2.custom.PromotionCommodityButtomDialog;
import com.elroto.esaleapp2.custom.ShopCartCommodityButtomDialog;
import com.elroto.esaleapp2.fragment.FragmentShopCartPresenter.DialogView;
import com.elroto.esaleapp2.fragment.FragmentShopCartPresenter.GlobalHintDialog;
import com.elroto.esaleapp2.fragment.FragmentShopCartPresenter.JieSuanDialogView;
import com.elroto.esaleapp2.fragment.FragmentShopCartPresenter.JsonUtils;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.home.firstPager.dateSale.view.DateSaleActivity1;
import com.elroto.esaleapp2.home.firstPager.view.FirstPagerFragment;
import com.elroto.esaleapp2.myinterface.MyCheckedChanged;
import com.elroto.esaleapp2.myinterface.MyItemButtonListener;
import com.elroto.esaleapp2.myinterface.MyOnClickReturnQty;
import com.elroto.esaleapp2.print.PrintBillService;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.ParseJSON;
import com.elroto.esaleapp2.tool.PrintInfo;
import com.elroto.esaleapp2.tool.SpaceItemDecoration;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tool.XutilsApplication;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.ObjectUtils;
import com.elroto.esaleapp2.tools.PromotionInfosHD;
import com.elroto.esaleapp2.tools.ThreadUtils;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.WarehouseInfo;
import com.elroto.esaleapp2.tools.scanUtil.OnScanListener;
import com.elroto.esaleapp2.tools.scanUtil.ScannerUtils;
import com.elroto.esaleapp2.utils.PriceNumberUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车界面
 */
public class FragmentShopCart1 extends LazyFragment implements View.OnClickListener, GlobalHintDialog.OnDialogBtnClickListence
        , NetRequest.OnNetResponseListener, Runnable, ListDialog.OnListClickListener, OnJSEventListener
        , PromotionInfosHD.OnPromotionInfosListener, TipsDialog.MyDialogClickListener
        , OnRefreshListener, ShopCartCommodityButtomDialog.OnChoiceCommodityListener, CompoundButton.OnCheckedChangeListener,
        InputDialog.MyDialogClickListener, PromotionCommodityButtomDialog.OnConfirmSubmitListener {

    /**
     * 是否开启抹零模式
     */
    public static boolean isMolin = false;
    //标识整单折扣
    private int AGIO_WINDOWS_MARK = 0;
    //标识结算框
    private int JIESHUAN_WINDOWS_MARK = 1;
    //标识无码销售
    private int WUMA_WINDOWS_MARK = 2;
    //标识改价
    private int GAI_JIA_WINDOWS_MARK = 3;
    //  整单折扣点击事件对应的 popupWindow
    public CustomPopupWindow ZheKouWindow;
    //  整单结算点击事件对应的 popupWindow
    public CustomPopupWindow JieSuanWindow;
    //  无码销售点击事件对应的 popupWindow
    public CustomPopupWindow WuMaWindow;
    //改价购物车点击事件
    public CustomPopupWindow GaiJiaWindow;
    /**
     * Set in onAttach(Context) and used for toasts, dialogs, the progress toast and loading the
     * scan sound; every use assumes the fragment is attached.
     */
    private Context context;
    //  顶部返回按钮
    private LinearLayout backButton;
    //  普通用户
    private TextView PuTongYongHu;
    //  真型店
    private TextView ZhenXingDian;
    //  账销范
    private TextView ZhangXiaoFan;
    //  整单折扣 按钮
    private LinearLayout QuanDanZheKou;
    //  扫码添加按钮
    private LinearLayout scanAdd;
    //  添加商品按钮
    private LinearLayout commodityListAdd;
    //  数量合计
    private TextView ShuLiangHeJi_Num;
    //  券单折扣
    public TextView QDZK_Num;
    //  销售金额
    public TextView XSJE_Num;
    // 合计
    public TextView shopCartTotal;
    //  扫码添加 imageView
    private ImageView TianJiaShangPing;
    //  顶部标题
    private TextView shop_cart_title_text;
    //  无吗添加按钮
    private LinearLayout noIdCommodity;
    //RecyclerView
    public SwipeMenuRecyclerView recyclerView;
    //  RecyclerView的适配器
    public ShopCartAdapter shopCartAdapter;
    //内容为空。
    public TextView shopCartNull;
    //管理按钮 （编辑）
    private ToggleButton shopCartEdit;
    //结算布局
    private LinearLayout settlementLayout;
    //删除布局
    private LinearLayout deleteLayout;
    //清空购物车按钮
    private Button deleteAllCommodity;
    //  清空按钮
    private LinearLayout delete_all_button;
    //删除所选商品按钮
    private Button deleteSeleteCommodity;
    //结算 按钮
    private TextView Settlement;
    //全选
    private TextView deleteSeleteAll;
    //扫一扫获取到的 条形码
    private String ScanResult;
    //  商品临时变量
    private Commodity tempCommodity;
    //  扫码的到的商品
    private Commodity SaoMaCommodity;
    //当前会员等级ID
    private String MemberLevelID;
    //  当前会员积分
    private String MemberScore;
    //  当前会员姓名
    private String MemberName;
    //  当前会员号
    private String MemberVipNo = "-1";
    //商品信息的公共数组
    private List<Commodity> tempCommoditys;
    //存放所有商品的的总价格
    private double YuanJia_TotalPrice;
    //  存放所有商品的总数量
    private int Final_TotalQty;
    //  存放所有商品的小票总价
    private double XiaoShou_TotalPrice = 0;
    //  结算单号
    private String BillNo;
    //热敏打印  销售单号
    private String resultSerNo;
    //存放所有商品的单价
    private double Every_Price;
    //存放所有商品的单个数量
    private double Every_BuyQty;
    //存放真型点的CKID
    private String CangkuID;
    //整单结算 做的 特殊判断集合
    private List<Integer> teshuList;
    //存放整单结算的子项的价格、数量 到一个数组中
    public HashMap<Integer, Double> priceHashMap;
    //销售金额  全局取值
    private String xsje = "0";
    //商品原价合计  全局取值
    private String yjhj = "0";
    //选择下拉菜单的内容
    public String Dialog_QDZK_ZK;
    /**
     * Captured once when the fragment object is built, so this field keeps the reference it read
     * then. It supplies the warehouse, login ID, actor and sales flag used by every request below.
     */
    private LoginUserInfo loginUserInfo = HomePackageHandler.loginUserInfo;
    //券单折扣的ZK的值
    public double zk = 1;
    /**
     * Parsed from the ResultData array of a retail price-check reply in onResponse; updatePrice
     * walks it against the cart rows.
     */
    private List<SalePriceCheckItem> salePriceCheckItems;
    //无吗销售价格
    private float tempPrice;
    /**
     * Mirrors the select-all button: toggled by its click and recomputed through
     * JsonUtils.isAllSelete each time a single row is checked or unchecked.
     */
    private boolean deleteIsSeleteAll;
    private RelativeLayout LingShouKeHu;
    private RelativeLayout XiaoShouCangKu;
    /**
     * The row already in the cart whose good id matches a scanned code; null means the scan must
     * add a new row.
     */
    private Commodity caseCommodity;
    private String LoginID;
    private TextView pifaLinshouView;
    private LinearLayout pifaLinshou;
    private TextView TV_LingShouKeHu;
    private RelativeLayout YingYeYuan;
    private String cangkuName = "";
    /**
     * Holds the "/"-split parts of a retail settlement reply, for example {"1", billNo};
     * handlerPayResultUI logs its first part and Printer hands the whole array to
     * JsonUtils.PrintStr.
     */
    String[] data = new String[2];
    /**
     * Login warehouse, taken in onFragmentStartLazy; its ID goes into the goods lookup, both price
     * checks, the bill-number request and the settlement body.
     */
    private WarehouseInfo warehouse;
    /**
     * These four are filled only by Printer just before it builds the receipt text, either from
     * the current member or from fixed defaults.
     */
    String vipNo;
    String vipName;
    String agio;
    String score;

    /**
     * Recomputed by changSaleMode; true only when the IS_PROMOTION_SALE preference is on, OUT_MODE
     * is 0 and SALE_MODE_INT is normal. It routes getPrice to promotion pricing, keeps scans from
     * bumping an existing row and stops the minus button at 1.
     */
    private boolean isPromotionSale = false;
    /**
     * Created in onCreateViewLazy and registered for PRNT_ACTION only while isReceiverRegistered
     * is true.
     */
    private PrtReceiver mPrtReceiver;
    private static final String PRNT_ACTION = "android.prnt.message";
    /**
     * Built in onCreateViewLazy with this fragment as listener; both promotionInfosReq and
     * cancelPromotionReq answer through onPromotionInfosResp or onPromotionCancelResp.
     */
    private PromotionInfosHD promotionInfosHD;
    /**
     * Warehouse, user and member number are set on each start; the item list and auto-promotion
     * flag are set again right before every request, so a reply always reflects the rows read at
     * that moment.
     */
    private PromotionInfosReqBean promotionInfosReqBean;
    private TextView choice_promotion_sp;
    /**
     * Checked means automatic promotion. Code that changes it by program first removes the
     * listener so that onCheckedChanged and its repricing do not run.
     */
    private Switch handler_promotion;
    private GlobalHintDialog mGlobalHintDialog;
    private RefreshLayout refresh_layout;
    /**
     * totalPay, zlTotal and payTypeIndex are kept by settlementConfirm; zlTotal and payTypeIndex
     * go into the settlement body, and totalPay and zlTotal into the printed receipt.
     */
    private String totalPay = "";
    private String zlTotal = "";
    private int payTypeIndex = 0;
    private TelephonyManager tm;              //声明TelephonyManager对象
    /**
     * Read from TelephonyManager once READ_PHONE_STATE is held; set to "-1" when the permission
     * reply is refused or does not match the request code.
     */
    private String DEVICE_ID;              //手机设备号
    /**
     * onFragmentStartLazy can run many times while the receivers are removed only in
     * onDestroyViewLazy; this flag keeps each receiver registered at most once per view.
     */
    private boolean isReceiverRegistered = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The Activity kept here is what background callbacks use for runOnUiThread and as the context
     * of dialogs and Bluetooth printing.
     */
    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    /**
     * Registers a listener with ScannerUtils each time the fragment resumes, paired with onPause
     * in onPauseLazy. Each hardware scan stores the code, plays the scan sound and runs the same
     * lookup as a camera scan.
     */
    private void initScan() {
        ScannerUtils.getInstance().onResume(new OnScanListener() {
            @Override
            public void onScanResult(String str, Intent intent) {
                ScanResult = str;
                normalSound();
                MyLog.e(MyLog.isDebug() ? "onReceive:" + ScanResult : "");
                scanEnd();
            }
        });

    }

    /**
     * Stays null until YingYeYuanRequestData gets a reply; YingYeYuanPicker treats null as still
     * loading and requests again.
     */
    private ArrayList<YingYeYuanBean> yingYeYuanBeanArrayList;
    /**
     * The salesperson sent with settlement; both settlement requests stop and re-request the list
     * while this is null.
     */
    public YingYeYuanBean yingYeYuanBean;
    /**
     * Kept equal to handler_promotion's checked state, but also forced to true by
     * onFragmentStartLazy and scanEnd.
     */
    private boolean isAutoCheck = false;
    private Activity activity;

    /**
     * soundpool and soundid are set up in onCreateViewLazy, so normalSound must not run before the
     * view is created.
     */
    private SoundPool soundpool;
    private int soundid;

    public void normalSound() {
        //1.0f是左声道音量，
        // 1.0f是右声道音量，
        // 0是优先级，
        // 0是循环次数（0不循环），
        // 1.0是回放速度  ，该值在0.5-2.0之间，1为正常速度
        soundpool.play(soundid, 1, 1, 0, 0, 1);
    }

    /**
     * Answer from the clear-cart TipsDialog. Only the dialog opened for delete_all_button with
     * which equal to 1 empties the store and reprices; any other value leaves the cart as it is.
     */
    @Override
    public void onTipsDialogClick(int viewID, int which) {
        if (viewID == delete_all_button.getId()) {
            if (which == 1) {
                ShopCart.getInstance().deleteAllCommodity();
                shopCartAdapter.csNotifyDataSetChanged();
                getPrice();
            }
        }
    }

    /**
     * Pull-to-refresh turns rounding off and reprices; the spinner is stopped by lingShouUpdate on
     * success, or by the failure branch of run().
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        isMolin = false;
        getPrice();
    }

    /**
     * Called when ShopCartCommodityButtomDialog finishes a manual promotion pick; getPrice asks
     * for promotion pricing again with the new selection.
     */
    @Override
    public void onChoiceFinish() {
        getPrice();
    }

    /**
     * Switching automatic promotion on shows the batch price button only if the cart has rows,
     * marks every row through checkAll and reprices. Switching it off shows the manual pick button
     * and, on a worker thread, reloads the rows and asks PromotionInfosHD to cancel promotions;
     * the reply is redrawn in onPromotionCancelResp.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isAutoCheck = isChecked;
        if (isAutoCheck) {
            if (shopCartAdapter != null && shopCartAdapter.getItemCount() > 0) {
                alter_promotion_price.setVisibility(View.VISIBLE);
            } else {
                alter_promotion_price.setVisibility(View.GONE);
            }
            choice_promotion_sp.setVisibility(View.GONE);
            ShopCart.getInstance().checkAll();
            getPrice();
        } else {
            MyConfig.showProgressToast(context, "正在加载商品信息");
            choice_promotion_sp.setVisibility(View.VISIBLE);
            alter_promotion_price.setVisibility(View.GONE);
            // The store read and the request are kept off the UI thread; the progress toast shown
            // above is hidden by the cancel reply.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    tempCommoditys = ShopCart.getInstance().seleteAll("0");
                    promotionInfosReqBean.setAutoPromotion(true);
                    promotionInfosReqBean.setAspinfo(tempCommoditys);
                    promotionInfosHD.setPromotionInfosReqBean(promotionInfosReqBean);
                    promotionInfosHD.cancelPromotionReq();
                }
            }).start();
        }
    }


    /**
     * 888160 is the mark that addCommodityTips gives its ListDialog and that onItemClick gives the
     * barcode InputDialog, so only typed barcodes arrive here. Empty input is ignored; any other
     * text follows the same lookup as a scan.
     */
    @Override
    public void onInputDialogClick(String inputStr, int id) {
        if (id == 888160) {
            if (!TextUtils.isEmpty(inputStr)) {
                ScanResult = inputStr;
                scanEnd();
            }
        }
    }

    /**
     * Called by the promotion price dialog with the rows to settle. The total is rebuilt as retail
     * price times quantity per row, for example 50.0 × 2 plus 30.0 × 1 gives 130.0, rounded when
     * isMolin is on. settlement(1) then counts these rows instead of the adapter.
     */
    @Override
    public void onConfirmSubmit(List<Commodity> commodityList) {
        if (sumbitCommoditys == null) {
            sumbitCommoditys = new ArrayList<>();
        } else {
            sumbitCommoditys.clear();
        }
        XiaoShou_TotalPrice = 0;
        for (Commodity commodity : commodityList) {
            XiaoShou_TotalPrice += Double.parseDouble(commodity.getRetailPrice()) * commodity.getIntBuyQty();
            sumbitCommoditys.add(commodity);
        }
        allTotalH();
        settlement(1);
    }

    /**
     * Rounds the sale total through PriceNumberUtils.qz only while isMolin is true. Callers run it
     * after computing XiaoShou_TotalPrice and before the total is shown or sent.
     */
    private void allTotalH() {
        if (isMolin) {
            XiaoShou_TotalPrice = PriceNumberUtils.qz(XiaoShou_TotalPrice);
        }
    }

    /**
     * Runs each time the fragment becomes visible. SALE_MODE_INT picks the title, with wholesale
     * giving OUT_MODE 1 and both return and normal sale giving 0. Then it reloads the member,
     * fills the promotion request, forces automatic promotion on, stamps the current salesperson
     * on stored rows, reprices or shows the empty view, and registers the receivers once.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        warehouse = loginUserInfo.getLoginCK();
        if (warehouse != null) {
            CangkuID = warehouse.getWarehouseID();
            cangkuName = warehouse.getWarehouseName();
            ZhenXingDian.setText(cangkuName);
        }
        if (loginUserInfo != null) {
            LoginID = loginUserInfo.getLoginID();
        }
        if (MyLog.isDebug()) {
            MyLog.e("onFragmentStartLazy");
        }
        if (MyConfig.SALE_MODE_INT == MyConfig.SALE_PIFA) {
            MyConfig.OUT_MODE = 1;
            shop_cart_title_text.setText("批发销售");
        } else if (MyConfig.SALE_MODE_INT == MyConfig.SALE_RETURN) {
            MyConfig.OUT_MODE = 0;
            shop_cart_title_text.setText("零售退货");
        } else {
            shop_cart_title_text.setText("零售出库");
            MyConfig.OUT_MODE = 0;
        }
        if (MyConfig.OUT_MODE == 0) {
            pifaLinshouView.setText("零售");
            TV_LingShouKeHu.setText("会员选择");
        } else {
            pifaLinshouView.setText("批发");
            TV_LingShouKeHu.setText("批发客户");
        }
        //查询数据库获取所有价格、数量信息
        tempCommoditys = ShopCart.getInstance().seleteAll("0");
        // Must come before the promotion request is filled, because it sets MemberVipNo, which is
        // sent as the member ID.
        updateMember();
        if (promotionInfosReqBean == null) {
            promotionInfosReqBean = new PromotionInfosReqBean();
        }
        promotionInfosReqBean.setAckid(warehouse.getWarehouseID());
        promotionInfosReqBean.setAuserid(loginUserInfo.getLoginID());
        promotionInfosReqBean.setAvipid(MemberVipNo);
        isAutoCheck = true;
        // The listener is removed around setChecked so that forcing automatic promotion on does
        // not start a second repricing through onCheckedChanged.
        handler_promotion.setOnCheckedChangeListener(null);
        handler_promotion.setChecked(true);
        handler_promotion.setOnCheckedChangeListener(this);
        if (ObjectUtils.isNotNull(tempCommoditys)) {
            // Once the salesperson list has arrived, every stored row is rewritten with that
            // salesperson's ID and name, so rows added earlier follow the current selection.
            if (yingYeYuanBean != null) {
                for (int i = 0; i < tempCommoditys.size(); i++) {
                    tempCommoditys.get(i).setYingyeyuan(yingYeYuanBean.getID());
                    tempCommoditys.get(i).setYingyeyuanName(yingYeYuanBean.getName());
                    ShopCart.getInstance().updateCommodityYYY(tempCommoditys.get(i));
                }
            }
            if (shopCartAdapter != null) {
                shopCartAdapter.csNotifyDataSetChanged();
            }
            MyLog.e(MyLog.isDebug() ? "updateTotal1" : "");
            getPrice();
            recyclerView.setVisibility(View.VISIBLE);
            shopCartNull.setVisibility(View.GONE);

        } else {
            shopCartEdit.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            shopCartNull.setVisibility(View.VISIBLE);

        }
        // Registers the external-payment receiver for "cn.pay.scan" and the print receiver for
        // PRNT_ACTION; onDestroyViewLazy removes both and clears the flag.
        if (!isReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("cn.pay.scan");
            getActivity().registerReceiver(dynamicReceiver, filter);
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction(PRNT_ACTION);
            getActivity().registerReceiver(mPrtReceiver, filter1);
            isReceiverRegistered = true;
        }
    }

    /**
     * Reads "Current_Member" from the shared map. When it is missing or equals "", a default
     * retail or wholesale member is stored and the method calls itself once more, which then finds
     * the default. The cast follows OUT_MODE; a cast failure stores the default for that mode and
     * reads again. A null member number becomes "-1", meaning no member.
     */
    public void updateMember() {
        if (MyApplication.getInstance().getmHashMap().get("Current_Member") == null || MyApplication.getInstance().getmHashMap().get("Current_Member").equals("")) {
            if (MyConfig.OUT_MODE == 0) {
                setNoMember();
            } else {
                setNoPifaMember();
            }
            updateMember();
            return;
        }
        if (MyLog.isDebug()) {
            MyLog.e("UpdateMember!=NULL&&UpdateMember.SIZE!=0");
        }
        if (MyConfig.OUT_MODE == 0) {// 零售
            ChooseMember_ResultData_Info UpdateMember;
            try {
                UpdateMember = (ChooseMember_ResultData_Info) MyApplication.getInstance().getmHashMap().get("Current_Member");
            } catch (Exception e) {
                setNoMember();
                UpdateMember = (ChooseMember_ResultData_Info) MyApplication.getInstance().getmHashMap().get("Current_Member");
            }
            MemberName = UpdateMember.getName();
            PuTongYongHu.setText(MemberName);
            // Under loginVersion 0 the retail member is identified by VIPNO, otherwise by ID; this
            // is the value later sent as the member in price checks and settlement.
            if (MyConfig.loginVersion == 0) {
                MemberVipNo = UpdateMember.getVIPNO();
            } else {
                MemberVipNo = UpdateMember.getID();
            }
            if (MemberVipNo == null) {
                MemberVipNo = "-1";
            }
            MemberScore = UpdateMember.getScore();
            MemberLevelID = UpdateMember.getLevelID();
            if (MyLog.isDebug()) {
                MyLog.e("UpdateMember_LS:" + MemberName + "|" + MemberVipNo + "|" + MemberLevelID);
            }
        } else {
            PifaChoiceItemBean UpdateMember;
            try {
                UpdateMember = (PifaChoiceItemBean) MyApplication.getInstance().getmHashMap().get("Current_Member");
            } catch (Exception e) {
                setNoPifaMember();
                UpdateMember = (PifaChoiceItemBean) MyApplication.getInstance().getmHashMap().get("Current_Member");
            }
            MemberName = UpdateMember.getGroupName();
            PuTongYongHu.setText(MemberName);
            // A wholesale customer is identified by KHCode, and its ID is kept in MemberScore,
            // which Printer reads as the score.
            MemberVipNo = UpdateMember.getKHCode();
            if (MemberVipNo == null) {
                MemberVipNo = "-1";
            }
            MemberScore = UpdateMember.getID();
            MemberLevelID = UpdateMember.getLevelID();
            if (MyLog.isDebug()) {
                MyLog.e("UpdateMember_PF:" + MemberName + "|" + MemberVipNo + "|" + MemberLevelID);
            }
        }
        if (MyLog.isDebug()) {
            MyLog.e("UpdateMember_折扣为: " + MyApplication.getInstance().getmHashMap().get("zk"));
        }

    }

    /**
     * Reads the rows on a new thread; in promotion mode the store is read with the extra argument
     * 1. When nothing usable comes back, the totals and promotion controls are reset on the UI
     * thread. Otherwise the progress toast is shown and either promotion pricing or a wholesale or
     * retail price check is requested, and each of these finishes by redrawing on the UI thread.
     */
    private void getPrice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isPromotionSale) {
                    tempCommoditys = ShopCart.getInstance().seleteAll("0", 1);
                } else {
                    tempCommoditys = ShopCart.getInstance().seleteAll("0");
                }
                MyLog.e(MyLog.isDebug() ? "tempCommoditys:" + (tempCommoditys != null ? tempCommoditys.size() : "") : "");
                if (!ObjectUtils.isNotNull(tempCommoditys)) {
                    // Views may only be touched on the UI thread, so when running on this worker
                    // the reset is posted through the activity.
                    if (ThreadUtils.isUiThread()) {
                        updateTotal();
                        refresh_layout.finishRefresh();
                        choice_promotion_sp.setVisibility(View.GONE);
                        handler_promotion.setVisibility(View.GONE);
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateTotal();
                                refresh_layout.finishRefresh();
                                choice_promotion_sp.setVisibility(View.GONE);
                                handler_promotion.setVisibility(View.GONE);
                            }
                        });
                    }

                } else {
                    MyConfig.showProgressToast(context, "正在更新商品信息,请稍候");
                    if (isPromotionSale) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAutoCheck) {
                                    choice_promotion_sp.setVisibility(View.GONE);
                                } else {
                                    choice_promotion_sp.setVisibility(View.VISIBLE);
                                }
                                handler_promotion.setVisibility(View.VISIBLE);
                            }
                        });
                        // The request carries the switch state and the rows just read;
                        // PromotionInfosHD answers through onPromotionInfosResp, which redraws the
                        // totals.
                        promotionInfosReqBean.setAutoPromotion(isAutoCheck);
                        promotionInfosReqBean.setAspinfo(tempCommoditys);
                        promotionInfosHD.setPromotionInfosReqBean(promotionInfosReqBean);
                        promotionInfosHD.promotionInfosReq();
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                choice_promotion_sp.setVisibility(View.GONE);
                                handler_promotion.setVisibility(View.GONE);
                            }
                        });
                        // OUT_MODE 1 sends the wholesale price check and 0 the retail one; both
                        // replies reach onResponse.
                        if (MyConfig.OUT_MODE == 1) {
                            getPifaPrice();
                        } else {
                            getSalePrice();
                        }
                    }

                }
            }
        }).start();
    }

    /**
     * Leaving the screen turns edit mode off, whose listener puts the settlement bar back in place
     * of the delete bar.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        shopCartEdit.setChecked(false);
    }

    /**
     * Unregisters only what onFragmentStartLazy registered; the flag lets the next view creation
     * register again.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (isReceiverRegistered) {
            getActivity().unregisterReceiver(dynamicReceiver);
            getActivity().unregisterReceiver(mPrtReceiver);
            isReceiverRegistered = false;
        }
    }

    private void initView(View view) {
        //顶部返回按钮
        backButton = view.findViewById(R.id.back_button);
        //PuTongYongHu + 状态栏
        PuTongYongHu = view.findViewById(R.id.TV_PuTongYongHu);
        //真型点 + 状态栏
        ZhenXingDian = view.findViewById(R.id.TV_ZhenXingDian);
        //账销范 + 状态栏
        ZhangXiaoFan = view.findViewById(R.id.TV_ZhangXiaoFan);
        //零售客户
        LingShouKeHu = view.findViewById(R.id.LL_LingShouKeHu);
        //销售仓库
        XiaoShouCangKu = view.findViewById(R.id.LL_XiaoShouCangKu);
        //营业员
        YingYeYuan = view.findViewById(R.id.LL_YingYeYuan);
        //全单折扣 按钮
        QuanDanZheKou = view.findViewById(R.id.TV_QuanDanZheKou_button);
        //扫码添加 ImageView
        TianJiaShangPing = view.findViewById(R.id.IMG_TianJiaShangPing);
        scanAdd = view.findViewById(R.id.scan_add);
        noIdCommodity = view.findViewById(R.id.no_id_commodity);
        //数量合计
        ShuLiangHeJi_Num = view.findViewById(R.id.TV_ShuLiangHeJi_Num);
        //券单折扣
        QDZK_Num = view.findViewById(R.id.TV_QDZK_Num);
        //销售金额
        XSJE_Num = view.findViewById(R.id.TV_XSJE_Num);
        //合计
        shopCartTotal = view.findViewById(R.id.shop_cart_total);
        //顶部标题
        shop_cart_title_text = view.findViewById(R.id.shop_cart_title_text);
        commodityListAdd = view.findViewById(R.id.commodity_list_add);
        //RecyclerView
        recyclerView = view.findViewById(R.id.shop_cart_recycler_view);
        //内容为空。
        shopCartNull = view.findViewById(R.id.fragmen_shop_cart_null);
        //管理按钮 （编辑）
        shopCartEdit = view.findViewById(R.id.shop_cart_edit);
        pifaLinshou = view.findViewById(R.id.pifa_linshou_button);
        pifaLinshouView = view.findViewById(R.id.pifa_linshou_view);
        //零售客户title
        TV_LingShouKeHu = view.findViewById(R.id.TV_LingShouKeHu);
        //底部结算按钮
        settlementLayout = view.findViewById(R.id.shop_cart_settlement_layout);
        //底部清空购物车L布局
        deleteLayout = view.findViewById(R.id.shop_cart_delete_layout);
        //底部删除按钮
        deleteAllCommodity = view.findViewById(R.id.shop_cart_delete_all_commodity);
        //清空购物车按钮 2
        delete_all_button = view.findViewById(R.id.delete_all_button);
        //删除所选的商品
        deleteSeleteCommodity = view.findViewById(R.id.shop_cart_delete_selete_commodity);
        //底部结算按钮T
        Settlement = view.findViewById(R.id.shop_cart_settlement);
        //  全选checkBox
        deleteSeleteAll = view.findViewById(R.id.shop_cart_delete_selete_all);

        // 刷新
        refresh_layout = view.findViewById(R.id.refresh_layout);
        // The promotion switch, manual pick button and batch price button are looked up here.
        // changSaleMode hides them later when promotion sale does not apply.
        handler_promotion = view.findViewById(R.id.handler_promotion);
        choice_promotion_sp = view.findViewById(R.id.choice_promotion_sp);
        alter_promotion_price = view.findViewById(R.id.alter_promotion_price);
        refresh_layout.setOnRefreshListener(this);
        // Created here before initListener, which sets this fragment as its click listener; its
        // print button leads to onDialogBtnClick.
        mGlobalHintDialog = new GlobalHintDialog(getActivity());
    }


    /**
     * Order matters: initView fills the view fields, createRecyclerView needs recyclerView, and
     * initListener needs every view and mGlobalHintDialog. After that come the device ID, the
     * print receiver, the scan sound, the salesperson fetch and the promotion handler.
     * changSaleMode comes last because it hides views found by initView.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        View view = LinearLayout.inflate(context, R.layout.fragment_shop_cart, null);
        setContentView(view);
        initView(view);
        createRecyclerView();
        initListener();
        tm = (TelephonyManager) XutilsApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // On Android M and later READ_PHONE_STATE is a runtime permission; request code 100 is
        // what onRequestPermissionsResult checks before reading the device ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            } else {
                DEVICE_ID = tm.getDeviceId();
            }
        } else {
            DEVICE_ID = tm.getDeviceId();
        }
        mPrtReceiver = new PrtReceiver();
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        soundid = soundpool.load(context, R.raw.scan_new, 1);
        YingYeYuanRequestData();
        promotionInfosHD = new PromotionInfosHD(this);
        changSaleMode();
        // 抹零设置
        isMolin = false;
    }

    /**
     * Recomputes isPromotionSale from the preference and the current modes. With the preference on
     * but OUT_MODE 1 it becomes false and all three promotion controls are hidden. It runs at view
     * creation and after each retail/wholesale switch.
     */
    private void changSaleMode() {
        isPromotionSale = SystemPreferences.getBoolean("IS_PROMOTION_SALE", false) && MyConfig.OUT_MODE == 0 && MyConfig.SALE_MODE_INT == MyConfig.SALE_NORMAL;
        if (!isPromotionSale) {
            choice_promotion_sp.setVisibility(View.GONE);
            handler_promotion.setVisibility(View.GONE);
            alter_promotion_price.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the warehouse ID to the configured URL and parses result.ResultData into the
     * salesperson list. The entry whose ID equals the login ID is selected; if none matches, the
     * logged-in user is inserted first and selected. The header name is set on the UI thread. An
     * empty list leaves the selection unchanged, and a failure is only logged.
     */
    private void YingYeYuanRequestData() {
        String urlPath = SystemPreferences.getString(MyConfig.URL);
        HttpUtil.PostRequest(urlPath, JsonUtils.YingYeYuanPostJson(loginUserInfo.getLoginCK().getWarehouseID()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (MyLog.isDebug()) {
                    MyLog.e("获取营业员数据失败:onFailure: ");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (MyLog.isDebug()) {
                    MyLog.e("获取营业员成功::返回结果" + result);
                }
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    result = jsonObject1.getJSONObject("result").getString("ResultData");
                    yingYeYuanBeanArrayList = new Gson().fromJson(result, new TypeToken<ArrayList<YingYeYuanBean>>() {
                    }.getType());
                    if (yingYeYuanBeanArrayList.size() > 0) {
                        boolean isZheZhong = false;
                        for (int i = 0; i < yingYeYuanBeanArrayList.size(); i++) {
                            if (yingYeYuanBeanArrayList.get(i).getID().equals(loginUserInfo.getLoginID())) {
                                yingYeYuanBean = yingYeYuanBeanArrayList.get(i);
                                isZheZhong = true;
                            }
                        }
                        // Example: a list of two salespeople with neither matching the login ID
                        // becomes three entries, with the login user at index 0 as the selection.
                        if (!isZheZhong) {
                            YingYeYuanBean yingYeYuanBean = new YingYeYuanBean();
                            yingYeYuanBean.setID(loginUserInfo.getLoginID());
                            yingYeYuanBean.setName(loginUserInfo.getLoginName());
                            yingYeYuanBeanArrayList.add(0, yingYeYuanBean);
                            FragmentShopCart1.this.yingYeYuanBean = yingYeYuanBean;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ZhangXiaoFan.setText(yingYeYuanBean.getName());
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取手机设备号回调判断权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty or null result returns without touching DEVICE_ID. A granted request 100 reads
        // the ID after rechecking the permission; any other code or a refusal stores "-1".
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        if (requestCode == 100 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            DEVICE_ID = tm.getDeviceId();
        } else {
            DEVICE_ID = "-1";
        }
    }

    private void initListener() {
        // The totals, special list and priceHashMap are reset here, so the adapter's price map
        // starts empty for each new view.
        teshuList = new ArrayList<>();
        // 整单结算特殊处理
        priceHashMap = new HashMap<>();
        YuanJia_TotalPrice = 0;
        Final_TotalQty = 0;
        XiaoShou_TotalPrice = 0;
        if (MyLog.isDebug()) {
            MyLog.e("FSC:视图创建");
        }
        if (shopCartAdapter != null) {
            shopCartEdit.setChecked(false);
        }
        backButton.setOnClickListener(this);//返回键
        commodityListAdd.setOnClickListener(this);
        // Settlement with type 0 means the whole stored cart; type 1 comes only from
        // onConfirmSubmit.
        Settlement.setOnClickListener(new View.OnClickListener() {//整单结算
            @Override
            public void onClick(View v) {
                settlement(0);
            }
        });
        // Opens the member picker that fits the current mode: the member list for retail, the
        // customer list for wholesale.
        LingShouKeHu.setOnClickListener(new View.OnClickListener() {//零售客户
            @Override
            public void onClick(View v) {
                if (MyLog.isDebug()) {
                    MyLog.e("零售客户:onClick: ");
                }
                if (MyConfig.OUT_MODE == 0) {
                    VipPerpsonActivity.startActivityForResult(getActivity(), MyConfig.ACTIVITY_CHOOSE_MEMBER);
                } else {
                    ActivityPiFaChoice.startActivityForResult(getActivity(), MyConfig.ACTIVITY_CHOOSE_MEMBER);
                }

            }
        });

        // The warehouse row only logs; the warehouse is fixed by the login.
        XiaoShouCangKu.setOnClickListener(new View.OnClickListener() {//仓库选择(放置了点击事件，但是真型点的选择的能力不能再次更改)
            @Override
            public void onClick(View v) {
                if (MyLog.isDebug()) {
                    MyLog.e("销售仓库:onClick: ");
                }
            }
        });

        pifaLinshou.setOnClickListener(new View.OnClickListener() {//零售/批发切换
            @Override
            public void onClick(View v) {
                pifaLinshouPicker();
            }
        });
        YingYeYuan.setOnClickListener(new View.OnClickListener() {//营业员按钮
            @Override
            public void onClick(View v) {
                if (MyLog.isDebug()) {
                    MyLog.e("营业员:onClick: ");
                }
                YingYeYuanPicker();
            }
        });

        // The whole-cart discount is blocked only when promotion sale and automatic promotion are
        // both on; otherwise it needs the price-change permission. The popup's confirm returns
        // through agioConfirm.
        QuanDanZheKou.setOnClickListener(new View.OnClickListener() {//点击全单折扣
            @Override
            public void onClick(View v) {
                if (!isPromotionSale || !isAutoCheck) {
                    if (MyConfig.userPermission.isAlterShoujia()) {
                        //弹出PopupWindow  整单折扣浮窗
                        ZheKouWindow = new CustomPopupWindow(getActivity(), DialogView.getAgioPopupWindowView(activity, FragmentShopCart1.this, AGIO_WINDOWS_MARK), null);
                        ZheKouWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, -100);
                        ZheKouWindow.dimBackground();
                    } else {
                        Toast.makeText(getActivity(), "您没有该权限", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showPromotionTips("当前销售方式不允许修改全单折扣1");
                }
            }
        });


        TianJiaShangPing.setOnClickListener(new View.OnClickListener() {//扫码添加
            @Override
            public void onClick(View v) {
            }
        });

        // Edit mode swaps the settlement bar for the delete bar and tells the adapter to show the
        // row checkboxes.
        shopCartEdit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    settlementLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                } else {
                    deleteLayout.setVisibility(View.GONE);
                    settlementLayout.setVisibility(View.VISIBLE);
                }

                if (shopCartAdapter != null) {
                    shopCartAdapter.setVisibiliToggleButton(isChecked);
                    shopCartAdapter.csNotifyDataSetChanged();
                }
            }
        });
        // Camera scanning; the code comes back in onActivityResult under
        // MyConfig.SCANNIN_GREQUEST_CODE.
        scanAdd.setOnClickListener(new View.OnClickListener() {//文字扫码
            @Override
            public void onClick(View v) {
                if (MyLog.isDebug()) {
                    MyLog.e("文字扫码:OnClick: ");
                }
                Intent intent = new Intent(activity, CaptureActivity.class);
                startActivityForResult(intent, MyConfig.SCANNIN_GREQUEST_CODE);
            }
        });

        // Needs the no-code permission; the popup's confirm returns through wumaConfirm.
        noIdCommodity.setOnClickListener(new View.OnClickListener() {//无码销售
            @Override
            public void onClick(View v) {
                if (MyConfig.userPermission.isAddNoCodeCommodity()) {
                    WuMaWindow = new CustomPopupWindow(getActivity(), DialogView.getWuMaPopupWindowView(activity, FragmentShopCart1.this, WUMA_WINDOWS_MARK), null);
                    WuMaWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, -100);
                    WuMaWindow.dimBackground();
                } else {
                    Toast.makeText(getActivity(), "您没有该权限", Toast.LENGTH_SHORT).show();
                }

            }
        });
        deleteAllCommodity.setOnClickListener(this);
        deleteSeleteCommodity.setOnClickListener(this);
        deleteSeleteAll.setOnClickListener(this);
        mGlobalHintDialog.setOnDialogClickListener(this);
        delete_all_button.setOnClickListener(this);
        choice_promotion_sp.setVisibility(View.GONE);
        handler_promotion.setOnCheckedChangeListener(this);
        choice_promotion_sp.setOnClickListener(this);
        alter_promotion_price.setOnClickListener(this);
    }

    /**
     * Checks in order: under loginVersion 1, back-office roles cannot make a retail sale outside
     * debug builds. A Func_sales of "0" blocks settlement. Wholesale needs its permission and a
     * chosen customer; retail needs its permission. Type 0 counts the adapter and totals the store
     * by mode; type 1 uses sumbitCommoditys and the total onConfirmSubmit built.
     */
    private void settlement(int ISPType) {
        if (MyConfig.loginVersion == 1) {
            String loginActor = loginUserInfo.getLoginActor();
            if (!MyLog.isDebug() && MyConfig.OUT_MODE == 0 && (loginActor.equals("超级管理员") || loginActor.equals("后台管理员") || loginActor.equals("区域用户"))) {
                Toast.makeText(getActivity(), "ERP后台账号不能做零售!:", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if ("0".equals(loginUserInfo.getFunc_sales())) {
            Toast.makeText(getActivity(), "您当前app未开通结算功能,请联系客服开通:", Toast.LENGTH_SHORT).show();
            return;
        }
        if (MyConfig.OUT_MODE == 1) {// 批发
            if (!MyConfig.userPermission.isPifaOut()) {
                Toast.makeText(getActivity(), "您没有权限", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // A customer counts as chosen only when the map holds one and MemberVipNo is not
                // "-1".
                if (MyApplication.getInstance().getmHashMap().get("Current_Member") == null || "-1".equals(MemberVipNo)) {
                    Toast.makeText(getActivity(), "请选择批发客户", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {// 零售
            if (!MyConfig.userPermission.isLinshouOut()) {
                Toast.makeText(getActivity(), "您没有权限:", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (sumbitCommoditys == null) {
            sumbitCommoditys = new ArrayList<>();
        }
        int count;
        if (ISPType == 0) {
            count = shopCartAdapter.getItemCount();
            if (MyConfig.OUT_MODE == 0) {
                XiaoShou_TotalPrice = ShopCart.getInstance().selectCommodityTotalSalePrice("0");
            } else {
                XiaoShou_TotalPrice = ShopCart.getInstance().selectCommodityTotalWholesalePrice("0");
            }
            allTotalH();
        } else {
            count = sumbitCommoditys.size();
        }
        // The bill-number request is only started here; the pay window opens without waiting for
        // it, and the settlement post checks resultSerNo itself and asks again if it is still
        // empty.
        if (count != 0) {
            ShopCarSerNoPostRequestOkHttp();  // 获取销售单号
        } else {
            Toast.makeText(getActivity(), "请去添加商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // The window gets the sale total, the promotion state, the settlement type and whether a
        // real member (not "-1") is chosen; its confirm calls settlementConfirm.
        JieSuanWindow = new CustomPopupWindow(getActivity(), JieSuanDialogView.getJieSuanPopupWindowView(activity
                , this, JIESHUAN_WINDOWS_MARK, XiaoShou_TotalPrice, isPromotionSale, isAutoCheck, ISPType,!MemberVipNo.equals("-1")), null);
        JieSuanWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, -25);//整单结算
        JieSuanWindow.dimBackground();
    }

    private void showPromotionTips(String tips) {
        ToastUtil.getToastUtil().showToast(context, tips);
    }

    private TextView alter_promotion_price;

    //营业员选择
    public void YingYeYuanPicker() {
        if (yingYeYuanBeanArrayList == null) {
            ToastUtil.getToastUtil().showToast(context, "正在获取营业员数据，请稍候");
            YingYeYuanRequestData();
            return;
        }
        List<String[]> accountList = new ArrayList<>();
        for (int i = 0; i < yingYeYuanBeanArrayList.size(); i++) {
            accountList.add(new String[]{yingYeYuanBeanArrayList.get(i).getID(), "-1", yingYeYuanBeanArrayList.get(i).getName()});
        }
        new ListDialog(getContext(), 0, "请选择营业员", accountList).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
    }

    @Override
    public void onItemClick(int markId, String... itemS) {
        if (markId == 0) {
            if (MyLog.isDebug()) {
                MyLog.e("=====:onOptionPicked: index=" + itemS[0] + ", item=" + itemS[2]);
            }
            ZhangXiaoFan.setText(itemS[2]);
            // The match is by name and the loop does not stop, so if two salespeople share a name
            // the later one is selected and the confirm dialog opens once per match.
            for (int i = 0; i < yingYeYuanBeanArrayList.size(); i++) {
                if (yingYeYuanBeanArrayList.get(i).getName().equals(itemS[2])) {
                    yingYeYuanBean = yingYeYuanBeanArrayList.get(i);
                    whetherSetGlobalYingYeYuanDialog();
                }
            }
        } else if (markId == 1) {

            if (MyLog.isDebug()) {
                MyLog.e("onOptionPicked1: index=" + itemS[0] + ", item=" + itemS[2]);
            }
            //零售
            if (itemS[0].equals("0")) {
                TV_LingShouKeHu.setText("会员选择");
                setNoMember();
            } else {  //批发
                // A refusal returns before OUT_MODE or the cart change, so the current mode stays
                // in force.
                if (!MyConfig.userPermission.isPifaOut()) {
                    ToastUtil.getToastUtil().showToast(context, "您没有权限做批发销售！");
                    return;
                }
                TV_LingShouKeHu.setText("批发客户");
                setNoPifaMember();
            }
            // itemS[0] is "0" or "1" from pifaLinshouPicker and becomes OUT_MODE directly. The
            // cart is then emptied, so rows priced for the old mode do not carry over.
            MyConfig.OUT_MODE = Integer.parseInt(itemS[0]);
            changSaleMode();
            pifaLinshouView.setText(itemS[2]);
            ShopCart.getInstance().deleteAllCommodity();
            MyLog.e(MyLog.isDebug() ? "updateTotal2" : "");
            updateTotal();
        } else if (markId == 888160) {
            //添加商品数据
            if (itemS[0].equals("0")) {
                MyConfig.STOCK_ENTRANCE_MODE = -2;
                HandlerActivity.startActivity(context, CommodityPagerActivity.class);
            } else {
                new InputDialog(context, "请输入条码", 888160, 1).setMyDialogClickListener(this).show();
            }
        }
    }

    //  选择零售批发方式
    public void pifaLinshouPicker() {
        List<String[]> addModelist = new ArrayList<String[]>();
        addModelist.add(new String[]{"0", "-1", "零售"});
        addModelist.add(new String[]{"1", "-1", "批发"});
        new ListDialog(getContext(), 1, "请选择销售方式", addModelist).setDissplayID(false).setOnListClickListener(this).show();
    }

    //  是否显示 全局设置营业员 对话框
    public void whetherSetGlobalYingYeYuanDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("是否所有商品都修改营业员！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tempCommoditys = ShopCart.getInstance().seleteAll("0");
                if (tempCommoditys != null) {
                    for (int i = 0; i < tempCommoditys.size(); i++) {
                        tempCommodity = tempCommoditys.get(i);
                        tempCommodity.setYingyeyuan(yingYeYuanBean.getID());
                        tempCommodity.setYingyeyuanName(yingYeYuanBean.getName());
                        ShopCart.getInstance().updateCommodityShopAssistant(tempCommodity);
                    }
                    MyLog.e(MyLog.isDebug() ? "updateTotal3" : "");
                    updateTotal();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    // 根据扫码结果查询商品
    public void scanEnd() {
        if (!TextUtils.isEmpty(ScanResult)) {
            isAutoCheck = true;
            handler_promotion.setOnCheckedChangeListener(null);
            handler_promotion.setChecked(true);
            handler_promotion.setOnCheckedChangeListener(this);
            if (MyLog.isDebug()) {
                MyLog.e("扫码的结果_onActivityResult:" + ScanResult);
            }
            MyConfig.showProgressToast(context, "正在查询商品信息");
            ShopCarGoodsMessagePostRequestOkHttp();
        }
    }

    /**
     * Posts the code and warehouse; loginVersion 0 takes the first entry of the parsed data and
     * other versions use the ERP parser. A null result shows a not-found toast. A row already in
     * the cart is changed by one unless promotion sale is on; otherwise a new row is copied field
     * by field with quantity 1, or -1 in return mode.
     */
    private void ShopCarGoodsMessagePostRequestOkHttp() {
        String urlPath = SystemPreferences.getString(MyConfig.URL);
        HttpUtil.PostRequest(urlPath, JsonUtils.ShopCarGoodsMessagePostJaon(ScanResult, warehouse.getWarehouseID()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (MyLog.isDebug()) {
                    MyLog.e("商品信息失败:onFailure: ");
                }
                MyConfig.hideProgressToast();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                if (MyLog.isDebug()) {
                    MyLog.e("商品信息成功_onResponse: " + jsonStr);
                }
                if (MyConfig.loginVersion == 0) {
                    CommodityData info = ParseJSON.parseCommodityData(jsonStr);
                    if (info == null) {
                        MyConfig.hideProgressToast();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "系统不存在该条码信息", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    tempCommodity = info.getCommodityList().get(0);
                } else {
                    tempCommodity = ParseJSON.parseCommodityDataERP(jsonStr, warehouse.getWarehouseID());
                    if (tempCommodity == null) {
                        MyConfig.hideProgressToast();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "系统不存在该条码信息", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                }
                caseCommodity = ShopCart.getInstance().seleteCommodity(tempCommodity.getGoodid(), "0");
                // Example: a row with quantity 2 becomes 3 in normal sale and 1 in return mode. In
                // promotion sale this branch is skipped, so every scan goes through the new-row
                // branch.
                if (caseCommodity != null && !isPromotionSale) {
                    if (MyConfig.SALE_MODE_INT == MyConfig.SALE_RETURN) {
                        caseCommodity.setBuyQty("" + (caseCommodity.getIntBuyQty() - 1));
                    } else {

                        caseCommodity.setBuyQty("" + (caseCommodity.getIntBuyQty() + 1));
                    }
                    ShopCart.getInstance().updateCommodity(caseCommodity);
                } else {
                    SaoMaCommodity = new Commodity();
                    // 品牌吊牌
                    SaoMaCommodity.setBrandPrice(tempCommodity.getBrandPrice());
                    // “仓库”:
                    SaoMaCommodity.setWarehouseName(tempCommodity.getWarehouseName());
                    //  "尺码"
                    SaoMaCommodity.setSizeName(tempCommodity.getSizeName());
                    //商品编号
                    SaoMaCommodity.setGoodid(tempCommodity.getGoodid());
                    //  商品名
                    SaoMaCommodity.setGoodName(tempCommodity.getGoodName());
                    //款列表名
                    SaoMaCommodity.setIntroductionName(tempCommodity.getIntroductionName());
                    // 款ID
                    SaoMaCommodity.setStyleID(tempCommodity.getStyleID());
                    //  类
                    SaoMaCommodity.setCategoryName(tempCommodity.getCategoryName());
                    //  品牌
                    SaoMaCommodity.setBrandName(tempCommodity.getBrandName());
                    //  库存数量
                    SaoMaCommodity.setQty(tempCommodity.getQty());
                    //  周销量
                    SaoMaCommodity.setRecentlySale(tempCommodity.getRecentlySale());
                    //  售价
                    SaoMaCommodity.setRetailPrice(tempCommodity.getRetailPrice());
                    // The temporary price starts equal to the retail price, and discount and
                    // discount price are left empty until edited.
                    SaoMaCommodity.setTempPrice(tempCommodity.getRetailPrice());
                    // 品类
                    SaoMaCommodity.setCommodityDeposit(tempCommodity.getCategoryName());
                    SaoMaCommodity.setCommodityRemarks(tempCommodity.getCommodityRemarks());
                    // 商品图片ID
                    SaoMaCommodity.setCommodityPictureID(tempCommodity.getCommodityPictureID());
                    // 批发价
                    SaoMaCommodity.setWholesalePrice(tempCommodity.getWholesalePrice());
                    // 月销量
                    SaoMaCommodity.setSaleQty(tempCommodity.getSaleQty());
                    SaoMaCommodity.setColorID(tempCommodity.getColorID());
                    SaoMaCommodity.setColorName(tempCommodity.getColorName());
                    SaoMaCommodity.setSpxxid(tempCommodity.getSpxxid());
                    SaoMaCommodity.setDiscount("");
                    SaoMaCommodity.setDiscountPrice("");
                    if (MyConfig.SALE_MODE_INT == MyConfig.SALE_RETURN) {
                        SaoMaCommodity.setBuyQty("-1");
                    } else {
                        SaoMaCommodity.setBuyQty("1");
                    }
                    SaoMaCommodity.setIsSelete("0");
                    SaoMaCommodity.setIsAdd("1");
                    SaoMaCommodity.setIsWholesale("0");
                    SaoMaCommodity.setIsDiscount("0");
                    SaoMaCommodity.setAddTime(System.currentTimeMillis());

                    if (isPromotionSale) {
                        ShopCart.getInstance().addCommodityNoUpdate(SaoMaCommodity, "0");
                    } else {
                        ShopCart.getInstance().addCommodity(SaoMaCommodity, "0");
                    }
                    // The price kept in priceHashMap is the retail price in retail mode and the
                    // wholesale price otherwise; the adapter gets the whole map.
                    int commodityCount = shopCartAdapter.getItemCount() - 2;
                    if (MyConfig.OUT_MODE == 0) {// 零售
                        priceHashMap.put(commodityCount, Double.parseDouble(SaoMaCommodity.getRetailPrice()));
                    } else {// 批发
                        priceHashMap.put(commodityCount, Double.parseDouble(SaoMaCommodity.getWholesalePrice()));
                    }
                    shopCartAdapter.setPriceHashMap(priceHashMap);
                }
                MyConfig.hideProgressToast();
                // The progress toast is hidden before repricing; getPrice then starts its own
                // worker thread from this callback thread.
                getPrice();
            }
        });
    }

    /**
     * Every adapter callback reads a fresh seleteAll("0") and indexes it by adapter position, so
     * the adapter's row order must match the store's read order.
     */
    private void createRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        shopCartAdapter = new ShopCartAdapter(getActivity());
        shopCartAdapter.setMyOnClickReturnQty(new MyOnClickReturnQty() {
            @Override
            public void OnClick(View view, int position, View view2) {
                tempCommodity = ShopCart.getInstance().seleteAll("0").get(position);
                // The quantity is parsed as a double and written back as its string, so "2" after
                // a plus becomes "3.0"; each change is saved by time key and then repriced.
                double num = Double.parseDouble(tempCommodity.getBuyQty().toString()); //当前下标的数量
                switch (view.getId()) {
                    case R.id.commodity_add:
                        if (isPromotionSale) {
                            double buyQty = num + 1;
                            tempCommodity.setBuyQty(buyQty + "");
                            ShopCart.getInstance().updateCommodityFromTime(tempCommodity);
                            shopCartAdapter.csNotifyDataSetChanged();
                            MyLog.e(MyLog.isDebug() ? "updateTotal7" : "");
                            getPrice();
                        } else {
                            double buyQty = num + 1;
                            tempCommodity.setBuyQty(buyQty + "");
                            ShopCart.getInstance().updateCommodityFromTime(tempCommodity);
                            shopCartAdapter.csNotifyDataSetChanged();
                            MyLog.e(MyLog.isDebug() ? "updateTotal7" : "");
                            getPrice();
                        }
                        break;
                    case R.id.commodity_reduce:
                        // In promotion sale the minus button stops at 1, so a row of 1 is left as
                        // is. Otherwise there is no floor: 1 becomes 0.0 and then -1.0.
                        if (isPromotionSale && num - 1 <= 0) {
                            return;
                        }
                        double buyQty = num - 1;
                        tempCommodity.setBuyQty(buyQty + "");
                        ShopCart.getInstance().updateCommodityFromTime(tempCommodity);
                        shopCartAdapter.csNotifyDataSetChanged();
                        MyLog.e(MyLog.isDebug() ? "updateTotal6" : "");
                        getPrice();
                        break;
                }
            }
        });
        // Checking or unchecking a row stores "1" or "0" as its selection in the store, then
        // recomputes select-all so the header button matches.
        shopCartAdapter.setMyCheckedChanged(new MyCheckedChanged() {
            @Override
            public void isChecked(int position) {
                currentPosition = position;
                currentPositionStatus = true;
                hashMap.put(currentPosition, currentPositionStatus);

                ShopCart.getInstance().updateIsSelete(ShopCart.getInstance().seleteAll("0").get(position).getGoodid(), "1");

                deleteIsSeleteAll = JsonUtils.isAllSelete(true);

                deleteSeleteAll.setSelected(deleteIsSeleteAll);
            }

            @Override
            public void noChecked(int position) {
                currentPosition = position;
                currentPositionStatus = false;

                ShopCart.getInstance().updateIsSelete(ShopCart.getInstance().seleteAll("0").get(position).getGoodid(), "0");

                deleteIsSeleteAll = JsonUtils.isAllSelete(false);

                deleteSeleteAll.setSelected(deleteIsSeleteAll);

            }

            // Passes the last checked position and state to the adapter; lastPosition is never
            // changed in this class and stays -1.
            @Override
            public void checkedEnd() {
                hashMap.put(currentPosition, currentPositionStatus);
                if (shopCartAdapter != null) {
                    shopCartAdapter.saveSelectState(lastPosition, false,
                            currentPosition, currentPositionStatus);
                }
            }
        });

        // gjPosition remembers which row is being edited so that gaiJiaConfirm updates the same
        // row; the popup also gets the salesperson list and promotion state.
        shopCartAdapter.setMyItemButtonListener(new MyItemButtonListener() {
            @Override
            public void OnClick(int position) {
                gjPosition = position;
                tempCommodity = ShopCart.getInstance().seleteAll("0").get(position);
                if (MyLog.isDebug()) {
                    MyLog.e("改价接口:OnClick: " + position);
                }
                if (MyConfig.userPermission.isAlterShoujia()) {
                    if (MyLog.isDebug()) {
                        MyLog.e("有权限:OnClick: ");
                    }
                    GaiJiaWindow = new CustomPopupWindow(getActivity(), DialogView.getChangePricePopupWindowView(tempCommodity, activity, FragmentShopCart1.this, GAI_JIA_WINDOWS_MARK, yingYeYuanBeanArrayList, isPromotionSale, isAutoCheck)
                            , null);
                    GaiJiaWindow.dimBackground();
                    GaiJiaWindow.showAtLocation(getView(), Gravity.CENTER, 0, -200);
                } else {
                    Toast.makeText(getActivity(), "您没有该权限", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 相当于构造侧滑菜单的
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
                deleteItem.setText("删除");
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setImage(getResources().getDrawable(R.mipmap.icon_delete));
                deleteItem.setWidth(getActivity().getResources().getDimensionPixelSize(R.dimen.dp_80));
                deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        // 创建Item点击监听。
        SwipeMenuItemClickListener itemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的position。
                // Only the right-hand menu and its first item (the only one built) delete; the row
                // is found by adapter position and removed by its time key before repricing.
                if (direction == -1) {
                    if (menuPosition == 0) {
                        tempCommodity = ShopCart.getInstance().seleteAll("0").get(adapterPosition);
                        ShopCart.getInstance().deleteCommodityFromTime(tempCommodity);
                        MyLog.e(MyLog.isDebug() ? "updateTotal8" : "");
                        getPrice();
                    }
                }
            }
        };

        // 菜单创建器。
        recyclerView.setSwipeMenuCreator(creator);
        // 菜单点击监听。
        recyclerView.setSwipeMenuItemClickListener(itemClickListener);
        // 添加分割线。
        recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.dp_1)));
        recyclerView.setAdapter(shopCartAdapter);

    }

    //保存当前点击总条目的position。
    public int gjPosition;
    private HashMap<Integer, Boolean> hashMap = new HashMap<>();
    private int lastPosition = -1;
    private int currentPosition = -1;
    private boolean currentPositionStatus = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (MyLog.isDebug()) {
            MyLog.e("文字扫码:" + requestCode + "|" + resultCode);
        }
        if (requestCode == MyConfig.SCANNIN_GREQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ScanResult = data.getStringExtra("result");
                scanEnd();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 得到销售单
     */
    private void ShopCarSerNoPostRequestOkHttp() {
        String urlPath = SystemPreferences.getString(MyConfig.URL);
        resultSerNo = null;
        HttpUtil.PostRequest(urlPath, JsonUtils.ShopCarSerNoPostString(warehouse.getWarehouseID()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLog.e("销售单号响应失败:onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (MyLog.isDebug()) {
                    MyLog.e("销售单号响应成功:onSuccess: ");
                }
                String resultStr = response.body().string();
                if (MyLog.isDebug()) {
                    MyLog.e("onResponse0: " + resultStr);
                }
                try {
                    JSONObject jsonObject1 = new JSONObject(resultStr);
                    resultSerNo = jsonObject1.getString("result");
                    if (MyLog.isDebug()) {
                        MyLog.e("onResponse1: " + resultSerNo);
                    }
                    if (MyConfig.loginVersion == 0) {
                        if (resultSerNo != null && MyConfig.SALE_MODE_INT == MyConfig.SALE_RETURN) {
                            resultSerNo = resultSerNo.replace("LSZ", "TH");
                        }
                    }
                    if (MyLog.isDebug()) {
                        MyLog.e("onResponse2: " + resultSerNo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Three checks each start a fix and return, so the user must confirm again: no salesperson
     * (list refetched), no phone permission (requested), no bill number (refetched). MODE_TYPE 0
     * sends the whole store, while other values send the rows from onConfirmSubmit. Retail replies
     * are "flag/message" and wholesale replies are JSON; both end in handlerPayResultUI.
     */
    public void ShopCarCashSettlePostRequestOkHttp(final int MODE_TYPE) {
        if (yingYeYuanBean == null) {
            ToastUtil.getToastUtil().showToast(context, "请选择营业员");
            YingYeYuanRequestData();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                return;
            }
        }
        if (TextUtils.isEmpty(resultSerNo)) {
            ToastUtil.getToastUtil().showToast(context, "正在获取销售单号，请稍候再试");
            ShopCarSerNoPostRequestOkHttp();
            return;
        }
        MyConfig.showProgressToast(getContext(), "正在结算，请稍候");
        if (MODE_TYPE == 0) {
            sumbitCommoditys = ShopCart.getInstance().seleteAll("0");
        }
        String urlPath = SystemPreferences.getString(MyConfig.URL);
        HttpUtil.PostRequest(urlPath, JsonUtils.ShopCarCashSettlePostString(payTypeIndex, loginUserInfo, warehouse, NumberUtils.parseFloat(zlTotal), resultSerNo, DEVICE_ID, MemberVipNo, yingYeYuanBean.getID(), sumbitCommoditys, MODE_TYPE), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyConfig.hideProgressToast();
                if (MyLog.isDebug()) {
                    MyLog.e("现金结算响应失败:onFailure: ");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resultStr = response.body().string();
                if (MyLog.isDebug()) {
                    MyLog.e("onResponse: " + resultStr);
                }
                try {
                    JSONObject jsonObject1 = new JSONObject(resultStr);

                    resultStr = jsonObject1.getString("result");
                    if (MyLog.isDebug()) {
                        MyLog.e("000:onResponse: " + resultStr);
                    }
                    if (MyConfig.OUT_MODE == 0) {
                        // Example: "1/ABC" is a success with bill number "ABC", "0/ABC" a failure
                        // showing "ABC", and a reply without "/" is treated as a failure.
                        data = resultStr.split("/");
                        if (MyLog.isDebug()) {
                            for (int i = 0; i < data.length; i++) {
                                MyLog.e("dates:" + data[i]);
                            }
                        }
                        if (data.length > 1) {
                            String msg = data[1];
                            if (data[0].equals("1")) {
                                handlerPayResultUI(1, msg, data[1]);
                            } else {
                                handlerPayResultUI(-1, msg, "-1");
                            }
                        } else {
                            handlerPayResultUI(-1, "结算失败", "-1");
                        }
                    } else {
                        JSONObject jo = new JSONObject(resultStr);
                        String result;
                        String resultMsg;
                        // The reply may use MessageID/MessageStr or ID/Message; if neither pair is
                        // present the result is "-2" with the first error's message.
                        try {
                            result = jo.getString("MessageID");
                            resultMsg = jo.getString("MessageStr");
                        } catch (Exception e) {
                            try {
                                result = jo.getString("ID");
                                resultMsg = jo.getString("Message");
                            } catch (Exception f) {
                                result = "-2";
                                resultMsg = e.getMessage();
                            }
                        }
                        if (result.equals("1")) {
                            handlerPayResultUI(1, resultMsg, resultMsg);
                        } else {
                            handlerPayResultUI(-1, resultMsg, "-1");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyConfig.hideProgressToast();
                            Toast.makeText(getActivity(), "现金支付失败  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the UI thread. Success keeps the bill number, marks the home and daily-sales screens
     * for refresh, offers printing, closes the pay window, empties the cart, resets the member and
     * "zk" and redraws. Failure only shows the message and keeps the cart. The progress toast is
     * hidden in both cases.
     */
    private void handlerPayResultUI(int result, String msg, String billNo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MyLog.isDebug()) {
                    MyLog.e("现金支付成功:onResponse: " + data[0]);
                }
                if (result == 1) {
                    BillNo = billNo;
                    FirstPagerFragment.isNeedRefreshing = true;
                    DateSaleActivity1.isNeedRefreshing = true;
                    Toast.makeText(getActivity(), "提交结算成功  " + msg, Toast.LENGTH_SHORT).show();
                    choseDifferencePrintWay();
                    JieSuanWindow.dismiss();
                    ShopCart.getInstance().deleteAllCommodity();
                    // 清空
                    if (MyConfig.OUT_MODE == 0) {
                        setNoMember();
                    } else {
                        setNoPifaMember();
                    }
                    MyApplication.getInstance().setData("zk", null);
                    shopCartAdapter.csNotifyDataSetChanged();
                    MyLog.e(MyLog.isDebug() ? "updateTotal9" : "");
                    updateTotal();
                    QDZK_Num.setText("0.00");
                } else {
                    MyLog.e("现金支付失败:onResponse: " + msg);
                    Toast.makeText(getActivity(), "现金支付失败  " + msg, Toast.LENGTH_SHORT).show();
                }
                MyConfig.hideProgressToast();
            }
        });
    }

    /**
     * The hint dialog's print button calls onDialogBtnClick, which prints the bill kept in BillNo.
     */
    public void choseDifferencePrintWay() {
        PreferenceManager.getDefaultSharedPreferences(activity).getString("application_name", null);
        // 询问是否打印小票
        mGlobalHintDialog.show("提示", "结算成功！单号：" + BillNo + "\n" + "是否打印小票？", "打印小票", "取消");
    }

    /**
     * Called after an external payment succeeds. It always sends the whole store with pay type 1
     * and mode 0, and uses whatever resultSerNo holds. The retail reply is split on "/" and the
     * wholesale reply must carry MessageID and MessageStr; a missing key ends in the error toast.
     */
    private void ShopCarBankSettlePostRequestOkHttp() {
        if (yingYeYuanBean == null) {
            ToastUtil.getToastUtil().showToast(context, "请选择营业员");
            YingYeYuanRequestData();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                return;
            }
        }
        String urlPath = SystemPreferences.getString(MyConfig.URL);
        if (MyLog.isDebug()) {
            MyLog.e("testRESULT2:ShopCarBankSettlePostRequestOkHttp" + urlPath);
        }
        MyConfig.showProgressToast(getContext(), "正在结算，请稍候");
        HttpUtil.PostRequest(urlPath, JsonUtils.ShopCarCashSettlePostString(1, loginUserInfo, warehouse, NumberUtils.parseFloat(zlTotal), resultSerNo, DEVICE_ID, MemberVipNo, yingYeYuanBean.getID(), ShopCart.getInstance().seleteAll("0"), 0), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                MyConfig.hideProgressToast();
                if (MyLog.isDebug()) {
                    MyLog.e("结算响应失败:onFailure: ");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (MyLog.isDebug()) {
                    MyLog.e("testRESULT2:onResponse: ");
                }
                String resultStr = response.body().string();
                if (MyLog.isDebug()) {
                    MyLog.e("testRESULT2:onResponse: " + resultStr);
                }
                try {
                    String result = "";
                    JSONObject jsonObject1 = new JSONObject(resultStr);
                    resultStr = jsonObject1.getString("result");
                    if (MyLog.isDebug()) {
                        MyLog.e(MyLog.isDebug() ? "onResponse: " + resultStr : "");
                    }
                    if (MyConfig.OUT_MODE == 0) {
                        String[] resultArray = resultStr.split("/");
                        if (MyLog.isDebug()) {
                            MyLog.e("银行支付成功:onResponse: " + resultArray[0]);
                        }
                        String[] resultParts = resultStr.split("/");
                        if (resultParts.length > 1) {
                            result = resultParts[1];
                        }
                        if (resultParts[0].equals("1")) {
                            handlerPayResultUI(1, result, resultParts[1]);
                        } else {
                            handlerPayResultUI(-1, result, "-1");
                        }
                    } else {
                        JSONObject jo = new JSONObject(resultStr);
                        if (jo.getString("MessageID").equals("1")) {
                            handlerPayResultUI(1, jo.getString("MessageStr"), jo.getString("MessageStr"));
                        } else {
                            handlerPayResultUI(-1, jo.getString("MessageStr"), "-1");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyConfig.hideProgressToast();
                            Toast.makeText(getActivity(), "结算失败  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    //零售客户初始化
    public void setNoMember() {
        ChooseMember_ResultData_Info UpdateMember = new ChooseMember_ResultData_Info();
        UpdateMember.setName("普通会员");
        UpdateMember.setLevelName("");
        UpdateMember.setVIPNO("-1");
        UpdateMember.setHandset("");
        UpdateMember.setConsumeMoney("");
        UpdateMember.setScore("");
        UpdateMember.setAgio("1.0");
        UpdateMember.setSex("");
        UpdateMember.setLevelID("");
        MyApplication.getInstance().setData("Current_Member", UpdateMember);
        MyApplication.getInstance().setData("zk", 1.0);
    }

    /**
     * The default wholesale customer has ID "000000" and agio "1" but no KHCode is set here; "zk"
     * is reset to 1.0 as for retail.
     */
    public void setNoPifaMember() {
        PifaChoiceItemBean UpdateMember = new PifaChoiceItemBean();
        UpdateMember.setAgio("1");
        UpdateMember.setGroupName("默认客户");
        UpdateMember.setID("000000");
        MyApplication.getInstance().setData("Current_Member", UpdateMember);
        MyApplication.getInstance().setData("zk", 1.0);
    }

    /**
     * Touches views, so it must run on the UI thread. A null read returns with the display
     * unchanged. An empty cart zeroes every figure and swaps the list for the empty view;
     * otherwise lingShouUpdate computes the figures.
     */
    public void updateTotal() {
        if (MyLog.isDebug()) {
            MyLog.e("FSC:updateTotal()");
        }
        tempCommoditys = ShopCart.getInstance().seleteAll("0");
        if (tempCommoditys == null) {
            return;
        }
        YuanJia_TotalPrice = 0;
        XiaoShou_TotalPrice = 0;
        Final_TotalQty = 0;
        Every_Price = 0.00;
        Every_BuyQty = 0;

        if (tempCommoditys.size() == 0) {
            ShuLiangHeJi_Num.setText("0");
            QDZK_Num.setText("0.00");
            shopCartTotal.setText("0.00");
            XSJE_Num.setText("0.00");
            xsje = "0";
            deleteSeleteAll.setSelected(false);
            // 商品数量归零后，应该再显示这个提示信息
            if (shopCartAdapter != null) {
                shopCartAdapter.csNotifyDataSetChanged();
            }
            // The checks run in sequence: the list is hidden first, so the following check sees it
            // gone and shows the empty text.
            if (shopCartEdit.getVisibility() == View.VISIBLE) {
                shopCartEdit.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() == View.GONE) {
                shopCartNull.setVisibility(View.VISIBLE);
            }
        } else {
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (recyclerView.getVisibility() == View.VISIBLE) {
                shopCartNull.setVisibility(View.GONE);
            }
            lingShouUpdate(tempCommoditys);

        }
    }

    /**
     * Runs on getPrice's worker thread. Under loginVersion 0 each row sends its real style ID;
     * other versions send spxxid. The customer ID goes as VipID, or "-1" without one. The reply
     * arrives in onResponse through this fragment as listener.
     */
    public void getPifaPrice() {

        tempCommoditys = ShopCart.getInstance().seleteAll("0");
        if (tempCommoditys == null || tempCommoditys.size() == 0) {
            if (ThreadUtils.isUiThread()) {
                updateTotal();
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateTotal();
                    }
                });

            }
            MyConfig.hideProgressToast();
            return;
        }
        PifaChoiceItemBean UpdateMember = (PifaChoiceItemBean) MyApplication.getInstance().getmHashMap().get("Current_Member");
        PifaPriceCheckReq pifaPriceCheckReq = new PifaPriceCheckReq();
        List<String> tempStr = new ArrayList<String>();
        for (int i = 0; i < tempCommoditys.size(); i++) {
            if (MyConfig.loginVersion == 0) {
                MyLog.e(MyLog.isDebug() ? "KuanID:" + tempCommoditys.get(i).getKuanID() + " | " + tempCommoditys.get(i).getStyleName() + " | " + tempCommoditys.get(i).getStyleID() : "");
                tempStr.add(tempCommoditys.get(i).getInfactStyleID());
            } else {
                tempStr.add(tempCommoditys.get(i).getSpxxid());
            }
        }
        pifaPriceCheckReq.setCKID(warehouse.getWarehouseID());
        if (UpdateMember == null) {
            pifaPriceCheckReq.setVipID("-1");
        } else {
            pifaPriceCheckReq.setVipID(UpdateMember.getID());
        }
        pifaPriceCheckReq.setCommodityCodes(tempStr);
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(pifaPriceCheckReq.getPifaPriceCheckReqJson());
    }

    /**
     * Like getPifaPrice but for retail: each row sends its good ID under loginVersion 0, spxxid
     * otherwise. The member is sent as VIPNO or ID by version, or "-1" when absent.
     */
    public void getSalePrice() {
        tempCommoditys = ShopCart.getInstance().seleteAll("0");
        if (tempCommoditys == null || tempCommoditys.size() == 0) {
            if (ThreadUtils.isUiThread()) {
                updateTotal();
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateTotal();
                    }
                });
            }
            MyConfig.hideProgressToast();
            return;
        }

        ChooseMember_ResultData_Info UpdateMember = (ChooseMember_ResultData_Info) MyApplication.getInstance().getmHashMap().get("Current_Member");
        SalePriceCheckReq salePriceCheckReq = new SalePriceCheckReq();
        List<String> tempStr = new ArrayList<String>();
        for (int i = 0; i < tempCommoditys.size(); i++) {
            if (MyConfig.loginVersion == 0) {
                tempStr.add(tempCommoditys.get(i).getGoodid());
            } else {
                tempStr.add(tempCommoditys.get(i).getSpxxid());
            }
        }

        salePriceCheckReq.setCKID(warehouse.getWarehouseID());
        if (UpdateMember == null) {
            salePriceCheckReq.setVIPID("-1");
        } else {
            if (MyConfig.loginVersion == 0) {
                salePriceCheckReq.setVIPID(UpdateMember.getVIPNO());
            } else {
                salePriceCheckReq.setVIPID(UpdateMember.getID());
            }
        }
        salePriceCheckReq.setCommodityCodes(tempStr);
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(salePriceCheckReq.getSalePriceCheckReqJson());
    }

    /**
     * Totals are read from the store by mode and rounded when isMolin is on. The whole-cart
     * discount is sale total over original total: 180 over 200 gives 0.9. An original total of 0
     * gives NaN or Infinity, which falls back to 1. The formatted totals are also cached in yjhj
     * and xsje.
     */
    public void lingShouUpdate(List<Commodity> tempCommoditys) {
        if (MyConfig.OUT_MODE == 0) {
            XiaoShou_TotalPrice = ShopCart.getInstance().selectCommodityTotalSalePrice("0");
        } else {
            XiaoShou_TotalPrice = ShopCart.getInstance().selectCommodityTotalWholesalePrice("0");
        }
        allTotalH();
        if (MyLog.isDebug()) {
            MyLog.e("FSC:销售总价==============" + XiaoShou_TotalPrice);
        }
        // 查商品总数量
        Final_TotalQty = ShopCart.getInstance().selectCommodityTotalQty("0");
        if (MyLog.isDebug()) {
            MyLog.e("最后的商品总数量:updateTotal: " + ShopCart.getInstance().selectCommodityTotalQty("0"));
        }
        //原价合计
        YuanJia_TotalPrice = ShopCart.getInstance().selectCommodityTotalPrice("0");
        // 计算出券单折扣的数值
        zk = XiaoShou_TotalPrice / YuanJia_TotalPrice;
        if (Double.isNaN(zk) || Double.isInfinite(zk)) {
            zk = 1;
        }
        MyLog.e(MyLog.isDebug() ? "DecimalNumber:" + zk : "");
        // yjhj and xsje keep the formatted strings that getNumList, updateZKAndTotal and
        // wumaConfirm later parse, so they only change when this line runs or the cart is emptied.
        shopCartTotal.setText(MyConfig.CURRENCY_SYMBOLS + (yjhj = PriceNumberUtils.getPriceNumber(YuanJia_TotalPrice + "")));
        XSJE_Num.setText(MyConfig.CURRENCY_SYMBOLS + (xsje = PriceNumberUtils.getPriceNumber(XiaoShou_TotalPrice + "")));
        ShuLiangHeJi_Num.setText(NumberUtils.getIntIfNoDouble(Final_TotalQty + ""));
        QDZK_Num.setText(PriceNumberUtils.getAngioWithDF(zk + ""));
        if (shopCartAdapter != null) {
            shopCartAdapter.csNotifyDataSetChanged();
        }
        refresh_layout.finishRefresh();
    }

    private List<String[]> addModeList;

    //添加修改有新的商品数据
    private void addCommodityTips() {
        if (addModeList == null) {
            addModeList = new ArrayList<>();
            addModeList.add(new String[]{"0", "-1", "库存列表添加"});
            addModeList.add(new String[]{"1", "-1", "输入条码添加"});
        }
        new ListDialog(context, 888160, "选择添加方式", addModeList).setOnListClickListener(this).setDissplayID(false).show();
    }

    /**
     * Views with their own branch are matched first; everything else reloads the rows and is
     * handled by ID. The back button closes the host activity.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            getActivity().finish();
        } else if (v.getId() == commodityListAdd.getId()) {
            addCommodityTips();
        } else if (v.getId() == handler_promotion.getId()) { // 处理促铕方式
            promotionInfosHD.cancelPromotionReq();
        } else if (v.getId() == choice_promotion_sp.getId()) {
            // The dialog gets the rows last loaded into tempCommoditys; its finish calls
            // onChoiceFinish.
            new ShopCartCommodityButtomDialog(context, "请选择商品", tempCommoditys)
                    .setOnChoiceCommodityListener(this).show();
        } else if (v.getId() == alter_promotion_price.getId()) { // 批量修改价格
            if (shopCartAdapter.getItemCount() > 0) {
                // Batch promotion pricing needs a non-empty cart and the promotion price
                // permission for the login ID; its confirm comes back through onConfirmSubmit.
                if (MyConfig.userPermission.isPromotionAlterPrice(LoginID)) {
                    new PromotionCommodityButtomDialog(context, "促销改价"
                            , tempCommoditys, FragmentShopCart1.this).show();
                } else {
                    Toast.makeText(context, "您没有修改促销价格的权限：11022", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "请添加商品", Toast.LENGTH_SHORT).show();
            }
        } else {
            tempCommoditys = ShopCart.getInstance().seleteAll("0");
            switch (v.getId()) {
                // The bottom delete-all button clears at once, unlike delete_all_button, which
                // asks for confirmation first.
                case R.id.shop_cart_delete_all_commodity:
                    ShopCart.getInstance().deleteAllCommodity();
                    shopCartAdapter.csNotifyDataSetChanged();
                    MyLog.e(MyLog.isDebug() ? "updateTotal11" : "");
                    getPrice();
                    break;
                case R.id.shop_cart_delete_selete_commodity:
                    // Rows whose selection flag is "1" are deleted by time key, then the adapter's
                    // remembered checks are cleared before repricing.
                    for (Commodity commodity : tempCommoditys) {
                        if (commodity.getIsSelete().equals("1")) {
                            ShopCart.getInstance().deleteCommodityFromTime(commodity);
                        }
                    }
                    if (shopCartAdapter != null) {
                        shopCartAdapter.clearSelectState();
                    }
                    MyLog.e(MyLog.isDebug() ? "updateTotal12" : "");
                    getPrice();
                    break;
                case R.id.shop_cart_delete_selete_all:

                    // Toggling select-all clears the adapter's checks, sets all rows checked or
                    // unchecked, and writes "1" or "0" to every stored row.
                    deleteIsSeleteAll = !deleteIsSeleteAll;
                    deleteSeleteAll.setSelected(deleteIsSeleteAll);
                    if (shopCartAdapter != null) {
                        shopCartAdapter.clearSelectState();
                        if (deleteSeleteAll.isSelected()) {
                            shopCartAdapter.setAllSelect(true);
                            tempCommoditys = ShopCart.getInstance().seleteAll("0");
                            for (int i = 0; i < tempCommoditys.size(); i++) {
                                tempCommodity = tempCommoditys.get(i);
                                ShopCart.getInstance().updateIsSelete(tempCommodity.getGoodid(), "1");
                            }
                        } else {
                            shopCartAdapter.setAllSelect(false);
                            tempCommoditys = ShopCart.getInstance().seleteAll("0");
                            for (int i = 0; i < tempCommoditys.size(); i++) {
                                tempCommodity = tempCommoditys.get(i);
                                ShopCart.getInstance().updateIsSelete(tempCommodity.getGoodid(), "0");
                            }

                        }
                        shopCartAdapter.csNotifyDataSetChanged();
                    }
                    break;
                case R.id.delete_all_button:
                    /*** 提示信息 */
                    TipsDialog tipsDialog = new TipsDialog(context, delete_all_button.getId(), "清空提示", "清空数据将不可恢复，确认清除？");
                    tipsDialog.setMyDialogClickListener(this).show();
                    break;
            }
        }

    }

    /**
     * Runs only when the IS_OPEN_LOG preference is true. With a member name on screen the receipt
     * uses the current member and discount; otherwise it uses empty member fields, agio "1" and
     * score "0". The text is built from the last settlement reply parts.
     */
    private void Printer() {
        SharedPreferences preferences = XutilsApplication.getInstance().getPreferences();
        boolean print = preferences.getBoolean(MyConfig.IS_OPEN_LOG, false);
        if (print) {
            if (MyLog.isDebug()) {
                MyLog.e("开始打印预设信息！:Printer: ");
            }
            if (!TextUtils.isEmpty(PuTongYongHu.getText().toString())) {
                vipNo = MemberVipNo;
                vipName = MemberName;
                agio = zk + "";
                score = MemberScore;
            } else {
                vipNo = "";
                vipName = "";
                agio = "1";
                score = "0";
            }
            doprintwork(JsonUtils.PrintStr(data, activity, LoginID, Final_TotalQty, totalPay, zlTotal, vipNo, vipName, score, zk));
        }

    }

    //  打印操作
    private void doprintwork(String str) {
        if (MyLog.isDebug()) {
            Log.i("msg======", "doprintwork: " + str);
            MyLog.e("1111:doprintwork: ");
        }
        Intent intent = new Intent(getActivity(), PrintBillService.class);
        intent.putExtra("SPRT", str);
        getActivity().startService(intent);
    }

    /**
     * Builds the receipt lines from the bill detail; the member and score lines are added only
     * when a customer number is present. PRINT_COUNT (default 1) sets the number of copies: 1 or
     * less prints once on this thread, and 3 prints three times on a worker thread with a 1 second
     * pause after each.
     */
    private void directConnectionPrint(PrintSaleBillBean bean) {
        try {
            List<String> printStr = new ArrayList<>();
            PrintInfo printInfo = (PrintInfo) SystemPreferences.getObject(MyConfig.PRINT_INFO_NEW);
            if (printInfo == null) {
                printInfo = new PrintInfo();
            }
            printStr.add("收据号：" + bean.getBillno());
            printStr.add("销售日期：" + bean.getBilldate());
            printStr.add("收银员：" + bean.getBillcashier() + "     营业员：" + bean.getBillcashier());
            printStr.add("打印时间：" + DateUnit.getNowDateTime());
            printStr.add("---------------------------------------------");
            printStr.addAll(bean.getResponseList());
            printStr.add("---------------------------------------------");
            printStr.add("合计数量: " + bean.getBilltotalqty());
            printStr.add("合计金额: " + bean.getBilltotal() + "   ");
            printStr.add("---------------------------------------------");
            if (!TextUtils.isEmpty(bean.getCustomerno())) {
                printStr.add("会员：" + bean.getCustomerno() + "      " + bean.getCustomername());
                printStr.add("积分: " + bean.getBonusinfo());
                printStr.add(" ");
            }
            printInfo.setPrintStrs(printStr);
            // tempInt is shared with the wholesale parsing in onResponse, and the print loop reads
            // it again on each pass.
            tempInt = SystemPreferences.getInt("PRINT_COUNT", 1);
            if (tempInt <= 1) {
                MyConfig.ListBluetoothDevice1(activity, printInfo, false);
            } else {
                final PrintInfo finalPrintInfo = printInfo;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < tempInt; i++) {
                            MyConfig.ListBluetoothDevice1(activity, finalPrintInfo, false);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDialogBtnClick() {
        // Print mode 1 (the default) connects Bluetooth, fetches the bill's print detail by BillNo
        // and prints it if any lines came back. Any other mode posts the bill number to the
        // network printer set in the default preferences, and needs print_enabled to be on.
        if (SystemPreferences.getInt("PRINT_MODE", 1) == 1) {
            MyConfig.showProgressToast(context, "");
            MyConfig.ListBluetoothDevice1(activity, null, true);
            if (!TextUtils.isEmpty(BillNo)) {
                NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
                    @Override
                    public void onResponse(String json) {
                        MyConfig.hideProgressToast();
                        MyLog.e("result：" + json);
                        PrintSaleBillBean printSaleBillBean = PrintSaleBillBean.parsePrintSaleBillBean(json);
                        // Printing needs a parsed bill with at least one detail line; the 1 second
                        // wait comes before sending to the printer connected above.
                        if (printSaleBillBean != null && printSaleBillBean.getResponseList().size() != 0) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            directConnectionPrint(printSaleBillBean);
                        }
                    }
                }, MyUrl.SERVER_URL).request(JsonUtils.getBillPrintDetailJson(loginUserInfo.getLoginID(), BillNo, 1));
            } else {
                MyConfig.hideProgressToast();
                ToastUtil.getToastUtil().showToast(context, "主单号为空！");
            }
        } else {
            SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(activity);
            String ipAddress = mSharedPreference.getString("print_ip_address", null);
            // 端口
            String port = mSharedPreference.getString("print_port", null);
            boolean isPrinter = mSharedPreference.getBoolean("print_enabled", false);
            if (isPrinter) {
                // The address is built from the saved IP address and port plus the RPC path; a
                // reply "result" of "1" means printed, and anything else, including unparsable
                // JSON, shows the failure toast.
                String urlPath = "http://" + ipAddress + ":" + port + "/RPC";
                if (MyLog.isDebug()) {
                    MyLog.e("打印URL::" + urlPath);
                }
                HttpUtil.PostRequest(urlPath, JsonUtils.WiFiPrintPostJson(BillNo), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (MyLog.isDebug()) {
                            MyLog.e("请检查网络！:onFailure: ");
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "请检查网络！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String resultStr = response.body().string();
                        String result = "";
                        try {
                            JSONObject jsonObject1 = new JSONObject(resultStr);
                            result = jsonObject1.getString("result");
                            if (MyLog.isDebug()) {
                                MyLog.e("打印result:" + result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result.equals("1")) {
                            if (MyLog.isDebug()) {
                                MyLog.e("打印成功:返回结果" + result);
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "打印完成！", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            if (MyLog.isDebug()) {
                                MyLog.e("打印失败:返回结果" + result);
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "打印失败！", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            } else {
                ToastUtil.getToastUtil().showToast(context, "请在设置里开启Wifi打印");
            }

        }
    }

    private SaleCheckRespBean saleCheckRespBean;
    //  批发价格检测响应
    private PifaCheckRespBean pifaCheckRespBean;
    // 批发价格检测结果
    private List<PifaPriceCheckItemBean> pifaPriceCheckItemBeans;

    //零售批发监听回调
    @Override
    public void onResponse(String result) {
        if (MyLog.isDebug()) {
            MyLog.e("result:" + result);
        }
        if (MyConfig.OUT_MODE == 0) {
            //零售
            saleCheckRespBean = new SaleCheckRespBean();
            try {
                JSONObject jb1 = new JSONObject(result);
                JSONObject jb2 = new JSONObject(jb1.getString("result"));
                JSONArray jbArray = new JSONArray(jb2.getString("ResultData"));
                if (jbArray.length() != 0) {
                    salePriceCheckItems = new Gson().fromJson(jb2.getString("ResultData"), new TypeToken<List<SalePriceCheckItem>>() {
                    }.getType());
                    saleCheckRespBean.setMessgeID(1);
                    if (MyLog.isDebug()) {
                        MyLog.e("saleCheckRespBean.setMessgeID(1);");
                    }
                } else {
                    saleCheckRespBean.setMessgeID(-1);
                    saleCheckRespBean.setMessgeStr("数据为空");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                saleCheckRespBean.setMessgeID(-2);
                saleCheckRespBean.setMessgeStr(e.getMessage());
            }

            if (saleCheckRespBean.getMessgeID() == 1) {
                // Prices are written to the store on this callback thread before the UI redraw, so
                // run() reads already-updated rows.
                updatePrice();
            }
            activity.runOnUiThread(this);
        } else {
            // 批发
            pifaCheckRespBean = new PifaCheckRespBean();
            tempStr = "";
            tempInt = -1;
            try {
                JSONObject jb1 = new JSONObject(result);
                if (MyConfig.loginVersion == 1) {
                    tempStr = jb1.getString("result");
                    JSONObject pfjsonObject = new JSONObject(tempStr);
                    tempInt = pfjsonObject.getInt("MessageID");
                    if (tempInt == 1) {
                        tempStr = pfjsonObject.getString("ResultData");
                        JSONArray jbArray = new JSONArray(tempStr);
                        if (jbArray.length() == 0) {
                            tempInt = -1;
                            tempStr = "初始化价格失败";
                        }
                    }
                } else {
                    tempStr = jb1.getString("result");
                    JSONArray jbArray = new JSONArray(tempStr);
                    if (jbArray.length() == 0) {
                        tempInt = -1;
                        tempStr = "初始化价格失败";
                    } else {
                        tempInt = 1;
                    }
                }
                if (tempInt == 1) {
                    pifaPriceCheckItemBeans = new Gson().fromJson(tempStr, new TypeToken<List<PifaPriceCheckItemBean>>() {
                    }.getType());
                    pifaCheckRespBean.setMessgeID(tempInt);
                } else {
                    pifaCheckRespBean.setMessgeID(tempInt);
                    pifaCheckRespBean.setMessgeStr(tempStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                pifaCheckRespBean.setMessgeID(-2);
                pifaCheckRespBean.setMessgeStr(e.getMessage());
            }

            if (pifaCheckRespBean.getMessgeID() == 1) {
                updatePrice();
            }
            activity.runOnUiThread(this);
        }
    }

    /**
     * Scratch fields reused by onResponse, updatePrice and directConnectionPrint; each use sets
     * them before reading.
     */
    private String tempStr = "";
    private int tempInt = 0;

    /**
     * Only a reply with ID 1 redraws; the progress toast started in getPrice is hidden either way.
     */
    @Override
    public void onPromotionInfosResp(PromotionInfosRespBean promotionInfosRespBean) {
        MyLog.e(MyLog.isDebug() ? "onPromotionInfosResp:" + promotionInfosRespBean.getMessgeStr() : "");
        if (promotionInfosRespBean.getMessgeID() == 1) {
            updateTotal();
        }
        MyConfig.hideProgressToast();
    }

    /**
     * Reply to cancelPromotionReq from onCheckedChanged; handled exactly like a promotion pricing
     * reply.
     */
    @Override
    public void onPromotionCancelResp(PromotionInfosRespBean promotionInfosRespBean) {
        MyLog.e(MyLog.isDebug() ? "onPromotionInfosResp:" + promotionInfosRespBean.getMessgeStr() : "");
        if (promotionInfosRespBean.getMessgeID() == 1) {
            updateTotal();
        }
        MyConfig.hideProgressToast();
    }

    /**
     * Posted by onResponse to the UI thread. A successful price check redraws all totals; any
     * other result stops the refresh spinner and shows the reply's message.
     */
    @Override
    public void run() {
        if (MyConfig.OUT_MODE == 0) {
            //零售
            if (saleCheckRespBean.getMessgeID() == 1) {
                if (MyLog.isDebug()) {
                    MyLog.e("saleCheckRespBean.getMessgeID()");
                }
                MyLog.e(MyLog.isDebug() ? "updateTotal13" : "");
                updateTotal();
                MyConfig.hideProgressToast();
            } else {
                refresh_layout.finishRefresh();
                MyConfig.hideProgressToast();
                ToastUtil.getToastUtil().showToast(activity, saleCheckRespBean.getMessgeStr());
            }
        } else {
            //批发
            if (pifaCheckRespBean.getMessgeID() == 1) {
                MyLog.e(MyLog.isDebug() ? "updateTotal14" : "");
                updateTotal();
                MyConfig.hideProgressToast();
            } else {
                refresh_layout.finishRefresh();
                MyConfig.hideProgressToast();
                ToastUtil.getToastUtil().showToast(activity, pifaCheckRespBean.getMessgeStr());
            }
        }
    }

    /**
     * Compares every returned price with every cart row. Retail matches SPXXID against good ID
     * under loginVersion 0, skipping rows whose Is_cs_price is 1, and against spxxid otherwise.
     * Wholesale matches SPXXID/spxxid under loginVersion 1, or GoodID against KuanID. Matches are
     * saved to the store; the displayed total is later rebuilt from it in lingShouUpdate.
     */
    public void updatePrice() {
        if (MyLog.isDebug()) {
            MyLog.e("updatePrice()");
        }
        if (MyConfig.OUT_MODE == 0) {
            for (int i = 0; i < salePriceCheckItems.size(); i++) {
                if (MyLog.isDebug()) {
                    MyLog.e("salePriceCheckItems.size()");
                }
                for (int j = 0; j < tempCommoditys.size(); j++) {
                    if (MyLog.isDebug()) {
                        MyLog.e("updateCommodityList.size()");
                    }
                    if (MyConfig.loginVersion == 0) {
                        // 判断如果商品已经改价了，就不在改了
                        if (tempCommoditys.get(j).getIs_cs_price() == 1) {
                            continue;
                        }
                        if (salePriceCheckItems.get(i).getSPXXID().equals(tempCommoditys.get(j).getGoodid())) {
                            // The price passes through Double, so "99" is saved as "99.0".
                            tempCommoditys.get(j).setRetailPrice("" + Double.parseDouble(salePriceCheckItems.get(i).getSalePrice()));
                            XiaoShou_TotalPrice += Double.parseDouble(salePriceCheckItems.get(i).getSalePrice()) * Every_BuyQty;
                            if (MyLog.isDebug()) {
                                MyLog.e("updatePrice1:" + salePriceCheckItems.get(i).getSalePrice());
                            }
                            ShopCart.getInstance().updateCommoditySalePrice(tempCommoditys.get(j));
                        }
                    } else {
                        if (salePriceCheckItems.get(i).getSPXXID().equals(tempCommoditys.get(j).getSpxxid())) {
                            tempCommoditys.get(j).setRetailPrice("" + Double.parseDouble(salePriceCheckItems.get(i).getSalePrice()));
                            XiaoShou_TotalPrice += Double.parseDouble(salePriceCheckItems.get(i).getSalePrice()) * Every_BuyQty;
                            if (MyLog.isDebug()) {
                                MyLog.e("updatePrice:" + salePriceCheckItems.get(i).getSalePrice());
                            }
                            ShopCart.getInstance().updateCommoditySalePrice(tempCommoditys.get(j));
                        }
                    }
                }
            }
        } else {
            //批发
            for (int i = 0; i < pifaPriceCheckItemBeans.size(); i++) {
                for (int j = 0; j < tempCommoditys.size(); j++) {
                    if (MyConfig.loginVersion == 1) {
                        // tempStr is overwritten by the price inside a match, so the returned ID
                        // is read again on every inner pass before comparing.
                        tempStr = pifaPriceCheckItemBeans.get(i).getSPXXID();
                    } else {
                        tempStr = pifaPriceCheckItemBeans.get(i).getGoodID();
                    }
                    String temStr2;
                    if (MyConfig.loginVersion == 1) {
                        temStr2 = tempCommoditys.get(j).getSpxxid();
                    } else {
                        temStr2 = tempCommoditys.get(j).getKuanID();
                    }
                    if (tempStr.equals(temStr2)) {
                        if (MyConfig.loginVersion == 1) {
                            tempStr = pifaPriceCheckItemBeans.get(i).getSalePrice();
                            MyLog.e(MyLog.isDebug() ? "pifaPriceCheck:" + tempStr : "");
                            tempCommoditys.get(j).setWholesalePrice(Double.parseDouble(tempStr) + "");
                        } else {
                            tempStr = pifaPriceCheckItemBeans.get(i).getPrice();
                            MyLog.e(MyLog.isDebug() ? "pifaPriceCheck:" + tempStr : "");
                            tempCommoditys.get(j).setWholesalePrice(Double.parseDouble(tempStr) + "");
                        }
                        XiaoShou_TotalPrice += Double.parseDouble(tempStr) * Every_BuyQty;
                        ShopCart.getInstance().updateCommodityPifaPrice(tempCommoditys.get(j));
                    }
                }
            }
        }
    }

    //  整单折扣 、结算窗口 关闭回调
    @Override
    public void onDismiss(int mark) {
        MyLog.e(MyLog.isDebug() ? "onDismiss:" + mark : "");
        if (mark == AGIO_WINDOWS_MARK) {
            ZheKouWindow.dismiss();
        } else if (mark == JIESHUAN_WINDOWS_MARK) {
            JieSuanWindow.dismiss();
        } else if (mark == WUMA_WINDOWS_MARK) {
            WuMaWindow.dismiss();
        } else if (mark == GAI_JIA_WINDOWS_MARK) {
            GaiJiaWindow.dismiss();
        }
    }

    @Override
    public void updateList() {
        if (shopCartAdapter != null) {
            shopCartAdapter.csNotifyDataSetChanged();
        }
    }

    /**
     * The pay window's confirm keeps the payment values for the request body and receipt, then
     * posts settlement with its mode.
     */
    @Override
    public void settlementConfirm(int payTypeIndex, int settlementMODE, String totalPay, String zlTotal) {
        this.totalPay = totalPay;
        this.zlTotal = zlTotal;
        this.payTypeIndex = payTypeIndex;
        ShopCarCashSettlePostRequestOkHttp(settlementMODE); // 现金结算
    }

    //  提供结算框，获取 显示购物车商品中的  小票总价
    @Override
    public double[] getNumList() {
        double[] numList = {NumberUtils.parseFloat(xsje + ""), NumberUtils.parseFloat(xsje + ""), NumberUtils.parseFloat(QDZK_Num.getText().toString())};
        return numList;
    }

    private List<Commodity> sumbitCommoditys;

    /**
     * Lets a popup store a price for a row position in the map later handed to the adapter.
     */
    @Override
    public void setPriceMap(int selecteNum, double selectePrice) {
        priceHashMap.put(selecteNum, selectePrice);
    }

    @Override
    public void updateZKAndTotal() {
        MyLog.e(MyLog.isDebug() ? "updateTotal15" : "");
        updateTotal();
        double temp3 = Double.parseDouble(xsje + "") / Double.parseDouble(yjhj);
        QDZK_Num.setText(PriceNumberUtils.getAngioWithDF(temp3 + ""));
    }

    //  弹出对话框选择
    @Override
    public void agioConfirm(String Dialog_QDZK_ZK) {
        this.Dialog_QDZK_ZK = PriceNumberUtils.getAngioWithDF(Dialog_QDZK_ZK + "");
        float cs_zk = NumberUtils.parseFloat(Dialog_QDZK_ZK);
        QDZK_Num.setText(this.Dialog_QDZK_ZK);
        if (shopCartAdapter != null) {
            shopCartAdapter.setZk(NumberUtils.parseFloat(this.Dialog_QDZK_ZK));
            zk = NumberUtils.parseFloat(this.Dialog_QDZK_ZK);
            if (MyConfig.OUT_MODE == 0) {
                MyApplication.getInstance().setData("zk", zk);
            } else {
                MyApplication.getInstance().setData("zk", zk);
                shopCartAdapter.setPifazk(zk);
            }
            tempCommoditys = ShopCart.getInstance().seleteAll("0");
            if (tempCommoditys == null || tempCommoditys.size() == 0) {
                return;
            }
            for (int i = 0; i < tempCommoditys.size(); i++) {
                tempCommodity = tempCommoditys.get(i);
                float cs_price = NumberUtils.parseFloat(PriceNumberUtils.getPriceNumber(tempCommodity.getBrandPrice() * cs_zk + ""));
                if (MyConfig.OUT_MODE == 0) {
                    tempCommodity.setRetailPrice(cs_price + "");
                    ShopCart.getInstance().updateCommoditySalePrice(tempCommodity);
                } else {
                    tempCommodity.setWholesalePrice("" + cs_price);
                    ShopCart.getInstance().updateCommodityPifaPrice(tempCommodity);
                }
            }
            MyLog.e(MyLog.isDebug() ? "updateTotal16" : "");
            updateTotal();
        }
    }

    @Override
    public void wumaConfirm(String Dialog_WUMA_CODE, String Dialog_WUMA_PRICE, String Dialog_WUMA_PRODUCT_MOUNT, String Dialog_WUMA_REMARKING) {
        tempCommodity = new Commodity();
        tempPrice = NumberUtils.parseFloat(Dialog_WUMA_PRICE);//销售价格
        //以下为设置无码销售商品的属性。
        MyLog.e(MyLog.isDebug() ? "onClick: " + Dialog_WUMA_CODE : "");
        tempCommodity.setWarehouseName("");
        tempCommodity.setSizeName("");
        if (TextUtils.isEmpty(Dialog_WUMA_CODE)) {
            if (MyConfig.OUT_MODE == 0) {
                tempCommodity.setGoodid("N");
            } else {
                tempCommodity.setGoodid("<无码销售>");
            }
        } else {
            tempCommodity.setGoodid(Dialog_WUMA_CODE + "");
        }
        tempCommodity.setGoodName("<无码销售>");
        if (!TextUtils.isEmpty(Dialog_WUMA_REMARKING)) {
            tempCommodity.setCommodityRemarks(Dialog_WUMA_REMARKING);
        } else {
            tempCommodity.setCommodityRemarks("");
        }
        tempCommodity.setSpxxid("-100");
        tempCommodity.setIntroductionName("");
        tempCommodity.setStyleID("");
        tempCommodity.setCategoryName("");
        tempCommodity.setBrandName("");
        tempCommodity.setQty("1");
        tempCommodity.setRecentlySale("");
        tempCommodity.setCommodityDeposit("");
        tempCommodity.setCommodityPictureID("");
        tempCommodity.setWholesalePrice(tempPrice + "");
        tempCommodity.setSaleQty("");
        tempCommodity.setColorID("");
        tempCommodity.setColorName("");
        tempCommodity.setDiscount("");
        tempCommodity.setDiscountPrice("");
        tempCommodity.setBuyQty(Dialog_WUMA_PRODUCT_MOUNT);
        tempCommodity.setIsSelete("0");
        tempCommodity.setIsAdd("1");
        tempCommodity.setIsWholesale("0");
        tempCommodity.setIs_cs_price(1);
        if (MyConfig.OUT_MODE == 0) {
            tempCommodity.setRetailPrice(tempPrice + "");
            tempCommodity.setTempPrice(tempPrice + "");
        } else {
            tempCommodity.setWholesalePrice(tempPrice + "");
        }
        tempCommodity.setBrandPrice(tempPrice);
        tempCommodity.setAddTime(System.currentTimeMillis());

        tempCommodity.setCheck_state(0);
        shopCartNull.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        ShopCart.getInstance().addCommodityNoUpdate(tempCommodity, "0");
        shopCartAdapter.csNotifyDataSetChanged();
        MyLog.e(MyLog.isDebug() ? "updateTotal17" : "");
        updateTotal();
        // tempPrice is reused to hold the new discount, which is sale total over original total
        // taken from the cached strings.
        tempPrice = NumberUtils.parseFloat(xsje + "") / NumberUtils.parseFloat(yjhj);
        QDZK_Num.setText(PriceNumberUtils.getAngioWithDF(tempPrice + ""));
    }


    /**
     * Leaving the screen turns rounding off and pauses the scanner; onResumeLazy registers the
     * listener again.
     */
    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        isMolin = false;
        ScannerUtils.getInstance().onPause();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        initScan();
    }

    /**
     * While automatic promotion is on, only edits flagged isPromotionApha are applied. The row is
     * found by gjPosition. Retail sets the price and Is_cs_price 1, wholesale only the price;
     * salesperson, remark and quantity are always set. A flagged promotion edit clears the check
     * state and reprices through promotion pricing; other edits update the price map and redraw
     * locally.
     */
    @Override
    public void gaiJiaConfirm(double newPrice, String mount, String yyyId, String yyyName, String commodityRemarks, boolean isPromotionApha) {
        MyLog.e(MyLog.isDebug() ? "gaiJiaConfirm:" + isPromotionApha : "");
        if (isPromotionSale && isAutoCheck && !isPromotionApha) {
            return;
        }
        tempCommodity = ShopCart.getInstance().seleteAll("0").get(gjPosition);
        if (MyConfig.OUT_MODE == 0) {
            tempCommodity.setRetailPrice(newPrice + "");
            tempCommodity.setIs_cs_price(1);
        } else {
            tempCommodity.setWholesalePrice(newPrice + "");
        }
        tempCommodity.setYingyeyuan(yyyId);
        tempCommodity.setYingyeyuanName(yyyName);
        tempCommodity.setCommodityRemarks(commodityRemarks);
        if (isPromotionSale && isAutoCheck && isPromotionApha) {
            tempCommodity.setCheck_state(0);
            // 让服务器自己判断 用户改价 提交销售时 不进入活动
            tempCommodity.setF_typeid(-1);
        }
        tempCommodity.setBuyQty(mount);
        tempCommodity.setIsDiscount("1");
        ShopCart.getInstance().updateCommodityFromTime(tempCommodity);
        if (isPromotionSale && isAutoCheck && isPromotionApha) {
            getPrice();
        } else {
            priceHashMap.put(gjPosition, newPrice);
            if (shopCartAdapter != null) {
                shopCartAdapter.setPriceHashMap(priceHashMap);
                shopCartAdapter.csNotifyDataSetChanged();
            }
            MyLog.e(MyLog.isDebug() ? "updateTotal19" : "");
            updateTotal();
        }

    }

    /**
     * Handles the "cn.pay.scan" broadcast carrying resJson. resCode "0" posts the sale through the
     * bank settlement; "1" is only logged and other codes do nothing. If resCode, transactionId or
     * tradeType is missing, getString throws and the sale is not posted.
     */
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cn.pay.scan")) {
                String resJson = intent.getStringExtra("resJson"); // 支付结果（原始的JSON字串）
                if (MyLog.isDebug()) {
                    MyLog.e("QQ、微信、支付宝:非银行卡支付结果: " + resJson);
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(resJson);
                    String resCode = jsonObject.getString("resCode");    //0为支付成功，1为支付失败
                    if (MyLog.isDebug()) {
                        MyLog.e("判断是否支付失败:resCode: " + resCode);
                    }
                    String PayCode = jsonObject.getString("transactionId");
                    if (MyLog.isDebug()) {
                        MyLog.e("支付成功需要提交的 PayCode:transactionId: " + PayCode);
                    }
                    String BillType = jsonObject.getString("tradeType");
                    if (MyLog.isDebug()) {
                        MyLog.e("支付成功需要提交的 BillType:tradeType: " + BillType);
                    }
                    if (resCode.equals("0")) {
                        if (MyLog.isDebug()) {
                            MyLog.e("QQ、微信、支付宝支付成功:onReceive: " + resCode);
                        }
                        if (MyLog.isDebug()) {
                            MyLog.e("testRESULT:" + (1));
                        }
                        //给服务器后台提交订单
                        ShopCarBankSettlePostRequestOkHttp();
                    }
                    if (resCode.equals("1")) {
                        if (MyLog.isDebug()) {
                            MyLog.e("QQ、微信、支付宝支付失败:onReceive: " + resCode);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };
}
