/*
 * Drives the app's home screen. It shows the logged-in actor, the valid date and the current store
 * name, fetches the summary figures from the server, and routes each tile tap to a native report
 * screen or a web page. Its inputs come from MyApplication's shared map, which must already hold
 * "warehouse_data" and "current_warehouse" before the view is built. Each lazy resume calls
 * warehouseUpdate, which shows the store, passes it to HomePackageHandler and posts the home-page
 * query through homeRequest; pull-to-refresh posts the same query. DNS and HTTP results arrive on
 * other threads and are posted back with runOnUiThread.
 */
package com.elroto.esaleapp2.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.ActivityWarehouseSelection;
import com.elroto.esaleapp2.bean.MainPageResultBean;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.bean.WarehouseData;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.view.InventoryClassificationActivity;
import com.elroto.esaleapp2.home.firstPager.saleRank.view.SaleRankingActivity;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.view.SalesAchievementActivity;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view.StoreSaleCompareActivity;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.LoadingDialog;
import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.url.ActivityWebPublic;
import com.google.gson.Gson;
import com.shizhefei.fragment.LazyFragment;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lazily built fragment that also acts as the click listener for every tile and for the store
 * switch button, routing each tap by view id in onClick.
 */
public class FragmentHome extends LazyFragment implements View.OnClickListener {

    private TextView Home_KunCunFenLei;
    private TextView Home_XiaoShouMingXi;
    private TextView Home_YeJiPaiHang;
    private TextView Home_VIP;
    private TextView Home_YingYeYuanYeJi;
    private TextView Home_MenDianDuiBi;
    private TextView Home_HuiYuanDengJi;
    private TextView Home_Img_GengDuo;
    private TextView storefront;
    private TextView currentUser;
    private static final String sTag = "Fragment";
    /**
     * loadingDialog1 is kept in a field so the runnables that toH5's worker thread posts back can
     * dismiss the same dialog that was shown. Each H5 tap replaces it with a new instance.
     */
    private LoadingDialog loadingDialog, loadingDialog1;
    /**
     * Set in onAttach and later used to inflate the layout and start activities, so those calls
     * need the fragment to be attached.
     */
    Context context;
    /**
     * Filled in on the toH5 worker thread and read by the runnable that thread posts to the UI
     * thread; a later tap overwrites it.
     */
    Intent intent = null;
    private TextView homeSwitch;
    private TextView homeDate;
    private TextView yesterdaySales;
    private TextView todaySales;
    private TextView monthSales;
    private TextView todayTransferred;
    private TextView todayCallOut;
    private TextView tvBottom;
    private TextView today_ranking;
    private TextView month_ranking;
    private TextView today_newly_added;

    private TextView current_menber;
    private TextView today_best;
    private TextView month_best;
    private TextView joinSales;

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView directShopSales;

    /**
     * Takes no arguments, because all state comes from the shared application map rather than from
     * a Bundle.
     */
    public static FragmentHome newInstance() {
        return new FragmentHome();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflates without a parent, then hands the view to LazyFragment through setContentView.
        View mainView = LinearLayout.inflate(context, R.layout.fragment_home, null);
        setContentView(mainView);
        // Order matters: initView must bind the views before initData and initListener dereference
        // them.
        initView(mainView);
        initData();
        initListener();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Runs on every lazy resume, so coming back to this screen reloads the store name and
        // figures from whatever "current_warehouse" holds at that moment.
        warehouseUpdate();
    }

    private void initView(View view) {
        Home_KunCunFenLei = view.findViewById(R.id.Home_Img_KunCunFenLei);
        Home_XiaoShouMingXi = view.findViewById(R.id.Home_Img_XiaoShouMingXi);
        Home_YeJiPaiHang = view.findViewById(R.id.Home_Img_YeJiPaiHang);
        Home_VIP = view.findViewById(R.id.Home_Img_VIP);
        Home_YingYeYuanYeJi = view.findViewById(R.id.Home_Img_YingYeYuanYeJi);
        Home_MenDianDuiBi = view.findViewById(R.id.Home_Img_MenDianDuiBi);
        Home_HuiYuanDengJi = view.findViewById(R.id.Home_Img_HuiYuanDengJi);
        Home_Img_GengDuo = view.findViewById(R.id.Home_Img_GengDuo);
        storefront = view.findViewById(R.id.tv_storefront);
        currentUser = view.findViewById(R.id.current_user);
        homeSwitch = view.findViewById(R.id.home_switch);
        homeDate = view.findViewById(R.id.home_date);
        yesterdaySales = view.findViewById(R.id.yesterday_sales);
        todaySales = view.findViewById(R.id.today_sales);
        monthSales = view.findViewById(R.id.month_sales);

        todayTransferred = view.findViewById(R.id.today_transferred);
        todayCallOut = view.findViewById(R.id.today_call_out);
        tvBottom = view.findViewById(R.id.tvBottom);


        //SwipeRefreshLayout布局
        swipeRefreshLayout = view.findViewById(R.id.home_swipe_refresh);
        today_newly_added = view.findViewById(R.id.today_newly_added);
        current_menber = view.findViewById(R.id.current_menber);
        today_best = view.findViewById(R.id.today_best);
        month_best = view.findViewById(R.id.month_best);

        today_ranking = view.findViewById(R.id.today_ranking);
        month_ranking = view.findViewById(R.id.month_ranking);
    }

