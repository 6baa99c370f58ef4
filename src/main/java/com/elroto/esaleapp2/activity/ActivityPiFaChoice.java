/*
 * Shows a refreshable, searchable list of wholesale customers fetched from the server. When opened
 * for a result, it also lets the user pick one. The static entry mode set by the two start methods
 * decides in onBCreate whether row taps are handled. Each pull or auto refresh sends the request
 * bean, whose like-filter fields search() rewrites from the SearchView text. onResponse parses the
 * reply into the response and list fields, then hands off to run() on the UI thread, which fills
 * or clears the adapter and ends the refresh animation.
 */
package com.elroto.esaleapp2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.adapter.PifaChoiceAdapter;
import com.elroto.esaleapp2.bean.PifaChoiceItemBean;
import com.elroto.esaleapp2.bean.PifaChoiceReqBean;
import com.elroto.esaleapp2.bean.PifaChoiceRespBean;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：批发客户选择
 */

public class ActivityPiFaChoice extends BaseActivity implements View.OnClickListener,SwipeItemClickListener ,
        OnLoadMoreListener, OnRefreshListener ,NetRequest.OnNetResponseListener ,Runnable{

    /**
     * Static, so it is shared by every instance and read in onBCreate; one of the two start
     * methods must set it before the activity is created. With 0 rows ignore taps and the title
     * reads as a query screen; with 1 a tap selects and returns.
     */
    private static int mEntryMode;
    TextView title;
    LinearLayout backButton;
    ImageView addPifaClient;
    SwipeMenuRecyclerView pifaClientList;
    SearchView searchView;
    RefreshLayout refreshLayout;


    private LinearLayoutManager lm ;
    private PifaChoiceAdapter pifaChoiceAdapter;

    /**
     * Sent on every refresh; created in onBCreate, and search() changes its filter fields before
     * each new refresh.
     */
    private PifaChoiceReqBean pifaChoiceReqBean;
    /**
     * Last parsed reply, written by onResponse and read by run() on the UI thread.
     */
    private PifaChoiceRespBean pifaChoiceRespBean;
    /**
     * Rows currently held; onResponse replaces this reference, and onItemClick indexes into it by
     * the tapped position.
     */
    private List<PifaChoiceItemBean> pifaChoiceItemBeans ;

    private LoginUserInfo loginUserInfo;

    /** 查询信息 */
    private String keyWorkStr = "";

    /**
     *  入口
     * @param context
     */
    public static void startActivity(Context context){
        // Set before the launch call so onBCreate sees mode 0 and registers no row tap listener.
        mEntryMode =  0;
        HandlerActivity.startActivity(context, ActivityPiFaChoice.class);
    }

    /**
     * 启动此 Activity
     * @param activity
     * @param requestCode
     */
    public static void startActivityForResult(Activity activity, int requestCode){
        // Mode 1 makes onBCreate register the row tap listener, which stores the chosen customer
        // and returns result code 1.
        mEntryMode =  1;
        HandlerActivity.startActivityForResult(activity, ActivityPiFaChoice.class, requestCode);
    }

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.activity_pifa_choice);
        //注册
        backButton = findViewById(R.id.back_button);
        title = findViewById(R.id.title);
        addPifaClient = findViewById(R.id.add_pifa_client);
        pifaClientList = findViewById(R.id.pifa_client_list);
        refreshLayout = findViewById(R.id.refresh_layout);
        searchView = findViewById(R.id.search_view);
        //初始化
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Taken from the home screen's stored login; its login ID goes into every request below,
        // so it must be set before this screen opens.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        if(mEntryMode == 1){
            pifaClientList.setSwipeItemClickListener(this);
            title.setText("批发客户选择");
        }else {
            title.setText("批发客户查询");
        }
        lm = new LinearLayoutManager(this);
        pifaChoiceAdapter = new PifaChoiceAdapter(this);
        // The field is null on a fresh instance, so the adapter starts with an empty list rather
        // than null.
        if(pifaChoiceItemBeans == null){
            pifaChoiceItemBeans = new ArrayList<>();
        }
        pifaChoiceAdapter.setPifaChoiceItemBeans(pifaChoiceItemBeans);
        pifaClientList.setLayoutManager(lm);
        pifaClientList.setAdapter(pifaChoiceAdapter);
        //注册事件
        backButton.setOnClickListener(this);
        addPifaClient.setOnClickListener(this);
        pifaChoiceReqBean = new PifaChoiceReqBean();
        // Default request: like-filter flag "0" with an empty value, the same state search() sets
        // when the keyword is empty.
        pifaChoiceReqBean.setLikeEqual("0");
        pifaChoiceReqBean.setLikeEqualValue("");
        pifaChoiceReqBean.setOrdType("0");
        pifaChoiceReqBean.setLoginID(loginUserInfo.getLoginID());
        //查询按钮可用
        searchView.setSubmitButtonEnabled(true);
        //SearchView的搜索事件监听器
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.e(MyLog.isDebug()?"searchView.setOnSearchClick:":"");
            }
        });

        // Closing the search box clears the keyword and reloads the unfiltered list.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                keyWorkStr = "";
                search();
                return false;
            }
        });

        // Typing only records the keyword; the request is made on submit. Returning false keeps
        // the SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                MyLog.e(MyLog.isDebug()?"searchView.OnQueryTextListener_onQueryTextSubmit:":"");
                search();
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
     * Maps keyWorkStr onto the request filter. Null or empty gives flag "0" with an empty value;
     * any other text gives flag "1" with that text, e.g. submitting a typed name sends flag 1 and
     * the name. The request itself is sent by onRefresh, reached through autoRefresh.
     */
    private void search(){
        if(keyWorkStr == null || keyWorkStr.length() == 0){
            pifaChoiceReqBean.setLikeEqual("0");
            pifaChoiceReqBean.setLikeEqualValue("");
        }else {
            pifaChoiceReqBean.setLikeEqual("1");
            pifaChoiceReqBean.setLikeEqualValue(keyWorkStr);
        }
        refreshLayout.autoRefresh(400);// 开启自动刷新
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // Reloads each time the screen comes back to the foreground, including the return from
        // AddPifaManActivity.
        refreshLayout.autoRefresh(400);// 开启自动刷新
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == backButton.getId()){
            this.finish();
        } else if(view.getId() == addPifaClient.getId()){
            HandlerActivity.startActivity(this, AddPifaManActivity.class);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent = new Intent();
        //添加数据
        MyApplication.getInstance().setData("Current_Member", pifaChoiceItemBeans.get(position));
        MyLog.e("pifaName:"+pifaChoiceItemBeans.get(position));
        // getAgio must hold a numeric string, e.g. "0.9" gives 0.9. A non-numeric value throws
        // NumberFormatException before the result is set.
        Double zk = Double.parseDouble(pifaChoiceItemBeans.get(position).getAgio());
        MyApplication.getInstance().setData("zk", zk);
        //设置返回码和返回携带的数据
        setResult(1, intent);
        ShopCart.getInstance().updateCommodityAllIsDiscount("0","1");
        this.finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // There is no paging: load-more only ends its animation after 400 ms without sending a
        // request.
        refreshLayout.finishLoadMore(400);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This activity is passed in and implements the response listener, so the reply arrives in
        // onResponse.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(pifaChoiceReqBean.getPifaChoiceReqJson());
    }

    @Override
    public void onResponse(String pifaChoiceRespJson) {
        MyLog.e(MyLog.isDebug()?"pifachoice:"+pifaChoiceRespJson:"");
        // Results are built in locals and copied to the fields only at the end, so run() reads one
        // finished result.
        PifaChoiceRespBean pifaChoiceRespBean = new PifaChoiceRespBean();
        List<PifaChoiceItemBean> pifaChoiceItemBeans;
        try {
            JSONObject jsonObject = new JSONObject(pifaChoiceRespJson);
            // The reply holds a JSON string under "result" containing MessageID, MessageStr and
            // ResultData, so it is parsed a second time.
            jsonObject = new JSONObject(jsonObject.getString("result"));
            pifaChoiceRespBean.setMessgeID(jsonObject.getInt("MessageID"));
            pifaChoiceRespBean.setMessgeStr(jsonObject.getString("MessageStr"));
            JSONArray jsonArray = new JSONArray(jsonObject.getString("ResultData"));
            // An empty array becomes message ID -1 with a "data is empty" text, so run() clears
            // the list and shows that text.
            if(jsonArray.length() != 0){
                Gson gson = new Gson();
                pifaChoiceItemBeans = gson.fromJson(jsonObject.getString("ResultData"), new TypeToken<List<PifaChoiceItemBean>>() {
                }.getType());
            }else {
                pifaChoiceRespBean.setMessgeID(-1);
                pifaChoiceRespBean.setMessgeStr("数据为空");
                pifaChoiceItemBeans = new ArrayList<>();
            }
            pifaChoiceRespBean.setResponseList(pifaChoiceItemBeans);
        } catch (JSONException e) {
            // Malformed JSON becomes message ID -2 with the parser's message, and no response list
            // is set.
            pifaChoiceRespBean.setMessgeID(-2);
            pifaChoiceRespBean.setMessgeStr(e.getMessage());
        }
        this.pifaChoiceRespBean = pifaChoiceRespBean;
        this.pifaChoiceItemBeans = pifaChoiceRespBean.getResponseList();
        // The view update in run() is posted to the UI thread rather than done in this callback.
        this.runOnUiThread(this);
    }


    @Override
    public void run() {
        // Message ID 1 is success; -1, -2 or any other code empties the shown list and toasts the
        // message.
        if(this.pifaChoiceRespBean.getMessgeID() == 1){
            pifaChoiceAdapter.setPifaChoiceItemBeans(pifaChoiceItemBeans);
            pifaChoiceAdapter.notifyDataSetChanged();
        }else {
            if(pifaChoiceAdapter.getPifaChoiceItemBeans() != null){
                pifaChoiceAdapter.getPifaChoiceItemBeans().clear();
                pifaChoiceAdapter.notifyDataSetChanged();
            }
            ToastUtil.getToastUtil().showToast(this, pifaChoiceRespBean.getMessgeStr());
        }
        // Reached on both branches, so the refresh animation stops either way.
        refreshLayout.finishRefresh(400);
    }
}
