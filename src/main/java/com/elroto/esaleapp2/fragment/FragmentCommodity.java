/*
 * Shows a paged, filterable commodity list for the current warehouse and lets items be added to
 * the shop cart. Lazy view setup binds the views, installs the listeners and calls refresh, which
 * reads the warehouse from the application map and posts a query built by getJSON. The OkHttp
 * callback moves to the UI thread, creates the adapter on the first page and appends to the shared
 * commodityList after that. Search, scan, the sort popup and the filter drawer each change the
 * query fields and restart from page 1. The scroll listener fetches further pages only while the
 * last page came back full.
 */
package com.elroto.esaleapp2.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.ActivityCommodityDetails;
import com.elroto.esaleapp2.activity.ActivitySearch;
import com.elroto.esaleapp2.activity.ActivityWarehouseSelection;
import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.adapter.CommodityAdapter;
import com.elroto.esaleapp2.adapter.TextViewRecyclerViewAdaptaer;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.bean.CommodityData;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.controller.ShopCart;
import com.elroto.esaleapp2.custom.CustomPopupWindow;
import com.elroto.esaleapp2.myinterface.MyItemButtonListener;
import com.elroto.esaleapp2.myinterface.MyItemOnClickListener;
import com.elroto.esaleapp2.tool.EndLessOnScrollListener;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.ParseJSON;
import com.elroto.esaleapp2.tool.SpaceItemDecoration;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.shizhefei.fragment.LazyFragment;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Query state lives in fields rather than arguments: each request reads searchContent, likeEqual,
 * mCurrentSortID, the price bounds, pictureMode and onlyThreeMonths at the moment getJSON runs, so
 * a field must be set before the request it should affect.
 */
public class FragmentCommodity extends LazyFragment implements View.OnClickListener {
    //搜索框
    private EditText search;
    //扫描
    private ImageView commodityScanning;
    //商品排序
    private ToggleButton commoditySort;
    //选择仓库
    private Button commodityWarehouse;
    //商品recyclerView
    private RecyclerView recyclerView;
    //加载商品列表为空提示
    private TextView commodityIsNull;
    //上拉加载更多提示
    private LinearLayout llLoadMore;
    //DrawerLayout
    public DrawerLayout drawerLayout;
    //高级筛选
    private ImageView commodityScreen;
    //最低价格
    private EditText etMinPrice;
    //最高价格
    private EditText etMaxPrice;
    //款式编号
    private EditText etCommodityStyleId;
    //选择款式
    private RadioGroup seleteStyleRadioGroup;
    //图片模式选择
    private RadioGroup pictureRadioGroup;
    //只显示三个月内上架
    private ToggleButton onlySeleteThreeMonths;
    //重置按钮
    private Button resetButton;
    //确认按钮
    private Button confirmButton;
    //高级筛选标题
    private TextView advancedScreeningTitle;
    //排序RecyclerView
    private RecyclerView sortRecyclerView;
    //当前排序Id
    private int mCurrentSortID = 0;
    //最低价格
    private String minPrice = "0";
    //最高价格
    private String maxPrice = "0";
    //图片模式
    private String pictureMode = "0";
    //只显示三个月内上架：1为是0为否
    private String onlyThreeMonths = "0";
    //商品查询内容
    private String searchContent = "";
    //存储排序内容
    private ArrayList<String> sortOptionList;
    //全局Context
    Context context;
    //全局商品列表
    private ArrayList<Commodity> commodityList;
    //全局商品commodityAdapter
    private CommodityAdapter commodityAdapter;
    //当前请求的商品数量
    private int currentCommodityQty = 0;
    //查询内容匹配模式
    private int likeEqual = 0;
    //排序弹窗
    private CustomPopupWindow categoryPopupWindow;

    /**
     * Row of the sort list that is highlighted now, kept so its colour can be restored when
     * another row is tapped.
     */
    private View beforeSortView;
    /**
     * Text colours of a sort row before any highlighting, captured on the first tap and reused to
     * un-highlight later rows.
     */
    private ColorStateList defaultTextColor;
    private boolean setContent = false;