    private void initData() {
        // Casts the entry under "warehouse_data"; if it is absent the cast yields null and the
        // getter call throws, so that entry must be stored before this view is created.
        currentUser.setText(((WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data")).getmLoginActor());
        homeDate.setText(((WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data")).getValidDate());

    }

    private void initListener() {
        Home_KunCunFenLei.setOnClickListener(this);
        Home_XiaoShouMingXi.setOnClickListener(this);
        Home_YeJiPaiHang.setOnClickListener(this);
        Home_VIP.setOnClickListener(this);
        Home_YingYeYuanYeJi.setOnClickListener(this);
        Home_MenDianDuiBi.setOnClickListener(this);
        Home_HuiYuanDengJi.setOnClickListener(this);
        Home_Img_GengDuo.setOnClickListener(this);
        homeSwitch.setOnClickListener(this);


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull gesture reruns the same home-page query that a resume sends.
                FragmentHome.this.homeRequest(true);
            }
        });
    }

    /**
     * Reads the Warehouse under "current_warehouse", shows its name, passes it to
     * HomePackageHandler.changeLoginWarehouse and only then reloads the figures. It writes to
     * storefront, so initView must have run first.
     */
    public void warehouseUpdate() {
        Warehouse warehouse = (Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse");
        storefront.setText(warehouse.getmName());
        HomePackageHandler.changeLoginWarehouse(warehouse);
        homeRequest(false);

    }

    @Override
    public void onClick(View v) {

        // Four tiles open native activities through HandlerActivity, three open web pages through
        // toH5 with codes 5, 6 and 7, and home_switch opens the store picker with request code 2.
        switch (v.getId()) {
            case R.id.Home_Img_KunCunFenLei:
                break;
            case R.id.Home_Img_XiaoShouMingXi:
                HandlerActivity.startActivity(context, SaleRankingActivity.class);
                break;
            case R.id.Home_Img_YeJiPaiHang:
                HandlerActivity.startActivity(context, SalesAchievementActivity.class);
                break;
            case R.id.Home_Img_VIP:
                HandlerActivity.startActivity(context, StoreSaleCompareActivity.class);
                break;
            case R.id.Home_Img_YingYeYuanYeJi:
                HandlerActivity.startActivity(context, InventoryClassificationActivity.class);
                break;
            case R.id.Home_Img_MenDianDuiBi:
                toH5(5);
                break;
            case R.id.Home_Img_HuiYuanDengJi:
                toH5(6);
                break;
            case R.id.Home_Img_GengDuo:
                toH5(7);
                break;
            case R.id.home_switch:
                ActivityWarehouseSelection.startActionForResult(getActivity(), 2);
                break;
        }
    }

    private void toH5(final int x) {


        // H5 pages need server version 7.6.1.8 or later
        if (LoginUserInfo.compareVersion("7.6.1.8", ((WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data")).
                getServerVersion()) > 0)
            Toast.makeText(getActivity(), "该版本不支持H5", Toast.LENGTH_SHORT).show();


        else {
            // Shown on the UI thread before the worker starts, so both the success path and the
            // catch path of the worker dismiss it.
            loadingDialog1 = new LoadingDialog(getActivity(), R.style.mdialog);
            loadingDialog1.show();
            // A separate thread is needed because InetAddress.getByName may do a DNS lookup, and
            // Android rejects network access on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {


                    try {
                        WarehouseData warehouseData = ((WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data"));
                        Warehouse warehouse = ((Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse"));

                        // Turns the configured target host into a numeric address string for the
                        // query. A host that cannot be resolved throws, and the catch below then
                        // only closes the dialog, so no page opens.
                        String ip = InetAddress.getByName(warehouseData.getTargetIP()).getHostAddress();

                        Logger.i("Response---2ip", ip);
                        String port = warehouseData.getTargetPort();
                        String cangkuID = warehouse.getmID();
                        String loginID = warehouseData.getLoginId();
                        String title = "";
                        // Each case sets a title and appends "getIp=" straight after its MyConfig
                        // base, so any query separator must already be part of the base. For
                        // example, code 5 builds h5_ZhiNengBuHuo + "getIp=" + address +
                        // "&getPort=" + port + "&CangkuID=" + store id, with no login id. Cases 4
                        // and 6 send the login as LoginID, the others as KhID, and cases 0 and 4
                        // add call=1.
                        switch (x) {

                            case 0:
                                title = "日销明细";
                                intent = new Intent(getActivity(), ActivityWebPublic.class);
                                intent.putExtra("url", MyConfig.h5_XiaoShouMingXi + "getIp=" + ip
                                        + "&getPort=" + port + "&CangkuID=" + cangkuID
                                        + "&KhID=" + loginID + "&call=1");
                                break;
                            case 1:
                                title = "销售排行";
                                intent = new Intent(getActivity(), ActivityWebPublic.class);
                                intent.putExtra("url", MyConfig.h5_XiaoShouPaiHang + "getIp=" + ip
                                        + "&getPort=" + port + "&CangkuID=" + cangkuID
                                        + "&KhID=" + loginID);
                                break;
                            case 2:
                                title = "营业员业绩";
                                intent = new Intent(getActivity(), ActivityWebPublic.class);
                                intent.putExtra("url", MyConfig.h5_YingYeYuanYeJi + "getIp=" + ip + "&getPort=" + port
                                        + "&KhID=" + loginID + "&CangkuID=" + cangkuID);
                                break;
                            case 3:
                                title = "门店业绩";
                                intent = new Intent(getActivity(), ActivityWebPublic.class);

                                intent.putExtra("url", MyConfig.h5_MenDianYeJi + "getIp=" + ip + "&getPort=" + port
                                        + "&KhID=" + loginID + "&CangkuID=" + cangkuID);

                                break;
                            case 4:
                                title = "库存统计";
                                intent = new Intent(getActivity(), ActivityWebPublic.class);
                                intent.putExtra("url", MyConfig.h5_kucuntongji
                                        + "getIp=" + ip + "&getPort=" + port
                                        + "&CangkuID=" + cangkuID
                                        + "&LoginID=" + loginID + "&call=1");
                                // Only case 4 also passes the store id as a separate extra
                                // alongside the URL.
                                intent.putExtra("cangkuID", cangkuID);

                                break;
                            case 5:
                                title = "智能补货";
                                intent = new Intent(getActivity(), ActivityWebPublic.class);
                                intent.putExtra("url", MyConfig.h5_ZhiNengBuHuo + "getIp=" + ip
                                        + "&getPort=" + port + "&CangkuID=" + cangkuID);

                                break;
                            case 6:
                                title = "畅销商品";
                                intent = new Intent(getActivity(), ActivityWebPublic.class);
                                intent.putExtra("url", MyConfig.h5_ChangXiaoShangPing + "getIp=" + ip
                                        + "&getPort=" + port + "&CangkuID=" + cangkuID
                                        + "&LoginID=" + loginID);
                                break;
                            case 7:
                                title = "vip分析";
                                intent = new Intent(getActivity(), ActivityWebPublic.class);
                                intent.putExtra("url", MyConfig.h5_VipMingXi + "getIp=" + ip
                                        + "&getPort=" + port + "&KhID=" + loginID
                                        + "&CangkuID=" + cangkuID);
                                break;
                        }
                        // Added after the switch so every case shares it; ActivityWebPublic
                        // receives both "url" and "title".
                        intent.putExtra("title", title);
                        // Dismissal and navigation are posted as one UI step, so the dialog closes
                        // as the page opens.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog1.dismiss();

                                startActivity(intent);

                            }
                        });


                    } catch (Exception e) {
                        // The fragment may have been detached while the lookup ran, so the
                        // activity is null-checked before the dismissal is posted.
                        final Activity activity = getActivity();
                        if (activity != null)
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog1.dismiss();
                                }
                            });
                        e.printStackTrace();
                    }


                }
            }).start();

        }


    }

    /**
     * Posts the body from getJSON to the URL stored in SystemPreferences under MyConfig.URL. The
     * okhttp3 Callback methods run off the main thread, so each toast and view update below is
     * posted with runOnUiThread and skipped when the fragment is detached.
     */
    public void homeRequest(boolean isRefresh) {
        Logger.i("SystemPreferences", SystemPreferences.getString(MyConfig.URL));

        HttpUtil.PostRequest(SystemPreferences.getString(MyConfig.URL), getJSON(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure, such as no network or a timeout, only shows a toast.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "数据请求失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    });//运行回到主线程


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body. The reply is expected to be a JSON object whose
                // "result" field is itself a JSON string.
                String jsonData = response.body().string();
                Log.i("resultdddd2", jsonData);
                //中文字符集转码
                {
                    final MainPageResultBean home_data;

                    try {
                        // Re-encodes the text with the platform default charset and decodes it as
                        // UTF-8; where the default is already UTF-8 the string comes out
                        // unchanged.
                        jsonData = new String(jsonData.getBytes(), "UTF-8");
                        // Two layers are parsed: the outer "result" string, then "ResultData",
                        // "MessageID" and "MessageStr" inside it. getString throws JSONException
                        // for a missing key, which jumps to the catch with no UI change.
                        String resultData = new JSONObject(jsonData).getString("result");

                        JSONObject jsonObject = new JSONObject(resultData);
                        // Read before the MessageID check, so "ResultData" must be present even in
                        // an error reply, or the catch is reached and the failure toast never
                        // appears.
                        String DateData = jsonObject.getString("ResultData");

                        //错误信息
                        if ("-1".equals(jsonObject.getString("MessageID"))) {
                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "查询失败！", Toast.LENGTH_SHORT).show();
                                    }
                                });//运行回到主线程
                            // The server's message text is only logged; the user sees the fixed
                            // toast.
                            Logger.i("失败", jsonObject.getString("MessageStr"));
                        } else {


                            Gson gson = new Gson();
                            // Gson maps the ResultData string onto MainPageResultBean, and the
                            // bean is then kept in the shared map under "home_data".
                            home_data = gson.fromJson(DateData, MainPageResultBean.class);
                            MyApplication.getInstance().setData("home_data", home_data);

                            if (getActivity() != null)
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Money values get a yuan unit and a label on a second
                                        // line, so a getMoney2 value of 1200 reads "1200元" above
                                        // "昨日销售".
                                        yesterdaySales.setText(home_data.getMoney2() + "元\n昨日销售");
                                        todaySales.setText(home_data.getMoney1() + "元\n今日销售");
                                        monthSales.setText(home_data.getMoney3() + "元\n本月销售");
                                        today_newly_added.setText(home_data.getVipIncreasedToday());
                                        current_menber.setText(home_data.getVipTotal());
                                        today_best.setText(home_data.getBestSalesToday());
                                        month_best.setText(home_data.getBestSalesThisMonth());
                                        // The views are fed by position, not by name:
                                        // month_ranking shows getBestCkName, todayCallOut shows
                                        // getDbck and todayTransferred shows getDbrk.
                                        today_ranking.setText(home_data.getRankNum());
                                        month_ranking.setText(home_data.getBestCkName());
                                        todayCallOut.setText(home_data.getDbck());
                                        todayTransferred.setText(home_data.getDbrk());

                                        // Only this success path stops the refresh spinner;
                                        // transport failures and error replies leave it as it is.
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                });//运行回到主线程


                        }


                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }
        });


    }

    /**
     * Builds {"version":"1.1","method":"SVR_Cloud.CLoud_Report_HomepageInfo","params":{CKID,
     * LoginID, GouID}} from the current store id and the login and GouID values in
     * "warehouse_data". Returns null when the fragment is detached or a put fails.
     */
    private String getJSON() {

        if (getActivity() != null) {
            try {


                JSONObject jsonObject = new JSONObject();
                jsonObject.put("version", "1.1");

                jsonObject.put("method", "SVR_Cloud.CLoud_Report_HomepageInfo");

                JSONObject jsonObject_params = new JSONObject();

                // CKID is the id of "current_warehouse", the same store whose name warehouseUpdate
                // has just shown.
                jsonObject_params.put("CKID", ((Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse")).getmID());

                jsonObject_params.put("LoginID", ((WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data")).getLoginId());

                jsonObject_params.put("GouID", ((WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data")).getGourId());

                jsonObject.put("params", jsonObject_params);

                return jsonObject.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }
}
