/*
 * Screen that loads the stock allocation list for one style from the server and shows it grouped
 * through OtherStockVerticalAdapter, with a total at the top. startAction stores the entry mode
 * and a flag in static fields and starts the screen. onBCreate reads the current commodity from
 * the application map, wires the views and triggers an automatic refresh. Each refresh builds a
 * JSON request and sends it, then parses the reply into otherStockVerticalRespBean and redraws on
 * the UI thread through refreshUI. Load-more finishes at once with no further data, and kc_hx
 * opens another inventory screen.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical;

import android.content.Context;
import android.content.Intent;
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

public class ToBeTransferredInActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @BindView(R.id.kuan_name)
    TextView kuan_name;

    @BindView(R.id.all_qty)
    TextView all_qty;

    @BindView(R.id.other_stock_record)
    RecyclerView other_stock_record;

    @BindView(R.id.back_button)
    LinearLayout back_button;

    @BindView(R.id.kc_hx)
    TextView kc_hx;

    ConfigureRespBean configure;
    LoginUserInfo loginUserInfo;
    OtherStockVerticalRespBean otherStockVerticalRespBean;

    JSONObject root;
    OtherStockVerticalAdapter otherStockVerticalAdapter;
    LinearLayoutManager lm;

    private CommodityContentPagerBean commodityContentPagerBean;

    String vipID = "";
    String loginID = "";

    boolean isViewPhoneNum = false;
    String phoneStr = "";

    List<String> xAxisValue = new ArrayList<>();
    List<Float> yAxisValue = new ArrayList<>();
    int barColor = 0;
    float xAxisTextSize = 12f;

    /**
     * Static, so these keep the values from the latest startAction call and are shared by every
     * instance of this screen.
     */
    private static int mEntryMode;
    private static boolean isHaveHX;

    public static void startAction(Context context, CommodityContentPagerBean commodityContentPagerBean,
                                   int intEntryType, boolean isHaveHuoXingKuCun) {
        // The statics are assigned after the start request; onBCreate later reads isHaveHX, and
        // onClick reads mEntryMode.
        HandlerActivity.startActivity(context, ToBeTransferredInActivity.class);
        mEntryMode = intEntryType;
        isHaveHX = isHaveHuoXingKuCun;
    }

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.to_be_ransferred_in_layout);
        // Binding runs before the listeners below, so the later setOnClickListener on back_button
        // replaces the listener the binding attached, and back clicks reach onClick directly.
        ButterKnife.bind(this);

        // Expects the current commodity bean to be already stored in the application map under
        // this key; when it is missing (e.g. the system killed the process and now recreates the
        // screen), the screen closes.
        commodityContentPagerBean = (CommodityContentPagerBean)
                MyApplication.getInstance().getmHashMap().get("CURRENT_COMMODITY_BEAN");
        if (commodityContentPagerBean == null) {
            finish();
            return;
        }
        kuan_name.setText("" + commodityContentPagerBean.getKuanName());
        all_qty.setText("");

        // Phone number display is enabled only when a configuration exists and allows it; a null
        // configuration leaves it off.
        configure = MyConfig.getConfigureRespBean();
        barColor = getResources().getColor(R.color.taget_background_red_1);
        if (configure != null) {
            if (configure.isViewPhoneNumType()) {
                isViewPhoneNum = true;
            }
        }
        back_button.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        Intent intent = getIntent();
        vipID = intent.getStringExtra("VIPID");
        loginUserInfo = HomePackageHandler.loginUserInfo;

        otherStockVerticalAdapter = new OtherStockVerticalAdapter(this);
        lm = new LinearLayoutManager(this);

        other_stock_record.setLayoutManager(lm);
        other_stock_record.setAdapter(otherStockVerticalAdapter);

        // kc_hx is hidden when the caller passed false; otherwise its visibility stays as the
        // layout defines it.
        if (!isHaveHX) {
            kc_hx.setVisibility(View.GONE);
        }
        // Starts the first load after a 200 ms delay, which ends up in onRefresh.
        refreshLayout.autoRefresh(200);

    }

    /**
     * resultFlag 1 means a successful parse with data; any other value clears the list and shows
     * zero totals.
     */
    public void refreshUI(int resultFlag) {
        int allQty = 0;
        int allAvailableQty = 0;
        if (resultFlag == 1) {
            // This is valid only after parseOtherStockVerticalRespBean has set a main bean, which
            // it does only when MessageID is 1.
            OtherStockVerticalMainBean otherStockVerticalMainBean = otherStockVerticalRespBean.getOtherStockVerticalMainBean();

            allQty = otherStockVerticalMainBean.getAllQty();
            if (MyConfig.loginVersion == 1) {
                allAvailableQty = otherStockVerticalMainBean.getAllAvailableQty();
            }

            // The adapter takes the bean's list by reference.
            otherStockVerticalAdapter.setOtherStockVerticalChildGroupBeans(otherStockVerticalMainBean.getOtherStockVerticalChildGroupBeans());
        } else {
            // Clears the list the adapter currently holds, which after an earlier success is that
            // bean's own list; if no list was set, an empty one is created.
            otherStockVerticalAdapter.getOtherStockVerticalChildGroupBeans().clear();
        }
        if (MyConfig.loginVersion == 1) {
            all_qty.setText("" + allQty + "，可用：" + allAvailableQty);
        } else {
            all_qty.setText("共 " + allQty + " 件");
        }

        if (allQty > 0) {
            all_qty.setTextColor(getResources().getColor(R.color.text_color_blue));
        } else if (allQty < 0) {
            all_qty.setTextColor(getResources().getColor(R.color.text_color_red));
        } else {
            all_qty.setTextColor(getResources().getColor(R.color.text_color_gray4));
        }
        // The redraw comes after both the list and the total are updated, so header rows and the
        // top total agree.
        otherStockVerticalAdapter.notifyDataChanged();
    }


    /**
     * 得到待调入请求
     */
    private String getDRReqJson() {
        JSONObject root = new JSONObject();
        JSONObject jsParams = new JSONObject();
        JSONObject jsInParams = new JSONObject();
        try {
            jsInParams.put("LoginID", loginUserInfo.getLoginID());
            jsInParams.put("KuanID", commodityContentPagerBean.getKuanID());

            // The inner parameters are serialized to a string and stored under inparam, so the
            // request nests JSON text inside JSON, e.g.
            // {"params":{"inparam":"{\"LoginID\":…,\"KuanID\":…}"},"method":…}.
            jsParams.put("inparam", jsInParams.toString());
            root.put("params", jsParams);

            root.put("method", "SVR_Cloud.Cloud_CK_Allocation2021");

            MyLog.e(MyLog.isDebug() ? "getDRReqJson:" + root.toString() : "");
        } catch (JSONException e) {
            // On a JSON error the partly filled root is still returned and sent.
            e.printStackTrace();
        }
        return root.toString();
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
        String reqJsonStr = getDRReqJson();
        MyLog.e(MyLog.isDebug() ? "ToBeTransferredInReq:" + reqJsonStr : "");
        // The callback parses the reply first and only then posts the view update to the UI
        // thread, because views may only be changed there.
        NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String result) {
                MyLog.e(MyLog.isDebug() ? result : "");
                parseOtherStockVerticalRespBean(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only MessageID 1 shows data; -1 (empty list), -2 (parse failure) and any
                        // server error code all clear the list.
                        refreshUI(otherStockVerticalRespBean.getMessgeID() == 1 ? 1 : 0);
                        refreshlayout.finishRefresh(200);
                    }
                });
            }
        }, MyUrl.SERVER_URL).request(reqJsonStr);
    }

    /**
     * Result codes are the server's MessageID, replaced by -1 when AllocationList is empty and by
     * -2 when any parse step throws. messgeStr keeps the default text for -1, the server text for
     * other errors and the exception message for -2.
     */
    private void parseOtherStockVerticalRespBean(String result) {
        MyLog.e(MyLog.isDebug() ? "parseOtherStockVerticalRespBean:" + result : "");
        int messgeId = 0;
        String messgeStr = "数据为空";
        JSONObject allocationObj = null;
        JSONArray allocationList = null;
        otherStockVerticalRespBean = new OtherStockVerticalRespBean();
        try {
            JSONObject root = new JSONObject(result);
            // The reply wraps its payload as a JSON string under result, and ResultData and
            // AllocationList are strings again, so each level is parsed on its own.
            String json = root.getString("result");
            JSONObject resultObj = new JSONObject(json);
            messgeId = resultObj.getInt("MessageID");
            if (messgeId != 1) {
                messgeStr = resultObj.getString("MessageStr");
            } else {
                allocationObj = new JSONObject(resultObj.getString("ResultData"));
                allocationList = new JSONArray(allocationObj.getString("AllocationList"));
                if (allocationList.length() == 0) {
                    messgeId = -1;
                }
            }
        } catch (Exception e) {
            messgeId = -2;
            messgeStr = e.getMessage();
        }

        try {
            if (messgeId == 1) {
                // allAmount must be present; a missing key throws and turns the result into -2
                // even though the list itself parsed.
                int allQty = allocationObj.getInt("allAmount");
                OtherStockVerticalMainBean otherStockVerticalMainBean = OtherStockVerticalMainBean.parseOtherStockVerticalMainBeanNew(allocationList.length(), allocationList);
                otherStockVerticalRespBean.setOtherStockVerticalMainBean(otherStockVerticalMainBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            messgeId = -2;
            messgeStr = e.getMessage();
            MyLog.e(MyLog.isDebug() ? "parseOtherStockVerticalRespBean_exception:" + e.getMessage() : "");
        }

        // Set last so that both parse stages can still change the code and message.
        otherStockVerticalRespBean.setMessgeID(messgeId);
        otherStockVerticalRespBean.setMessgeStr(messgeStr);


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // There is no paging: load-more ends right away and marks that no more data exists.
        refreshLayout.finishLoadMore(200, true, true);
    }

    @Override
    @OnClick({R.id.back_button, R.id.kc_hx})
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == kc_hx.getId()) {
            OtherPackgeHandler.otherInventory(this, commodityContentPagerBean, mEntryMode);
        }
    }
}
