/*
 * Shows a table of per-store sales figures for one store group and date, with a horizontal
 * selector that switches among three column sets. startAction puts the group ID and date into
 * static fields, and onBCreate copies them into a request bean, builds the selector and the panel,
 * then starts an automatic refresh. A refresh sends that bean through the presenter. responseData
 * keeps the returned items, and generateReportData turns them into header, row and cell lists on
 * the shared panel adapter before the panel is told to redraw. Picking another column set redraws
 * from the kept items, or refreshes when there are none.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.adapter.DateListAdapter;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.adapter.SalesSummaryDetailAdapter;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.adapter.ScrollablePanelAdapter;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.DateInfo;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.OrderInfo;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.bean.RoomInfo;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailItemBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailReqBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.bean.SalesSummaryDetailRespBean;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.presenter.SalesSummaryDetailPI;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.salesSummaryDetail.presenter.SalesSummaryDetailPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ObjectUtils;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the selector, the back button and table clicks, and is also the
 * view handed to the presenter.
 */
public class SalesSummaryDetailActivity extends SalesSummaryDetailVImp implements DateListAdapter.OnDateChoiceListener, View.OnClickListener, ScrollablePanelAdapter.OnTableClickListenner {

    //--日期列表控件
    @BindView(R.id.top_bar)
    RecyclerView top_bar;
    //--数据列表控件
    @BindView(R.id.sales_summary_detail_list)
    ScrollablePanel sales_summary_detail_list;

    //--P层接口
    private SalesSummaryDetailPI salesSummaryDetailPI;
    //--登录用户
    private LoginUserInfo loginUserInfo;
    //--日期列表
    private List<String[]> dateList;
    // 日期列表的LinearLayoutManager
    private LinearLayoutManager dateLM;
    // 日期列表Adapter
    private DateListAdapter dateListAdapter;
    //--数据Adapter
    private SalesSummaryDetailAdapter salesSummaryDetailAdapter;
    //--定位
    private int scrollPosition = -1;
    //--列表类型
    private int ListType = 0;
    //--请求类
    private SalesSummaryDetailReqBean salesSummaryDetailReqBean;
    //--响应集合
    private List<SalesSummaryDetailItemBean> salesSummaryDetailItemBeans;
    private String tempStr;

    //--门店组ID
    private static String mGroupID="";

    //--日期
    private static String mCheckDate = "";

    /**
     * 启动销售汇总明细页面
     * @param context
     * @param groupID
     * @param dateStr
     */
    public static void startAction(Context context,String groupID,String dateStr){
        // These are static so the new instance can read them in onBCreate. They must be set before
        // the activity starts, and they are copied into the request bean only once, at creation.
        mGroupID = groupID;
        mCheckDate = dateStr;
        HandlerActivity.startActivity(context,SalesSummaryDetailActivity.class);
    }

    /**
     * super.onBCreate must run first because it sets the layout and binds top_bar,
     * sales_summary_detail_list and refreshLayout, which every later step here uses.
     */
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        //--初始化P层接口
        salesSummaryDetailPI = new SalesSummaryDetailPImp();
        //--获取登录绑定信息
        loginUserInfo = HomePackageHandler.loginUserInfo;
        //--初始化日期列表数据
        initDateList();
        //--实例化日期列表控件
        dateLM = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateListAdapter = new DateListAdapter(this);
        top_bar.setLayoutManager(dateLM);
        // dateList was filled by initDateList above; without that call this would pass null.
        dateListAdapter.setDateList(dateList);
        dateListAdapter.setOnDateChoiceListener(this);
        top_bar.setAdapter(dateListAdapter);

