/*
 * Hosts the app's main screen, where four bottom radio buttons switch between a home, a commodity
 * list, a task and a retail fragment in one container. Each fragment is created on first use, kept
 * in a field, and shown again by replacing the container's content. The shop-cart badge shows the
 * cart's total buy quantity. Other screens can request the retail tab through
 * MyConfig.IS_SELECT_COMMODITY or an activity result. Back must be pressed twice within about two
 * seconds to leave the app.
 */
package com.elroto.esaleapp2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.fragment.FragmentTask;
import com.elroto.esaleapp2.home.commodityMainPager.view.CommodityPagerFragment;
import com.elroto.esaleapp2.home.firstPager.view.FirstPagerFragment;
import com.elroto.esaleapp2.home.salePager.retailMainPager.view.RetailMainFragment;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_home)
public class ActivityHome extends BaseActivity {

    public FirstPagerFragment fragmentHome;
    private CommodityPagerFragment fragmentCommodity;
    private FragmentTask fragmentTask;
    private RetailMainFragment fragmentShopCart;

    @ViewInject(R.id.btn_task)
    private RadioButton btnWholesale;
    @ViewInject(R.id.btn_commodity)
    private RadioButton btn_commodity;
    @ViewInject(R.id.btn_home)
    private RadioButton btn_home;
    @ViewInject(R.id.btn_settlement)
    private RadioButton shopCart;
    /**
     * This field is static, so it is shared across instances. init creates a new badge, and
     * updateShopCart binds it to the settlement button on every call.
     */
    private static BadgeView badgeView;

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        x.view().inject(this);
        init();
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        // The flag is cleared right after use, so the retail tab opens once per request and not on
        // every later resume.
        if (MyConfig.IS_SELECT_COMMODITY) {
            openSettlement();
            MyConfig.IS_SELECT_COMMODITY = false;
        }
    }


    public void init() {
        badgeView = BadgeFactory.create(this);
        if (null == fragmentHome) {
            MyLog.e("FirstPagerFragment0");
            fragmentHome = new FirstPagerFragment();
        }
        showTab(fragmentHome);

        btn_home.setSelected(true);
        updateShopCart();
    }


    @Event(R.id.btn_home)
    private void onClickHome(View view) {
        MyLog.e("FirstPagerFragment");
        // Tab clicks are ignored while MyConfig.isRefreshing is true, and the current tab stays in
        // place.
        if (!MyConfig.isRefreshing) {
            openHomepage();
        }
    }


    @Event(R.id.btn_commodity)
    private void onClickCommodity(View view) {
        if (!MyConfig.isRefreshing) {
            openCommodity(null);
        }
    }


    @Event(R.id.btn_settlement)
    private void onClickSettlement(View view) {
        MyLog.e("openSettlement");
        if (!MyConfig.isRefreshing) {
            openSettlement();
        }
    }

    @Event(R.id.btn_task)
    private void onClickInventory(View view) {
        if (!MyConfig.isRefreshing) {
            openWholesale();
        }

    }

    /**
     * Shows a tab's fragment in the container. State loss is allowed, since openSettlement also
     * runs from onActivityResult.
     */
    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.home_fragment_container, fragment).commitAllowingStateLoss();
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 选择首页
     */
    public void openHomepage() {
        // Each open method clears the other three buttons' selected state and sets its own, so
        // exactly one tab looks selected.
        btn_commodity.setSelected(false);
        btnWholesale.setSelected(false);
        shopCart.setSelected(false);
        btn_home.setSelected(true);
        if (null == fragmentHome) {
            fragmentHome = new FirstPagerFragment();
        }
        showTab(fragmentHome);
    }

    /**
     * 选择商品列表
     */
    public void openCommodity(String searchName) {
        MyLog.e("CommodityPagerFragment");
        btn_home.setSelected(false);
        btnWholesale.setSelected(false);
        shopCart.setSelected(false);
        btn_commodity.setSelected(true);
        // The same fragment instance is reused on later visits and put back into the container by
        // showTab.
        if (null == fragmentCommodity) {
            fragmentCommodity = new CommodityPagerFragment();
        }
        showTab(fragmentCommodity);
    }

    /**
     * 选择零售商品列表
     */
    private void openSettlement() {
        btn_home.setSelected(false);
        btn_commodity.setSelected(false);
        btnWholesale.setSelected(false);
        shopCart.setSelected(true);
        if (null == fragmentShopCart) {
            fragmentShopCart = new RetailMainFragment();
        }
        showTab(fragmentShopCart);
    }

    /**
     * 选择任务
     */
    private void openWholesale() {

        btn_home.setSelected(false);
        btn_commodity.setSelected(false);
        shopCart.setSelected(false);
        btnWholesale.setSelected(true);
        if (null == fragmentTask) {
            fragmentTask = new FragmentTask();
        }
        showTab(fragmentTask);
    }


    public void updateShopCart() {
        // Sums getBuyQty over ShopCart.seleteAll("0"). Each quantity must parse as an int, or
        // Integer.parseInt throws a NumberFormatException.
        ArrayList<Commodity> list = ShopCart.getInstance().seleteAll("0");
        badgeView.bind(shopCart);
        int number = 0;
        if (list != null && list.size() != 0) {
            for (Commodity commodity : list) {
                number = number + Integer.parseInt(commodity.getBuyQty());
            }
        }
        // Example: quantities "60" and "50" give 110, which is shown as 99. A null or empty list
        // gives 0 and hides the badge.
        if (number > 99) {
            number = 99;
        }
        if (number > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setTextColor(Color.WHITE).setWidthAndHeight(15, 15).setBadgeBackground(Color.RED).setTextSize(10).setBadgeGravity(Gravity.RIGHT | Gravity.TOP).setBadgeCount(number).setShape(1);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 from the commodity details screen switches to the retail tab. A
        // result code of 1 from search opens the commodity tab only if that fragment has never
        // been created; otherwise the current tab stays.
        if (requestCode == MyConfig.ACTIVITY_COMMODITY_DETAILS && resultCode == 1) {
            openSettlement();
        } else if (requestCode == MyConfig.ACTIVITY_SEARCH_CODE && resultCode == 1) {
            Log.e("AH", "返回结果");
            data.getStringExtra("commodity_code");
            if (fragmentCommodity == null) {
                openCommodity(null);
            }
        }
    }

    /**
     * The thread started on each back press sets this true for about two seconds, and
     * onBackPressed exits only while it is true.
     */
    boolean exitMark = false;
    @Override
    public void onBackPressed() {
        // Example: the first press finds it false and shows the toast. A second press within two
        // seconds finds it true, calls MyApplication.finishActivity(-2) and finishes this
        // activity.
        if (exitMark) {
            MyApplication.finishActivity(-2);
            finish();
        } else {
            Toast.makeText(this, "再按一次后退键退出APP", Toast.LENGTH_SHORT).show();
        }

        // Every press, including the first, starts its own timer thread, so each press reopens the
        // exit window.
        new Thread(new Runnable() {
            @Override
            public void run() {
                exitMark = true;
                try {
                    Thread.sleep(2000);
                    exitMark = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
