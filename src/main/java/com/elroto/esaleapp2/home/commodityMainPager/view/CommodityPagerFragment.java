/*
 * Builds a grouped menu of stock, store transfer, purchasing and stock-count entries and shows it
 * in a RecyclerView through MenusAdapter. When a child entry is tapped, the fragment picks an
 * activity from the entry's parent ID and item ID, then launches it through HandlerActivity.
 * Before launching, it checks global state in MyConfig: the software type, the login version and
 * the user's permissions. For some entries it also sets a static mode value in MyConfig
 * beforehand, so the same activity can be reached in different modes. The menu content depends on
 * the login version and the current user when the view is created.
 */
package com.elroto.esaleapp2.home.commodityMainPager.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.adapter.MenusAdapter;
import com.elroto.esaleapp2.bean.MenuItemBean;
import com.elroto.esaleapp2.bean.MenusChildItemBean;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.view.AllocationActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.view.IntelligenceReplenishmentActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.view.InventoryByWeightActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.view.InventoryClassificationActivity;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.view.PurchaseInOutActivity;
import com.elroto.esaleapp2.home.commodityMainPager.storeRG.view.StoreRGActivity;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.view.SupplierManagerActivity;
import com.elroto.esaleapp2.myinterface.OnMenuChildClickListener;
import com.elroto.esaleapp2.myinterface.OnMenuMainClickListener;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the child-click and main-click listener for MenusAdapter, so the adapter reports
 * taps back here.
 */
public class CommodityPagerFragment extends Fragment implements View.OnClickListener,OnMenuChildClickListener, OnMenuMainClickListener {
    private View parentLayout;
    private List<MenuItemBean> menuItemBeans;
    /**
     * Holds the child list of the group being built, and is given a new list for each group.
     */
    private List<MenusChildItemBean> menusChildItemBeans;
    private LinearLayoutManager lm;
    private MenusAdapter menusAdapter;
    private RecyclerView menu_list;
    /**
     * 登录用户信息
     */
    LoginUserInfo loginUserInfo = HomePackageHandler.loginUserInfo;

