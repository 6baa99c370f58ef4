/*
 * Shows a paged, searchable list of items, where each row has a swipe-to-delete menu and taps that
 * open the edit screen or a color-and-size lookup. onBCreate builds the presenter and three
 * reusable request beans; each later action edits a bean and sends it through the presenter, which
 * calls back responseData, deletKuanResp or colorAndSizeResp. Paging state lives in the request
 * bean's page index and in isLastPager, which responseData sets and onLoadMore reads. Static
 * MyConfig flags are shared with other screens: they choose between a full list and a filter on
 * MyConfig.KUAN_ID, and between adding and editing an item.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.view.ClothingClassManagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.adapter.CommodityKuanListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKanInfoRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKuanItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.presenter.CommodityKanInfoPI;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.presenter.CommodityKanInfoPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class CommodityKanInfoActivity extends CommodityKanInfoVImp implements View.OnClickListener
, SwipeMenuCreator,SwipeMenuItemClickListener
,CommodityKuanListAdapter.OnItemClickListener
, InputDialog.MyDialogClickListener{
    private LoginUserInfo loginUserInfo;
    private CommodityKanInfoPI commodityKanInfoPI;
    private CommodityKanInfoReqBean commodityKanInfoReqBean;
    private List<CommodityKuanItemBean> commodityKuanItemBeans;
    private CommodityKuanListAdapter commodityKuanListAdapter;
    @BindView(R.id.commodity_kuan_list)
    SwipeMenuRecyclerView commodityKuanList;
    @BindView(R.id.search_kuan)
    LinearLayout searchKuan;
    @BindView(R.id.current_search_layout)
    LinearLayout currentSearchLayout;
    @BindView(R.id.close_current_search_layout)
    LinearLayout closeCurrentSearchLayout;
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.current_search_keyword)
    TextView currentSearchKeyword;
    private LinearLayoutManager lm;
    private DeleteKuanReqBean deleteKuanReqBean;
    @BindView(R.id.add_new_clothing)
    LinearLayout addNewClothing;
    private ColorAndSizeRespBean colorAndSizeRespBean;
    private ColorAndSizeReqBean colorAndSizeReqBean;
    /**
     * Holds the adapter position of the row whose delete request is in flight. The swipe handler
     * sets it and deletKuanResp reads it, so each new swipe overwrites it and only the latest
     * delete is tracked.
     */
    private int deletePosition;
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // loginUserInfo is read from a static holder and dereferenced just below, so it must
        // already be set when this screen is created.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        // The presenter must be attached before any request bean is sent, since attachView is what
        // creates the model behind it.
        commodityKanInfoPI = new CommodityKanInfoPImp();
        commodityKanInfoPI.attachView(this);
        commodityKuanList.setSwipeMenuCreator(this);
        commodityKuanList.setSwipeMenuItemClickListener(this);
        // Defaults are page 1 of 20 rows with an empty search value; this page size matches the
        // 20-row threshold in responseData that decides whether a next page exists.
        commodityKanInfoReqBean = new CommodityKanInfoReqBean();
        commodityKanInfoReqBean.setLoginID(loginUserInfo.getLoginID());
        commodityKanInfoReqBean.setSoftID(loginUserInfo.getSoftID());
        commodityKanInfoReqBean.setTypeID("1");
        commodityKanInfoReqBean.setPageIndex("1");
        commodityKanInfoReqBean.setPageSize("20");
        commodityKanInfoReqBean.setISsplx("-1");
        commodityKanInfoReqBean.setLBID("-1");
        commodityKanInfoReqBean.setLikeEqual("0");
        commodityKanInfoReqBean.setLikeEqualValue("");
        commodityKanInfoReqBean.setOrderByType("0");
        commodityKuanListAdapter = new CommodityKuanListAdapter(this);
        commodityKuanListAdapter.setOnItemClickListener(this);
        lm = new LinearLayoutManager(this);
        commodityKuanList.setLayoutManager(lm);
        commodityKuanList.setAdapter(commodityKuanListAdapter);
        // The delete and color-and-size beans are built once with the fixed login fields; the
        // handlers only fill in the row id before each send.
        deleteKuanReqBean = new DeleteKuanReqBean();
        deleteKuanReqBean.setSoftID(loginUserInfo.getSoftID());
        deleteKuanReqBean.setaOprUserID(loginUserInfo.getLoginID());
        deleteKuanReqBean.setaType("11");
        colorAndSizeReqBean = new ColorAndSizeReqBean();
        colorAndSizeReqBean.setaType("15");
        colorAndSizeReqBean.setUserid(loginUserInfo.getLoginID());
    }
    /**
     * Becomes true once a page comes back with fewer than 20 rows or none; onLoadMore then stops
     * asking for pages until a full page arrives again.
     */
    private boolean isLastPager;
    @Override
    @OnClick({R.id.back_button,R.id.add_new_clothing,R.id.search_kuan,R.id.close_current_search_layout})
    public void onClick(View v) {
        if (v.getId() == backButton.getId()){
            // Turning filter mode off here means the next time this screen resumes, it lists all
            // items instead of filtering on MyConfig.KUAN_ID.
            MyConfig.IS_GET_ALL_KUAN_MODE = true;
            finish();
        } else if (v.getId() == addNewClothing.getId()){
            // The false value marks the next screen as adding a new item; onItemClick sets it to
            // true and stores the chosen bean for editing.
            MyConfig.IS_ALTER_KUAN_INFO = false;
            HandlerActivity.startActivity(CommodityKanInfoActivity.this
                    , ClothingClassManagerActivity.class);
        } else if (v.getId() == searchKuan.getId()){
            // The dialog reports back to onInputDialogClick with the search button's id, which is
            // how that callback recognises this search.
            new InputDialog(this,"请输入款号.名称.条码查询",searchKuan.getId(),1)
                    .setMyDialogClickListener(this)
                    .show();
        } else if (v.getId() == closeCurrentSearchLayout.getId()){
            // Resets the bean to the same unfiltered values set in onBCreate, hides the keyword
            // bar and reloads after 500 ms.
            commodityKanInfoReqBean.setLikeEqual("0");
            commodityKanInfoReqBean.setLikeEqualValue("");
            currentSearchLayout.setVisibility(View.GONE);
            refreshLayout.autoRefresh(500);
        }
    }

    @Override
    public void onInputDialogClick(String targerStr, int targerId) {
        if (targerId == searchKuan.getId()){
            currentSearchKeyword.setText(targerStr);
            currentSearchLayout.setVisibility(View.VISIBLE);
            // The typed text becomes the filter value and the whole list is reloaded; ids other
            // than the search button's are ignored.
            commodityKanInfoReqBean.setLikeEqual("6");
            commodityKanInfoReqBean.setLikeEqualValue(targerStr);
            refreshLayout.autoRefresh(500);
        }
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // When filter mode is on, the list is limited to MyConfig.KUAN_ID, with the match mode
        // chosen by MyConfig.loginVersion: 0 for version 1 and 2 otherwise.
        if (!MyConfig.IS_GET_ALL_KUAN_MODE){
            currentSearchLayout.setVisibility(View.VISIBLE);
            currentSearchKeyword.setText(MyConfig.KUAN_ID);
            if (MyConfig.loginVersion == 1){
                commodityKanInfoReqBean.setLikeEqual("0");
            } else {
                commodityKanInfoReqBean.setLikeEqual("2");
            }
            commodityKanInfoReqBean.setLikeEqualValue(MyConfig.KUAN_ID);

        }
        // Every resume reloads, so returning from the add or edit screen shows fresh data; a
        // search typed earlier stays in the bean unless filter mode overrides it.
        refreshLayout.autoRefresh(500);
    }



    @Override
    public void responseData(CommodityKanInfoRespBean commodityKanInfoRespBean) {
        // This field points at the most recent page only. Delete and item-click handlers index
        // the adapter's own list by adapter position instead.
        commodityKuanItemBeans = commodityKanInfoRespBean.getResponseList();
        // A non-empty result under 20 rows marks the last page, and a full 20-row result clears
        // that flag so load-more continues. For example, page 1 with 20 rows and then page 2 with
        // 7 rows sets isLastPager after page 2.
        if (commodityKuanItemBeans != null && commodityKuanItemBeans.size() != 0){
            if (commodityKuanItemBeans.size() < 20){
                isLastPager = true;
                commodityKanInfoRespBean.setLastDate(false);
                MyLog.e("commodityKuanItemBeans:" + commodityKuanItemBeans.size());
            } else {
                if (isLastPager){
                    isLastPager = false;
                }
            }
            // Page 1 replaces the adapter's rows and later pages append, so a refresh never shows
            // stale rows from an earlier search.
            if (commodityKanInfoReqBean.getPageIndexInt() == 1){
                commodityKuanListAdapter.getCommodityKuanItemBeans().clear();
                commodityKuanListAdapter.setCommodityKuanItemBeans(commodityKuanItemBeans);
            } else {
                commodityKuanListAdapter.addCommodityKuanItemBeans(commodityKuanItemBeans);
            }
        } else {
            // An empty or null list clears the rows only on page 1, not on a load-more page.
            if (commodityKanInfoReqBean.getPageIndexInt() == 1){
                commodityKuanListAdapter.getCommodityKuanItemBeans().clear();
            }
            isLastPager = true;
            commodityKanInfoRespBean.setLastDate(false);
        }
        // The list is updated even when the message id is not 1, and the toast then shows the
        // response's message text.
        commodityKuanListAdapter.notifyDataSetChanged();
        super.responseData(commodityKanInfoRespBean);
        if (commodityKanInfoRespBean.getMessgeID() != 1){
            ToastUtil.getToastUtil().showToast(CommodityKanInfoActivity.this
                    ,commodityKanInfoRespBean.getMessgeStr());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Any refresh restarts at page 1 so that responseData replaces rows rather than appending
        // them.
        commodityKanInfoReqBean.setPageIndex("1");
        commodityKanInfoPI.requestData(commodityKanInfoReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // For example, index "1" is parsed to 1 and sent as "2"; once isLastPager is set, the
        // load-more indicator is ended after 1000 ms with no request.
        if(!isLastPager){
            commodityKanInfoReqBean.setPageIndex(""+(
                    commodityKanInfoReqBean.getPageIndexInt() + 1));
            commodityKanInfoPI.requestData(commodityKanInfoReqBean);
        } else {
            refreshLayout.finishLoadMore(1000,false,false);
        }
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        MyLog.e("onCreateMenu");
        // Each row gets one red right-side item with white text, a delete icon, a width from dp_80
        // and full row height.
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackgroundColor(getResources().
                        getColor(android.R.color.holo_red_light))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setImage(getResources().getDrawable(R.mipmap.icon_delete))
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_80))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The menu is closed and a progress toast is shown before the request; deletKuanResp hides
        // the toast whether or not the delete succeeded.
        menuBridge.closeMenu();
        MyConfig.showProgressToast(CommodityKanInfoActivity.this,"正处理数据，请稍候");
        deletePosition = menuBridge.getAdapterPosition();
        // The id is read from the adapter's list at the adapter position.
        deleteKuanReqBean.setaID(commodityKuanListAdapter.getCommodityKuanItemBeans()
                .get(deletePosition).getId());
        commodityKanInfoPI.deletKuanReq(deleteKuanReqBean);
    }

    @Override
    public void deletKuanResp(DeleteKuanRespBean deleteKuanReqBean) {
        super.deletKuanResp(deleteKuanReqBean);
        MyConfig.hideProgressToast();
        // Only message id 1 removes the row; otherwise the list stays as it is and the message
        // text is shown.
        if (deleteKuanReqBean.getMessgeID() == 1){
            // The row is removed from the adapter's own list at the saved position.
            commodityKuanListAdapter.getCommodityKuanItemBeans().remove(deletePosition);
            commodityKuanListAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.getToastUtil().
                    showToast(CommodityKanInfoActivity.this,deleteKuanReqBean.getMessgeStr());
        }
    }

    @Override
    public void onItemClick(int i) {
        MyConfig.IS_ALTER_KUAN_INFO = true;
        // The selected row is left in static MyConfig fields for the opened screen, together with
        // the flag that marks it as an edit.
        MyConfig.COMMODITY_KUAN_ITEM_BEAN = commodityKuanListAdapter.getCommodityKuanItemBeans().get(i);
        HandlerActivity.startActivity(CommodityKanInfoActivity.this
                , ClothingClassManagerActivity.class);
    }

    @Override
    public void onItemTargerClick(int i) {
        MyConfig.showProgressToast(CommodityKanInfoActivity.this,"正处理数据，请稍候");
        // The row's id becomes the aWhere value of the reused color-and-size bean, and
        // colorAndSizeResp hides the progress toast.
        colorAndSizeReqBean.setaWhere(commodityKuanListAdapter.getCommodityKuanItemBeans().get(i).getId());
        commodityKanInfoPI.colorAndSizeReq(colorAndSizeReqBean);
    }

    @Override
    public void colorAndSizeResp(ColorAndSizeRespBean colorAndSizeRespBean) {
        super.colorAndSizeResp(colorAndSizeRespBean);
        MyConfig.hideProgressToast();
        // On message id 1, the color-and-size text is shown in a list dialog with ids hidden; any
        // other id shows the message text instead.
        if (colorAndSizeRespBean.getMessgeID() == 1){
            new ListDialog(CommodityKanInfoActivity.this,-1,"商品条码.颜色.尺码"
                    , colorAndSizeRespBean.getColorAndSizeStr()).setDissplayID(false).show();
        } else  {
            ToastUtil.getToastUtil().
                    showToast(CommodityKanInfoActivity.this,colorAndSizeRespBean.getMessgeStr());
        }
    }
}
