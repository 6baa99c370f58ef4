/*
 * Shows the sales statistics page as a grouped menu of reports and opens the matching screen or
 * web page when an entry is tapped. onCreateView takes the logged-in user from HomePackageHandler,
 * caches the context, wires the RecyclerView and MenusAdapter, then fills the adapter with three
 * groups. onMenuChildClick dispatches on the tapped entry's parent and item IDs. Some entries
 * first check MyConfig.loginVersion and MyConfig.userPermission and show a toast or dialog instead
 * of launching. The shop entry builds an encrypted query for a web page, and the VIP entries build
 * web URLs from the user's server and warehouse details.
 */
package com.elroto.esaleapp2.home.salesStatistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.VipPerpsonActivity;
import com.elroto.esaleapp2.adapter.MenusAdapter;
import com.elroto.esaleapp2.bean.MenuItemBean;
import com.elroto.esaleapp2.bean.MenusChildItemBean;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.view.CommoditySaleRankingChildActivity;
import com.elroto.esaleapp2.home.firstPager.dateSale.view.DateSaleActivity1;
import com.elroto.esaleapp2.home.firstPager.saleRank.view.SaleRankingActivity;
import com.elroto.esaleapp2.home.firstPager.salesAchievement.view.SalesAchievementActivity;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view.StoreSaleCompareActivity;
import com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.view.PurchaseAndSaleActivity;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.view.BusinessStatementActivity;
import com.elroto.esaleapp2.home.salesStatistics.salesSummary.view.SalesSummaryActivity;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.view.StoreSalesRankingActivity;
import com.elroto.esaleapp2.myinterface.OnMenuChildClickListener;
import com.elroto.esaleapp2.myinterface.OnMenuMainClickListener;
import com.elroto.esaleapp2.tool.AesUtils;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.StatisticsWebActivity;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.utils.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own adapter listener. onClick and onMenuMainClick are left empty, so only child taps
 * do anything.
 */
public class SalesStatisticsFragment extends Fragment implements View.OnClickListener, OnMenuChildClickListener, OnMenuMainClickListener {
    /**
     * Filled by every getContext() call. initTarget and several click branches read this field
     * directly rather than calling getContext().
     */
    private Context context;
    private View parentLayout;

    private LoginUserInfo loginUserInfo;

    private RecyclerView menu_list;
    private LinearLayoutManager lm;
    private MenusAdapter menusAdapter;

    private List<MenuItemBean> menuItemBeans;
    private List<MenusChildItemBean> menusChildItemBeans;

    /**
     * Stores the result of Fragment.getContext(), which is null while the fragment is not
     * attached, so the field can turn null again on a later call.
     */
    @Override
    public Context getContext() {
        return context = super.getContext();
    }

    public SalesStatisticsFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentLayout = inflater.inflate(R.layout.sales_statistics_layout, container, false);
        // Taken from a static field on HomePackageHandler, so it must already be set when the view
        // is created; the debug log below and the click handlers read from it.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        // getLoginCK() is evaluated only when debug logging is on; otherwise an empty string is
        // logged.
        MyLog.e(MyLog.isDebug()?loginUserInfo.getLoginCK().getWarehouseName():"");
        // Called for its side effect of filling context, which initTarget needs for the layout
        // manager and the adapter.
        getContext();
        initTarget();

        // Must follow initTarget, because initMenus hands the data to menusAdapter.
        initMenus();