    /**
     * The attached context is kept because onCreateViewLazy inflates the layout with it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Order matters: init must find the views before initData and initListener touch them, and
     * refresh runs last so the first request sees the bound warehouse button and the listeners
     * already in place.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        View view = LinearLayout.inflate(context, R.layout.fragment_commodity, null);
        setContentView(view);
        init(view);
        initData();
        initListener();
        refresh();
    }

    /**
     * Runs each time the fragment becomes visible again. Cart counts may have changed on another
     * screen, so once an adapter exists from a first response, the home activity's cart is updated
     * and the list is redrawn.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Logger.i("commodityAdapter", "kkk");
        if (commodityAdapter != null) {
            ((HomeActivity) getActivity()).updateShopCart();
            commodityAdapter.notifyDataSetChanged();
            Logger.i("commodityAdapter", "xxxx");
        }
        // Another screen can set the "commodity_update" flag in the application map, and a missing
        // key counts as false. The flag is reset before refreshing, so one request causes one
        // reload.
        if (MyApplication.getInstance().getmHashMap().get("commodity_update") != null && (Boolean) MyApplication.getInstance().getmHashMap().get("commodity_update")) {
            MyApplication.getInstance().setData("commodity_update", false);
            refresh();
        }
    }

    public static FragmentCommodity newInstance() {
        return new FragmentCommodity();
    }

    //当前页
    private int mCurrentPage = 1;

    /**
     * Full reload from page 1. Unlike restartQuery, it goes through updateWarehouse, so a changed
     * current warehouse shows on the button before the request, and it also updates the cart on
     * the home activity. Nothing is cleared on the first call because commodityList is still null.
     */
    public void refresh() {
        Log.e("FC", "刷新");
        if (commodityList != null) {
            // Item views are dropped before the list is emptied, so no stale rows stay on screen
            // while the new first page loads.
            recyclerView.removeAllViews();
            commodityList.clear();
        }
        mCurrentPage = 1;
        updateWarehouse();
        // The scroll listener is re-initialised together with the page number, so load-more
        // counting starts over with the new query.
        if (mEndLessOnScrollListener != null) {
            mEndLessOnScrollListener.init();
        }
        ((HomeActivity) getActivity()).updateShopCart();

    }

