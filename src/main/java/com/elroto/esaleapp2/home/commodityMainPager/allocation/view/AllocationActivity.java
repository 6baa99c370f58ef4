/*
 * Shows the list of stock-allocation bills for the logged-in user's warehouse. The user can switch
 * between the send, receive and over lists, pick one of four sub-filters, search by bill code, or
 * open the add screen. Every filter change writes a direction code into one shared request bean
 * and calls refreshLayout.autoRefresh, whose onRefresh sends that bean through the presenter. The
 * reply comes back in responseData, which fills the adapter and lets the base class close the
 * refresh. The global MyConfig.CURRENT_MODE follows the top buttons, is set to -1 when the add
 * screen opens, and is restored from the bean on the next refresh; a separate warehouse request is
 * sent on creation and a successful reply is stored in MyConfig.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.adapter.AllocationListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.view.AllocationDetailActivity;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.precenter.AllocationPI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.precenter.AllocationPImp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusReq;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusResp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckRequestBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckResBillBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckResponseBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class AllocationActivity extends AllocationVImp implements View.OnClickListener, InputDialog.MyDialogClickListener {
    private AllocationPI allocationPI;
    private AllocationListAdapter allocationListAdapter;
    private AllocationCangkusReq allocationCangkusReq;
    private AllocationCangkusResp allocationCangkusResp;
    private AllocationCheckRequestBean allocationCheckRequestBean;
    private LoginUserInfo loginUserInfo;
    LinearLayout backButton;
    TextView receiveButton;
    TextView sendButton;
    TextView overButton;
    RecyclerView allocationCheckList;
    private LinearLayoutManager lm;
    LinearLayout addAllocation;
    LinearLayout searchAllocation;
    /**
     * The twelve tab views are filled by ButterKnife during super.onBCreate; fourTipsLayout,
     * fourTips and fourTipsLine get their values only from that binding, because the lookups below
     * skip them.
     */
    @BindView(R.id.one_tips_layout)
    RelativeLayout oneTipsLayout;
    @BindView(R.id.one_tips)
    TextView oneTips;
    @BindView(R.id.one_tips_line)
    TextView oneTipsLine;
    @BindView(R.id.two_tips_layout)
    RelativeLayout twoTipsLayout;
    @BindView(R.id.two_tips)
    TextView twoTips;
    @BindView(R.id.two_tips_line)
    TextView twoTipsLine;
    @BindView(R.id.three_tips_layout)
    RelativeLayout threeTipsLayout;
    @BindView(R.id.three_tips)
    TextView threeTips;
    @BindView(R.id.three_tips_line)
    TextView threeTipsLine;
    @BindView(R.id.four_tips_layout)
    RelativeLayout fourTipsLayout;
    @BindView(R.id.four_tips)
    TextView fourTips;
    @BindView(R.id.four_tips_line)
    TextView fourTipsLine;
    /**
     * Static flag read in onBResume: when true it is cleared and one refresh is started, so each
     * time it is set the list reloads once when this screen comes back to the front.
     */
    public static boolean isNeedRefreshing = false;
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        // super.onBCreate sets the layout and binds refreshLayout and the annotated fields, so it
        // must run before the lookups and listener setup below.
        super.onBCreate(savedInstanceState);
        backButton = findViewById(R.id.back_button);
        receiveButton = findViewById(R.id.receive_button);
        sendButton = findViewById(R.id.send_button);
        overButton = findViewById(R.id.over_button);
        allocationCheckList = findViewById(R.id.allocation_check_list);
        addAllocation = findViewById(R.id.add_allocation);
        searchAllocation = findViewById(R.id.search_allocation);

        oneTipsLayout = findViewById(R.id.one_tips_layout);
        oneTips = findViewById(R.id.one_tips);
        oneTipsLine = findViewById(R.id.one_tips_line);
        twoTipsLayout = findViewById(R.id.two_tips_layout);
        twoTips = findViewById(R.id.two_tips);
        twoTipsLine = findViewById(R.id.two_tips_line);
        threeTipsLayout = findViewById(R.id.three_tips_layout);
        threeTips = findViewById(R.id.three_tips);
        threeTipsLine = findViewById(R.id.three_tips_line);

        backButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        overButton.setOnClickListener(this);
        addAllocation.setOnClickListener(this);
        searchAllocation.setOnClickListener(this);
        oneTipsLayout.setOnClickListener(this);
        twoTipsLayout.setOnClickListener(this);
        threeTipsLayout.setOnClickListener(this);
        fourTipsLayout.setOnClickListener(this);

        allocationPI = new AllocationPImp();
        // The view is attached before the first request so that replies can reach
        // allocationCangkusResp and responseData; onBDestroy detaches it.
        allocationPI.attachView(this);
        loginUserInfo = HomePackageHandler.loginUserInfo;
        allocationListAdapter = new AllocationListAdapter(this);
        allocationCangkusReq = new AllocationCangkusReq();
        // Assumes a logged-in user with a current warehouse; if getLoginCK() returns null,
        // creation fails here with a NullPointerException.
        allocationCangkusReq.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        allocationCangkusReq.setLoginID(loginUserInfo.getLoginID());
        // The warehouse request is sent once per creation, and its reply arrives in
        // allocationCangkusResp.
        allocationPI.allocationCangkusReq(allocationCangkusReq);
        lm = new LinearLayoutManager(this);
        allocationCheckList.setLayoutManager(lm);
        allocationCheckList.setAdapter(allocationListAdapter);

        // This single bean is reused by every refresh. Filters change only its fields, so earlier
        // settings such as a searched bill code carry over.
        allocationCheckRequestBean = new AllocationCheckRequestBean();
        allocationCheckRequestBean.setCankuID(loginUserInfo.getLoginCK().getWarehouseID());
        allocationCheckRequestBean.setLoginID(loginUserInfo.getLoginID());
        allocationCheckRequestBean.setIVtype("0");
        allocationCheckRequestBean.setSendOrRecieve("1");

        // Mode 1 matches direction "1". The refresh starts after 500 ms and runs onRefresh, which
        // sends the bean built above.
        MyConfig.CURRENT_MODE = 1;
        refreshLayout.autoRefresh(500);
    }

    @Override
    protected void onBDestroy() {
        super.onBDestroy();
        // Releases the view that was attached in onBCreate.
        allocationPI.detachView();
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        if (isNeedRefreshing) {
            // Clearing the flag before refreshing gives one reload for each time the flag is set.
            isNeedRefreshing = false;
            refreshLayout.autoRefresh(500);
        }
    }

    @Override
    public void onClick(View view) {
        // Each of the three top buttons highlights itself, dims the other two, and sets both the
        // bean direction and CURRENT_MODE to the same number before refreshing: send gives 1,
        // receive gives 0 and over gives 10.
        if (view.getId() == backButton.getId()) {
            finish();
        } else if (view.getId() == sendButton.getId()) {
            sendButton.setTextColor(getResources().getColor(R.color.text_color_white));
            sendButton.setBackground(getResources().getDrawable(R.drawable.button_blue1));
            receiveButton.setTextColor(getResources().getColor(R.color.text_color_blue));
            receiveButton.setBackground(getResources().getDrawable(R.drawable.button_whilte));
            overButton.setTextColor(getResources().getColor(R.color.text_color_blue));
            overButton.setBackground(getResources().getDrawable(R.drawable.button_whilte));

            allocationCheckRequestBean.setSendOrRecieve("1");
            MyConfig.CURRENT_MODE = 1;
            refreshLayout.autoRefresh(500);
        } else if (view.getId() == receiveButton.getId()) {
            sendButton.setTextColor(getResources().getColor(R.color.text_color_blue));
            sendButton.setBackground(getResources().getDrawable(R.drawable.button_whilte));
            receiveButton.setTextColor(getResources().getColor(R.color.text_color_white));
            receiveButton.setBackground(getResources().getDrawable(R.drawable.button_blue1));
            overButton.setTextColor(getResources().getColor(R.color.text_color_blue));
            overButton.setBackground(getResources().getDrawable(R.drawable.button_whilte));

            allocationCheckRequestBean.setSendOrRecieve("0");
            MyConfig.CURRENT_MODE = 0;
            refreshLayout.autoRefresh(500);
        } else if (view.getId() == overButton.getId()) {
            sendButton.setTextColor(getResources().getColor(R.color.text_color_blue));
            sendButton.setBackground(getResources().getDrawable(R.drawable.button_whilte));
            receiveButton.setTextColor(getResources().getColor(R.color.text_color_blue));
            receiveButton.setBackground(getResources().getDrawable(R.drawable.button_whilte));
            overButton.setTextColor(getResources().getColor(R.color.text_color_white));
            overButton.setBackground(getResources().getDrawable(R.drawable.button_blue1));

            MyConfig.CURRENT_MODE = 10;
            allocationCheckRequestBean.setSendOrRecieve("10");
            refreshLayout.autoRefresh(500);
        } else if (view.getId() == addAllocation.getId()) {
            if (MyConfig.userPermission.isAddAllocation()) {
                // -1 marks that the add screen was opened; onRefresh later replaces it with the
                // current direction.
                MyConfig.CURRENT_MODE = -1;
                startActivity(new Intent(this, AllocationDetailActivity.class));
            } else {
                ToastUtil.getToastUtil().showToast(this, "你没有权限");
            }
        } else if (view.getId() == searchAllocation.getId()) {
            // The search button's id is passed as the dialog flag and comes back in
            // onInputDialogClick, which uses it to recognise this dialog's result.
            new InputDialog(this, "请输入要查询的单号", searchAllocation.getId(), 1).setMyDialogClickListener(this).show();
        } else if (view.getId() == oneTipsLayout.getId()) {
            // The four tip tabs pass indexes 0 to 3 to requestData, which maps them to directions
            // "0", "1", "20" and "10".
            requestData(0);
        } else if (view.getId() == twoTipsLayout.getId()) {
            requestData(1);
        } else if (view.getId() == threeTipsLayout.getId()) {
            requestData(2);
        } else if (view.getId() == fourTipsLayout.getId()) {
            requestData(3);
        }
    }

    /**
     * Colors the chosen tab blue and shows its underline, greys the other three, and sets the
     * direction. Unlike the top buttons it leaves CURRENT_MODE alone. An index outside 0 to 3
     * changes no tab but still starts a refresh.
     */
    private void requestData(int index) {
        if (index == 0) {
            oneTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            oneTipsLine.setVisibility(View.VISIBLE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            allocationCheckRequestBean.setSendOrRecieve("0");
        } else if (index == 1) {
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            twoTipsLine.setVisibility(View.VISIBLE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            allocationCheckRequestBean.setSendOrRecieve("1");
        } else if (index == 2) {
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            threeTipsLine.setVisibility(View.VISIBLE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            allocationCheckRequestBean.setSendOrRecieve("20");
        } else if (index == 3) {
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            fourTipsLine.setVisibility(View.VISIBLE);
            allocationCheckRequestBean.setSendOrRecieve("10");
        }
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void responseData(AllocationCheckResponseBean checkResponseBean) {
        List<AllocationCheckResBillBean> allocationCheckResBillBeans = checkResponseBean.getResponseList();
        // A null list and an empty list both clear the adapter's current list in place, so the
        // screen shows no rows instead of the previous results.
        if (allocationCheckResBillBeans == null || allocationCheckResBillBeans.size() == 0) {
            allocationListAdapter.getAllocationCheckResBillBeans().clear();
        } else {
            allocationListAdapter.setAllocationCheckResBillBeans(allocationCheckResBillBeans);
        }
        allocationListAdapter.notifyDataSetChanged();
        // The base class then ends the pull-to-refresh or load-more animation, depending on
        // isLastDate.
        super.responseData(checkResponseBean);
        // Any message id other than 1 is shown as a toast with the server's text, even when rows
        // were displayed.
        if (checkResponseBean.getMessgeID() != 1) {
            ToastUtil.getToastUtil().showToast(this, checkResponseBean.getMessgeStr());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Returning from the add screen: restore the mode from the current list filter
        if (MyConfig.CURRENT_MODE == -1) {
            // Example: after the over button the direction is "10", so the mode becomes 10; after
            // the third tip tab it is "20", giving 20. A non-numeric direction would throw
            // NumberFormatException here.
            MyConfig.CURRENT_MODE = Integer.parseInt(allocationCheckRequestBean.getSendOrRecieve());
        }
        // The same bean is sent on every refresh, and its reply arrives in responseData.
        allocationPI.requestData(allocationCheckRequestBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // No next page is requested. The load-more animation closes after 500 ms as successful,
        // without marking the list as finished.
        refreshLayout.finishLoadMore(500, true, false);
    }

    @Override
    public void onInputDialogClick(String info, int repetitFlaze) {
        // Only results from the search dialog are handled. An empty string is ignored, so the
        // previous code and list stay.
        if (repetitFlaze == searchAllocation.getId()) {
            if (!info.equals("")) {
                // The code stays on the bean and applies to every later refresh, including filter
                // changes.
                allocationCheckRequestBean.setIVcode(info);
                refreshLayout.autoRefresh(500);
            }
        }
    }

    @Override
    public void allocationCangkusResp(AllocationCangkusResp allocationCangkusResp) {
        super.allocationCangkusResp(allocationCangkusResp);
        // The reply message is logged only in debug mode; otherwise an empty string is logged.
        MyLog.e(MyLog.isDebug()?"result:"+allocationCangkusResp.getMessgeStr(): "");
        // Message id 1 stores the whole response in MyConfig under ALLOCATION_CANGKUS; any other
        // id shows its message as a toast.
        if (allocationCangkusResp.getMessgeID()==1) {
            MyConfig.setData(MyConfig.ALLOCATION_CANGKUS,allocationCangkusResp);
        }else {
            ToastUtil.getToastUtil().showToast(this,allocationCangkusResp.getMessgeStr());
        }
    }


}