        try {
            top_bar.scrollToPosition(scrollPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //--Adapter
        salesSummaryDetailAdapter = new SalesSummaryDetailAdapter(this);
        // The panel and generateReportData share this adapter instance, so filling it and then
        // calling notifyDataSetChanged on the panel redraws the table.
        scrollablePanelAdapter = new ScrollablePanelAdapter();

        sales_summary_detail_list.setPanelAdapter(scrollablePanelAdapter);

        //--初始化请求类
        this.salesSummaryDetailReqBean = new SalesSummaryDetailReqBean();
        // The bean is built once and reused by every refresh. ListType is not part of it, so all
        // three column sets are drawn from the same response items. loginUserInfo comes from a
        // static on HomePackageHandler and must already be set here.
        this.salesSummaryDetailReqBean.setLoginID(loginUserInfo.getLoginID());
        this.salesSummaryDetailReqBean.setDatestr(mCheckDate);
        this.salesSummaryDetailReqBean.setGroupID(mGroupID);

        //--自动刷新
        refreshLayout.autoRefresh(400);
    }

    /**
     * Set in onBCreate and passed to generateReportData on every redraw; the panel holds this same
     * instance.
     */
    private ScrollablePanelAdapter scrollablePanelAdapter;
    /**
     * Rebuilds the three lists the panel reads: one RoomInfo per item for the row headers, six
     * DateInfo titles for the column header, and a grid of OrderInfo cells, six per row, whose
     * text depends on the item and on ListType. It reads salesSummaryDetailItemBeans and ListType,
     * so callers set those first and call notifyDataSetChanged on the panel afterwards.
     */
    private void generateReportData(ScrollablePanelAdapter scrollablePanelAdapter) {

        // With a null or empty list Rows is 0, so both row loops add nothing and only the column
        // header is set.
        final int Rows = salesSummaryDetailItemBeans != null && salesSummaryDetailItemBeans.size() > 0 ? salesSummaryDetailItemBeans.size() : 0;

        // Every branch of the switch below adds exactly six titles, the first title plus five
        // more, which matches this count.
        final int Columns = 6;

        List<RoomInfo> roomInfos = new ArrayList<RoomInfo>();
        for (int r = 0; r < Rows; r++) {
            RoomInfo roomInfo = new RoomInfo();
            // Row labels start at 1 while roomId stays zero-based, so item 0 gets type "1" and id
            // 0.
            roomInfo.setRoomType((r + 1) + "");
            roomInfo.setRoomId(r);
            roomInfo.setRoomName("");
            roomInfos.add(roomInfo);
        }
        scrollablePanelAdapter.setRoomInfoList(roomInfos);

        List<DateInfo> dateInfos = new ArrayList<DateInfo>();
        dateInfos.add(new DateInfo("\u95e8\u5e97\u540d", ""));

        // ListType 0 and 2 share the second and third titles and differ only in the fourth and
        // fifth. Any other value, including 1, takes the default branch. Every branch ends with an
        // empty title for the sixth column.
        switch (ListType) {
            case 0://营业额
            case 2://目标
                dateInfos.add(new DateInfo("\u603b\u9500\u91cf", ""));
                dateInfos.add(new DateInfo("\u9500\u552e\u989d", ""));
                switch (ListType){
                    case 0://营业额
                        dateInfos.add(new DateInfo("\u5747\u4ef7", ""));
                        dateInfos.add(new DateInfo("\u8fde\u5355\u7387", ""));
                        break;
                    case 2://目标
                        dateInfos.add(new DateInfo("\u76ee\u6807", ""));
                        dateInfos.add(new DateInfo("\u5b8c\u6210\u7387", ""));
                        break;
                }
                dateInfos.add(new DateInfo("", ""));
                break;
            default://利润
                dateInfos.add(new DateInfo("\u6bdb\u5229\u7387", ""));
                dateInfos.add(new DateInfo("\u6bdb\u5229\u6da6", ""));
                dateInfos.add(new DateInfo("\u8d27\u54c1\u6210\u672c", ""));
                dateInfos.add(new DateInfo("\u8fde\u5355\u7387", ""));
                dateInfos.add(new DateInfo("", ""));
                break;
        }
        MyLog.e(MyLog.isDebug() ? "dateInfoList.size:" + dateInfos.size() : "");

        scrollablePanelAdapter.setDateInfoList(dateInfos);

        List<List<OrderInfo>> orderInfos = new ArrayList<>();
        for (int r = 0; r < Rows; r++) {
            List<OrderInfo> orderInfo = new ArrayList<>();
            for (int c = 0; c < Columns; c++) {
                // The same item is fetched for each of the six cells of row r, and each cell keeps
                // a reference to it as well as its display text.
                SalesSummaryDetailItemBean temp = this.salesSummaryDetailItemBeans.get(r);
                MyLog.e(MyLog.isDebug() ? "CorderInfo:" + c : "");
                OrderInfo info = new OrderInfo();
                info.setSalesSummaryDetailItemBean(temp);
                info.setBegin(false);
                // Every cell gets the same status and begin flag; only the text set next differs.
                info.setStatus(OrderInfo.Status.BLANK);
                // Column 0 is the store name, and columns 1 to 3 switch on ListType. The last
                // branch serves both c == 4 and c == 5. For ListType 1: c = 1 gives getLirunlv, c
                // = 2 gives getLirun, c = 3 gives getCosttotal, and c = 4 and c = 5 give getLdlv.
                info.setGuestName(c == 0 ? temp.getCkname() :
                        c == 1 ?
                                ListType == 0 || ListType == 2 ? temp.getQty() : temp.getLirunlv()
                                :
                                c == 2 ?
                                        ListType == 0 || ListType == 2 ? temp.getSelltotal() : temp.getLirun()
                                        :
                                        c == 3 ?
                                                ListType==0?temp.getPjprice():ListType==1?temp.getCosttotal():temp.getMubiao() :
                                                ListType==0||ListType==1?temp.getLdlv():temp.getWanchenglv()
                );
                orderInfo.add(info);
            }
            orderInfos.add(orderInfo);
        }
        scrollablePanelAdapter.setOrdersList(orderInfos);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //--初始化日期集合数据
    private void initDateList() {
        // The third element of each entry is the type code that onDateChoice parses into ListType.
        // The codes 0, 1 and 2 match the cases in generateReportData, and the first entry's code
        // equals ListType's initial value.
        dateList = new ArrayList<>();
        dateList.add(new String[]{"1", "\u9500\u552e\u989d", "0"});
        dateList.add(new String[]{"0", "\u5229\u6da6", "1"});
        dateList.add(new String[]{"0", "\u76ee\u6807", "2"});
    }

    //--后退按钮点击
    @Override
    @OnClick(R.id.back_button)
    public void onClick(View v) {
        //--刷新中不允许点击
        if ( MyConfig.isRefreshing ) {
            // Back clicks are ignored while the shared MyConfig.isRefreshing flag is set.
            return;
        }
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
        }
    }

    //--连接P层
    @Override
    protected void onBStart() {
        super.onBStart();
        // The presenter is attached from start to stop only. Responses that arrive after onBStop
        // find no view to deliver to, so a refresh still running here asks again.
        salesSummaryDetailPI.attachView(this);
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            // Sends the same request bean again.
            onRefresh(refreshLayout);
        }
    }

