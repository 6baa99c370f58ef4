/*
 * Supplier list screen that builds one paged search request at creation and sends it to the
 * SupplierManagerPImp presenter on refresh and load-more. Replies fill a swipe-menu list. Each
 * row's right-side delete item, after a permission check and a confirmation dialog, asks the
 * presenter to delete that supplier. Search text is only collected while typing and is sent when a
 * refresh runs, after a submit or a close. Each reply is first passed to the base class to finish
 * the refresh gesture, then shown in the adapter.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.adapter.SupplierItemAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.presenter.SupplierManagerPI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.presenter.SupplierManagerPImp;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.view.SupplierModifyActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ObjectUtils;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class SupplierManagerActivity extends SupplierManagerVImp implements View.OnClickListener,SupplierItemAdapter.OnItemClickListener,
    SwipeMenuCreator,TipsDialog.MyDialogClickListener,SwipeMenuItemClickListener{

    @BindView(R.id.back_button)
    LinearLayout back_button;

    @BindView(R.id.add_supplier)
    ImageView add_supplier;

    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.supplier_list)
    SwipeMenuRecyclerView supplier_list;

    /**
     * One request object is reused for every page. onBCreate sets its fixed fields, and onRefresh
     * and onLoadMore change only the page index and the keyword.
     */
    private    SupplierManagerReqBean supplierManagerReqBean;
    private    LoginUserInfo loginUserInfo;
    private    SupplierManagerPI  supplierManagerPI;
    private    SupplierManagerRespBean supplierManagerRespBean;
    private    SupplierItemAdapter supplierItemAdapter;
    /**
     * Set from every successful reply, even an empty or null list. The delete path reads and
     * removes entries at choicePosition in this list.
     */
    private    List<SupplierItemBean> supplierItemBeans;
    private    LinearLayoutManager lm;
    private boolean isLastPager = false;
    /**
     * Search text, updated on every keystroke and cleared when the search view closes. It is
     * copied into the request only in onRefresh.
     */
    private String keyWorkStr="";
    private SupplierModifyDeleteReqBean supplierModifyDeleteReqBean;
    /**
     * Adapter position of the row whose delete item was tapped; it stays -1 until the first tap.
     */
    private int choicePosition = -1;

    @Override
    protected void onBCreate(Bundle savedInstanceState)
    {
        // The super call inflates the layout and binds every view field, so the bound views below
        // are usable only after it.
        super.onBCreate(savedInstanceState);
        supplierManagerPI = new SupplierManagerPImp();
        // The login ID from this object becomes the operator ID of both list and delete requests.
        loginUserInfo = HomePackageHandler.loginUserInfo;
        supplierManagerReqBean = new SupplierManagerReqBean();
        supplierManagerReqBean.setaOprUserID(loginUserInfo.getLoginID());
        // LikeEqual and OrdType are set once here and never changed by this class.
        supplierManagerReqBean.setLikeEqual("2");
        supplierManagerReqBean.setOrdType("0");
        supplierItemAdapter = new SupplierItemAdapter(this,this);
        lm = new LinearLayoutManager(this);
        supplier_list.setLayoutManager(lm);
        // This activity builds each row's swipe menu and handles taps on its items.
        supplier_list.setSwipeMenuCreator(this);
        supplier_list.setSwipeMenuItemClickListener(this);
        supplier_list.setAdapter(supplierItemAdapter);
        searchView.setSubmitButtonEnabled(true);
        // Tapping the search icon only logs, and the message is empty unless MyLog.isDebug() is
        // true.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.e(MyLog.isDebug() ? "searchView.setOnSearchClick:":"");
            }
        });
        // Closing the search clears the keyword and starts an automatic refresh after 400 ms, so
        // the unfiltered list reloads. Returning false keeps SearchView's default close handling.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                keyWorkStr="";
                refreshLayout.autoRefresh(400);
             return false;
            }
        });
        // Submitting starts an automatic refresh, whose onRefresh reads keyWorkStr. Typing only
        // records the text. Both methods return false, so SearchView's default handling still
        // runs.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                MyLog.e(MyLog.isDebug() ? "searchView.OnQueryTextListener_onQueryTextSubmit:":"");
                refreshLayout.autoRefresh(400);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                keyWorkStr=newText;
                return false;
            }
        });
    }

    @Override
    protected void onBStart()
    {
        super.onBStart();
        // The presenter is attached on each start and detached on stop, so the list refreshes
        // every time the screen comes back, for example after an add or edit. autoRefresh does
        // nothing while a refresh is still running, whose reply came while stopped and was
        // dropped, so that one asks again.
        supplierManagerPI.attachView(this);
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            onRefresh(refreshLayout);
        }
        refreshLayout.autoRefresh(400);
    }
    @Override
    protected void onBStop()
    {
        super.onBStop();
        supplierManagerPI.detachView();
    }

    @Override
    public void responseData(SupplierManagerRespBean supplierManagerRespBean)
    {
        // The base class finishes the refresh or load-more using isLastDate as it came in the
        // reply; the setLastDate calls below run after that check.
        super.responseData(supplierManagerRespBean);
        this.supplierManagerRespBean = supplierManagerRespBean;
        // Message ID 1 is the success path. Any other ID empties the shown list and toasts the
        // reply's message text.
        if (supplierManagerRespBean.getMessgeID()==1)
        {
            supplierItemBeans = supplierManagerRespBean.getResponseList();
            // A non-empty page clears the adapter's list before the new page is set. An empty or
            // null page leaves the rows already shown.
            if (supplierItemBeans != null&&supplierItemBeans.size()!=0)
            {
                isLastPager = true;
                supplierManagerRespBean.setLastDate(false);
                supplierItemAdapter.getSupplierItemBeans().clear();
                supplierItemAdapter.setSupplierItemBeans(supplierItemBeans);
            }else
            {
                isLastPager =  true;
                supplierManagerRespBean.setLastDate(false);
            }

            supplierItemAdapter.notifyDataSetChanged();
        }else
        {

            // The adapter list is cleared only when it is not null.
            if (ObjectUtils.isNotNull(supplierItemAdapter.getSupplierItemBeans())){
                supplierItemAdapter.getSupplierItemBeans().clear();
                supplierItemAdapter.notifyDataSetChanged();
            }

            Toast.makeText(SupplierManagerActivity.this,
                    supplierManagerRespBean.getMessgeStr(),
                    Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout)
    {
        super.onRefresh(refreshLayout);
        // A refresh always restarts at page 1 with the current keyword. The presenter's reply
        // comes back through responseData.
        supplierManagerReqBean.setPagerIndex(1);
        supplierManagerReqBean.setLikeEqualValue(keyWorkStr);
        supplierManagerPI.requestData(supplierManagerReqBean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout)
    {
      super.onLoadMore(refreshLayout);
      // Load-more advances the page index on the shared request and keeps whatever keyword the
      // last refresh set.
      supplierManagerReqBean.addPagerIndex();
      supplierManagerPI.requestData(supplierManagerReqBean);
    }

    @OnClick({R.id.back_button, R.id.add_supplier})
    @Override
    public void onClick(View v)
    {
        // Both bound buttons land here, and the view id decides between closing the screen and
        // opening the add form.
        if (v.getId() == back_button.getId())
        {
             finish();
        }else
        if (v.getId() == add_supplier.getId())
        {
            // Adding is gated on the global user permission; without it only a toast with the
            // permission code appears.
            if (MyConfig.userPermission.isSupplierAdd())
            {
                SupplierModifyActivity.startActivity(this);
            }else
            {
                Toast.makeText(this,"当前用户没有新增权限：1030804",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }
    @Override
    public void onItemClick(int position, SupplierItemAdapter.MyHolder myHolder, SupplierItemBean supplierItemBean)
    {
        // Tapping a row opens the modify screen with that row's bean; no permission is checked
        // here.
        SupplierModifyActivity.startActivity(this,supplierItemBean);
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType)
    {
        if (MyLog.isDebug())
        {
            MyLog.e("onCreateMenu");
        }
        // Every row gets one red delete item on its right side, as tall as the row and as wide as
        // the dp_80 dimension.
        SwipeMenuItem item = new SwipeMenuItem(this)
                .setBackgroundColor(getResources().getColor(android.R.color.holo_red_light))
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_80))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        rightMenu.addMenuItem(item); // 在Item右侧添加菜单。
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge)
    {
        // Delete permission is checked before any dialog. The tapped position is stored because
        // the answer arrives later in onTipsDialogClick, matched by request code 123456.
        if (MyConfig.userPermission.isSupplierDelete())
        {
            choicePosition = menuBridge.getAdapterPosition();
            TipsDialog tipsDialog = new TipsDialog(this,123456,"删除供应商","确定删除当前供应商信息？");
            tipsDialog.setMyDialogClickListener(this).show();
        }else
        {
            Toast.makeText(this,"当前用户没有删除权限：1030806",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param requestCode 请求Code
     * @param result      按钮选择结果，1--确认。
     */
    @Override
    public void onTipsDialogClick(int requestCode, int result)
    {
        if (requestCode==123456)
        {
            // Only result 1, the confirm button, sends the delete; any other answer does nothing.
            if (result==1)
            {
                // This progress toast stays up until supplierModifyDeleteResq hides it.
                MyConfig.showProgressToast(this,"正在处理数据，请稍候");
                if (supplierModifyDeleteReqBean == null){
                    supplierModifyDeleteReqBean = new SupplierModifyDeleteReqBean();
                }
                supplierModifyDeleteReqBean.setaOprUserID(loginUserInfo.getLoginID());
                // The ID is taken from supplierItemBeans at choicePosition, so that list must
                // still hold the rows shown when the item was swiped. The ID is sent as a string.
                supplierModifyDeleteReqBean.setID(supplierItemBeans.get(choicePosition).getID()+"");
                supplierManagerPI.supplierModifyDeleteReq(supplierModifyDeleteReqBean);
            }
        }
    }

    /**
     * 显示供应商删除操作结果
     *
     * @param supplierModifyDeleteResqBean
     */
    @Override
    public void supplierModifyDeleteResq(SupplierModifyDeleteResqBean supplierModifyDeleteResqBean)
    {
        super.supplierModifyDeleteResq(supplierModifyDeleteResqBean);
        // The progress toast is hidden and the reply's message shown whatever the outcome. Only
        // message ID 1 removes the row locally, without asking the server for the list again.
        MyConfig.hideProgressToast();
        Toast.makeText(SupplierManagerActivity.this,
                supplierModifyDeleteResqBean.getMessgeStr(),
                Toast.LENGTH_SHORT).show();
        if (supplierModifyDeleteResqBean.getMessgeID() == 1)
        {
            supplierItemBeans.remove(choicePosition);
            supplierItemAdapter.notifyDataSetChanged();
        }
    }
}
