/*
 * Shows a pull-to-refresh list of members fetched by JSON POST requests. The user can pick one for
 * the shopping cart or open that member's consumption detail. The two static launchers set the
 * shared static flag misCheck before the activity starts: startActivityForResult selects picking
 * mode and startAction selects browse mode. onRefresh resets page to 1 and runs either the keyword
 * search or the paged query, while onLoadMore advances page and runs the paged query. Both
 * callbacks fill tempVipList and the status fields, update vipList on the UI thread, and then call
 * finishRefreshOrLoadMore to push the list to the adapter and close the refresh or load-more
 * indicator.
 */
package com.elroto.esaleapp2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.adapter.VipPersonAdapter;
import com.elroto.esaleapp2.bean.ChooseMember_ResultData_Info;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.firstPager.bean.ConfigureRespBean;
import com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.VIPConsumeDetailActivity;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SpaceItemDecoration;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.utils.SoftKeyboardUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择会员
 */

public class VipPerpsonActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener, OnRefreshListener, OnLoadMoreListener {
    //title部分的组件
    private static boolean misCheck = false;
    @BindView(R.id.Choose_IMG_Back)
    ImageView ChooseIMGBack;
    @BindView(R.id.ET_Search)
    EditText ETSearch;
    @BindView(R.id.Choose_IMG_AddMember)
    ImageView ChooseIMGAddMember;
    @BindView(R.id.activity_choose_member)
    LinearLayout activityChooseMember;
    //设置为不加载时使用
    @BindView(R.id.RL_SearchNei)
    LinearLayout RLSearchNei;
    @BindView(R.id.TV_No)
    TextView TVNo;
    //选择会员成功界面
    @BindView(R.id.RL_ChooseMember_Title)
    RelativeLayout RLChooseMemberTitle;
    @BindView(R.id.IMG_TouXiang)
    ImageView IMGTouXiang;
    @BindView(R.id.TV_Name)
    TextView TVName;
    @BindView(R.id.TV_Tel)
    TextView TVTel;
    @BindView(R.id.IMG_delete)
    ImageView IMGDelete;
    @BindView(R.id.TV_LianXinWuRuan)
    TextView TVLianXinWuRuan;
    @BindView(R.id.TV_JiFen)
    TextView TVJiFen;
    @BindView(R.id.TV_JiFen_Number)
    TextView TVJiFenNumber;
    @BindView(R.id.TV_YuE)
    TextView TVYuE;
    @BindView(R.id.TV_YuNumber)
    TextView TVYuNumber;
    @BindView(R.id.TV_ZheKou)
    TextView TVZheKou;
    @BindView(R.id.TV_ZheKouNumber)
    TextView TVZheKouNumber;
    @BindView(R.id.TV_XuanZheHuiYuan)
    TextView TVXuanZheHuiYuan;

    /**
     * Member list; its adapter is created in initView and gets its rows only through
     * finishRefreshOrLoadMore or reFreshList.
     */
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    /**
     * Drives both pull-to-refresh and load-more; this activity is registered as both listeners, so
     * each gesture ends in onRefresh or onLoadMore.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    //隐藏普通会员
    @BindView(R.id.normal_menber_layout)
    LinearLayout normal_menber_layout;
    /**
     * Keyword entry; its listeners update keyWorkStr and isSearch, which onRefresh reads to choose
     * between search and the paged query.
     */
    @BindView(R.id.search_view)
    SearchView searchView;
    private VipPersonAdapter vipPersonAdapter;
    // 会员电话号码显示模式默认为否
    private boolean isViewPhoneNum = false;
    //用户信息
    private LoginUserInfo loginUserInfo = HomePackageHandler.loginUserInfo;
    /**
     * Configuration read once in onBCreate; here it only decides whether the adapter shows phone
     * numbers.
     */
    private ConfigureRespBean configure;
    // 查询关键字
    private String keyWorkStr = "";
    /**
     * One-based page index sent as PageIndex by the paged query; onRefresh sets it to 1 and
     * onLoadMore increments it before sending, e.g. the second load-more asks for page 3.
     */
    int page = 1;
    /**
     * True when the running request came from pull-to-refresh and false for load-more;
     * finishRefreshOrLoadMore uses it to choose which indicator to close.
     */
    boolean isRefresh = true;
    /**
     * When true, a refresh runs the keyword search instead of the paged query; set by a submitted
     * query or a non-empty tvSearch, cleared by closing the SearchView or an empty box.
     */
    boolean isSearch = false;
    /**
     * Parse outcome shared by both callbacks: 1 means at least one row was parsed, -2 means the
     * JSON could not be read, -1 covers every other case.
     */
    private int respID = -1;
    private String respMsg = "";
    /**
     * Reset to true at the start of each response; only the paged query clears it, and only when
     * it gets a full page, so load-more stays open.
     */
    private boolean isNoMoreData = false;
    /**
     * Success flag passed to the indicator finish calls; set when the server answers with
     * MessageID "1" or "-1".
     */
    private boolean isReqScc = false;
    /**
     * Rows on screen; this same list object is handed to the adapter each time, and each callback
     * either replaces its contents or appends to them.
     */
    private List<ChooseMember_ResultData_Info> vipList = new ArrayList <>();
    /**
     * Permission map from the application store, forwarded unchanged to the add-member screen.
     */
    private HashMap<String, String> QX_hashMap;

