/*
 * Shows one classification's inventory as a paged, sortable list. The intent supplies id and
 * classifiCatonType, and onBStart rebuilds the ICCCRequestBean and starts a refresh. onRefresh and
 * onLoadMore send page 1 or the next page through the presenter, and responseData fills the
 * adapter and decides whether more pages remain before the base class closes the refresh or load.
 * Tapping a column header flips that column's order code in the same request bean and refreshes
 * from page 1. The bean and isLastPager are shared by all these paths, so each reply is read
 * against the page index that the last request set.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.adapter.InventoryClassificantionContentListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.presenter.InventoryClassifiCantionContentPI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.presenter.InventoryClassifiCantionContentPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.ICCCRequestBean;
import com.elroto.esaleapp2.tools.ICCCResponseBean;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ResponseBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

public class InventoryClassifiCantionContentActivity extends InventoryClassifiCantionContentVImp implements View.OnClickListener {

    @BindView(R.id.class_tips_layout)
    LinearLayout classTipsLayout;
    @BindView(R.id.class_tips_icon)
    ImageView classTipsIcon;
    @BindView(R.id.color_tips_layout)
    LinearLayout colorTipsLayout;
    @BindView(R.id.color_tips_icon)
    ImageView colorTipsIcon;
    @BindView(R.id.size_tips_layout)
    LinearLayout sizeTipsLayout;
    @BindView(R.id.size_tips_icon)
    ImageView sizeTipsIcon;
    @BindView(R.id.month_sale_tips_layout)
    LinearLayout monthSaleTipsLayout;
    @BindView(R.id.month_sale_tips_icon)
    ImageView monthSaleTipsIcon;
    @BindView(R.id.inventory_qty_tips_layout)
    LinearLayout inventoryQtyTipsLayout;
    @BindView(R.id.inventory_qty_tips_icon)
    ImageView inventoryQtyTipsIcon;
    @BindView(R.id.back_button)
    LinearLayout backButton;

    @BindView(R.id.inventory_content_list)
    RecyclerView inventoryContentList;

    /**
     * Holds the rows on screen; responseData replaces them for page 1 and appends to them for
     * later pages.
     */
    private InventoryClassificantionContentListAdapter icclAdapter;
    private LinearLayoutManager lm;
    /**
     * One bean is reused for every request. Sort taps and paging change it in place, so the next
     * request carries the current order code and page.
     */
    private ICCCRequestBean icccRequestBean;
    private LoginUserInfo loginUserInfo;
    private String id ;
    private String classifiCatonType;
    private InventoryClassifiCantionContentPI inventoryClassifiCantionContentPI;
    private List<ICCCResponseBean> icccResponseBeans;

    /**
     * Set when a reply has fewer than 20 rows, or none. onLoadMore then stops asking for further
     * pages until a full page clears it again.
     */
    private boolean isLastPager = false;

    private ResponseBean<ICCCResponseBean> responseBean;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        icccRequestBean = new ICCCRequestBean();
        inventoryClassifiCantionContentPI = new InventoryClassifiCantionContentPImp();

        loginUserInfo = HomePackageHandler.loginUserInfo;

        id= getIntent().getStringExtra("id");
        classifiCatonType = getIntent().getStringExtra("classifiCatonType");

        // Publishes the login warehouse to the shared MyConfig during create, before onBStart
        // sends any request.
        MyConfig.CURRENT_CK_ID = loginUserInfo.getLoginCK().getWarehouseID();

        icclAdapter = new InventoryClassificantionContentListAdapter(this);

        lm = new LinearLayoutManager(this);

        inventoryContentList.setLayoutManager(lm);
        inventoryContentList.setAdapter(icclAdapter);

        // loginVersion 1 hides the month-sale sort icon, and any other value hides the size icon.
        // onClick matches this by sorting size only under 1 and month sale only under 0.
        if(MyConfig.loginVersion==1){
            monthSaleTipsIcon.setVisibility(View.GONE);
        }else{
            sizeTipsIcon.setVisibility(View.GONE);
        }

    }



    @Override
    protected void onBStart() {
        super.onBStart();
        // Attached on every start, pairing with detachView in onBStop.
        inventoryClassifiCantionContentPI.attachView(this);

        icccRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        icccRequestBean.setLoginID(loginUserInfo.getLoginID());
        icccRequestBean.setClassifiCatonType(classifiCatonType);
        // Default order code: "20" for loginVersion 0 and "40" otherwise. The class icon is set to
        // point down to match, since the even code shows down in displayOrderIcon.
        if(MyConfig.loginVersion==0){
            icccRequestBean.setOrderType("20");
        }else {
            icccRequestBean.setOrderType("40");
        }
        classTipsIcon.setImageResource(R.mipmap.sort_down);
        // The ""+id concatenation turns a missing "id" extra into the text "null".
        icccRequestBean.setValueOfType(""+id);

        // Coming back from the background also resets the sort to the default and reloads page 1.
        // autoRefresh does nothing while a refresh is still running, whose reply came while
        // stopped and was dropped, so that one asks again.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onBStop() {
        super.onBStop();
        inventoryClassifiCantionContentPI.detachView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh always restarts at page 1, and responseData checks that index to decide
        // between replacing and appending.
        icccRequestBean.setPageIndex("1");
        inventoryClassifiCantionContentPI.requestData(icccRequestBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

        if(!isLastPager){
            // Asks for the page after the bean's current index, so index 1 becomes "2", and keeps
            // the current order code.
            icccRequestBean.setPageIndex(""+(icccRequestBean.getPageIndex()+1));
            inventoryClassifiCantionContentPI.requestData(icccRequestBean);
        }else{
            // 结束刷新
            refreshLayout.finishLoadMore(1000, false, false);//第一次参数为结束刷新或者加载的时间
        }
    }

    @OnClick({R.id.class_tips_layout, R.id.color_tips_layout, R.id.size_tips_layout,  R.id.month_sale_tips_layout, R.id.inventory_qty_tips_layout,R.id.back_button})
    @Override
    public void onClick(View v) {
        // Every tap, the back button included, is ignored while MyConfig.isRefreshing is true.
        if(!MyConfig.isRefreshing){
            if(v.getId() == classTipsLayout.getId()){
                displayOrderIcon(0);
            }else if (v.getId() == colorTipsLayout.getId()){
                // the color column is not sortable
            }else if (v.getId() == sizeTipsLayout.getId()){
                if(MyConfig.loginVersion==1){
                    displayOrderIcon(2);
                }
            }else if (v.getId() == monthSaleTipsLayout.getId()){
                if(MyConfig.loginVersion==0){
                    displayOrderIcon(3);
                }
            }else if (v.getId() == inventoryQtyTipsLayout.getId()){
                displayOrderIcon(4);
            }else if (v.getId() == backButton.getId()){
                this.finish();
            }
        }
    }

    /**
     * Resets the other columns' icons to the neutral sort image and toggles the chosen column
     * between its even and odd order codes, showing down for the even code and up for the odd one.
     * It then auto-refreshes so page 1 reloads in the new order. Any code other than the column's
     * odd one leads to the odd one. For example, under loginVersion 0 the class column goes from
     * "20" to "21" with an up icon, and back to "20" with a down icon; from "11" it also goes to
     * "21".
     */
    private void displayOrderIcon(int orderby) {
        switch (orderby) {
            case 0:
                colorTipsIcon.setImageResource(R.mipmap.sort);
                sizeTipsIcon.setImageResource(R.mipmap.sort);
                monthSaleTipsIcon.setImageResource(R.mipmap.sort);
                inventoryQtyTipsIcon.setImageResource(R.mipmap.sort);
                if(MyConfig.loginVersion==1){
                    if (icccRequestBean.getOrderType().equals("41")) {
                        icccRequestBean.setOrderType("40");
                        classTipsIcon.setImageResource(R.mipmap.sort_down);
                    } else {
                        icccRequestBean.setOrderType("41");
                        classTipsIcon.setImageResource(R.mipmap.sort_up);
                    }
                }else{
                    if (icccRequestBean.getOrderType().equals("21")) {
                        icccRequestBean.setOrderType("20");
                        classTipsIcon.setImageResource(R.mipmap.sort_down);
                    } else {
                        icccRequestBean.setOrderType("21");
                        classTipsIcon.setImageResource(R.mipmap.sort_up);
                    }
                }
                break;
            // Resets the other icons but leaves the order code unchanged.
            case 1:
                classTipsIcon.setImageResource(R.mipmap.sort);
                sizeTipsIcon.setImageResource(R.mipmap.sort);
                monthSaleTipsIcon.setImageResource(R.mipmap.sort);
                inventoryQtyTipsIcon.setImageResource(R.mipmap.sort);


                break;
            case 2:
                classTipsIcon.setImageResource(R.mipmap.sort);
                colorTipsIcon.setImageResource(R.mipmap.sort);
                monthSaleTipsIcon.setImageResource(R.mipmap.sort);
                inventoryQtyTipsIcon.setImageResource(R.mipmap.sort);
                // Toggles "30"/"31" only under loginVersion 1; under any other version the icons
                // are reset and the code stays as it was.
                if(MyConfig.loginVersion==1){
                    if (icccRequestBean.getOrderType().equals("31")) {
                        icccRequestBean.setOrderType("30");
                        sizeTipsIcon.setImageResource(R.mipmap.sort_down);
                    } else {
                        icccRequestBean.setOrderType("31");
                        sizeTipsIcon.setImageResource(R.mipmap.sort_up);
                    }
                }

                break;
            case 3:
                classTipsIcon.setImageResource(R.mipmap.sort);
                colorTipsIcon.setImageResource(R.mipmap.sort);
                sizeTipsIcon.setImageResource(R.mipmap.sort);
                inventoryQtyTipsIcon.setImageResource(R.mipmap.sort);
                // Uses the same "30"/"31" pair as case 2, so coming from the size column's "31"
                // the month-sale column switches to "30" with a down icon.
                if (icccRequestBean.getOrderType().equals("31")) {
                    icccRequestBean.setOrderType("30");
                    monthSaleTipsIcon.setImageResource(R.mipmap.sort_down);
                } else {
                    icccRequestBean.setOrderType("31");
                    monthSaleTipsIcon.setImageResource(R.mipmap.sort_up);
                }

                break;
            case 4:
                classTipsIcon.setImageResource(R.mipmap.sort);
                colorTipsIcon.setImageResource(R.mipmap.sort);
                sizeTipsIcon.setImageResource(R.mipmap.sort);
                monthSaleTipsIcon.setImageResource(R.mipmap.sort);
                // Both branches use the same "10"/"11" pair, so loginVersion does not change this
                // column's codes.
                if(MyConfig.loginVersion==1){
                    if (icccRequestBean.getOrderType().equals("11")) {
                        icccRequestBean.setOrderType("10");
                        inventoryQtyTipsIcon.setImageResource(R.mipmap.sort_down);
                    } else {
                        icccRequestBean.setOrderType("11");
                        inventoryQtyTipsIcon.setImageResource(R.mipmap.sort_up);
                    }
                }else{
                    if (icccRequestBean.getOrderType().equals("11")) {
                        icccRequestBean.setOrderType("10");
                        inventoryQtyTipsIcon.setImageResource(R.mipmap.sort_down);
                    } else {
                        icccRequestBean.setOrderType("11");
                        inventoryQtyTipsIcon.setImageResource(R.mipmap.sort_up);
                    }
                }

                break;
        }

        // Runs after every case and starts a refresh whose onRefresh resets the page index to 1.
        refreshLayout.autoRefresh();

    }

    @Override
    public void responseData(ResponseBean responseBean) {
        this.responseBean = responseBean;
        icccResponseBeans = responseBean.getResponseList();

        // An empty or null list ends paging. On page 1 the adapter is also cleared so no earlier
        // result stays shown; on later pages the rows already shown are kept.
        if (icccResponseBeans == null || icccResponseBeans.size() == 0) {
            isLastPager = true;
            // setLastDate(false) makes the base class's responseData mark the footer as having no
            // more data, so it has to be set before the super call at the end.
            responseBean.setLastDate(false);
            if (icccRequestBean.getPageIndex() == 1) {
                icclAdapter.getIcccResponseBeans().clear();
            }
        } else {
            // Twenty rows count as a full page. With 20 rows isLastPager is cleared and the next
            // load asks for page 2; with 7 rows this becomes the last page.
            if (icccResponseBeans.size() < 20) {

                isLastPager = true;
                responseBean.setLastDate(false);
                MyLog.e("responseCommodityList:" + icccResponseBeans.size());
            } else {
                if (isLastPager) {
                    isLastPager = false;
                }
            }
            // Page 1 replaces the adapter contents; later pages append.
            if (icccRequestBean.getPageIndex()==1) {
                icclAdapter.getIcccResponseBeans().clear();
                icclAdapter.setIcccResponseBeans(icccResponseBeans);
            } else {
                icclAdapter.addIcccResponseBeans(icccResponseBeans);
            }
        }

        // The adapter is refreshed before super closes the header or footer, and super reads the
        // lastDate flag set above.
        icclAdapter.notifyDataSetChanged();

        super.responseData(responseBean);
    }
}
