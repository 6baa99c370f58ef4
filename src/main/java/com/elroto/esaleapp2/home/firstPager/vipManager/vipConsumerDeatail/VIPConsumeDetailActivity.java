/*
 * Screen that loads one VIP member's details from the server and shows the member's points,
 * balance, contact and creation data above a grouped record list, with a bar-chart dialog.
 * onBCreate wires the views and calls autoRefresh, whose onRefresh posts a JSON request; the
 * response is parsed in the callback into vipConsumeDetailRespBean and the xAxisValue/yAxisValue
 * lists, then refreshUI runs on the UI thread. These fields are shared state: onClick reads the
 * chart lists as left by the latest parse. Load-more has no paging and just finishes.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail;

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
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean.VIPConsumeDetailChildBonusBean;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean.VIPConsumeDetailChildChartBean;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean.VIPConsumeDetailChildGroupBean;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean.VIPConsumeDetailChildInfosBean;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean.VIPConsumeDetailChildXSBean;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean.VIPConsumeDetailMainBean;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean.VIPConsumeDetailRespBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.BarChartDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.PhoneUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VIPConsumeDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.vip_integral)
    TextView vip_integral;
    @BindView(R.id.vip_balance)
    TextView vip_balance;
    @BindView(R.id.last_vip_consumption)
    TextView last_vip_consumption;
    @BindView(R.id.menber_name)
    TextView menber_name;
    @BindView(R.id.id_and_phone)
    TextView id_and_phone;
    @BindView(R.id.create_infos)
    TextView create_infos;
    @BindView(R.id.vip_consume_record)
    RecyclerView vip_consume_record;
    @BindView(R.id.bar_chart_button)
    LinearLayout bar_chart_button;
    @BindView(R.id.back_button)
    LinearLayout back_button;
    @BindView(R.id.vip_balance_tips)
    TextView vip_balance_tips;

    LinearLayoutManager lm;

    VIPConsumeDetailAdapter vipConsumeDetailAdapter;

    /**
     * Member ID from the launching Intent's "VIPID" extra; getStringExtra gives null if the extra
     * is absent.
     */
    String vipID = "";
    String loginID = "";

    LoginUserInfo loginUserInfo;
    VIPConsumeDetailRespBean vipConsumeDetailRespBean;
    /**
     * Request body, built on the first refresh and reused afterwards, so vipID and the login ID
     * are fixed at that moment.
     */
    JSONObject root;

    ConfigureRespBean configure;
    /**
     * True only when the configuration exists and allows full phone numbers; otherwise refreshUI
     * masks the number with PhoneUtil.hidePhoneNum.
     */
    boolean isViewPhoneNum = false;
    String phoneStr = "";

    /**
     * Bar labels and heights, kept in step index by index; the parse refills them and the chart
     * dialog reads them.
     */
    List<String> xAxisValue = new ArrayList<>();
    List<Float> yAxisValue = new ArrayList<>();
    int barColor = 0;
    float xAxisTextSize = 12;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.vip_consume_detail_layout);
        ButterKnife.bind(this);
        vip_balance_tips.setText("余额:" + MyConfig.CURRENCY_SYMBOLS + " ");
        configure = MyConfig.getConfigureRespBean();
        barColor = getResources().getColor(R.color.taget_background_red_1);
        if (configure != null && configure.isViewPhoneNumType()) {
            isViewPhoneNum = true;
        }
        // Replaces the debounced listener that ButterKnife.bind just set on the back button, so
        // back clicks call onClick directly.
        back_button.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        vipID = getIntent().getStringExtra("VIPID");
        // Taken from a static holder; onRefresh reads the login ID from it, so it must be set
        // before this screen opens.
        loginUserInfo = HomePackageHandler.loginUserInfo;

        vipConsumeDetailAdapter = new VIPConsumeDetailAdapter(this);

        lm = new LinearLayoutManager(this);
        vip_consume_record.setLayoutManager(lm);
        vip_consume_record.setAdapter(vipConsumeDetailAdapter);
        // Starts the pull-down animation after 200 ms, which fires onRefresh and so the first
        // load.
        refreshLayout.autoRefresh(200);
    }

    /**
     * messageID 1 fills the header from the parsed member info and hands the parsed groups to the
     * adapter; any other value shows dash placeholders and empties the adapter's current list.
     * Either way the adapter is told to redraw.
     */
    public void refreshUI(int messageID) {
        if (messageID == 1) {
            VIPConsumeDetailMainBean vipConsumeDetailMainBean = vipConsumeDetailRespBean.getVipConsumeDetailMainBean();
            VIPConsumeDetailChildInfosBean vipConsumeDetailChildInfosBean = vipConsumeDetailMainBean.getVipConsumeDetailChildInfosBean();

            // Concatenating with "" turns a null value into the text "null" rather than throwing.
            vip_integral.setText("" + vipConsumeDetailChildInfosBean.getBonus());
            vip_balance.setText("" + vipConsumeDetailChildInfosBean.getCardBalance());
            last_vip_consumption.setText("最近一年消费:" + MyConfig.CURRENCY_SYMBOLS + " " + vipConsumeDetailChildInfosBean.getPeriod_total());
            menber_name.setText("姓名:" + vipConsumeDetailChildInfosBean.getName());
            phoneStr = vipConsumeDetailChildInfosBean.getMphone();
            if (!isViewPhoneNum) {
                phoneStr = PhoneUtil.hidePhoneNum(phoneStr);
            }
            id_and_phone.setText("编号:" + vipConsumeDetailChildInfosBean.getId() + " 电话:" + phoneStr);

            create_infos.setText("创建门店:" + vipConsumeDetailChildInfosBean.getCr_cangkuname() + " 创建人:" + vipConsumeDetailChildInfosBean.getCr_loginname() + " 时间:" + vipConsumeDetailChildInfosBean.getVdate());
            vipConsumeDetailAdapter.setVipConsumeDetailChildGroupBeans(vipConsumeDetailMainBean.getVipConsumeDetailChildGroupBeans());
        } else {
            vip_integral.setText("0");
            vip_balance.setText("0");
            last_vip_consumption.setText("最近一年消费:" + MyConfig.CURRENCY_SYMBOLS + " 0");
            menber_name.setText("姓名:---");
            id_and_phone.setText("编号:- 电话:-");
            create_infos.setText("创建门店:- 创建人:- 时间:-");
            // Clears the list the adapter already holds rather than replacing it, so earlier
            // records vanish on a failed load.
            vipConsumeDetailAdapter.getVipConsumeDetailChildGroupBeans().clear();
        }
        vipConsumeDetailAdapter.notifyDataChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        try {
            if (root == null) {
                root = new JSONObject();
                JSONObject params = new JSONObject();
                // loginVersion 0 selects the SvrBasic method name; any other value selects
                // AnService.
                if (MyConfig.loginVersion == 0) {
                    root.put("method", "SvrBasic.New2015_GetVIP");
                } else {
                    root.put("method", "AnService.New2015_GetVIP");
                }
                params.put("aType", "2");
                params.put("VIPID", vipID);
                params.put("LoginID", loginUserInfo.getLoginID());
                root.put("params", params);
            }

            // Logs the body only when MyLog.isDebug() is true; otherwise an empty string is
            // logged.
            MyLog.e(MyLog.isDebug() ? root.toString() : "");
            NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
                @Override
                public void onResponse(String result) {
                    MyLog.e(MyLog.isDebug() ? result : "");
                    // Parsing runs in the response callback, before switching threads, and
                    // replaces vipConsumeDetailRespBean; the view updates are then posted with
                    // runOnUiThread.
                    parseVIPConsumeDetailRespBean(result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The parse sets messgeID to 1 once the outer result object is read
                            // and -1 if that fails, which picks full data or placeholders.
                            if (vipConsumeDetailRespBean.getMessgeID() == 1) {
                                refreshUI(1);
                            } else {
                                refreshUI(0);
                            }
                            // Closes the header 200 ms later, for both outcomes.
                            refreshLayout.finishRefresh(200);
                        }
                    });
                }
            }, MyUrl.SERVER_URL).request(root.toString());
        } catch (JSONException e) {
            // A JSON error while building the body is only printed; no request is sent and
            // finishRefresh is not called on this path.
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh response bean from the raw reply. The reply must be an object whose "result"
     * value parses as JSON; if either level fails, messgeID is -1 and nothing else is set. Each
     * section below (aVIP, aVIPBonus, aVIPCharge, aVIPchart, aVIPXS) is read separately, and a
     * missing one is replaced by an empty bean or list instead of failing the whole parse.
     */
    private void parseVIPConsumeDetailRespBean(String result) {
        JSONObject jsonObject;
        JSONObject resultObject;
        Gson gson = new Gson();
        VIPConsumeDetailMainBean vipConsumeDetailMainBean = new VIPConsumeDetailMainBean();
        vipConsumeDetailRespBean = new VIPConsumeDetailRespBean();
        try {
            jsonObject = new JSONObject(result);
            resultObject = new JSONObject(jsonObject.getString("result"));
            vipConsumeDetailRespBean.setMessgeID(1);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here skips the chart rebuild too, so xAxisValue and yAxisValue keep the
            // values from the previous successful parse.
            vipConsumeDetailRespBean.setMessgeID(-1);
            return;
        }
        VIPConsumeDetailChildInfosBean vipConsumeDetailChildInfosBean = null;
        try {
            vipConsumeDetailChildInfosBean = gson.fromJson(resultObject.getString("aVIP"), VIPConsumeDetailChildInfosBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            vipConsumeDetailChildInfosBean = new VIPConsumeDetailChildInfosBean();
        }
        vipConsumeDetailMainBean.setVipConsumeDetailChildInfosBean(vipConsumeDetailChildInfosBean);
        List<VIPConsumeDetailChildBonusBean> vipConsumeDetailChildBonusBeans = null;
        // Groups are added in a fixed order: bonus (listType 2), charge (listType 1), then
        // consumption (listType 3); each group carries its listType number alongside its name.
        List<VIPConsumeDetailChildGroupBean> vipConsumeDetailChildGroupBeans = new ArrayList<>();
        try {
            vipConsumeDetailChildBonusBeans = gson.fromJson(resultObject.getString("aVIPBonus"), new TypeToken<List<VIPConsumeDetailChildBonusBean>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            vipConsumeDetailChildBonusBeans = new ArrayList<>();
        }
        VIPConsumeDetailChildGroupBean integralRecordGroup = new VIPConsumeDetailChildGroupBean();
        integralRecordGroup.setListType(2);
        integralRecordGroup.setListName("会员积分信息");
        integralRecordGroup.setChildList(vipConsumeDetailChildBonusBeans);
        vipConsumeDetailChildGroupBeans.add(integralRecordGroup);

        List<VIPConsumeDetailChildChargeBean> vipConsumeDetailChildChargeBeans = null;
        try {
            vipConsumeDetailChildChargeBeans = gson.fromJson(resultObject.getString("aVIPCharge"), new TypeToken<List<VIPConsumeDetailChildChargeBean>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            vipConsumeDetailChildChargeBeans = new ArrayList<>();
        }
        VIPConsumeDetailChildGroupBean rechargeRecordGroup = new VIPConsumeDetailChildGroupBean();
        rechargeRecordGroup.setListType(1);
        rechargeRecordGroup.setListName("会员充值信息");
        rechargeRecordGroup.setChildList(vipConsumeDetailChildChargeBeans);
        vipConsumeDetailChildGroupBeans.add(rechargeRecordGroup);

        List<VIPConsumeDetailChildChartBean> vipConsumeDetailChildChartBeans = null;
        try {
            vipConsumeDetailChildChartBeans = gson.fromJson(resultObject.getString("aVIPchart"), new TypeToken<List<VIPConsumeDetailChildChartBean>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            vipConsumeDetailChildChartBeans = new ArrayList<>();
        }
        // Gson returns null when the section holds JSON null or empty text, so this guard keeps
        // the chart loop below from failing.
        if (vipConsumeDetailChildChartBeans == null) {
            vipConsumeDetailChildChartBeans = new ArrayList<>();
        }

        vipConsumeDetailMainBean.setVipConsumeDetailChildChartBeans(vipConsumeDetailChildChartBeans);
        List<VIPConsumeDetailChildXSBean> vipConsumeDetailChildXSBeans = null;
        try {
            vipConsumeDetailChildXSBeans = gson.fromJson(resultObject.getString("aVIPXS"), new TypeToken<List<VIPConsumeDetailChildXSBean>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "vipConsumeDetailChildXSBeansException:" + e.getMessage() : "");
            vipConsumeDetailChildXSBeans = new ArrayList<>();
        }

        VIPConsumeDetailChildGroupBean consumptionRecordGroup = new VIPConsumeDetailChildGroupBean();
        consumptionRecordGroup.setListType(3);
        consumptionRecordGroup.setListName("会员消费信息");
        consumptionRecordGroup.setChildList(vipConsumeDetailChildXSBeans);
        vipConsumeDetailChildGroupBeans.add(consumptionRecordGroup);

        vipConsumeDetailMainBean.setVipConsumeDetailChildGroupBeans(vipConsumeDetailChildGroupBeans);

        vipConsumeDetailRespBean.setVipConsumeDetailMainBean(vipConsumeDetailMainBean);
        // Chart data is rebuilt on every refresh
        xAxisValue.clear();
        yAxisValue.clear();
        // A missing chart section gives zero bars. A getTJmoney value that cannot be read as a
        // float is skipped together with its label.
        for (int i = 0; i < vipConsumeDetailChildChartBeans.size(); i++) {
            VIPConsumeDetailChildChartBean bar = vipConsumeDetailChildChartBeans.get(i);
            Float amount;
            try {
                // Example: TJmoney "12.5" with TJID "Jan" adds label Jan and height 12.5f; TJmoney
                // "abc" or null adds neither, so the two lists stay the same length.
                amount = Float.valueOf(bar.getTJmoney());
            } catch (NumberFormatException | NullPointerException e) {
                continue;
            }
            xAxisValue.add(bar.getTJID());
            yAxisValue.add(amount);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No paging here: the footer closes after 200 ms as a success and is marked as having no
        // more data.
        refreshLayout.finishLoadMore(200, true, true);
    }

    @Override
    @OnClick({R.id.back_button, R.id.bar_chart_button})
    public void onClick(View v) {
        // Reached both through ButterKnife's @OnClick binding for the two buttons and directly as
        // the back button's listener set in onBCreate.
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.bar_chart_button) {
            // The dialog receives the live label and height lists, the xAxisTextSize of 12 and the
            // colour read in onBCreate; before the first successful parse the lists are empty.
            BarChartDialog barChartDialog = new BarChartDialog(this, xAxisValue, yAxisValue, "营业员业绩图表分析", xAxisTextSize, barColor);
            barChartDialog.show();
        }
    }
}