    /**
     * Views are bound before initView runs, because initView and its listeners use the bound
     * fields; the phone display mode must be known before the adapter is built in initView.
     */
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        //得到权限
        QX_hashMap = (HashMap <String, String>) MyApplication.getInstance().getmHashMap().get("QX_hashMap");
        // 获取配置信息
        configure = MyConfig.getConfigureRespBean();
        if (configure != null && configure.isViewPhoneNumType()) {
            isViewPhoneNum = true;
        }
        initView();
    }

    /**
     * Opens in picking mode; the request code is also stored as an extra so onItemClick can read
     * it back, and only MyConfig.ACTIVITY_CHOOSE_MEMBER returns a member.
     */
    public static void startActivityForResult(Activity activity, int request_code) {
        misCheck = false;
        Intent intent = new Intent(activity, VipPerpsonActivity.class);
        intent.putExtra("request_code", request_code);
        activity.startActivityForResult(intent, request_code);
    }

    /**
     * Opens in browse mode; the no-member row is hidden and tapping a member opens its consumption
     * detail instead of returning a result.
     */
    public static void startAction(Activity activity) {
        misCheck = true;
        activity.startActivity(new Intent(activity, VipPerpsonActivity.class));
    }

    /**
     * Wires the list, refresh callbacks and search box, then schedules the first load:
     * autoRefresh(400) triggers onRefresh, which loads page 1.
     */
    private void initView() {
        if (misCheck) {
            // The static flag set by the launcher decides the layout; in browse mode there is
            // nothing to decline, so the no-member option is removed.
            normal_menber_layout.setVisibility(View.GONE);
        }
        //Spacing between   间距
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_2);
        rvlist.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        rvlist.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first rows arrive after the scheduled refresh finishes.
        vipPersonAdapter = new VipPersonAdapter(new ArrayList <ChooseMember_ResultData_Info>(), this, isViewPhoneNum);
        vipPersonAdapter.setOnRecyclerViewItemClickListener(this);
        rvlist.setAdapter(vipPersonAdapter);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadMoreListener(this);
        refresh_layout.autoRefresh(400);

        searchView.setSubmitButtonEnabled(true); //设置开启提交按钮
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.e(MyLog.isDebug() ? "searchView.setOnSearchClick:" : "");
            }
        });
        // Closing the search box drops the keyword and reloads page 1 of the full list.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {
                keyWorkStr = "";
                isSearch = false;
                refresh_layout.autoRefresh(400);
                return false;
            }
        });
        // Typing only records the text; a submit marks search mode and refreshes, so the request
        // sends the last recorded text, e.g. typing "13" then submitting searches for "13".
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                MyLog.e(MyLog.isDebug() ? "searchView.OnQueryTextListener_onQueryTextSubmit:" : "");
                isSearch = true;
                refresh_layout.autoRefresh(400);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                keyWorkStr = newText;
                return false;
            }
        });
    }

    /**
     * Handles the title and footer buttons; the add-member and detail paths first check
     * MyConfig.loginSoftType and show a licensing tip when it is "1".
     */
    @OnClick({R.id.Choose_IMG_AddMember, R.id.Choose_IMG_Back, R.id.IMG_delete, R.id.menber_no_menber, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Choose_IMG_AddMember:   //新增会员
                if (MyConfig.loginSoftType.equals("1")) {
                    new TipsDialog(this, "提示", "该功能需要取得软件授权才能正常使用！具体资费和开通请联系客服！", 0).show();
                } else {
                    // The required permission depends on the mode: browse mode checks isAddVIP,
                    // picking mode checks isAddVIPOnSale.
                    if (misCheck ? MyConfig.userPermission.isAddVIP() : MyConfig.userPermission.isAddVIPOnSale()) {
                        Intent i = new Intent(this, ActivityAddMember.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("QX_hashMap", QX_hashMap);
                        i.putExtras(bundle);
                        startActivity(i);
                    } else {
                        Toast.makeText(VipPerpsonActivity.this, "你没有当前权限", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.Choose_IMG_Back:
                finish();
                break;
            case R.id.IMG_delete:
                // Clearing the box leaves isSearch and keyWorkStr unchanged, so the reload that
                // follows still uses the current mode.
                ETSearch.setText("");
                if (ETSearch.getText().toString().equals("")) {// 判断关键字是否为空
                    refresh_layout.autoRefresh(400);
                }
                break;
            // Declining a member stores the placeholder from setNoMember, returns result code 1,
            // and resets every cart item's discount state before closing.
            case R.id.menber_no_menber: {   //不选择会员
                setNoMember();
                setResult(1);
                ShopCart.getInstance().updateCommodityAllIsDiscount("0", "1");
                VipPerpsonActivity.this.finish();
                break;
            }
            case R.id.tvSearch:
                // An empty box turns search off and the refresh loads the paged list; a non-empty
                // box copies its text into keyWorkStr before the refresh reads it.
                if (ETSearch.getText().toString().length() != 0) {
                    keyWorkStr = ETSearch.getText().toString();
                    isSearch = true;
                } else {
                    isSearch = false;
                }
                SoftKeyboardUtil.hideSoftKeyboard(this);//收起键盘
                refresh_layout.autoRefresh(400);
                break;
        }
    }

    /**
     * Sends the paged query for the current page. reqPage records which page was asked for, so the
     * reply can be matched against page on the UI thread.
     */
    private void getData() {
        final int reqPage = page;
        HttpUtil.PostRequest(SystemPreferences.getString(MyConfig.URL), ChooseMemberMorePostJson(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("选择会员上拉刷新更多会员信息", "失败: ");
                // On failure a first-page request empties the list and paging stops;
                // finishRefreshOrLoadMore then closes the indicator with a failure flag.
                if (page == 1) {
                    if (vipList != null && vipList.size() > 0) {
                        vipList.clear();
                    }
                }
                isReqScc = false;
                isNoMoreData = true;
                finishRefreshOrLoadMore();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The shared status fields are reset before parsing so that values from an earlier
                // reply cannot carry over.
                String responseData = response.body().string();
                respID = -1;
                respMsg = "";
                isNoMoreData = true;
                isReqScc = false;
                try {
                    JSONObject response_jsonObject = new JSONObject(responseData);
                    JSONObject result = response_jsonObject.getJSONObject("result");
                    String MessageID = result.getString("MessageID");
                    // MessageID "1" carries a JSON array in ResultData, decoded by Gson; "-1"
                    // carries a server message in MessageStr that is shown as a toast; any other
                    // value is treated as no data.
                    if ("1".equals(MessageID)) {
                        String ResultData = result.getString("ResultData");
                        if (MyLog.isDebug()) {
                            MyLog.e("ResultData:" + ResultData);
                        }
                        if (!ResultData.equals("")) {
                            //使用UTF-8转码
                            ResultData = new String(ResultData.getBytes(), "UTF-8");
                            if (MyLog.isDebug()) {
                                MyLog.e("选择会员moreonResponse: " + ResultData);
                            }
                            Gson gson = new Gson();
                            // tempVipList is a field shared with the search callback; here it is
                            // replaced as a whole by the decoded list.
                            tempVipList = gson.fromJson(ResultData, new TypeToken <ArrayList <ChooseMember_ResultData_Info>>() {
                            }.getType());
                            if (tempVipList != null && tempVipList.size() > 0) {
                                respID = 1;
                            } else {
                                respMsg = "数据为空";
                            }
                        } else {
                            respMsg = "数据为空";
                        }
                        isReqScc = true;

                    } else if ("-1".equals(MessageID)) {
                        isReqScc = true;
                        String MessageStr = result.getString("MessageStr");
                        //使用UTF-8转码
                        MessageStr = new String(MessageStr.getBytes(), "UTF-8");
                        respMsg = MessageStr;
                    } else {
                        respMsg = "数据为空";
                    }
                } catch (JSONException e) {
                    respID = -2;
                    e.printStackTrace();
                }

                if (tempVipList == null) {
                    tempVipList = new ArrayList <>();
                }
                // PageCount is 10, so a reply with 10 or more rows leaves load-more open, e.g. 10
                // rows keep it open and 7 rows end paging.
                if (tempVipList.size() >= 10) {
                    isNoMoreData = false;
                }
                // A copy is taken so the UI thread works on a snapshot that later callbacks
                // writing tempVipList cannot change.
                final List <ChooseMember_ResultData_Info> rows = new ArrayList <>(tempVipList);
                final boolean ok = respID == 1;
                final String msg = respMsg;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for a page other than the current one is dropped; the request
                        // for the current page finishes the refresh or load-more.
                        if (reqPage != page) {
                            return;
                        }
                        // Page 1 replaces the list and later pages append, e.g. a second page of
                        // 10 rows grows the list from 10 to 20.
                        if (reqPage == 1) {
                            if (vipList != null && vipList.size() > 0) {
                                vipList.clear();
                            }
                        }
                        if (ok) {
                            vipList.addAll(rows);
                        } else {
                            Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                        finishRefreshOrLoadMore();
                    }
                });
            }
        });
    }

    private List <ChooseMember_ResultData_Info> tempVipList;

    /**
     * Picking mode returns the tapped member; browse mode opens its consumption detail, passing
     * the member's ID as "VIPID".
     */
    @Override
    public void onItemClick(View view, int posi) {
        if (!misCheck) {
            if (MyLog.isDebug()) {
                MyLog.e("onItemClick: " + posi);
            }
            Intent data;
            int request_code = getIntent().getIntExtra("request_code", 0);
            if (MyLog.isDebug()) {
                MyLog.e("vipName:" + vipPersonAdapter.getData().get(posi).getVIPNO() + "|" + request_code);
            }
            switch (request_code) {
                // Stores the chosen member under "Current_Member" and its Agio parsed as a number
                // under "zk", e.g. Agio "0.9" stores 0.9; then it returns result code 1 and resets
                // the cart discount state.
                case MyConfig.ACTIVITY_CHOOSE_MEMBER:
                    data = new Intent();
                    MyApplication.getInstance().setData("Current_Member", vipPersonAdapter.getData().get(posi));
                    if (MyLog.isDebug()) {
                        MyLog.e("vipName:" + vipPersonAdapter.getData().get(posi));
                    }
                    //计算折扣
                    double temp_d = Double.parseDouble(vipPersonAdapter.getData().get(posi).getAgio());
                    MyApplication.getInstance().setData("zk", temp_d);
                    this.setResult(1, data);
                    // 将所有remark都初始化
                    ShopCart.getInstance().updateCommodityAllIsDiscount("0", "1");
                    this.finish();
                    break;
            }
        } else {
            if (MyConfig.loginSoftType.equals("1")) {
                new TipsDialog(this, "提示", "该功能需要取得软件授权才能正常使用！具体资费和开通请联系客服！", 0).show();
            } else {
                Intent intentDeatil = new Intent(this, VIPConsumeDetailActivity.class);
                intentDeatil.putExtra("VIPID", vipPersonAdapter.getData().get(posi).getID());
                startActivity(intentDeatil);
            }

        }
    }

    //获取会员列表信息Json
    private String ChooseMemberMorePostJson() {
        // Builds the paged query with PageCount 10 and PageIndex from page, read when the request
        // is sent, after onRefresh or onLoadMore has set it; LikeEqual -1 with an empty value
        // applies no keyword. Returns null if building the JSON throws.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "SVR_Cloud.Cloud_VIP_Query");
            JSONObject params = new JSONObject();
            params.put("Token", "-379083");
            params.put("PageCount", 10);
            params.put("PageIndex", page);
            params.put("CKID", loginUserInfo.getLoginCK().getWarehouseID());
            params.put("LoginID", loginUserInfo.getLoginID());
            params.put("LikeEqual", -1);
            params.put("LikeEqualValue", "");
            params.put("OrdType", 0);
            jsonObject.put("params", params);
            if (MyLog.isDebug()) {
                MyLog.e("选择会员接口post提交的json数据:" + jsonObject.toString());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String ChooseMemberSearchMemberPostJson() {
        // Builds the keyword query with PageCount and PageIndex -1 and LikeEqual 4, sending
        // keyWorkStr as LikeEqualValue, so each search is a single request and reply.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "SVR_Cloud.Cloud_VIP_Query");
            JSONObject params = new JSONObject();
            params.put("Token", "-379083");
            params.put("PageCount", -1);
            params.put("PageIndex", -1);
            params.put("CKID", loginUserInfo.getLoginCK().getWarehouseID());
            params.put("LoginID", loginUserInfo.getLoginID());
            params.put("LikeEqual", 4);
            params.put("LikeEqualValue", keyWorkStr);
            params.put("OrdType", 0);
            jsonObject.put("params", params);
            if (MyLog.isDebug()) {
                MyLog.e("选择会员搜索会员post提交的json数据:" + jsonObject.toString());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 选择会员搜索会员请求数据
     */
    private void ChooseMemberSearchPostRequestOkHttp() {
        // Runs the keyword search. Unlike getData, the reply is not matched against page and
        // always replaces the whole list.
        HttpUtil.PostRequest(SystemPreferences.getString(MyConfig.URL), ChooseMemberSearchMemberPostJson(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (page == 1) {
                    if (vipList != null && vipList.size() > 0) {
                        vipList.clear();
                    }
                }
                isReqScc = false;
                isNoMoreData = true;
                finishRefreshOrLoadMore();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                respID = -1;
                respMsg = "";
                isNoMoreData = true;
                isReqScc = false;
                try {
                    JSONObject response_jsonObject = new JSONObject(responseData);
                    JSONObject result = response_jsonObject.getJSONObject("result");
                    String MessageID = result.getString("MessageID");
                    if ("1".equals(MessageID)) {
                        String ResultData = result.getString("ResultData");
                        if (!ResultData.equals("")) {
                            ResultData = new String(ResultData.getBytes(), "UTF-8");
                            if (MyLog.isDebug()) {
                                MyLog.e("会员搜索成功ResultDataUTF8onResponse: " + ResultData);
                            }
                            JSONArray jsonArray = new JSONArray(ResultData);
                            // tempVipList is reused and emptied, then each row is copied field by
                            // field; getString throws JSONException when a key is missing, which
                            // leads to the catch below with respID -2 and the exception text as
                            // the message.
                            if (tempVipList == null) {
                                tempVipList = new ArrayList <>();
                            } else {
                                tempVipList.clear();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data_jsonObject = jsonArray.getJSONObject(i);
                                String Name = data_jsonObject.getString("Name");
                                String LevelName = data_jsonObject.getString("LevelName");
                                String VIPNO = data_jsonObject.getString("VIPNO");
                                String ID = data_jsonObject.getString("ID");
                                String Handset = data_jsonObject.getString("Handset");
                                String ConsumeMoney = data_jsonObject.getString("ConsumeMoney");
                                String Score = data_jsonObject.getString("Score");
                                String Agio = data_jsonObject.getString("Agio");
                                String Sex = data_jsonObject.getString("Sex");
                                String Balance = data_jsonObject.getString("Balance");

                                ChooseMember_ResultData_Info info = new ChooseMember_ResultData_Info();
                                info.setName(Name);
                                info.setLevelName(LevelName);
                                info.setID(ID);
                                info.setVIPNO(VIPNO);
                                info.setHandset(Handset);
                                info.setConsumeMoney(ConsumeMoney);
                                info.setScore(Score);
                                info.setAgio(Agio);
                                info.setSex(Sex);
                                info.setBalance(Balance);
                                tempVipList.add(info);
                            }
                            if (tempVipList.size() > 0) {
                                respID = 1;
                            } else {
                                respMsg = "数据为空";
                            }
                        } else {
                            respMsg = "数据为空";
                        }
                        // This callback never clears isNoMoreData, so after a search the footer is
                        // closed with no more data.
                        isReqScc = true;
                    } else if ("-1".equals(MessageID)) {
                        isReqScc = true;
                        String MessageStr = result.getString("MessageStr");
                        //使用UTF-8转码
                        MessageStr = new String(MessageStr.getBytes(), "UTF-8");
                        respMsg = MessageStr;
                    } else {
                        respMsg = "数据查询失败，请重试！";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    respID = -2;
                    respMsg = e.getMessage();
                }
                // Rows are passed on only when respID is 1; otherwise the message is shown. The
                // list is emptied either way, so a failed search leaves an empty list.
                final List <ChooseMember_ResultData_Info> rows = respID == 1 ? new ArrayList <>(tempVipList) : null;
                final String msg = respMsg;
                VipPerpsonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (vipList == null) {
                            vipList = new ArrayList <>();
                        } else {
                            vipList.clear();
                        }
                        if (rows != null) {
                            vipList.addAll(rows);
                        } else {
                            Toast.makeText(VipPerpsonActivity.this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                        finishRefreshOrLoadMore();
                    }
                });

            }
        });
    }

    /**
     * Posts to the UI thread, hands vipList to the adapter, and closes the indicator that started
     * the request. After a refresh with no more data, load-more is also finished, e.g. a refresh
     * returning 4 rows closes both the header and the footer.
     */
    private void finishRefreshOrLoadMore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vipPersonAdapter.setNewData(vipList);
                if (isRefresh) {
                    refresh_layout.finishRefresh(400, isReqScc);
                    if (isNoMoreData) {
                        refresh_layout.finishLoadMore(400, isReqScc, isNoMoreData);
                    }
                } else {
                    refresh_layout.finishLoadMore(400, isReqScc, isNoMoreData);
                }
            }
        });
    }

    /**
     * Replaced by reFreshList and not read elsewhere in this class.
     */
    List <ChooseMember_ResultData_Info> listRE = new ArrayList <ChooseMember_ResultData_Info>() {
    };

    /**
     * Shows a list supplied by the caller; vipList is left as it was, so the next refresh or
     * load-more shows vipList again.
     */
    public void reFreshList(List <ChooseMember_ResultData_Info> listRE) {
        this.listRE = listRE;
        vipPersonAdapter.setNewData(listRE);
        vipPersonAdapter.notifyDataSetChanged();
    }

    /**
     * Stores a placeholder member with VIPNO "-1" and Agio "1.0" and sets "zk" to 1.0, a factor of
     * one; it is static, so other code can call it without an instance.
     */
    public static void setNoMember() {
        //不选择会员传-1
        ChooseMember_ResultData_Info noVip = new ChooseMember_ResultData_Info();
        noVip.setName("");
        noVip.setLevelName("");
        noVip.setVIPNO("-1");
        noVip.setHandset("");
        noVip.setConsumeMoney("");
        noVip.setScore("");
        noVip.setAgio("1.0");
        noVip.setSex("");
        noVip.setLevelID("");
        MyApplication.getInstance().setData("Current_Member", noVip);
        MyApplication.getInstance().setData("zk", 1.0);
    }

    /**
     * A refresh always restarts at page 1; isRefresh tells finishRefreshOrLoadMore to close the
     * refresh header.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefresh = true;
        page = 1;
        if (isSearch) {
            ChooseMemberSearchPostRequestOkHttp();
        } else {
            getData();
        }
    }

    /**
     * Load-more always runs the paged query, even in search mode; page is increased before getData
     * records it as reqPage.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        page += 1;
        getData();
    }
}
