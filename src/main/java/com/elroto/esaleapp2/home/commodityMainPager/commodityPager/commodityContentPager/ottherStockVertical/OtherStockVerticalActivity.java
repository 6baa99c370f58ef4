/*
 * Shows how much of one commodity each warehouse holds, fetched from the server and listed in a
 * RecyclerView under a total line. startAction puts the commodity in the application's shared map
 * and sets the static entry-mode and HX flags. onBCreate reads that bean back, wires the views and
 * listeners, and starts an automatic refresh. onRefresh builds the request body once into root and
 * sends it through NetRequest. Its callback parses the reply into otherStockVerticalRespBean, then
 * posts refreshUI to the UI thread. A second request path merges per-warehouse transfer-in
 * quantities into the shown group beans, matching groups by system code and rows by warehouse
 * name.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean.OtherStockVerticalChildBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean.OtherStockVerticalChildGroupBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean.OtherStockVerticalMainBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical.bean.OtherStockVerticalRespBean;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommodityContentPagerBean;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the refresh-layout callbacks and the click listener itself, so one instance handles
 * every user action on the screen.
 */
public class OtherStockVerticalActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Request body built on the first refresh and reused unchanged afterwards, so the query key,
     * method and warehouse chosen the first time stay fixed for the life of the activity.
     */
    JSONObject root;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.back_button)
    LinearLayout back_button;
    @BindView(R.id.kuan_name)
    TextView kuan_name;
    @BindView(R.id.all_qty)
    TextView all_qty;
    @BindView(R.id.other_stock_record)
    RecyclerView other_stock_record;
    @BindView(R.id.kc_hx)
    TextView kc_hx;
    LinearLayoutManager lm;
    OtherStockVerticalAdapter otherStockVerticalAdapter;
    /**
     * Commodity being shown; read from the application map in onBCreate and used for the title,
     * the query key and the transfer-in request.
     */
    private CommodityContentPagerBean commodityContentPagerBean;
    /**
     * Result of the latest stock query; each parse replaces it with a new object, and refreshUI
     * reads it.
     */
    OtherStockVerticalRespBean otherStockVerticalRespBean;
    /**
     * Status of the transfer-in query, kept separate so its MessgeID does not overwrite the stock
     * query's.
     */
    OtherStockVerticalRespBean otherStockVerticalRespBeanNew;
    /**
     * Groups from the last successful stock parse; the transfer-in merge walks this list and
     * writes into its rows.
     */
    private List<OtherStockVerticalChildGroupBean> otherStockVerticalChildGroupBeans;
    ConfigureRespBean configure;
    String vipID = "", loginID = "";
    LoginUserInfo loginUserInfo;
    boolean isViewPhoneNum = false;
    String phoneStr = "";
    /**
     * Total transfer-in amount, taken from allAmount in the transfer-in response.
     */
    private int allToBeTransferredInQty;

    List<String> xAxisValue = new ArrayList<>();
    List<Float> yAxisValue = new ArrayList<>();
    int barColor = 0;
    float xAxisTextSize = 12f;
    private String qStr;
    /**
     * Static so startAction can set them without an Intent; an instance reads whatever the last
     * startAction call wrote.
     */
    private static int mEntryMode;
    private static boolean isHaveHX;


    /**
     * The bean travels through the application map under CURRENT_COMMODITY_BEAN rather than in the
     * Intent. The two static flags are read later, in onBCreate and onRefresh.
     */
    public static void startAction(Context context, CommodityContentPagerBean commodityContentPagerBean, int EntryMode, boolean isHaveHX) {
        MyApplication.getInstance().setData("CURRENT_COMMODITY_BEAN", commodityContentPagerBean);
        HandlerActivity.startActivity(context, OtherStockVerticalActivity.class);
        OtherStockVerticalActivity.mEntryMode = EntryMode;
        OtherStockVerticalActivity.isHaveHX = isHaveHX;
    }

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.other_stock_layout);
        ButterKnife.bind(this);
        // If startAction was not used in this process (e.g. the system killed it and now recreates
        // the screen), the map entry is absent and the screen closes.
        commodityContentPagerBean = (CommodityContentPagerBean) MyApplication.getInstance().getmHashMap().get("CURRENT_COMMODITY_BEAN");
        if (commodityContentPagerBean == null) {
            finish();
            return;
        }
        // Concatenating with an empty string turns a null name into the text null instead of
        // throwing.
        kuan_name.setText(commodityContentPagerBean.getKuanName() + "");
        // Left blank until the first response arrives; refreshUI fills it in.
        all_qty.setText("");

        configure = MyConfig.getConfigureRespBean();
        barColor = getResources().getColor(R.color.taget_background_red_1);
        // isViewPhoneNum stays false when no configuration has been loaded.
        if (configure != null && configure.isViewPhoneNumType()) {
            isViewPhoneNum = true;
        }

        //返回按钮
        back_button.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Null when the launching Intent carries no VIPID extra.
        vipID = getIntent().getStringExtra("VIPID");

        // Taken from a static holder, and onRefresh dereferences it, so login must have set it
        // before this screen opens.
        loginUserInfo = HomePackageHandler.loginUserInfo;

        otherStockVerticalAdapter = new OtherStockVerticalAdapter(this);
        lm = new LinearLayoutManager(this);
        other_stock_record.setLayoutManager(lm);
        other_stock_record.setAdapter(otherStockVerticalAdapter);

        // Hides the HX entry when startAction passed false; a view that is GONE receives no
        // clicks, so its handler is never reached.
        if (isHaveHX == false) {
            kc_hx.setVisibility(View.GONE);
        }
        // Calls onRefresh after a 200 ms delay, and that call sends the first query; nothing is
        // requested before then.
        refreshLayout.autoRefresh(200);
    }


    /**
     * FLAGE 1 takes the totals and groups from the last parsed response. Any other value empties
     * the adapter's list and leaves all three totals at 0. Example with loginVersion 0: AllQty 12
     * and AllDDRQty 3 show the total 12 followed by 3 waiting to transfer in; with AllDDRQty 0
     * only the total appears.
     */
    public void refreshUI(int FLAGE) {
        int tempValue = 0;
        int tempToBeTransferredInQty = 0;
        int tempAllAvailableValue = 0;
        if (FLAGE == 1) {
            OtherStockVerticalMainBean otherStockVerticalMainBean = otherStockVerticalRespBean.getOtherStockVerticalMainBean();
            tempValue = otherStockVerticalMainBean.getAllQty();
            // The available quantity is read only for login version 1, the only branch that
            // displays it.
            if (MyConfig.loginVersion == 1) {
                tempAllAvailableValue = otherStockVerticalMainBean.getAllAvailableQty();
            }
            tempToBeTransferredInQty = otherStockVerticalMainBean.getAllDDRQty();
            otherStockVerticalChildGroupBeans = otherStockVerticalMainBean.getOtherStockVerticalChildGroupBeans();
            otherStockVerticalAdapter.setOtherStockVerticalChildGroupBeans(otherStockVerticalChildGroupBeans);
        } else {
            // Empties the adapter's list in place, so an empty or failed result shows no rows.
            otherStockVerticalAdapter.getOtherStockVerticalChildGroupBeans().clear();
        }
        if (MyConfig.loginVersion == 1) {
            all_qty.setText(tempValue + "，可用：" + tempAllAvailableValue);

        } else {
            if (tempToBeTransferredInQty > 0) {
                all_qty.setText("共 " + tempValue + " 件,待调入(" + tempToBeTransferredInQty + ")");
            } else {
                all_qty.setText("共 " + tempValue + " 件");
            }

        }


        // The colour depends only on the total: blue when positive, red when negative, gray at
        // zero, which also covers the cleared case.
        if (tempValue > 0) {
            all_qty.setTextColor(getResources().getColor(R.color.text_color_blue));
        } else if (tempValue < 0) {
            all_qty.setTextColor(getResources().getColor(R.color.text_color_red));
        } else {
            all_qty.setTextColor(getResources().getColor(R.color.text_color_gray4));
        }
        otherStockVerticalAdapter.notifyDataChanged();
    }


    /**
     * 刷新页面数据时触发
     */
    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        try {
            if (root == null) {
                root = new JSONObject();

                // The key depends on login version and entry mode. Version 0 uses the goods ID.
                // Otherwise, entry mode 0 uses the SPXX ID and any other mode puts K before the
                // KuanID; for example, KuanID 305 gives K305.
                if (MyConfig.loginVersion == 0) {
                    qStr = commodityContentPagerBean.getGoodId();
                } else {
                    if (mEntryMode == 0) {
                        qStr = commodityContentPagerBean.getSpxxid();
                    } else {
                        qStr = "K" + commodityContentPagerBean.getKuanID();
                    }

                }

                JSONObject params = new JSONObject();
                // The two branches spell their parameter names differently (SpID/loginID against
                // SpxxID/LoginID), matching their different server methods.
                if (MyConfig.loginVersion == 0) {
                    params.put("SpID", qStr);
                    params.put("loginID", loginUserInfo.getLoginID());
                    if (LoginUserInfo.compareVersion(loginUserInfo.getSvrVer(), "7.6.5.9") >= 0) {
                        root.put("method", "SvrBasic.QuerySpxx_Other2021");
                    } else {
                        root.put("method", "SvrBasic.QuerySpxx_Other");
                    }

                } else {
                    params.put("SpxxID", qStr);
                    params.put("LoginID", loginUserInfo.getLoginID());
                    root.put("method", "AnService.QuerySpxx_Other");
                }

                // Both branches scope the query to the warehouse ID of the login warehouse.
                params.put("CKID", loginUserInfo.getLoginCK().getWarehouseID());


                root.put("params", params);
            }
            MyLog.e(MyLog.isDebug() ? "OtherStockVerticalReq:" + root.toString() : "");
            NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
                @Override
                public void onResponse(String response) {
                    MyLog.e(MyLog.isDebug() ? response : "");
                    // Parsing runs inside the callback itself; only the view updates and
                    // finishRefresh are posted with runOnUiThread.
                    parseOtherStockVerticalRespBean(response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // MessgeID 1 means at least one row was parsed; an empty array (-1)
                            // and an unreadable reply (-10) both clear the list.
                            if (otherStockVerticalRespBean.getMessgeID() == 1) {
                                refreshUI(1);
                            } else {
                                refreshUI(0);
                            }
                            // Runs on both branches, so the refresh indicator stops whether or not
                            // data came back.
                            refreshLayout.finishRefresh(200);
                        }
                    });
                }
            }, MyUrl.SERVER_URL).request(root.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取调入在途信息请求JSON串
     */
    private String getDRReqJson() {
        JSONObject reqObject = new JSONObject();
        JSONObject inParam = new JSONObject();
        JSONObject paramsObject = new JSONObject();
        try {
            inParam.put("LoginID", loginUserInfo.getLoginID());
            inParam.put("KuanID", commodityContentPagerBean.getKuanID());
            // inparam is stored as a JSON string inside params, not as a nested object. The body
            // looks like {"params":{"inparam":"{\"LoginID\":…,\"KuanID\":…}"},"method":…}.
            paramsObject.put("inparam", inParam.toString());

            reqObject.put("params", paramsObject);

            reqObject.put("method", "SVR_Cloud.Cloud_CK_Allocation2021");//调拨在途

            MyLog.e(MyLog.isDebug() ? "getDRReqJson:" + reqObject.toString() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSONException, the partly filled object is still returned as text.
        return reqObject.toString();
    }


    /**
     * 获取调入在途信息
     */
    private void getToBeTransferredIn() {
        // Sends the transfer-in request. The parse merges quantities into the shown rows, so on
        // MessgeID 1 the adapter only needs to redraw.
        String trinReq = getDRReqJson();
        MyLog.e(MyLog.isDebug() ? "ToBeTransferredInReq:" + trinReq : "");
        NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String response) {
                MyLog.e(MyLog.isDebug() ? response : "");
                // Any exception from parsing or posting is printed and dropped, and the list stays
                // as it was.
                try {
                    parseOtherStockVerticalRespBeanNew(response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (otherStockVerticalRespBeanNew.getMessgeID() == 1) {
                                otherStockVerticalAdapter.notifyDataChanged();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }, MyUrl.SERVER_URL).request(trinReq);
    }


    /**
     * 解析调入在途信息数据
     */
    private void parseOtherStockVerticalRespBeanNew(String jsonstring) {
        MyLog.e(MyLog.isDebug() ? "parseOtherStockVerticalRespBeanNew:" + jsonstring : "");
        // Status codes set here: 1 means merged, -1 an empty allocation list, -2 a parse or merge
        // failure; any other value is the server's MessageID, with its MessageStr.
        otherStockVerticalRespBeanNew = new OtherStockVerticalRespBean();
        int tempInt = 0;
        String messageStr = "数据为空";
        JSONArray drArray = null;
        JSONObject ResultDataObject = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonstring);
            // result holds a JSON string that is parsed again; ResultData and AllocationList are
            // nested the same way.
            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
            tempInt = jsonObject1.getInt("MessageID");
            if (tempInt == 1) {
                ResultDataObject = new JSONObject(jsonObject1.getString("ResultData"));
                drArray = new JSONArray(ResultDataObject.getString("AllocationList"));
                // An empty allocation list is reported as -1, and the merge is skipped.
                if (drArray.length() == 0) tempInt = -1;
            } else {
                messageStr = jsonObject1.getString("MessageStr");
            }
        } catch (Exception ex) {
            tempInt = -2;
            messageStr = ex.getMessage();
        }

        if (tempInt == 1) {
            try {
                // A missing allAmount is only printed; the merge still runs.
                allToBeTransferredInQty = ResultDataObject.getInt("allAmount");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MyLog.e(MyLog.isDebug() ? "parseOtherStockVerticalRespBeanNew_tempInt == 1_allToBeTransferredInQty:" + allToBeTransferredInQty : "");

            try {
                OtherStockVerticalMainBean ddrOtherStockVerticalMainBean = OtherStockVerticalMainBean.parseOtherStockVerticalMainBeanNew(drArray.length(), drArray);

                // The parsed transfer-in main bean replaces the main bean held by
                // otherStockVerticalRespBean, so any refreshUI(1) before the next stock refresh
                // reads the transfer-in totals.
                otherStockVerticalRespBean.setOtherStockVerticalMainBean(ddrOtherStockVerticalMainBean);

                List<OtherStockVerticalChildGroupBean> ddrOtherStockVerticalChildGroupBeans = otherStockVerticalRespBean.getOtherStockVerticalMainBean().getOtherStockVerticalChildGroupBeans();


                //需要执行多次循环
                for (OtherStockVerticalChildGroupBean otherStockVerticalChildGroupBean : otherStockVerticalChildGroupBeans) {
                    if (ddrOtherStockVerticalChildGroupBeans != null && ddrOtherStockVerticalChildGroupBeans.size() > 0) {

                        for (OtherStockVerticalChildGroupBean ddrOtherStockVerticalChildGroupBean : ddrOtherStockVerticalChildGroupBeans) {
                            if (ddrOtherStockVerticalChildGroupBean.getSysCode().equals(otherStockVerticalChildGroupBean.getSysCode())) {
                                MyLog.e(MyLog.isDebug() ? "ddrOtherStockVerticalChildGroupBean.getSysCode().equals(otherStockVerticalChildGroupBean.getSysCode())" : "");
                                List<OtherStockVerticalChildBean> otherStockVerticalChildBeans = otherStockVerticalChildGroupBean.getOtherStockVerticalChildBeans();

                                List<OtherStockVerticalChildBean> drrOtherStockVerticalChildBeans =ddrOtherStockVerticalChildGroupBean.getOtherStockVerticalChildBeans();
                                for (OtherStockVerticalChildBean ddrOtherStockVerticalChildBean : otherStockVerticalChildBeans) {
                                    if (drrOtherStockVerticalChildBeans != null && drrOtherStockVerticalChildBeans.size() > 0) {
                                        for (OtherStockVerticalChildBean otherStockVerticalChildBean : drrOtherStockVerticalChildBeans ) {
                                            MyLog.e(MyLog.isDebug() ? "OtherStockVerticalChildBean ddrOtherStockVerticalChildBean : drrOtherStockVerticalChildBeans:" + otherStockVerticalChildBean.getCKName() : "");
                                            if (otherStockVerticalChildBean.getCKName().equals(ddrOtherStockVerticalChildBean.getCKName())) {
                                                ddrOtherStockVerticalChildBean.setDDRQTY(otherStockVerticalChildBean.getQTY());
                                                MyLog.e(MyLog.isDebug() ? "otherStockVerticalChildBean.getCKID().equals(ddrOtherStockVerticalChildBean.getCKID()):" + ddrOtherStockVerticalChildBean.getIntDDRQTY() : "");
                                                break;
                                            }
                                        }
                                    } else {
                                        // With no transfer-in rows, nothing in this group can
                                        // match, so the row scan stops.
                                        break;
                                    }
                                }

                                // Stops scanning transfer-in groups after the first code match.
                                break;
                            }
                        }

                    } else {
                        // With no transfer-in groups, nothing can match, so the whole merge stops
                        // at once.
                        break;//循环外层break
                    }
                }

            } catch (Exception ex) {
                messageStr = ex.getMessage();
                tempInt = -2;
                ex.printStackTrace();
                MyLog.e(MyLog.isDebug() ? "parseOtherStockVerticalRespBean_exception:" + ex.getMessage() : "");
            }
        }
        otherStockVerticalRespBeanNew.setMessgeID(tempInt);
        otherStockVerticalRespBeanNew.setMessgeStr(messageStr);
    }


    /**
     * 解析其他仓库存信息数据
     */
    private void parseOtherStockVerticalRespBean(String jsonString) {
        MyLog.e(MyLog.isDebug() ? "parseOtherStockVerticalRespBean:" + jsonString : "");
        // Starts as an empty array, so the second step can still run after the first one fails.
        JSONArray childArray = new JSONArray();
        int tempInt = 0;
        otherStockVerticalRespBean = new OtherStockVerticalRespBean();
        try {
            JSONObject jsonObject1 = new JSONObject(jsonString);
            String resultString = jsonObject1.getString("result");
            // result must be a JSON array in string form; if it or the top-level object cannot be
            // read, the status becomes -10.
            childArray = new JSONArray(resultString);
        } catch (Exception ex) {
            ex.printStackTrace();
            tempInt = -10;
        }
        try {
            if (tempInt != -10) {
                int len = childArray.length();
                // A non-empty array is passed, with its length, to the main-bean parser and marks
                // success with 1; an empty array gives -1.
                if (len != 0) {
                    OtherStockVerticalMainBean otherStockVerticalMainBean = OtherStockVerticalMainBean.parseOtherStockVerticalMainBean(len, childArray);
                    otherStockVerticalRespBean.setOtherStockVerticalMainBean(otherStockVerticalMainBean);
                    otherStockVerticalRespBean.setMessgeID(1);
                } else {
                    otherStockVerticalRespBean.setMessgeID(-1);
                    otherStockVerticalRespBean.setMessgeStr("数据为空！");
                }
            } else {
                otherStockVerticalRespBean.setMessgeID(tempInt);
                otherStockVerticalRespBean.setMessgeStr("数据为空！");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Failures inside the main-bean parser become -1 with the exception message.
            otherStockVerticalRespBean.setMessgeID(-1);
            otherStockVerticalRespBean.setMessgeStr(ex.getMessage() + "");

            MyLog.e(MyLog.isDebug() ? "parseOtherStockVerticalRespBean_exception:" + ex.getMessage() : "");
        }
    }

    /**
     * 加载更多数据时触发
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no paging: load-more finishes at once, and the third argument marks no more
        // data, so the footer stops asking.
        refreshLayout.finishLoadMore(200, true, true);
    }

    @OnClick({R.id.back_button, R.id.kc_hx})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == kc_hx.getId()) {
            // Opens the HX inventory screen for the same commodity and entry mode.
            OtherPackgeHandler.otherInventory(this, commodityContentPagerBean, mEntryMode);
        }
    }

}
