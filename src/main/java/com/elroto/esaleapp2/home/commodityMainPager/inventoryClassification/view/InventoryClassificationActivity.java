/*
 * Shows inventory totals grouped by one of five classification tabs, sortable by four columns, for
 * the login warehouse or another one the user picks. One request bean holds the login ID,
 * warehouse, sort code, page index and classification type. Clicks and the warehouse dialog change
 * that bean and then call refreshLayout.autoRefresh. The refresh and load-more callbacks send the
 * bean to the presenter, which answers through responseData; that method replaces or appends
 * adapter rows, updates the column totals and decides whether more pages exist. The presenter is
 * attached in onBCreate and detached in onBDestroy.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.adapter.InventoryClassificationAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.presenter.InventoryClassificationPI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.presenter.InventoryClassificationPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.InventoryClassificationBean;
import com.elroto.esaleapp2.tools.InventoryClassificationRequestBean;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * Handles both the ButterKnife-bound clicks and warehouse picks from ListDialog. The base class
 * supplies refreshLayout and the onRefresh and onLoadMore callbacks overridden here.
 */
public class InventoryClassificationActivity extends InventoryClassificationVImp implements View.OnClickListener, ListDialog.OnListClickListener {
    /**
     * Header row: a back button, then four sortable column headers, each with a layout to click
     * and an icon for its direction.
     */
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.sort_tips)
    TextView sortTips;
    @BindView(R.id.sort_tips_icon)
    ImageView sortTipsIcon;
    @BindView(R.id.sort_tips_layout)
    LinearLayout sortTipsLayout;
    @BindView(R.id.inventory_count_tips_icon)
    ImageView inventoryCountTipsIcon;
    @BindView(R.id.inventory_count_tips_layout)
    LinearLayout inventoryCountTipsLayout;
    @BindView(R.id.mingpai_price_tips_icon)
    ImageView mingpaiPriceTipsIcon;
    @BindView(R.id.mingpai_price_tips_layout)
    LinearLayout mingpaiPriceTipsLayout;
    @BindView(R.id.chengben_price_tips_icon)
    ImageView chengbenPriceTipsIcon;
    @BindView(R.id.chengben_price_tips_layout)
    LinearLayout chengbenPriceTipsLayout;
    @BindView(R.id.inventory_commodity_list)
    RecyclerView inventoryCommodityList;
    /**
     * Five classification tabs, each a label, an underline and a clickable layout. requestData
     * colours exactly one label blue and shows only that tab's underline.
     */
    @BindView(R.id.one_tips)
    TextView oneTips;
    @BindView(R.id.one_tips_line)
    TextView oneTipsLine;
    @BindView(R.id.one_tips_layout)
    RelativeLayout oneTipsLayout;
    @BindView(R.id.two_tips)
    TextView twoTips;
    @BindView(R.id.two_tips_line)
    TextView twoTipsLine;
    @BindView(R.id.two_tips_layout)
    RelativeLayout twoTipsLayout;
    @BindView(R.id.three_tips)
    TextView threeTips;
    @BindView(R.id.three_tips_line)
    TextView threeTipsLine;
    @BindView(R.id.three_tips_layout)
    RelativeLayout threeTipsLayout;
    @BindView(R.id.four_tips)
    TextView fourTips;
    @BindView(R.id.four_tips_line)
    TextView fourTipsLine;
    @BindView(R.id.four_tips_layout)
    RelativeLayout fourTipsLayout;
    @BindView(R.id.five_tips)
    TextView fiveTips;
    @BindView(R.id.five_tips_line)
    TextView fiveTipsLine;
    @BindView(R.id.five_tips_layout)
    RelativeLayout fiveTipsLayout;
    /**
     * Starts with the login warehouse name and is changed only by onItemClick.
     */
    @BindView(R.id.cangku_name)
    TextView cangku_name;
    @BindView(R.id.cangku_choice_layout)
    LinearLayout cangku_choice_layout;
    /**
     * Column totals, written by refreshUIData after every response.
     */
    @BindView(R.id.inventory_count)
    TextView inventory_count;
    @BindView(R.id.mingpai_price)
    TextView mingpai_price;
    @BindView(R.id.chengben_price)
    TextView chengben_price;

    /**
     * Valid from onBCreate until onBDestroy detaches it.
     */
    private InventoryClassificationPI inventoryClassificationPI;
    private LoginUserInfo loginUserInfo;
    /**
     * One shared bean that is changed in place before each request, so the page index, sort code,
     * warehouse and tab carry over from one request to the next.
     */
    private InventoryClassificationRequestBean inventoryClassificationRequestBean;
    /**
     * The most recent response, kept after responseData runs.
     */
    private InventoryClassificationBean inventoryClassificationBean;
    private InventoryClassificationAdapter inventoryClassificationAdapter;
    private LinearLayoutManager lm;

    //是否是最后的页面
    private boolean isLastPager = false;

    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        inventoryClassificationPI = new InventoryClassificationPImp();//初始化的时候创建P 层
        inventoryClassificationPI.attachView(this);//让P 层获取 V 层的使用权
        sortTips.setText("类别");
        // The category column starts ascending, matching orderType "10" below and sortOrderType's
        // starting value 10, so the first click on that header switches it to descending.
        displayOrderIcon(0, true);
        // loginUserInfo and its login warehouse are used without null checks, so both must already
        // be set when this screen is created.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        cangku_name.setText(loginUserInfo.getLoginCK().getWarehouseName());
        inventoryClassificationRequestBean = new InventoryClassificationRequestBean();
        inventoryClassificationRequestBean.setLoginID(loginUserInfo.getLoginID());
        inventoryClassificationRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        // Initial request: sort code "10", first page, classification type "0" (the first tab).
        inventoryClassificationRequestBean.setOrderType("10");
        inventoryClassificationRequestBean.setPageIndex("1");
        inventoryClassificationRequestBean.setClassifiCatonType("0");
        lm = new LinearLayoutManager(this);
        inventoryClassificationAdapter = new InventoryClassificationAdapter(this);
        inventoryCommodityList.setLayoutManager(lm);
        inventoryCommodityList.setAdapter(inventoryClassificationAdapter);
        // Starts the first load after a 500 ms delay; the request itself is sent from onRefresh.
        refreshLayout.autoRefresh(500);

    }

    @Override
    protected void onBDestroy() {
        super.onBDestroy();
        // Releases the presenter's link to this view once the screen is destroyed.
        inventoryClassificationPI.detachView();
    }

    //显示升序 降序 的标志
    private void displayOrderIcon(int index, boolean value) {
        // index picks the column: 0 category, 1 inventory count, 2 mingpai price, 3 chengben
        // price. true shows sort_up and false shows sort_down, and the other three icons go back
        // to the neutral sort image, so only one column shows a direction. Any other index changes
        // nothing.
        switch (index) {
            case 0:
                if (value) {
                    sortTipsIcon.setImageResource(R.mipmap.sort_up);
                } else {
                    sortTipsIcon.setImageResource(R.mipmap.sort_down);
                }
                inventoryCountTipsIcon.setImageResource(R.mipmap.sort);
                mingpaiPriceTipsIcon.setImageResource(R.mipmap.sort);
                chengbenPriceTipsIcon.setImageResource(R.mipmap.sort);
                break;
            case 1:
                if (value) {
                    inventoryCountTipsIcon.setImageResource(R.mipmap.sort_up);
                } else {
                    inventoryCountTipsIcon.setImageResource(R.mipmap.sort_down);
                }
                sortTipsIcon.setImageResource(R.mipmap.sort);
                mingpaiPriceTipsIcon.setImageResource(R.mipmap.sort);
                chengbenPriceTipsIcon.setImageResource(R.mipmap.sort);
                break;
            case 2:
                if (value) {
                    mingpaiPriceTipsIcon.setImageResource(R.mipmap.sort_up);
                } else {
                    mingpaiPriceTipsIcon.setImageResource(R.mipmap.sort_down);
                }
                sortTipsIcon.setImageResource(R.mipmap.sort);
                inventoryCountTipsIcon.setImageResource(R.mipmap.sort);
                chengbenPriceTipsIcon.setImageResource(R.mipmap.sort);
                break;
            case 3:
                if (value) {
                    chengbenPriceTipsIcon.setImageResource(R.mipmap.sort_up);
                } else {
                    chengbenPriceTipsIcon.setImageResource(R.mipmap.sort_down);
                }

                sortTipsIcon.setImageResource(R.mipmap.sort);
                inventoryCountTipsIcon.setImageResource(R.mipmap.sort);
                mingpaiPriceTipsIcon.setImageResource(R.mipmap.sort);

                break;
        }
    }

    /**
     * @param inventoryClassificationBean
     * @desc 请求完数据之后调用 用来更新 V 层
     */
    @Override
    public void responseData(InventoryClassificationBean inventoryClassificationBean) {
        this.inventoryClassificationBean = inventoryClassificationBean;
        List inventoryClassificationChildBeans = inventoryClassificationBean.getInventoryClassificationChildBeans();
        // A missing list and an empty list both take the else branch below.
        if (inventoryClassificationChildBeans != null && inventoryClassificationChildBeans.size() != 0) {
            // Pages hold at most 20 rows, so a short page means no more data. For example, 20 rows
            // leaves load-more enabled, while 7 rows marks this as the last page.
            if (inventoryClassificationChildBeans.size() < 20) {
                isLastPager = true;
                inventoryClassificationBean.setLastDate(false);
                MyLog.e("responseCommodityList:" + inventoryClassificationChildBeans.size());
            } else if (isLastPager) {
                isLastPager = false;
            }
            // Only the first page replaces rows; onRefresh always resets the index to 1, so every
            // refresh lands here.
            if (inventoryClassificationRequestBean.getPageIndex() == 1) {
                inventoryClassificationAdapter.getInventoryClassificationChildBeans().clear();
                // The current classification type goes with the rows, so the adapter knows which
                // grouping the list belongs to.
                inventoryClassificationAdapter.setInventoryClassificationChildBeans(inventoryClassificationChildBeans, inventoryClassificationRequestBean.getClassifiCatonType());
            } else {
                // Later pages from onLoadMore are added after the rows already shown.
                inventoryClassificationAdapter.addInventoryClassificationChildBeans(inventoryClassificationChildBeans);
            }
        } else {
            // An empty or missing list also ends paging; on page 1 the old rows are dropped,
            // otherwise the adapter keeps whatever rows it already shows.
            isLastPager = true;
            inventoryClassificationBean.setLastDate(false);
            if (inventoryClassificationRequestBean.getPageIndex() == 1) {
                inventoryClassificationAdapter.getInventoryClassificationChildBeans().clear();
            }
        }
        // Totals are refreshed even when the list is empty.
        refreshUIData(inventoryClassificationBean);
        inventoryClassificationAdapter.notifyDataSetChanged();
        // The base view receives the bean only after the rows and totals have been updated.
        super.responseData(inventoryClassificationBean);
    }

    private void refreshUIData(InventoryClassificationBean inventoryClassificationBean) {
        // Each total is wrapped in brackets; a count of 120 shows as "(120)".
        inventory_count.setText("(" + inventoryClassificationBean.getTotl() + ")");
        mingpai_price.setText("(" + inventoryClassificationBean.getUtotl() + ")");
        // The chengben column uses the authority-aware total, not a plain cost getter.
        chengben_price.setText("(" + inventoryClassificationBean.getCtotlWithAuthority() + ")");
    }

    /**
     * Switches the classification tab. Types 0, 1, 2, 5 and 4 map to tabs one to five in that
     * order. Each highlights its tab and renames the first column header, then the type is stored
     * as the classification type and a reload starts. onClick never passes 3; any unlisted type
     * only changes the classification type.
     */
    private void requestData(int type) {
        // Every tab change resets the warehouse to the login warehouse, which replaces one picked
        // from the dialog. The fourth tab then overrides it with "All".
        inventoryClassificationRequestBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        //一级目录
        if (type == 0) {
            oneTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            oneTipsLine.setVisibility(View.VISIBLE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fiveTipsLine.setVisibility(View.GONE);
            sortTips.setText("类别");

        }
        //品牌
        else if (type == 1) {
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            twoTipsLine.setVisibility(View.VISIBLE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fiveTipsLine.setVisibility(View.GONE);
            sortTips.setText("品牌");

        } //季节
        else if (type == 2) {
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            threeTipsLine.setVisibility(View.VISIBLE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fiveTipsLine.setVisibility(View.GONE);
            sortTips.setText("季节");

        } // 仓库
        else if (type == 5) {
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            fourTipsLine.setVisibility(View.VISIBLE);
            fiveTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fiveTipsLine.setVisibility(View.GONE);
            sortTips.setText("仓库");
            // This tab sends "All" in place of a warehouse ID; the warehouse name label keeps its
            // earlier text.
            inventoryClassificationRequestBean.setCangkuID("All");

        } //款式
        else if (type == 4) {
            oneTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            oneTipsLine.setVisibility(View.GONE);
            twoTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            twoTipsLine.setVisibility(View.GONE);
            threeTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            threeTipsLine.setVisibility(View.GONE);
            fourTips.setTextColor(getResources().getColor(R.color.text_color_gray4));
            fourTipsLine.setVisibility(View.GONE);
            fiveTips.setTextColor(getResources().getColor(R.color.taget_background_blue));
            fiveTipsLine.setVisibility(View.VISIBLE);
            sortTips.setText("款式");
        }
        // Stored as text, so type 5 becomes "5".
        inventoryClassificationRequestBean.setClassifiCatonType(type + "");
        // The page index is not reset here; onRefresh sets it to 1 before requesting.
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Restarting at page 1 makes responseData replace the rows rather than append them.
        inventoryClassificationRequestBean.setPageIndex("1");
        inventoryClassificationPI.requestData(inventoryClassificationRequestBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // isLastPager is set by responseData when a page came back short or empty.
        if (!isLastPager) {
            // The stored index is read as a number and written back as text, so page 2 becomes
            // "3".
            inventoryClassificationRequestBean.setPageIndex((inventoryClassificationRequestBean.getPageIndex() + 1) + "");
            inventoryClassificationPI.requestData(inventoryClassificationRequestBean);
        } else {
            // No request is made; the load-more gesture is closed after 1000 ms.
            refreshLayout.finishLoadMore(1000, false, false);
        }
    }

    /**
     * These four fields hold each column's current sort code. Each column toggles between its base
     * code (up icon) and base plus one (down icon), and none is reset when another column is
     * chosen, so going back to a column carries on from its last direction.
     */
    int sortOrderType = 10;//排序类别
    int inventoryCountOrderType = 20;//库存数量
    int mingpaiPriceOrderType = 30;//名牌价格
    int chengbenPriceOrderType = 40;//成本价格

    @Override
    @OnClick({R.id.back_button, R.id.sort_tips_layout, R.id.inventory_count_tips_layout, R.id.mingpai_price_tips_layout, R.id.chengben_price_tips_layout, R.id.one_tips_layout, R.id.two_tips_layout, R.id.three_tips_layout, R.id.four_tips_layout, R.id.five_tips_layout, R.id.cangku_choice_layout})
    public void onClick(View v) {
        // While MyConfig.isRefreshing is true, every click is ignored, including back.
        if (!MyConfig.isRefreshing) {
            if (v.getId() == backButton.getId()) {
                finish();
            } else if (v.getId() == sortTipsLayout.getId()) {
                // Starting at 10, the first click sends "11" with the down icon, and the next
                // sends "10" again with the up icon.
                if (sortOrderType != 10) {
                    displayOrderIcon(0, true);
                    inventoryClassificationRequestBean.setOrderType("10");
                    sortOrderType = 10;
                } else {
                    displayOrderIcon(0, false);
                    inventoryClassificationRequestBean.setOrderType("11");
                    sortOrderType = 11;
                }
                refreshLayout.autoRefresh(500);
            } else if (v.getId() == inventoryCountTipsLayout.getId()) {
                // Starts at 20, so the first click on this header sends "21" with the down icon.
                if (inventoryCountOrderType != 20) {
                    displayOrderIcon(1, true);
                    inventoryClassificationRequestBean.setOrderType("20");
                    inventoryCountOrderType = 20;
                } else {
                    displayOrderIcon(1, false);
                    inventoryClassificationRequestBean.setOrderType("21");
                    inventoryCountOrderType = 21;
                }
                refreshLayout.autoRefresh(500);
            } else if (v.getId() == mingpaiPriceTipsLayout.getId()) {
                // This header toggles between "40" and "41", starting from 40, so its first click
                // sends "41".
                if (mingpaiPriceOrderType != 40) {
                    displayOrderIcon(2, true);
                    inventoryClassificationRequestBean.setOrderType("40");
                    mingpaiPriceOrderType = 40;
                } else {
                    displayOrderIcon(2, false);
                    inventoryClassificationRequestBean.setOrderType("41");
                    mingpaiPriceOrderType = 41;
                }
                refreshLayout.autoRefresh(500);
            } else if (v.getId() == chengbenPriceTipsLayout.getId()) {
                // This header toggles between "30" and "31", starting from 30, so its first click
                // sends "31".
                if (chengbenPriceOrderType != 30) {
                    displayOrderIcon(3, true);
                    inventoryClassificationRequestBean.setOrderType("30");
                    chengbenPriceOrderType = 30;
                } else {
                    displayOrderIcon(3, false);
                    inventoryClassificationRequestBean.setOrderType("31");
                    chengbenPriceOrderType = 31;
                }
                refreshLayout.autoRefresh(500);
            } else if (v.getId() == oneTipsLayout.getId()) {
                requestData(0);
            } else if (v.getId() == twoTipsLayout.getId()) {
                requestData(1);
            } else if (v.getId() == threeTipsLayout.getId()) {
                requestData(2);
            } else if (v.getId() == fourTipsLayout.getId()) {
                // The fourth tab maps to type 5 and the fifth tab to type 4, as requestData
                // expects.
                requestData(5);
            } else if (v.getId() == fiveTipsLayout.getId()) {
                requestData(4);
            } else if (v.getId() == cangku_choice_layout.getId()) {
                // Opens a searchable list of the warehouses the user can log in to; the pick comes
                // back through onItemClick.
                new ListDialog(this, 0, "仓库列表", loginUserInfo.getStringArrayCanLoginWarehouse(false))
                        .setIsHaveSearch(true)
                        .setOnListClickListener(this)
                        .show();
            }
        }

    }

    @Override
    public void onItemClick(int index, String... args) {
        // args[2] is shown as the name and args[0] is sent as the warehouse ID. The tab and sort
        // order stay as they are, and the reload starts after 400 ms.
        cangku_name.setText(args[2]);
        inventoryClassificationRequestBean.setCangkuID(args[0]);
        refreshLayout.autoRefresh(400);
    }
}
