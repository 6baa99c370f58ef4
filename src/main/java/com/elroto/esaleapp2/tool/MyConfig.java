/*
 * Holds the app's process-wide state and constants as static fields, and runs a few helpers on top
 * of them: a shared progress HUD, toasts and Bluetooth receipt printing. One HUD lives in a static
 * field together with the Context that last showed it. Show and hide calls can come from any
 * thread; they are always moved onto the UI thread, and only one HUD exists at a time. Printing
 * starts in ListBluetoothDevice or ListBluetoothDevice1 on a worker thread. These check the
 * adapter, reuse the printer saved under HISTORY_BLUTOOTHS or let the user pick a paired device,
 * then pass the address to Print1, print2 or testConnection. Those methods connect the shared
 * BluetoothService when needed and stream text and images while it is connected; otherwise they
 * keep the job in a static field.
 */
package com.elroto.esaleapp2.tool;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.elroto.esaleapp2.BlueTooth;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckResBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeitemBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKuanItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.bean.StoreRGBillBean;
import com.elroto.esaleapp2.home.firstPager.bean.AppSPListBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.tools.AllClassInfoMainBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;
import com.elroto.esaleapp2.tools.ImageFactory;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.Permission;
import com.elroto.esaleapp2.tools.ThreadUtils;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.ZXingUtils;
import com.elroto.esaleapp2.tools.blueTooth.BluetoothService;
import com.elroto.esaleapp2.tools.blueTooth.scanblueth.MyBluetoothManager;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MyConfig {
    /**
     * Starts as an empty bean, but it is public and setConfigureRespBean accepts null, so readers
     * should go through getConfigureRespBean rather than this field.
     */
    public static ConfigureRespBean CONFIGURE_RESP_BEAN = new ConfigureRespBean();

    /**
     * Queries TelephonyManager on every call and caches nothing; the result is not written to
     * KEY_DEVICE_ID or to any other field here.
     */
    public static String getdeviceId(Context mContext) {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static String KEY_DEVICE_ID = "";

    /**
     * Replaces a null field with a fresh empty bean, so callers never receive null; anything set
     * on an earlier bean is not carried over into the new one.
     */
    public static ConfigureRespBean getConfigureRespBean() {
        if (CONFIGURE_RESP_BEAN == null)
            CONFIGURE_RESP_BEAN = new ConfigureRespBean();
        return CONFIGURE_RESP_BEAN;
    }

    /**
     * Stores the reference exactly as given, with no copy; passing null is allowed, and the next
     * getConfigureRespBean call then swaps in an empty bean.
     */
    public static void setConfigureRespBean(ConfigureRespBean configureRespBean) {
        CONFIGURE_RESP_BEAN = configureRespBean;
    }

    /**
     * Null means no list is cached; nothing in this class fills or clears it, so its lifecycle
     * belongs to callers.
     */
    public static List<AppSPListBean> APP_PRODUCT_LIST = null;  //商品列表缓存


    /**
     * The two print modes are the values 1 and 2; PRINT_MODE further down is the key string used
     * to pass or store the chosen mode.
     */
    public static final int BLT_PRINT_MODE = 1;  //蓝牙打印模式
    public static final int WIFI_PRINT_MODE = 2;  //wifi打印模式

    public static final String HISTORY_BLUTOOTHS = "HISTORY_BLUTOOTHS";
    public static final String SALE_MODE = "SALE_MODE";
    /**
     * SALE_MODE is the key name, while SALE_NORMAL, SALE_RETURN and SALE_PIFA are the values
     * stored under it or held in SALE_MODE_INT.
     */
    public static final int SALE_NORMAL = 0;
    public static final int SALE_RETURN = -1;
    public static final int SALE_PIFA = 2;

    public static String HTTP_USER_PIC_URL;

    public static final String CURRENCY_SYMBOLS_MARK= "CURRENCY_SYMBOLS_MARK";  //货币符号标记
    /**
     * Mutable default symbol; CURRENCY_SYMBOLS_MARK is only the key it can be saved under, and
     * nothing in this class reads or writes that key.
     */
    public static  String CURRENCY_SYMBOLS= "¥";

    public static int  SALE_MODE_INT ;

    //调拨仓库
    public static String ALLOCATION_CANGKUS = "allocation_cangkus";
    /**
     * Read once when the class is loaded, from a system property with the same name, falling back
     * to the built-in default; because the field is final, setting the property later has no
     * effect.
     */
    public static final String LOGIN_URL = System.getProperty("MyConfig.LOGIN_URL", "http://203.0.113.10:4689/RPC");
    /**
     * Resolved the same way as LOGIN_URL: a system property first, then the default, and fixed
     * after class load.
     */
    public static final String UP_LOAD_URL = System.getProperty("MyConfig.UP_LOAD_URL", "http://203.0.113.10:899/Pans/AddPans");

    public static final String TC_EXPTION_UPLOAD = "YOUR_APP_ID";
    public static int CURRENT_PURCHASE_MODE;       //当前采购模式  (采购入库与进货退货)
    //当前的组织id
    public static String CURRENT_GROUP_ID = "";
    //管理员标记1（可以自动进入自建组多级组）
    public static int OUT_MODE = 0;
    //调拨核对调拨出库单成功响应单
    public static AllocationCheckResBillBean ALLOCATION_CHECK_RESP_BILL_BEAN = null;
    //当前商品扫码请求的模式(ReqActivity用的)
    public static boolean IS_GET_ONE_COMMODITY = false;     //true 根据条码查询
    //门店入库数据组
    public static String STORE_RG_COMMODITYS = "store_rg_commoditys";
    //门店人工入库仓库信息
    public static StoreRGBillBean STORE_RG_BILL_BEAN;
    public static String STORE_RG_CANGKUS = "store_rg_cangkus";  //门店入库仓库
    public static final String STR_ARR_SPLIT = "¿";     //分隔的字符串
    public static String REQ_KUAN = "";

    /**
     * Job cached by Print1 when the printer is not connected, and cleared by Print1 or print2
     * after a successful print; it uses the bean package's PrintInfo type.
     */
    public static com.elroto.esaleapp2.bean.PrintInfo PRINT_TASK;          //连接失败时缓存的打印任务
    /**
     * Uses the other PrintInfo type; only print2 writes it, when the printer is not connected, and
     * nothing in this class clears it.
     */
    public static PrintInfo PRINT_TASK_NEW;    //连接失败时缓存的打印任务

    public static String PRINT_KUAN = "print_kuan";
    public static String PRINT_TOP = "print_top";
    public static String PRINT_INFO = "ptint_info";
    public static String PRINT_INFO_NEW = "ptint_info_new";
    public static boolean IS_BACK_STAGE_USER = false;
    //所有分类信息集合
    public static List<AllClassInfoMainBean> ALL_CLASS_INFO_MAIN_BEAN = null;
    //当前查看的款信息
    public static CommodityKuanItemBean COMMODITY_KUAN_ITEM_BEAN = null;
    public static boolean IS_ALTER_KUAN_INFO = false;    //false 新增
    //true,查看全部款信息，false：查看某一个款信息
    public static boolean IS_GET_ALL_KUAN_MODE = true;
    //传递过来的款id
    public static String KUAN_ID = "", CURRENT_QUERY_CANGKU = "";
    //当前查询的模式（ false 未盘点的 1   true 已盘点的2 ,都盘点-1）
    public static int CURRENT_QUERY_MODE = -1;
    //当前查询的时间模式（日盘点1，月盘点2，季度盘点3，年盘点4，），都盘点都盘点-1
    public static int CURRENT_DATE_MODE = -1;
    //调拨仓库数据组
    public static String ALLOCATION_DETAIL_COMMODITYS = "allocation_detail_commodity";
    //采购入库填写订单列表
    public static String PROVIDER_INFOS = "provider_infos";
    //采购入库填写订单附属信息
    public static String PURCHASE_IN_ITEM = "purchase_in_item";
    //采购入库、进货退货单商品数据集
    public static String PURCHASE_IN_COMMODITYS = "purchase_in_commoditys";
    //1：采购入库，2：进货退货
    public static int STOCK_ENTRANCE_MODE = -1;
    //扫描入库方式（ 0：扫描条码，1：选择款、色、码）
    public static boolean IS_SELECT_COMMODITY = false;

    //商品管理(ListView的刷新标记)
    public static boolean isRefreshing = false;
    // 手机版本号低于7.3的是否要用反射打印
    public static boolean IS_MORE_73 = false;
    public static String CURRENT_IVCODE;       //传值data's ivcode
    /**
     * A non-null value means a HUD is currently shown; hideProgressToastOnUI sets it back to null,
     * which lets the next show create a new one.
     */
    private static KProgressHUD hud = null;
    /**
     * Context passed to the most recent showProgressToast; hideProgressToast uses it to reach the
     * UI thread from a worker, so it must be an Activity by then.
     */
    private static Context tempContext;
    /**
     * Shared key-value store with no synchronization; concurrent setData calls from several
     * threads can corrupt it.
     */
    private static HashMap<String, Object> mHashMap = new HashMap<>();
    // 商品查询
    public static final int SEARCH_COMM_MODE = 1;
    public static final String SEARCH_STO_KEY = "SEARCH_STO_KEY";
    public static final String SEARCH_ARR_STR = "SEARCH_ARR_STR";
    //查看商品的图片路径
    public static String HTTP_PIC_URL = "http://203.0.113.20:8890/img?scale=0&spid=";
    public static final int ACTIVITY_COMMODITY_DETAILS = 6;
    public static final int ACTIVITY_SEARCH_CODE = 8;
    public static final int SCANNING_COMMODITY_CODE = 22;  // 扫描商品的标记
    public static final int COMMODITY_DETAILS_REQUEST_CODE = 9;  // 查看商品详情页接收的标记
    //主界面跳转标记
    public static final int MY_ACTIVITY_CODE = 1;
    public static final int SCANNIN_GREQUEST_CODE = 21;
    public static final int LOGIN_SCAN_CODE = 0;

    //卡券的标记
    public static final String ACTIVITY_CODE = "activityCode";
    public static final String ACTIVITY_NAME = "activityName";
    public static final int ACTIVITY_CHOOSE_MEMBER = 20;  // 选择会员返回标记
    //条码打印的状态
    public static final int IMG_QRCODE_MODE = 1;  // 图片二维码
    public static final int STR_QRCODE_MODE = 0;   //字符串二维码
    public static final String QRCODE_MODE = "QRCODE_MODE";           //二维码标记模式
    public static final String PRINT_MODE = "PRINT_MODE";
    public static final String PRINT_COUNT = "PRINT_COUNT";
    //首页跳转二维码扫描的时候的功能标记
    public static final int SUMMI_SCANNING_CODE = 7;
    public static final String ALLOW_NEW = "allowNew";

    public static final String GOOD_ID_CHECK_MODE = "1";
    public static final String KUAN_ID_CHECK_MODE = "2";
    public static final String KUAN_SE_CHECK_MODE = "3";
    //点击底部的button的标记
    public static final int FRAGMENT_HOME_CODE = 2;
    public static final int FRAGMENT_COMMODITY_CODE = 3;
    public static final int FRAGMENT_INVENTORY_CODE = 4;
    //是否是促销商品
    public static final String IS_PROMOTION_SALE = "IS_PROMOTION_SALE";
    //盘点列表的查询条件选择的标记
    public static final int ACTIVITY_HISTORRY_CONDITION_SELECT = 5;
    public static final String CURRENT_COMMODITY_BEAN = "CURRENT_COMMODITY_BEAN";

    public static boolean I_L_E = true;        //是否打印log
    public static final String JSONERR="JSONERR:";

    public static final String DATA_DIR="esale_data";                     //esale数据的目录

    public static final String COMMODITY_COUNT_MODE="COMMODITY_COUNT_MODE";          //盘点的模式，相扫1，实扫2（调拨要用）
    public static final String COMMODITY_COUNT_MODE_STR="COMMODITY_COUNT_MODE_STR";          //盘点的模式，相扫1，实扫2（调拨要用）

    public static List<ColorAndSizeitemBean> TEMP_COLOR_AND_SIZE_ITEM_BEANS;

    public static MyBluetoothManager MYBLUETOOTHMANAGER;      //蓝牙打印机管理器
    public static String COMPARE_SERVER_VERSION = "";   //服务器版本
    public static boolean IS_AOTU_CHECK_UPDATE = false;  //是否自动检测更新标记
    /**
     * Mutable shared list, created once and never replaced here, so callers that clear or add to
     * it affect every other reader.
     */
    public static List<String[]> CHOICE_LIST = new ArrayList<>();       // 本次选择对象的list
    //当前仓库id
    public static String CURRENT_CK_ID = "-0001";
    public static int CURRENT_MODE = -1;

    public static CommoditySaleRankingRequestBean commoditySaleRankingRequestBean;    //销售排行的请求准备bean
    public static String COMMODITY_SALE_RANKING_MODE = "0";
    public static String loginSoftType;

    /**
     * 相关统计h5页面
     */
    //销售明细分析
    public static String h5_XiaoShouMingXi = "http://203.0.113.10:3333/Report/daySaleDetails.html?";
    //   销售排行
    public static String h5_XiaoShouPaiHang = "http://203.0.113.10:3333/Report/dataSort.html?";
    //    业务员业绩
    public static String h5_YingYeYuanYeJi = "http://203.0.113.10:3333/Report/evaluation.html?";
    //    门店业绩
    public static String h5_MenDianYeJi = "http://203.0.113.10:3333/Report/shopSaleData.html?";
    //    库存分析
    public static String h5_kucuntongji = "http://203.0.113.10:3333/Report/stockClassify.html?";
    //    智能补货
    public static String h5_ZhiNengBuHuo = "http://203.0.113.10:3333/Report/smartReplenish.html?";

    // 畅销商品
    public static String h5_ChangXiaoShangPing = "http://203.0.113.10:3333/Report/salesFirst.html?";
    // VIP明细
    public static String h5_VipMingXi = "http://203.0.113.10:3333/Report/vipConsumption.html?";
    // 进销比
    public static String h5_JinXiaoBi = "http://203.0.113.10:3333/Report/PurchaseSaleDetail.html?";

    public static String IS_OPEN_LOG = "is_open_log";
    public static String URL = "URL";//盘点的上传地址;


    public static int loginVersion = -1; //   登录用户版本   0:旗舰版   1：低配版

    public static final int LOGIN_VERSION_LS = 0;   //旗舰版
    public static final int LOGIN_VERSION_ERP = 1;   //普通版
    public static Permission userPermission;       // 用户的权限
    public static final String CURRENT_LOGIN_PORT = "CURRENT_LOGIN_PORT";

    static {
        //修改默认字符
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        // These lines overwrite the refresh library's shared static text fields once, when
        // MyConfig is first loaded, changing the texts for the whole process; headers set up
        // before that load keep the library defaults.
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放进入二楼";    //二楼
        //修改字符
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        // The footer texts are replaced the same way; the strings are Chinese UI texts.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "当前所有数据已经加载完毕";           //没有更多数据
    }

    /**
     * Overwrites any value already stored under the key; HashMap accepts null keys and values, so
     * a null here is stored rather than rejected.
     */
    public static void setData(String key, Object object) {
        mHashMap.put(key, object);
    }

    /**
     * Returns the live map, not a copy, so changes a caller makes are seen by every other user of
     * MyConfig.
     */
    public static HashMap<String, Object> getmHashMap() {
        return mHashMap;
    }

    /**
     * showProgressToast
     *
     * @param context
     */
    public static void showProgressToast(final Context context, final String lable) {
        // Stored before branching so that a later hideProgressToast on a worker thread has a
        // context to post through. Off the UI thread the context is cast to Activity, so a plain
        // Context throws ClassCastException.
        tempContext = context;
        // On the UI thread the HUD is shown at once; otherwise the same call is posted, so it runs
        // after the current UI work rather than right away.
        if (ThreadUtils.isUiThread()) {
            showProgressToastOnUI(context, lable);
        } else {
            // 放到主线程处理
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showProgressToastOnUI(context, lable);
                }
            });

        }

    }

    /**
     * Must run on the UI thread. If a HUD already exists it does nothing, so a second call's label
     * is dropped and the first HUD stays. An empty label gives no text and makes the HUD
     * non-cancellable; a non-empty label is shown and cancellability keeps the library default. A
     * null label throws NullPointerException at the equals check.
     */
    public static void showProgressToastOnUI(Context context, String label) {

        if (hud == null) {
            hud = KProgressHUD.create(context)
                    .setDimAmount(0.5f)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            if (!label.equals("")) {
                hud.setLabel(label);
            } else {
                hud.setCancellable(false);
            }
            // The HUD is shown right after it is created, and the static field already points at
            // it, so a second call made before the first is hidden is ignored.
            hud.show();
        }

    }

    /**
     * Returns the HUD that is showing, or null when none is; hiding sets the field back to null,
     * so a stale reference is never returned.
     */
    public static KProgressHUD getHud() {
        return hud == null ? null : hud;
    }

    /**
     * hideProgressToast
     */
    public static void hideProgressToast() {
        // On the UI thread the HUD is dismissed directly; from a worker it is posted through
        // tempContext, which is set by the last showProgressToast.
        if (ThreadUtils.isUiThread()) {
            hideProgressToastOnUI();
        } else {
            // If tempContext is null or not an Activity, the exception is swallowed and the HUD
            // stays until a hide runs on the UI thread.
            try {
                ((Activity) tempContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressToastOnUI();
                    }
                });
            } catch (Exception e) {
                // 如果在stop方法里面调用，当获取到的实例引用时候异常
            }
        }
    }

    /**
     * Must run on the UI thread; does nothing when no HUD is shown, so extra hide calls are
     * harmless.
     */
    public static void hideProgressToastOnUI() {
        if (hud != null) {
            try {
                hud.dismiss();
            } catch (Exception e) {
                Logger.i("hideProgressToast", e);
            }
            // Reset even when dismiss threw, so a failed dismiss never blocks the next
            // showProgressToastOnUI from creating a new HUD.
            hud = null;
        }
    }

    //    主线程
    public static void runOnUI(final Activity activity, final String text) {
        // Posts the toast to the UI thread, which lets the Bluetooth worker threads below report
        // errors; the Activity must still be alive when the runnable runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.getToastUtil().showToast(activity, text);
            }
        });
    }

    private static BlueTooth mBt;

    /**
     * Does all of its work on a new thread, so the caller returns at once, and a job that fails to
     * print is cached in PRINT_TASK rather than reported back. The order of checks is: adapter
     * present, adapter enabled, a saved printer, then the paired-device picker.
     */
    public static void ListBluetoothDevice(final Activity context, final com.elroto.esaleapp2.bean.PrintInfo printInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter == null) {
                    runOnUI(context, "没有找到蓝牙适配器");
                    return;
                }
                // When Bluetooth is off, it asks the user to turn it on and returns without
                // printing; the result with request code 2 goes to the caller's onActivityResult,
                // and nothing here resumes this job.
                if (!mBluetoothAdapter.isEnabled()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent enableBtIntent = new Intent(
                                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            context.startActivityForResult(enableBtIntent, 2);
                        }
                    });
                    return;
                }
                //获取历史连接的打印机
                if (SystemPreferences.getObject(HISTORY_BLUTOOTHS) != null
                        && !SystemPreferences.getObject(HISTORY_BLUTOOTHS).equals("")) {
                    // The saved value is the String[] row picked in the dialog: address at index
                    // 0, "-1" at 1, name at 2. A stored empty string is skipped by the check
                    // above, and the log line needs at least two entries.
                    String[] histotyBlutooth = (String[]) SystemPreferences.getObject(HISTORY_BLUTOOTHS);
                    if (histotyBlutooth != null) {
                        MyLog.e("histotyBlutooth!=null:" + histotyBlutooth[0] + "|" + histotyBlutooth[1]);
                        // Print1 runs on this worker thread, and the return means the picker is
                        // never shown while a saved printer exists, even when connecting to it
                        // fails.
                        Print1(context, histotyBlutooth, printInfo);
                        return;
                    }
                }
                // Only devices already bonded with the phone are listed; no discovery is started,
                // so an unpaired printer never shows up.
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices(); // 已配对设备
                if (pairedDevices.size() <= 0) {
                    runOnUI(context, "没有发现已配对的蓝牙打印机");
                    return;
                }
                final List<String[]> pDevices = new ArrayList<String[]>();
                for (BluetoothDevice device : pairedDevices) {
                    // Each row is {address, "-1", name}; Print1 reads only index 0, and the whole
                    // row is what gets saved under HISTORY_BLUTOOTHS.
                    String[] info = {device.getAddress(), "-1", device.getName()};
                    pDevices.add(info);
                }
                try {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog has to be built and shown on the UI thread; pDevices is
                            // final so the posted runnable can capture it.
                            ListDialog lDialog = new ListDialog(context, 0, "请选择蓝牙打印机", pDevices);
                            lDialog.setOnListClickListener(new ListDialog.OnListClickListener() {
                                @Override
                                public void onItemClick(int position,
                                                        final String... content) {
                                    try {
                                        // The choice is saved first so the next call goes straight
                                        // to this printer; if saving fails it is only logged, and
                                        // the print still goes ahead.
                                        SystemPreferences.putObject(HISTORY_BLUTOOTHS, content).apply();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // onItemClick runs on the UI thread, while connecting and
                                    // sending to the printer are blocking Bluetooth I/O, so the
                                    // print is moved to a new thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Print1(context, content, printInfo);
                                        }
                                    }).start();
                                }
                            });
                            lDialog.show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Same flow as ListBluetoothDevice but for the other PrintInfo type. isTestConnection picks
     * testConnection over print2 on both the saved-printer path and the picker path, so a test
     * also saves the chosen printer.
     */
    public static void ListBluetoothDevice1(final Activity context, final PrintInfo printInfo, final boolean isTestConnection) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter == null) {
                    runOnUI(context, "没有找到蓝牙适配器");
                    return;
                }
                if (!mBluetoothAdapter.isEnabled()) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent enableBtIntent = new Intent(
                                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            context.startActivityForResult(enableBtIntent, 2);
                        }
                    });
                    return;
                }
                //获取历史连接的打印机
                if (SystemPreferences.getObject(HISTORY_BLUTOOTHS) != null
                        && !SystemPreferences.getObject(HISTORY_BLUTOOTHS).equals("")) {
                    String[] histotyBlutooth = (String[]) SystemPreferences.getObject(HISTORY_BLUTOOTHS);
                    if (histotyBlutooth != null) {
                        MyLog.e("histotyBlutooth!=null:" + histotyBlutooth[0] + "|" + histotyBlutooth[1]);
                        // With a saved printer, the test or the print runs right here on this
                        // worker thread, and the picker is skipped.
                        if (!isTestConnection) {
                            print2(context, histotyBlutooth, printInfo);
                        } else {
                            testConnection(context, histotyBlutooth);
                        }
                        return;
                    }
                }
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices(); // 已配对设备
                if (pairedDevices.size() <= 0) {
                    runOnUI(context, "没有发现已配对的蓝牙打印机");
                    return;
                }
                final List<String[]> pDevices = new ArrayList<String[]>();
                for (BluetoothDevice device : pairedDevices) {
                    String[] info = {device.getAddress(), "-1", device.getName()};
                    pDevices.add(info);
                }
                try {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ListDialog lDialog = new ListDialog(context, 0, "请选择蓝牙打印机", pDevices);
                            lDialog.setOnListClickListener(new ListDialog.OnListClickListener() {
                                @Override
                                public void onItemClick(int position,
                                                        final String... content) {
                                    try {
                                        SystemPreferences.putObject(HISTORY_BLUTOOTHS, content).apply();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A new thread again keeps the blocking Bluetooth work
                                            // off the UI thread that delivers the click.
                                            if (!isTestConnection) {
                                                print2(context, content, printInfo);
                                            } else {
                                                testConnection(context, content);
                                            }
                                        }
                                    }).start();
                                }
                            });
                            lDialog.show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 测试连接蓝牙
     *
     * @param context
     * @param histotyBlutooth
     */
    public static void testConnection(final Context context, final String[] histotyBlutooth) {
        //连接新的蓝牙（状态3：已连接）
        BluetoothService printService = BluetoothService.getInstance(context);
        // Connects only when the state is not 3; an open connection is reused even if it goes to
        // another printer than histotyBlutooth[0], whose address is then ignored.
        if (printService.getState() != 3) {
            printService.connect(histotyBlutooth[0]);
        }

        // State is read again right after connect, so the code relies on connect having finished
        // by then; if not connected, nothing is sent and nothing is reported.
        if (printService.getState() == 3) {
            printService.printLeft();
            printService.printSize(3);
        }
    }

    /**
     * 打印小票，连接失败时缓存本次任务
     *
     * @param context
     * @param histotyBlutooth
     * @param cacheSlips
     */
    public static void print2(final Context context, final String[] histotyBlutooth, final PrintInfo cacheSlips) {
        //连接新的蓝牙（状态3：已连接）
        BluetoothService printService = BluetoothService.getInstance(context);
        // Same connect step as testConnection: histotyBlutooth[0] must be a device address, and an
        // existing connection is reused as is.
        if (printService.getState() != 3) {
            printService.connect(histotyBlutooth[0]);
        }

        // Output order: blank line, line gap 5, optional logo, brand, header lines, item lines,
        // note two, a dashed separator, note three, note one, up to three titled QR codes, then
        // two blank lines.
        if (printService.getState() == 3) {
            printService.sendMessage("\n");
            printService.setLineGap(5);
            // The logo is read from myimg/printLogo.png in the app's files directory and sent at
            // width 150; when the bitmap comes back null the logo is skipped.
            Bitmap bitmap = ImageFactory.getBitmap(context.getFilesDir() + "/myimg/printLogo.png");
            if (bitmap != null) {
                printService.sendMessage(bitmap, 150);
            }
            printService.sendMessage("\n");
            List<String> print_strs = cacheSlips.getPrintStrs();
            //品牌换行
            if (cacheSlips.getPingPai() != null && !cacheSlips.getPingPai().equals("")) {
                // The brand block leaves centred alignment and size 2 set, which is why left
                // alignment and size 3 are set again before the header.
                printService.printCenter();//居中对齐
                printService.printSize(2);//设置字体大小
                printService.printBlod();//加粗
                printService.sendMessage(cacheSlips.getPingPai());//品牌
                printService.sendMessage("\n");
                printService.canclePrintBlod();//取消加粗
                printService.sendMessage("\n");
            }

            //小票头（分解打印下面商品的数据）
            printService.printLeft();//居最左对齐
            printService.printSize(3);//设置字体大小

            if (cacheSlips.getTop_text() != null && !cacheSlips.getTop_text().equals("")) {
                // Emptiness is checked on the raw top text, but the lines printed come from
                // getTop_textArr, so an empty array prints no header lines at all.
                String[] top_textArr = cacheSlips.getTop_textArr();
                MyLog.e(MyLog.isDebug() ? "Top_text:" + top_textArr.length + "|" + cacheSlips.getTop_text() : "");
                if (top_textArr.length > 0) {
                    for (String str : top_textArr) {
                        printService.sendMessage(str);
                        printService.sendMessage("\n");
                    }
                }
            }

            //商品数据
            if (print_strs != null && print_strs.size() != 0) {
                // Each item string is sent and then followed by its own newline, so an item line
                // must not carry a trailing newline or a blank line is printed.
                for (int i = 0; i < print_strs.size(); i++) {
                    printService.sendMessage(print_strs.get(i));
                    printService.sendMessage("\n");

                }
            }

            //注释二
            if (cacheSlips.getNote_two() != null && !cacheSlips.getNote_two().equals("")) {
                // Like the header, the check uses the raw note but the printed lines come from
                // getNote_twoArr; each element becomes one printed line.
                String[] str = cacheSlips.getNote_twoArr();
                MyLog.e(MyLog.isDebug() ? "Note_twoArr:" + str.length + "|" + cacheSlips.getNote_two() : "");
                if (str.length > 0) {
                    for (String aStr : str) {
                        printService.sendMessage(aStr);
                        printService.sendMessage("\n");
                    }
                }
            }

            //把数据和尾部注释分开
            printService.sendMessage("---------------------------------------------");
            printService.sendMessage("\n");

            //多行注释
            if (cacheSlips.getNote_three() != null && !cacheSlips.getNote_three().equals("")) {
                // Note three is printed after the separator and split into lines in the same way,
                // through getNote_threeArr.
                String[] str = cacheSlips.getNote_threeArr();
                MyLog.e(MyLog.isDebug() ? "Note_three:" + str.length + "|" + cacheSlips.getNote_three() : "");
                if (str.length > 0) {
                    for (String aStr : str) {
                        printService.sendMessage(aStr);
                        printService.sendMessage("\n");
                    }
                }
            }

            //注释1（标题、标语）
            if (cacheSlips.getNote_one() != null && !cacheSlips.getNote_one().equals("")) {
                // Centred alignment set here is never reset in print2, so the QR titles and images
                // that follow are also centred.
                printService.printCenter();
                printService.sendMessage(cacheSlips.getNote_one());
                printService.sendMessage("\n");
            }
            //二维码一
            if (cacheSlips.getNote_four_title() != null && !cacheSlips.getNote_four_title().equals("")) {
                // For each of the three QR blocks, the title and the 250x250 image are checked
                // separately, so a title can print with no code under it, and the other way round.
                printService.sendMessage(cacheSlips.getNote_four_title());
                printService.sendMessage("\n");
            }
            //二维码内容一
            if (cacheSlips.getNote_four() != null && !cacheSlips.getNote_four().equals(""))
                printService.sendMessage(ZXingUtils.createQRImage(cacheSlips.getNote_four(), 250, 250), 250);

            //二维码二
            if (cacheSlips.getNote_four_title_01() != null && !cacheSlips.getNote_four_title_01().equals("")) {
                printService.sendMessage(cacheSlips.getNote_four_title_01());
                printService.sendMessage("\n");
            }
            //二维码内容二
            if (cacheSlips.getNote_four_01() != null && !cacheSlips.getNote_four_01().equals(""))
                printService.sendMessage(ZXingUtils.createQRImage(cacheSlips.getNote_four_01(), 250, 250), 250);

            //二维码三
            if (cacheSlips.getNote_four_title_02() != null && !cacheSlips.getNote_four_title_02().equals("")) {
                printService.sendMessage(cacheSlips.getNote_four_title_02());
                printService.sendMessage("\n");
            }
            //二维码内容三
            if (cacheSlips.getNote_four_02() != null && !cacheSlips.getNote_four_02().equals(""))
                printService.sendMessage(ZXingUtils.createQRImage(cacheSlips.getNote_four_02(), 250, 250), 250);

            // Two newlines feed the finished receipt past the printer head; no printReset follows
            // in print2, unlike Print1.
            printService.sendMessage("\n\n");
            if (PRINT_TASK != null) {
                PRINT_TASK = null;
            }
        } else {
            // When the printer is still not connected nothing is sent, the job is kept in
            // PRINT_TASK_NEW, and no retry is started from here.
            PRINT_TASK_NEW = cacheSlips;
        }
    }

    public static void Print3(Context context, String[] deviceInfo,
                              final List<String> cacheSlips) {
        BluetoothService printService = BluetoothService.getInstance(context);
        if (printService.getState() != 3) {
            printService.connect(deviceInfo[0]);
        }
        if (printService.getState() == 3) {
            printService.sendMessage("\n");
            printService.setLineGap(5);
        }

    }

    /**
     * 执行具体的打印操作
     *
     * @param context
     * @param deviceInfo
     */

    public static void Print1(Context context, String[] deviceInfo,
                              com.elroto.esaleapp2.bean.PrintInfo printInfo) {
        //连接蓝牙（状态3：已连接）
        BluetoothService printService = BluetoothService.getInstance(context);

        // Connect step shared with the other print methods: deviceInfo[0] must be the address, and
        // an already open connection is used whatever printer it goes to.
        if (printService.getState() != 3) {
            printService.connect(deviceInfo[0]);
        }
        // Layout order: logo, centred brand, centred serial number, then left-aligned size 3 store
        // details with labels, item lines, notes one to three, note four and its QR code, feed,
        // reset.
        if (printService.getState() == 3) {
            printService.sendMessage("\n");
            printService.setLineGap(5);
            Bitmap icon = ImageFactory.getBitmap(context.getFilesDir() + "/myimg/printLogo.png");
            if (icon != null) {
                printService.sendMessage(icon, 150);
            }
            // Unlike print2, the logo here is not followed by its own newline, so the brand or
            // serial line follows it directly.
            List<String> print_strs = printInfo.getPrintStrs();

            //品牌换行
            if (printInfo.getPingPai() != null && !printInfo.getPingPai().equals("")) {
                printService.printCenter();//居中对齐
                printService.printSize(2);//设置字体大小
                printService.printBlod();//加粗
                printService.sendMessage(printInfo.getPingPai());//品牌
                printService.sendMessage("\n");
                printService.canclePrintBlod();//取消加粗
                printService.sendMessage("\n");
            }
            //流水号换行
            if (printInfo.getLiushuihao() != null && !printInfo.getLiushuihao().equals("")) {
                // Size 2 and centring apply to the serial number even without a brand, because
                // both are set again inside this block.
                printService.printCenter();//居中对齐
                printService.printSize(2);//设置字体大小
                printService.sendMessage(printInfo.getLiushuihao());//流水号
                printService.sendMessage("\n");
                printService.canclePrintBlod();//取消加粗
                printService.sendMessage("\n");
            }
            //小票头（分解打印下面商品的数据）
            printService.printLeft();//居最左对齐
            // Left alignment and size 3 stay in effect for everything below, up to the centred
            // note one.
            printService.printSize(3);//设置字体大小
            //店铺名称换行
            if (printInfo.getStore_name() != null && !printInfo.getStore_name().equals("")) {
                // Each store field is printed with a fixed label in front and only when it is
                // non-empty, so missing fields leave no blank line.
                printService.sendMessage("店铺名称：" + printInfo.getStore_name());
                printService.sendMessage("\n");
            }
            //店铺地址换行
            if (printInfo.getStore_address() != null && !printInfo.getStore_address().equals("")) {
                printService.sendMessage("店铺地址：" + printInfo.getStore_address());
                printService.sendMessage("\n");
            }
            //店铺电话换行
            if (printInfo.getStore_phone() != null && !printInfo.getStore_phone().equals("")) {
                printService.sendMessage("联系电话：" + printInfo.getStore_phone());
                printService.sendMessage("\n");
            }
            //流水号换行（收银单号）
            if (printInfo.getBill_number() != null && !printInfo.getBill_number().equals("")) {
                printService.sendMessage("收银流水号：" + printInfo.getBill_number());
                printService.sendMessage("\n");
            }
            //营业员换行
            if (printInfo.getSales_name() != null && !printInfo.getSales_name().equals("")) {
                printService.sendMessage("营业员：" + printInfo.getSales_name());
                printService.sendMessage("\n");
            }
            //时间换行
            if (printInfo.getSale_time() != null && !printInfo.getSale_time().equals("")) {
                printService.sendMessage("消费时间：" + printInfo.getSale_time());
                printService.sendMessage("\n");
            }

            //商品数据
            if (print_strs != null && print_strs.size() != 0) {
                for (int i = 0; i < print_strs.size(); i++) {

                    printService.sendMessage(print_strs.get(i));
                    printService.sendMessage("\n");
                    // Every item line is also logged through MyLog.e, for each receipt that is
                    // printed.
                    MyLog.e("dk:" + print_strs.get(i));
                }
            }

            //注释一（标题、标语）
            if (printInfo.getNote_one() != null && !printInfo.getNote_one().equals("")) {
                // Note one is centred, and note two then sets left alignment again, so the
                // centring does not carry over into later notes.
                printService.printCenter();//居中对齐
                printService.sendMessage(printInfo.getNote_one());
                printService.sendMessage("");
                printService.sendMessage("\n");
            }

            //注释二
            if (printInfo.getNote_two() != null && !printInfo.getNote_two().equals("")) {
                printService.printLeft();//居左对齐
                printService.sendMessage(printInfo.getNote_two());
                printService.sendMessage("");
                printService.sendMessage("\n");
            }
            //注释三（提示语）
            if (printInfo.getNote_three() != null && !printInfo.getNote_three().equals("")) {
                printService.sendMessage(printInfo.getNote_three());
                printService.sendMessage("");
                printService.sendMessage("\n");
            }
            //注释四（二维码）
            if (printInfo.getNote_four() != null && !printInfo.getNote_four().equals("")) {
                // Note four is sent as plain text with no newline after it, and then sent again as
                // a 250x250 QR image of the same content.
                printService.sendMessage(printInfo.getNote_four());
            }
            //注释四（二维码）
            if (printInfo.getNote_four() != null && !printInfo.getNote_four().equals(""))
                printService.sendMessage(ZXingUtils.createQRImage(printInfo.getNote_four(), 250, 250), 250);
            printService.sendMessage("\n");
            printService.sendMessage("\n");
            // Resets the printer after the feed, so alignment, size and bold from this receipt do
            // not carry into the next job.
            printService.printReset();
            // On success any cached job in PRINT_TASK is dropped; on failure this printInfo
            // replaces whatever job was cached before.
            if (PRINT_TASK != null)
                PRINT_TASK = null;
        } else {
            //缓存本次打印任务
            PRINT_TASK = printInfo;
        }
    }

    public static void setBlueTooth(BlueTooth mBt) {
        MyConfig.mBt = mBt;
    }
}