    /**
     * Only delegates to Fragment.getContext and adds no behaviour.
     */
    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        parentLayout=inflater.inflate(R.layout.commodity_main_layout,container,false);
        // Must run before initMenus, because initMenus calls methods on menusAdapter, which is
        // still null until initTarget creates it.
        initTarget();
        initMenus();
        return parentLayout;
    }

    private void initTarget(){
        menu_list= parentLayout.findViewById(R.id.menu_list);
        lm= new LinearLayoutManager(getContext());
        // The fragment is passed twice, as the child-click and the main-click listener.
        menusAdapter=new MenusAdapter(getContext(),this,this);
        menu_list.setLayoutManager(lm);
        menu_list.setAdapter(menusAdapter);
    }
    private void initMenus(){
        menuItemBeans=new ArrayList<MenuItemBean>();
        menusChildItemBeans=new ArrayList<MenusChildItemBean>();
        // The parent ID and item ID given here are the keys that onMenuChildClick switches on.
        // Changing either number changes which screen the entry opens.
        menusChildItemBeans.add(new MenusChildItemBean(0, 0, "商品查询", R.mipmap.commodity_search_icon_blue));
        menusChildItemBeans.add(new MenusChildItemBean(0, 1, "库存统计", R.mipmap.inventory_classification_icon));
        menusChildItemBeans.add(new MenusChildItemBean(0, 2, "商品管理", R.mipmap.info_icon_pink));
        menuItemBeans.add(new MenuItemBean(0, "库存统计", menusChildItemBeans));
        //第二大组
        menusChildItemBeans=new ArrayList<MenusChildItemBean>();
        menusChildItemBeans.add(new MenusChildItemBean(1, 0, "库存调拨", R.mipmap.allocation_icon));
        menusChildItemBeans.add(new MenusChildItemBean(1, 1, "门店要货", R.mipmap.store_yh_icon));
        menusChildItemBeans.add(new MenusChildItemBean(1, 2, "供应商管理", R.mipmap.supplier_icon));
        menuItemBeans.add(new MenuItemBean(1, "门店出入库", menusChildItemBeans));
        //第三大组
        menusChildItemBeans=new ArrayList<MenusChildItemBean>();
        menusChildItemBeans.add(new MenusChildItemBean(2, 0, "采购入库", R.mipmap.purchase_in_icon));
        menusChildItemBeans.add(new MenusChildItemBean(2, 1, "采购退货", R.mipmap.purchase_out_icon));
        // With login version 1, group 2 gets a third child (item 2). Otherwise the group has only
        // two children, and the item-2 branch for group 2 is never reached.
        if(MyConfig.loginVersion == 1){
            //是否为单店，1单店提供智能补货功能
            menusChildItemBeans.add(new MenusChildItemBean(2, 2, "智能补货", R.mipmap.intelligent_eplenishment_icon));
        }
        menuItemBeans.add(new MenuItemBean(2, "采购管理", menusChildItemBeans));
        //第四大组
        if(MyConfig.loginVersion == 1&&loginUserInfo!=null){
            // Group 3 is added only for login version 1 and a non-null user who passes one of
            // these three checks. Otherwise the menu has just groups 0 to 2.
            if(loginUserInfo.is7578()||loginUserInfo.isTest()||loginUserInfo.getTargetPort().equals("7599")){
                menusChildItemBeans=new ArrayList<MenusChildItemBean>();
                menusChildItemBeans.add(new MenusChildItemBean(3, 0, "分量盘点", R.mipmap.inventory_classification_icon));
                menuItemBeans.add(new MenuItemBean(3, "库存盘点", menusChildItemBeans));
            }
        }
        // Hands the finished group list to the adapter and redraws, since the adapter was attached
        // empty in initTarget.
        menusAdapter.setMenuItemBeans(menuItemBeans);
        menusAdapter.notifyDataSetChanged();
    }

    /**
     * Required by View.OnClickListener, and does nothing.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Taps on a group header are ignored; only child entries lead anywhere.
     */
    @Override
    public void onMenuMainClick(int position, MenuItemBean menuItemBean) {

    }

    @Override
    public void onMenuChildClick(int position, MenuItemBean menuItemBean, MenusChildItemBean childItemBean) {
        // Routes by parent ID first and item ID second. For example, the entry (1, 1) reaches the
        // store-order branch below. An unknown ID pair does nothing.
        if(childItemBean.getParentID()==0){
            if(childItemBean.getItemID()==0){
                //商品查询
                MyConfig.STOCK_ENTRANCE_MODE=-1;
                HandlerActivity.startActivity(getContext(),CommodityPagerActivity.class);
            }else if(childItemBean.getItemID()==1){
                HandlerActivity.startActivity(getContext(), InventoryClassificationActivity.class);
            }else if(childItemBean.getItemID()==2){
                // Items 0 and 2 open the same activity; the only difference is the
                // STOCK_ENTRANCE_MODE value stored just before launch, -1 or -2.
                MyConfig.STOCK_ENTRANCE_MODE=-2;
                HandlerActivity.startActivity(getContext(),CommodityPagerActivity.class);
            }
        }else if(childItemBean.getParentID()==1){
            if(childItemBean.getItemID()==0){
                //库存调拨
                if(MyConfig.userPermission.isAllocationCheck()) {
                    HandlerActivity.startActivity(getContext(), AllocationActivity.class);
                }else{
                    ToastUtil.getToastUtil().showToast(getContext(),"你没有权限！");
                }
            }else if(childItemBean.getItemID()==1){
                //门店要货
                if(MyConfig.loginSoftType.equals("1")){
                    new TipsDialog(getContext(),"提示","该功能需要取得软件授权才能正常使用！具体资费和开通请联系客服！",0).show();
                    return;
                }
                // With login version 1 and login ID "1", the permission check is skipped and
                // purchase mode 1 is used. Other users need the store-order permission and get
                // mode 0.
                if(MyConfig.loginVersion==1&&loginUserInfo.getLoginID().equals("1")){
                    MyConfig.CURRENT_PURCHASE_MODE=1;
                    HandlerActivity.startActivity(getContext(), StoreRGActivity.class);
                }else{
                    if(MyConfig.userPermission.isStoreRG()) {
                        MyConfig.CURRENT_PURCHASE_MODE=0;
                        HandlerActivity.startActivity(getContext(), StoreRGActivity.class);

                    }else{
                        ToastUtil.getToastUtil().showToast(getContext(),"你没有权限！");
                    }
                }
            }else if(childItemBean.getItemID()==2){
                //供应商管理
                if(MyConfig.loginVersion==0){
                    Toast.makeText(getContext(),"连锁版暂不支持此功能",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(MyConfig.loginSoftType.equals("1")){
                    new TipsDialog(getContext(),"提示","该功能需要取得软件授权才能正常使用！具体资费和开通请联系客服！",0).show();
                    return;
                }
                if (MyConfig.userPermission.isSupplierManager()) {
                    HandlerActivity.startActivity(getActivity(), SupplierManagerActivity.class);
                }else{
                    // Shows its own message with a numeric code, not the shared "no permission"
                    // toast used by the other entries.
                    Toast.makeText(getContext(),"当前用户没有权限：10308",Toast.LENGTH_SHORT).show();

                }
            }
        }else if(childItemBean.getParentID()==2) {
            if (childItemBean.getItemID() == 0) {
                //采购入库
                if (MyConfig.loginSoftType.equals("1")) {
                    new TipsDialog(getContext(), "提示", "该功能需要取得软件授权才能正常使用！具体资费和开通请联系客服！", 0).show();
                    return;
                }
                // Same bypass rule as the store-order entry: login version 1 with login ID "1"
                // skips the purchase-in permission check. Both paths set mode 0.
                if (MyConfig.loginVersion == 1 && loginUserInfo.getLoginID().equals("1")) {
                    MyConfig.CURRENT_PURCHASE_MODE=0;
                    HandlerActivity.startActivity(getContext(), PurchaseInOutActivity.class);
                } else{
                    if (MyConfig.userPermission.isPurchaseIn()) {
                        MyConfig.CURRENT_PURCHASE_MODE=0;
                        HandlerActivity.startActivity(getContext(), PurchaseInOutActivity.class);
                    }else{
                    ToastUtil.getToastUtil().showToast(getContext(),"你没有权限！");
                     }
                }
            } else if (childItemBean.getItemID() == 1) {
                //采购退货
                if (MyConfig.loginSoftType.equals("1")) {
                    new TipsDialog(getContext(), "提示", "该功能需要取得软件授权才能正常使用！具体资费和开通请联系客服！", 0).show();
                    return;
                }
                // Purchase returns open the same activity as purchase receipts. Here both paths
                // set CURRENT_PURCHASE_MODE to 1 instead of 0.
                if (MyConfig.loginVersion == 1 && loginUserInfo.getLoginID().equals("1")) {
                    MyConfig.CURRENT_PURCHASE_MODE=1;
                    HandlerActivity.startActivity(getContext(), PurchaseInOutActivity.class);
                }else{
                    if (MyConfig.userPermission.isPurchaseOut()) {
                        MyConfig.CURRENT_PURCHASE_MODE=1;
                        HandlerActivity.startActivity(getContext(), PurchaseInOutActivity.class);
                    }else{
                        ToastUtil.getToastUtil().showToast(getContext(),"你没有权限！");
                      }
                }
            }else if(childItemBean.getItemID()==2){
                //智能补货
                if (MyConfig.loginSoftType.equals("1")) {
                    new TipsDialog(getContext(),"提示","该功能需要取得软件授权才能正常使用！具体资费和开通请联系客服！",0).show();
                    return;
                }
                HandlerActivity.startActivity(getContext(), IntelligenceReplenishmentActivity.class);
            }
        }else if(childItemBean.getParentID()==3){
            // Group 3 has a single entry, which is built only under the conditions checked in
            // initMenus.
            if (childItemBean.getItemID() == 0) {
                HandlerActivity.startActivity(getContext(), InventoryByWeightActivity.class);
            }
        }
    }
}
