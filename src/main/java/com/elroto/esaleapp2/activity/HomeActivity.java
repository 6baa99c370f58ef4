/*
 * Hosts the app's five main tabs in a non-swipeable SViewPager driven by a FixedIndicatorView.
 * MyAdapter supplies each tab's icon, title and prebuilt fragment. On each resume the activity may
 * jump to the fourth tab when MyConfig.IS_SELECT_COMMODITY is set. It then either asks for storage
 * permission or refreshes the red count badge drawn over that tab's icon from the shop cart.
 * Results from commodity details and search steer the selected tab, and the back key exits only on
 * a second press while exitMark is raised.
 */
package com.elroto.esaleapp2.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.fragment.FragmentCommodity;
import com.elroto.esaleapp2.fragment.FragmentTask;
import com.elroto.esaleapp2.home.commodityMainPager.view.CommodityPagerFragment;
import com.elroto.esaleapp2.home.firstPager.view.FirstPagerFragment;
import com.elroto.esaleapp2.home.salePager.retailMainPager.view.RetailMainFragment;
import com.elroto.esaleapp2.home.salesStatistics.SalesStatisticsFragment;
import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {
    private FixedIndicatorView indicator;
    private MyAdapter myAdapter;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Created once in onBCreate and rebound to cartText on every updateShopCart call.
     */
    private BadgeView badgeView;
    /**
     * Icon of the tab at position 3, captured in getViewForTab; the badge attaches here, so it
     * must be set by the time updateShopCart runs.
     */
    ImageView cartText;
    /**
     * Raised by a background thread after each back press and cleared 2000 ms later; a back press
     * while it is true exits.
     */
    private boolean exitMark=false;
    /**
     * The same five instances live as long as the activity. Their order must match tabNames and
     * tabIcons, since getFragmentForPage indexes this array directly.
     */
    private Fragment[] fragments={new FirstPagerFragment(),new SalesStatisticsFragment(),
             new CommodityPagerFragment(),new RetailMainFragment(), FragmentTask.newInstance()};


    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        this.setContentView(R.layout.activity_home2);
        //购物车角标
        badgeView = BadgeFactory.create(this);
        SViewPager pager = findViewById(R.id.tabMainViewPager);
        indicator = findViewById(R.id.tabMainIndicator);

        myAdapter = new MyAdapter(getSupportFragmentManager());
        // 主页底部自定义切换字体颜色
        indicator.setOnTransitionListener(transtionTextListener.setColor(Color.parseColor("#18337a"), Color.parseColor("#666666")));
        indicatorViewPager = new IndicatorViewPager(indicator, pager);
        indicatorViewPager.setAdapter(myAdapter);
        // With swiping off, pages change only through the indicator or code.
        pager.setCanScroll(false);
        //缓存中存放五个页面
        pager.setOffscreenPageLimit(4);
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        //跳转到零售批发界面
        if (MyConfig.IS_SELECT_COMMODITY){
            indicatorViewPager.setCurrentItem(3,true);
            MyConfig.IS_SELECT_COMMODITY=false;
        }
        //先申请存储权限，已授权时更新角标
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&
                (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)){
            // Request code 100 is what onRequestPermissionsResult checks before refreshing the
            // badge.
            this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
        }else{
            updateShopCart();
        }
    }

    /**
     * 启动主界面
     * @param context
     */
    public static void startAction(Context context) {
        MyLog.e("HomeActivity");
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, is ignored.
        if (grantResults!=null&&grantResults.length!=0){
            // Only index 0 is read, because the request in onBResume asks for a single permission.
            if (requestCode==100&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
               updateShopCart();
            }else{
                // Denials are told apart by permission name: a storage denial closes the home
                // screen, while a READ_PHONE_STATE denial only shows a hint.
                if (permissions[0].equals(Manifest.permission.READ_PHONE_STATE)){
                    ToastUtil.getToastUtil().showToast(HomeActivity.this,"零售收银需要用到手机识别码，请分配获取识别码权限！");
                }else if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    ToastUtil.getToastUtil().showToast(HomeActivity.this,"移动助手没有存储权限，请在手机设置中分配权限！");
                    finish();
                }
            }
        }
    }

    /**
     * 更新角标
     */
    public void updateShopCart() {
        //查询数据
        ArrayList<Commodity> commodities = ShopCart.getInstance().seleteAll("0");
        // Quantities are strings summed as doubles; for example "2" and "1.5" give 3.5, which
        // shows as 3 after the int cast.
        double qty = 0;
        badgeView.bind(cartText);
        if(commodities != null && commodities.size() != 0) {
            String qtyStr;
            for(Commodity commodity : commodities) {
                qtyStr = commodity.getBuyQty();
                MyLog.e(MyLog.isDebug()?"qty:"+qtyStr:"");
                // A null quantity is skipped; a non-numeric one makes parseDouble throw
                // NumberFormatException.
                if (qtyStr!=null){
                    qty += Double.parseDouble(qtyStr);
                }
            }
        }
        // Caps the count at 99 so the badge stays at two digits; a total of 120 shows as 99.
        if (qty>99){
            qty=99;
        }
        // A fractional total below 1, such as 0.5, still shows the badge, but the text reads 0
        // after the cast.
        if(qty > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setTextColor(Color.WHITE).setWidthAndHeight(15, 15)
                    .setBadgeBackground(Color.RED)
                    .setTextSize(10).setBadgeGravity(Gravity.RIGHT | Gravity.TOP)
                    .setBadgeCount((int)qty + "").setShape(1);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * 选择对应的页面
     * @param index
     */
    public void selectPage(int index) {
        // Switches without animation; the index follows the tab order in MyAdapter.
        indicator.setCurrentItem(index, false);
    }

    /**
     * handle activity result
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 1 from commodity details switches to the tab at index 2.
        if(requestCode == MyConfig.ACTIVITY_COMMODITY_DETAILS && resultCode == 1) {
            indicator.setCurrentItem(2, false);
        }else if(requestCode == MyConfig.ACTIVITY_SEARCH_CODE && resultCode == 1) {
            // data is read without a null check, so this branch expects the search screen to
            // return an Intent.
            String commodityCode = data.getStringExtra("commodity_code");
            // fragments[1] is a SalesStatisticsFragment, so it is cast only when it is a
            // FragmentCommodity.
            FragmentCommodity fragmentCommodity = fragments[1] instanceof FragmentCommodity ? (FragmentCommodity) fragments[1] : null;
            if(fragmentCommodity != null) {
                Logger.i("fragmentCommodity", "xxxx");
                fragmentCommodity.setSearchContentAndQuery(commodityCode);
            } else {
                // With no FragmentCommodity available, only tab 1 is selected and the code is not
                // applied.
                indicator.setCurrentItem(1, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    //两次按返回键退出APP
    @Override
    public void onBackPressed() {
        if(exitMark == true) {
            MyApplication.finishActivity(-2);
            finish();
        } else {
            Toast.makeText(this, "再按一次后退键退出APP", Toast.LENGTH_SHORT).show();
        }
        // Each press starts a thread that raises exitMark and lowers it after 2000 ms, so a press
        // inside that window takes the exit branch.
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

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * These titles, tabIcons and the fragments array must line up index by index; getCount
         * follows this array's length.
         */
        private String[] tabNames = {"首页", "销售统计", "库存管理","零售批发", "我的"
        };
        private int[] tabIcons = {R.drawable.home_skin, R.drawable.date_sale_skin, R.drawable.commodity_skin,
                R.drawable.settlement_skin, R.drawable.wholesale_skin};
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // Tab views are inflated into the container without attaching, because getViewForTab
            // returns them to the indicator.
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_main, container, false);
            }
            TextView tab_text= convertView.findViewById(R.id.tab_text);
            ImageView tab_img = convertView.findViewById(R.id.tab_img);
            switch(position) {
                // Position 3 is the tab whose icon carries the cart badge in updateShopCart.
                case 3:
                    cartText = tab_img;
                    break;
            }
            tab_text.setText(tabNames[position]);
            tab_img.setImageResource(tabIcons[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the prebuilt instance from fragments, never a new one.
            return fragments[position];
        }
    }

    /**
     * As a field initializer this runs before onBCreate, so the listener already exists when
     * setColor is called on it.
     */
    OnTransitionTextListener transtionTextListener = new OnTransitionTextListener() {
        @Override
        public TextView getTextView(View tabItemView, int position) {
            return tabItemView.findViewById(R.id.tab_text);
        }
    };

}