    /**
     * Clears the shown results and asks for page 1 again with the paging restarted, for a changed
     * filter or sort. commodityList and commodityAdapter exist only after a first response, so
     * they are used only when present.
     */
    private void restartQuery() {
        if (commodityList != null) {
            recyclerView.removeAllViews();
            commodityList.clear();
        }
        mCurrentPage = 1;
        if (mEndLessOnScrollListener != null) {
            mEndLessOnScrollListener.init();
        }
        // The request is asynchronous. Notifying now shows the cleared list at once, and the
        // response later appends page 1 into the same cleared list.
        requestCommodityData();
        if (commodityAdapter != null) {
            commodityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only looks up views and populates nothing. The filter drawer reuses a shared title layout,
     * so its back button is hidden.
     */
    private void init(View view) {
        search = view.findViewById(R.id.commodity_search);
        commodityScanning = view.findViewById(R.id.fragmen_commodity_scanning);
        commoditySort = view.findViewById(R.id.commodity_sort);
        commodityWarehouse = view.findViewById(R.id.commodity_warehouse);
        recyclerView = view.findViewById(R.id.commodity_recycler_view);
        commodityIsNull = view.findViewById(R.id.commodity_is_null);
        llLoadMore = view.findViewById(R.id.ll_load_more);
        drawerLayout = view.findViewById(R.id.commodity_drawer_layout);
        commodityScreen = view.findViewById(R.id.commodity_screen);
        advancedScreeningTitle = view.findViewById(R.id.default_title_text);
        view.findViewById(R.id.default_title_back).setVisibility(View.GONE);
        etMinPrice = view.findViewById(R.id.advanced_screening_min_price);
        etMaxPrice = view.findViewById(R.id.advanced_screening_max_price);
        etCommodityStyleId = view.findViewById(R.id.advanced_screening_commodity_style_id);
        seleteStyleRadioGroup = view.findViewById(R.id.advanced_screening_rg_selete_style);
        pictureRadioGroup = view.findViewById(R.id.advanced_screening_rg_picture_select);
        onlySeleteThreeMonths = view.findViewById(R.id.only_selete_three_months);
        resetButton = view.findViewById(R.id.advanced_screening_condition_reset);
        confirmButton = view.findViewById(R.id.advanced_screening_condition_confirm);
    }

    /**
     * sortOptionList is null until the sort popup is first built, so on a first view the label
     * falls back to "商品编码". That is the same text as index 0 of getSortOption, matching
     * mCurrentSortID 0. Both the on and off texts get the label so the caption does not change
     * when the toggle is checked.
     */
    private void initData() {
        search.setText("");
        advancedScreeningTitle.setText("高级筛选");
        if (sortOptionList != null) {
            String sort = sortOptionList.get(mCurrentSortID);
            commoditySort.setTextOff(sort);
            commoditySort.setTextOn(sort);
        } else {
            commoditySort.setTextOff("商品编码");
            commoditySort.setTextOn("商品编码");
        }
    }

    /**
     * Wires the UI. The toggle, the confirm button and most click cases check the warehouse label
     * first, because a label of "无" leads to the off_line_toast message instead of a query.
     */
    private void initListener() {
        search.setOnClickListener(this);
        // The toggle mirrors the sort popup: checked shows it as a dropdown with a dimmed
        // background, unchecked dismisses it. The popup is created on first use and reused until
        // the view is destroyed.
        commoditySort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!"无".equals(commodityWarehouse.getText())) {
                    if (b) {
                        if (categoryPopupWindow == null) {
                            categoryPopupWindow = new CustomPopupWindow(getActivity(), getSortView(), commoditySort);
                            categoryPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        categoryPopupWindow.showAsDropDown(compoundButton);
                        categoryPopupWindow.dimBackground();
                    } else {
                        categoryPopupWindow.dismiss();
                    }
                } else {
                    // Offline, the toggle is forced back to unchecked so it does not stay checked
                    // without a popup.
                    Toast.makeText(getActivity(), getResources().getString(R.string.off_line_toast), Toast.LENGTH_SHORT).show();
                    compoundButton.setChecked(false);
                }
            }
        });
        // Only the drawer's widgets are cleared; the query fields keep their old values until
        // confirm is pressed.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMinPrice.setText("");
                etMaxPrice.setText("");
                etCommodityStyleId.setText("");
                for (int i = 0; i < seleteStyleRadioGroup.getChildCount(); i++) {
                    ((RadioButton) seleteStyleRadioGroup.getChildAt(i)).setChecked(false);
                }
                for (int i = 0; i < pictureRadioGroup.getChildCount(); i++) {
                    ((RadioButton) pictureRadioGroup.getChildAt(i)).setChecked(false);
                }
                onlySeleteThreeMonths.setChecked(false);
            }
        });
        // Copies the drawer's inputs into the query fields and restarts from page 1. The drawer
        // closes whether or not the query could run.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"无".equals(commodityWarehouse.getText())) {
                    //初始化搜索框
                    searchContent = "";
                    // The typed search text is dropped and the style number from the drawer
                    // becomes the query text. getJSON later writes that text back into the search
                    // box.
                    search.setText("");
                    //获取设置的款式编号
                    searchContent = etCommodityStyleId.getText().toString().trim();
                    //判断是否设置款式编号来区分匹配模式类型
                    if (!TextUtils.isEmpty(searchContent)) {
                        // A style number is queried with match mode 2. With no style number, mode
                        // 0 is sent with an empty text.
                        likeEqual = 2;
                    } else {
                        likeEqual = 0;
                    }
                    //判断最低价格最高价格是否合理
                    if (!TextUtils.isEmpty(etMinPrice.getText()) && !TextUtils.isEmpty(etMaxPrice.getText())) {
                        int minPrice = Integer.parseInt(etMinPrice.getText().toString());
                        int maxPrice = Integer.parseInt(etMaxPrice.getText().toString());
                        // Swapped bounds are corrected in the boxes before being copied below: min
                        // 300 and max 100 become min 100 and max 300.
                        if (minPrice > maxPrice) {
                            etMinPrice.setText(maxPrice + "");
                            etMaxPrice.setText(minPrice + "");
                        }
                    }
                    //将设置的价格赋值给全局变量
                    if (!TextUtils.isEmpty(etMinPrice.getText().toString().trim())) {
                        // An empty box resets the bound to "0".
                        minPrice = etMinPrice.getText().toString().trim();
                    } else {
                        minPrice = "0";
                    }
                    if (!TextUtils.isEmpty(etMaxPrice.getText().toString().trim())) {
                        maxPrice = etMaxPrice.getText().toString().trim();
                    } else {
                        maxPrice = "0";
                    }
                    //获取选中的图片模式
                    for (int i = 0; i < pictureRadioGroup.getChildCount(); i++) {
                        if (((RadioButton) pictureRadioGroup.getChildAt(i)).isChecked()) {
                            pictureMode = i + "";
                        }
                    }
                    //设置创建时间为三个月内查询
                    if (onlySeleteThreeMonths.isChecked()) {
                        onlyThreeMonths = "1";
                    } else {
                        onlyThreeMonths = "0";
                    }
                    restartQuery();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.off_line_toast), Toast.LENGTH_SHORT).show();
                }
                drawerLayout.closeDrawers();
            }
        });
        commodityWarehouse.setOnClickListener(this);
        commodityScreen.setOnClickListener(this);
        commodityScanning.setOnClickListener(this);
    }

    /**
     * The adapter is given commodityList, and later responses append to that list before calling
     * notifyDataSetChanged.
     */
    private void createRecyclerView() {
        commodityAdapter = new CommodityAdapter(commodityList, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(commodityAdapter);
        if (getActivity() != null) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.dp_1)));
        }
        commodityAdapter.setmMyItemOnClickListener(new MyItemOnClickListener() {
            @Override
            public void OnClick(View view, int position) {
                // The tapped commodity is handed to the details screen through the application map
                // under "current_commodity". The screen is then started with the
                // ACTIVITY_COMMODITY_DETAILS request code.
                MyApplication.getInstance().setData("current_commodity", commodityList.get(position));
                ActivityCommodityDetails.startActionResult(getActivity(), MyConfig.ACTIVITY_COMMODITY_DETAILS);
            }
        });
        // Adding stamps the current time on the commodity before it goes to the cart. The home
        // cart and this list are then refreshed so the change shows at once.
        commodityAdapter.setmMyItemButtonListener(new MyItemButtonListener() {
            @Override
            public void OnClick(int position) {
                //获取添加到购物车商品
                Commodity commodity = commodityList.get(position);
                //记录加入时间
                commodity.setAddTime(System.currentTimeMillis());
                //增加到购物车
                ShopCart.getInstance().addCommodity(commodity,"0");
                //更新主页数据
                ((HomeActivity) getActivity()).updateShopCart();
                //刷新适配器
                commodityAdapter.notifyDataSetChanged();

            }
        });
        // Load-more is attached only here, so scrolling can request page 2 only after a first page
        // has arrived and the adapter exists.
        recyclerView.addOnScrollListener(mEndLessOnScrollListener);
    }

    /**
     * Hides the empty hint, then posts the query for mCurrentPage unless offline or detached.
     * OkHttp runs the callback on a background thread, so each view change inside it is posted
     * with runOnUiThread after checking that the fragment still has an activity.
     */
    private void requestCommodityData() {
        commodityIsNull.setVisibility(View.GONE);
        if (!"无".equals(commodityWarehouse.getText())) {
            Log.i("FC", "网络请求");
            if (getActivity() != null) {
                String url = SystemPreferences.getString(MyConfig.URL);
                // The current warehouse in the application map supplies the CKID sent to the
                // server.
                String warehouseID = ((Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse")).getmID();
                HttpUtil.PostRequest(url, getJSON(warehouseID, mCurrentPage), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llLoadMore.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        String result = response.body().string();
                        final CommodityData commodityData = ParseJSON.parseCommodityData(result);
                        Logger.i("FragmentCommodityxxxxx", result);
                        if (commodityData != null) {
                            // The size of this page is kept for onLoadMore, which treats a page of
                            // 50 or more rows as a sign that another page may follow.
                            currentCommodityQty = commodityData.getCommodityList().size();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On the first response, the response's own list becomes
                                        // commodityList, is also stored as "commodity_data", and
                                        // the adapter is built on it. Each later response,
                                        // including page 1 after a refresh, appends to that same
                                        // list.
                                        if (commodityAdapter == null) {
                                            Log.i("FragmentCommodity", "commodityAdapter==null");
                                            //存储第一次拉去的商品数据
                                            MyApplication.getInstance().setData("commodity_data", commodityData);
                                            commodityList = commodityData.getCommodityList();
                                            createRecyclerView();
                                        } else {
                                            commodityList.addAll(commodityData.getCommodityList());
                                        }
                                        if (recyclerView == null) {
                                            Log.i("FragmentCommodity", "recyclerView==null");
                                        } else {
                                            Log.i("FragmentCommodity", "recyclerView!=null");
                                            // The adapter field outlives the view, so after a new
                                            // view is inflated its recycler view has no adapter
                                            // yet. One is then created on the existing list.
                                            if (recyclerView.getAdapter() == null) {
                                                Log.i("FragmentCommodity", "recyclerView.getAdapter()==null");
                                                createRecyclerView();
                                            } else {
                                                Log.i("FragmentCommodity", "recyclerView.getAdapter()!=null");
                                            }
                                        }

                                        commodityAdapter.notifyDataSetChanged();
                                        llLoadMore.setVisibility(View.GONE);
                                        // The scroll listener is marked as loaded once the page is
                                        // shown.
                                        mEndLessOnScrollListener.setLoaded(true);
                                        // An empty list after the response, e.g. a search with no
                                        // match on page 1, swaps the list for the empty hint.
                                        if (commodityList.size() == 0) {
                                            recyclerView.setVisibility(View.GONE);
                                            commodityIsNull.setVisibility(View.VISIBLE);
                                        } else {
                                            commodityIsNull.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        } else {
                            // A null parse result is reported with a toast; the list and the
                            // footer are left unchanged.
                            final Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    //加載更多
    private EndLessOnScrollListener mEndLessOnScrollListener = new EndLessOnScrollListener() {
        // currentPage comes from the scroll listener and becomes mCurrentPage for the request.
        // With 50 as the threshold, a page of 50 rows asks for the next page, while a page of 37
        // ends loading.
        @Override
        public void onLoadMore(int currentPage) {
            //判断上一次请求的数据是否满页，满页自动请求更多数据
            if (currentCommodityQty >= 50) {
                Log.i("FC", "上拉刷新");
                llLoadMore.setVisibility(View.VISIBLE);
                mCurrentPage = currentPage;
                Log.i("Act_Referee", "当前页=" + currentPage);
                requestCommodityData();
            } else {
                Log.e("FC", "数据请求完毕");
            }
        }
    };

    /**
     * Builds the request body: an envelope with version, method and params, where each parameter
     * is sent as a string. Returns null on a JSONException. It also writes searchContent into the
     * search box, so the box shows the text last sent.
     */
    private String getJSON(String ckID, int PageID) {
        Log.i("FC", mCurrentSortID + "");
        try {
            JSONObject param = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CKID", ckID);
            jsonObject.put("LikeEqual", likeEqual + "");
            jsonObject.put("LikeEqulVal", searchContent);
            search.setText(searchContent);
            // orderidx is the position tapped in the sort list, so it follows the order of
            // getSortOption, e.g. 4 for "商品价格".
            jsonObject.put("orderidx", mCurrentSortID + "");
            jsonObject.put("PicMode", pictureMode);
            jsonObject.put("LBID", "");
            jsonObject.put("JijieID", "");
            jsonObject.put("minprice", minPrice);
            jsonObject.put("maxprice", maxPrice);
            jsonObject.put("aWhereStr", "");
            jsonObject.put("Only3Month", onlyThreeMonths);
            jsonObject.put("LoginID", "superuser");
            jsonObject.put("KhID", "");
            jsonObject.put("PageID", PageID + "");
            param.put("version", "1.1");
            param.put("method", "SvrBasic.New2016_QuerySPXX");
            param.put("params", jsonObject);
            Log.i("FC", "上传的商品请求" + param.toString());
            return param.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Handles the drawer, scanner, warehouse and search buttons. Of these, only the warehouse and
     * search buttons are blocked while offline.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_screen:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.fragmen_commodity_scanning:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Started from the fragment, so the scan result returns to this fragment's
                // onActivityResult.
                startActivityForResult(intent, MyConfig.SCANNING_COMMODITY_CODE);
                break;
            case R.id.commodity_warehouse:
                //选择仓库
                if (!"无".equals(commodityWarehouse.getText())) {
                    ActivityWarehouseSelection.startActionForResult(getActivity(), 3);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.off_line_toast), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.commodity_search:
                //跳转至搜索页面
                if (!"无".equals(commodityWarehouse.getText())) {
                    ActivitySearch.actionStartForResult(getActivity(), MyConfig.ACTIVITY_SEARCH_CODE);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.off_line_toast), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a successful scan is handled here. Its "result" extra becomes the search text and is
     * queried in match mode 0 through setSearchContentAndQuery, which reloads from page 1. Other
     * request codes only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i("ghghggh2", "xxxx");
        if (requestCode == MyConfig.SCANNING_COMMODITY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                search.setText(scanResult);
                setSearchContentAndQuery(scanResult);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the sort list once and caches it, so the highlighting and the adapter survive
     * repeated popup openings.
     */
    private View getSortView() {
        if (sortRecyclerView == null) {
            sortRecyclerView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.commodity_sort_layout, null);
            sortRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            TextViewRecyclerViewAdaptaer sortAdapter = new TextViewRecyclerViewAdaptaer(getSortOption());
            sortRecyclerView.setAdapter(sortAdapter);
            sortAdapter.setOnItemClickListener(new MyItemOnClickListener() {
                @Override
                public void OnClick(View view, int position) {
                    // The tapped position becomes the server sort index, and the query restarts
                    // before the popup closes.
                    mCurrentSortID = position;
                    restartQuery();
                    // The first tap records the rows' original colours. Later taps restore them on
                    // the previously highlighted row before highlighting the new one.
                    if (beforeSortView == null) {
                        defaultTextColor = ((TextView) view).getTextColors();
                    } else {
                        ((TextView) beforeSortView).setTextColor(defaultTextColor);
                    }
                    ((TextView) view).setTextColor(getResources().getColor(R.color.noClick));
                    String title = sortOptionList.get(position);
                    commoditySort.setTextOn(title);
                    commoditySort.setTextOff(title);
                    beforeSortView = view;
                    categoryPopupWindow.dismiss();
                    if (mEndLessOnScrollListener != null) {
                        mEndLessOnScrollListener.init();
                    }
                }
            });
        }
        return sortRecyclerView;
    }

    /**
     * Creates a new list on each call and keeps it in sortOptionList for the labels; the order
     * here defines the orderidx sent for each choice.
     */
    private ArrayList<String> getSortOption() {
        sortOptionList = new ArrayList<>();
        sortOptionList.add("商品编码");
        sortOptionList.add("销量优先");
        sortOptionList.add("上架时间");
        sortOptionList.add("库存数量");
        sortOptionList.add("商品价格");
        return sortOptionList;
    }

    //外部函数，用于改变查询信息
    public void setSearchContentAndQuery(String content) {
        searchContent = content;
        likeEqual = 0;
        refresh();
    }

    /**
     * Shows the current warehouse's name on the button and requests data. A name of "无" makes
     * requestCommodityData skip the request and turns on the offline checks elsewhere.
     */
    public void updateWarehouse() {
        Warehouse warehouse = (Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse");
        commodityWarehouse.setText(warehouse.getmName());
        requestCommodityData();
    }

    /**
     * The popup was built with the old view's toggle, so it is dropped and rebuilt against the new
     * view on next use.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        categoryPopupWindow = null;
    }
}
