/*
 * Builds a two-group menu for retail and wholesale work and turns taps on its entries into screen
 * launches. onCreateView inflates the layout. Then initTarget wires a RecyclerView to a
 * MenusAdapter, and initMenus fills that adapter, so the adapter exists before data is set. Taps
 * come back through onMenuChildClick, which picks the target from the entry's parent and item IDs.
 * The cashier, return and wholesale-sale entries all open RetailActivity and differ only in the
 * global MyConfig.SALE_MODE_INT written just before the launch. onResume puts that mode back to
 * SALE_NORMAL.
 */
package com.elroto.esaleapp2.home.salePager.retailMainPager.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.ActivityPiFaChoice;
import com.elroto.esaleapp2.activity.VipPerpsonActivity;
import com.elroto.esaleapp2.adapter.MenusAdapter;
import com.elroto.esaleapp2.bean.MenuItemBean;
import com.elroto.esaleapp2.bean.MenusChildItemBean;
import com.elroto.esaleapp2.home.salePager.retailMainPager.retail.view.RetailActivity;
import com.elroto.esaleapp2.myinterface.OnMenuChildClickListener;
import com.elroto.esaleapp2.myinterface.OnMenuMainClickListener;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.HandlerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as both the child and the main click listener of the adapter. The view-interface
 * callbacks inherited from RetailMainVImp do nothing.
 */
public class RetailMainFragment extends RetailMainVImp implements View.OnClickListener, OnMenuChildClickListener, OnMenuMainClickListener {
    private View parentLayout;

    private RecyclerView menu_list;
    private LinearLayoutManager lm;
    private MenusAdapter menusAdapter;

    private List<MenuItemBean> menuItemBeans;
    private List<MenusChildItemBean> menusChildItemBeans;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public RetailMainFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        parentLayout = inflater.inflate(R.layout.retail_main_layout,container,false);
        // Order matters: initMenus calls menusAdapter, which only initTarget creates.
        initTarget();
        initMenus();
        return parentLayout;
    }

    private void initMenus(){
        menuItemBeans = new ArrayList<>();
        menusChildItemBeans = new ArrayList<>();

        //零售管理
        menusChildItemBeans.add(new MenusChildItemBean(0,0,"零售收银", R.mipmap.retail_icon));
        menusChildItemBeans.add(new MenusChildItemBean(0,1,"零售退货",R.mipmap.retail_return_icon));
        menusChildItemBeans.add(new MenusChildItemBean(0,2,"会员管理",R.mipmap.vip_consumption_icon));

        menuItemBeans.add(new MenuItemBean(0,"零售管理",menusChildItemBeans));

        // A new list starts the wholesale group instead of clearing the one just handed to the
        // retail group's MenuItemBean.
        menusChildItemBeans = new ArrayList<>();

        //批发管理
        menusChildItemBeans.add(new MenusChildItemBean(1,0,"批发销售",R.mipmap.pf_sale_icon));
        menusChildItemBeans.add(new MenusChildItemBean(1,1,"批发客户管理",R.mipmap.pf_kh_m_icon));

        menuItemBeans.add(new MenuItemBean(1,"批发管理",menusChildItemBeans));

        menusAdapter.setMenuItemBeans(menuItemBeans);
        menusAdapter.notifyDataSetChanged();
    }

    public void initTarget(){
        menu_list = parentLayout.findViewById(R.id.menu_list);
        lm = new LinearLayoutManager(getContext());
        menusAdapter = new MenusAdapter(getContext(),this,this);

        menu_list.setLayoutManager(lm);
        menu_list.setAdapter(menusAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the global mode each time the page comes back, so a return or wholesale mode
        // picked for the last RetailActivity launch does not carry over.
        MyConfig.SALE_MODE_INT=MyConfig.SALE_NORMAL;
    }

    @Override
    public void onMenuChildClick(int position, MenuItemBean mainBean, MenusChildItemBean childBean) {

        // Dispatch goes by IDs, not position. For example, entry (0,1) sets SALE_RETURN and then
        // opens RetailActivity, while entry (1,0) sets SALE_PIFA first. ID pairs with no branch do
        // nothing.
        if (childBean.getParentID() == 0) {
            if (childBean.getItemID()==0){
                MyConfig.SALE_MODE_INT=MyConfig.SALE_NORMAL;
                HandlerActivity.startActivity(getContext(), RetailActivity.class);
            }else if (childBean.getItemID()==1){
                MyConfig.SALE_MODE_INT=MyConfig.SALE_RETURN;
                HandlerActivity.startActivity(getContext(), RetailActivity.class);
            }else if (childBean.getItemID()==2){
                VipPerpsonActivity.startAction(getActivity());
            }
        }else if (childBean.getParentID() == 1) {
            if (childBean.getItemID()==0){
                MyConfig.SALE_MODE_INT=MyConfig.SALE_PIFA;
                HandlerActivity.startActivity(getContext(), RetailActivity.class);
            }else if (childBean.getItemID()==1){
                ActivityPiFaChoice.startActivity(getContext());
            }
        }
    }

    @Override
    public void onMenuMainClick(int position, MenuItemBean mainBean) {

    }
}