    //--取消P层
    @Override
    protected void onBStop() {
        super.onBStop();
        salesSummaryDetailPI.detachView();
    }

    @Override
    public void onDateChoice(String[] date) {
        MyLog.e(MyLog.isDebug() ? "onDateChoice:" + date[2] : "");
        // parseInt throws on a non-numeric code; the entries built by initDateList carry "0", "1"
        // and "2".
        ListType = Integer.parseInt(date[2]);
        // When items are already loaded, a type change only rebuilds the table from them, with no
        // new request. With none, it refreshes after 500 ms, and responseData then draws using the
        // new ListType.
        if (this.salesSummaryDetailItemBeans != null && this.salesSummaryDetailItemBeans.size() > 0) {
            generateReportData(scrollablePanelAdapter);
            //--重新填充
            sales_summary_detail_list.notifyDataSetChanged();
        }else {
            refreshLayout.autoRefresh(500);
        }
    }


    //--重写V层刷新接口
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The superclass onRefresh is empty, so this request is the whole refresh.
        super.onRefresh(refreshLayout);
        MyLog.e(MyLog.isDebug() ? "onRefresh:" : "");
        //--请求更新
        salesSummaryDetailPI.requestData(this.salesSummaryDetailReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // There is no paging here: load-more is simply closed after 400 ms.
        refreshLayout.finishLoadMore(400);
    }

    //--销售表响应
    @Override
    public void responseData(SalesSummaryDetailRespBean body) {
        super.responseData(body);
        // A message ID of 1 marks success, and the kept items are replaced by the response list.
        if (body.getMessgeID() == 1) {
            this.salesSummaryDetailItemBeans = body.getResponseList();
            MyLog.e(MyLog.isDebug()?"1salesSummaryDetailItemBeans.size():"+this.salesSummaryDetailItemBeans.size():"");
        } else {
            // On failure the kept items are cleared, so the redraw below shows the header with
            // zero rows, and the response's message appears as a toast.
            if (ObjectUtils.isNotNull(this.salesSummaryDetailItemBeans))
                this.salesSummaryDetailItemBeans.clear();
            Toast.makeText(this, body.getMessgeStr(), Toast.LENGTH_SHORT).show();
        }
        // Runs for both outcomes; the panel redraw and the end of the refresh animation follow.
        generateReportData(scrollablePanelAdapter);
        sales_summary_detail_list.notifyDataSetChanged();
        refreshLayout.finishRefresh(400);
    }

    @Override
    public void onTableClick(int i, int i1, OrderInfo orderInfo) {

    }
}