        return parentLayout;
    }


    /**
     * Item IDs are fixed per entry and never renumbered. With a loginVersion other than 1, the
     * first group holds IDs 0, 1 and 3 at positions 0, 1 and 2. Because the click handler matches
     * IDs, the shop entry still lands on its own branch.
     */
    private void initMenus() {
        menuItemBeans = new ArrayList<>();
        menusChildItemBeans = new ArrayList<>();

        //销售明细及汇总
        menusChildItemBeans.add(new MenusChildItemBean(0, 0, "日销售明细", R.mipmap.icon_sales_statistics));
        menusChildItemBeans.add(new MenusChildItemBean(0, 1, "营业报表", R.mipmap.yy_bb_icon));
        if (MyConfig.loginVersion==1)
            menusChildItemBeans.add(new MenusChildItemBean(0, 2, "销售汇总", R.mipmap.icon_sales_statistics));
        menusChildItemBeans.add(new MenusChildItemBean(0, 3, "微信商城", R.mipmap.wxsc_icon));

        menuItemBeans.add(new MenuItemBean(0, "销售明细及汇总", menusChildItemBeans));

        // Each group gets its own list. The previous list stays with the MenuItemBean it was
        // passed to.
        menusChildItemBeans = new ArrayList<>();

        //销售统计
        menusChildItemBeans.add(new MenusChildItemBean(1, 0, "销售排行", R.mipmap.sale_ranking));
        menusChildItemBeans.add(new MenusChildItemBean(1, 1, "营业员业绩", R.mipmap.sales_achievement_icon_green));
        menusChildItemBeans.add(new MenusChildItemBean(1, 2, "畅销商品", R.mipmap.popular_commodity_icon));
        menusChildItemBeans.add(new MenusChildItemBean(1, 3, "进销比分析", R.mipmap.purchase_and_sale_icon));
        menusChildItemBeans.add(new MenusChildItemBean(1, 4, "门店销售数据", R.mipmap.store_sale_icon));
        menusChildItemBeans.add(new MenusChildItemBean(1, 5, "门店销售排行", R.mipmap.store_sales_orders));

        menuItemBeans.add(new MenuItemBean(1, "销售统计", menusChildItemBeans));

        menusChildItemBeans = new ArrayList<>();

        //会员分析
        menusChildItemBeans.add(new MenusChildItemBean(2, 0, "会员查询", R.mipmap.commodity_search_icon));
        menusChildItemBeans.add(new MenusChildItemBean(2, 1, "会员活跃度", R.mipmap.member_icon_yellow));
        menusChildItemBeans.add(new MenusChildItemBean(2, 2, "vip消费分析", R.mipmap.vip_consumption_icon));

        menuItemBeans.add(new MenuItemBean(2, "会员分析", menusChildItemBeans));

        menusAdapter.setMenuItemBeans(menuItemBeans);
        menusAdapter.notifyDataSetChanged();
    }

    public void initTarget() {
        menu_list = parentLayout.findViewById(R.id.menu_list);
        lm = new LinearLayoutManager(context);
        menusAdapter = new MenusAdapter(context, this, this);

        menu_list.setLayoutManager(lm);
        menu_list.setAdapter(menusAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();

        MyLog.e(MyLog.isDebug()?"onResume":"");
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onMenuMainClick(int position, MenuItemBean mainBean) {

    }

    /**
     * Ignores position and mainBean and branches only on the child's parent ID (its group) and
     * item ID. Pairs with no branch are ignored.
     */
    @Override
    public void onMenuChildClick(int position, MenuItemBean mainBean, MenusChildItemBean childBean) {
        if (childBean.getParentID() == 0) {
            if (childBean.getItemID()==0){
                //销售明细
                HandlerActivity.startActivity(getContext(), DateSaleActivity1.class);
            }else if (childBean.getItemID()==1){
                // The permission check applies only when loginVersion is 0. For any other version,
                // the report opens for everyone.
                if (MyConfig.loginVersion==0&&!MyConfig.userPermission.isSalesAchievementView()) {
                    ToastUtil.show("你没有权限！ID:305");
                    return;
                }
                //营业报表
                HandlerActivity.startActivity(getContext(), BusinessStatementActivity.class);
            }else if (childBean.getItemID()==2){
                //销售汇总
                if (MyConfig.userPermission.isBackStageUser()){
                    // Reached only by back-stage users, whatever loginVersion is; everyone else
                    // gets the toast below. The entry itself exists only when loginVersion is 1.
                    SalesSummaryActivity.startAction(getContext());
                }else {
                    Toast.makeText(getContext(), "当前用户没权限", Toast.LENGTH_SHORT).show();
                }

            } else if (childBean.getItemID() ==3) {
                // url is reused three times: first for the dialog text, then for the permission ID
                // in the toast, and finally for the page address.
                String url = "";
                // Without a shop customer ID, the entry shows a dialog and stops before any
                // permission check.
                if (TextUtils.isEmpty(loginUserInfo.getWXCustomID())) {
                    url = "该功能需要开通微信商城才能正常使用！如需开通请联系客服！";
                    new TipsDialog(getContext(), "提示", url, -100).show();
                    return;
                }

                // Super users skip the permission flag. The ID shown in the toast is chosen by
                // loginVersion: one value for 0 and another for any other version.
                if (!loginUserInfo.isSuperUser()&&!MyConfig.userPermission.isCheckWXSC()){
                    url = MyConfig.loginVersion==0?"322":"11522";
                    Toast.makeText(getContext(), "当前用户没有权限,ID:"+url, Toast.LENGTH_SHORT).show();
                    return;
                }


                Intent intent = new Intent(context, StatisticsWebActivity.class);
                intent.putExtra("title", "微信商城");
                intent.putExtra("isHaveTitle", false);

                // Generated once and used for both the encryption and the noncestr parameter, so
                // the two always match.
                String randomString = StrUtil.getRandomString(16);
                String AesCode = "";
                try {
                    // The plaintext is the JSON text with the current time in milliseconds
                    // appended straight after its closing brace, with no separator.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("CustomID", loginUserInfo.getWXCustomID());

                    MyLog.e(MyLog.isDebug()?"AesCodepr:" + System.currentTimeMillis() + "|" + DateUnit.getCurrentYYMMDD() + "|" + randomString:"");

                    // key is a fixed prefix plus the current date; the random string serves as IV and nonce
                    AesCode = AesUtils.aesEncrypt(jsonObject.toString()+System.currentTimeMillis(), "GB2312", "AES/CBC/PKCS7Padding", "AES_KEY_"+DateUnit.getCurrentYYMMDD(), randomString);
                } catch (Exception e) {
                    // If encryption throws, AesCode stays empty and the page still opens, with an
                    // empty data parameter.
                    e.printStackTrace();
                }

                MyLog.e(MyLog.isDebug()?"AesCode:" + AesCode:"");

                // A system property of this name replaces the built-in base address when it is
                // set. The ciphertext is upper-cased before being appended, and the nonce and
                // call=0 follow as further query parameters.
                url = System.getProperty("SalesStatisticsFragment.SHOP_DATA_URL", "http://203.0.113.61:898/#/shopDataIndex?data=") + AesCode.toUpperCase() + "&noncestr=" + randomString + "&call=0";

                intent.putExtra("url", url);

                HandlerActivity.setIntent(intent);
                HandlerActivity.setIntentAndStart(getContext(), intent);
            }
        } else if (childBean.getParentID() == 1) {
            // Group 1 entries open their screens with no permission check, except item 4.
            if (childBean.getItemID()==0){
                //销售排行
                HandlerActivity.startActivity(getContext(),SaleRankingActivity.class);
            }else if(childBean.getItemID()==1){
                //营业员业绩
                HandlerActivity.startActivity(getContext(),SalesAchievementActivity.class);
            }else if(childBean.getItemID()==2){
                //商品排行
                HandlerActivity.startActivity(getContext(),CommoditySaleRankingChildActivity.class);
            }else if(childBean.getItemID()==3){
                //进销比
                HandlerActivity.startActivity(getContext(),PurchaseAndSaleActivity.class);
            }else if(childBean.getItemID()==4){
                // Same rule as the business report: only loginVersion 0 consults
                // isSalesAchievementView.
                if (MyConfig.loginVersion==0&&!MyConfig.userPermission.isSalesAchievementView()) {
                    ToastUtil.show("你没有权限！ID:305");
                    return;
                }
                //门店销售数据
                HandlerActivity.startActivity(getContext(),StoreSaleCompareActivity.class);
            }else if (childBean.getItemID()==5){
                //门店销售排行
                StoreSalesRankingActivity.startAction(getContext(),0);
            }
        } else if (childBean.getParentID() == 2) {
            // The member query casts the cached context to Activity, so it relies on the fragment
            // being attached and hosted by an Activity.
            if (childBean.getItemID() == 0) {
                //会员查询
                VipPerpsonActivity.startAction((Activity) context);
            } else if (childBean.getItemID() == 1) {
                // Both VIP pages use the same query built from the login: server IP and port,
                // login ID as KhID and warehouse ID as CangkuID. Only the base URL from MyUrl and
                // the title differ.
                Intent intent = new Intent(context, StatisticsWebActivity.class);
                intent.putExtra("title", "VIP活跃度分析");
                intent.putExtra("url", MyUrl.h5_VipMingXi2 + "&getIp=" + loginUserInfo.getTargetIP() + "&getPort=" + loginUserInfo.getTargetPort() + "&KhID=" + loginUserInfo.getLoginID() + "&CangkuID=" + loginUserInfo.getLoginCK().getWarehouseID());

                HandlerActivity.setIntent(intent);
                HandlerActivity.setIntentAndStart(getContext(), intent);
            } else if (childBean.getItemID() == 2) {
                Intent intent = new Intent(context, StatisticsWebActivity.class);
                intent.putExtra("title", "VIP消费分析");
                intent.putExtra("url", MyUrl.h5_VipMingXi + "&getIp=" + loginUserInfo.getTargetIP() + "&getPort=" + loginUserInfo.getTargetPort() + "&KhID=" + loginUserInfo.getLoginID() + "&CangkuID=" + loginUserInfo.getLoginCK().getWarehouseID());

                HandlerActivity.setIntent(intent);
                HandlerActivity.setIntentAndStart(getContext(), intent);
            }

        }
    }
}
