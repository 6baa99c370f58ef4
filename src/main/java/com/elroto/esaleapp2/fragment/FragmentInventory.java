/*
 * Shows the inventory screen and, from its "create" button, a popup that downloads an inventory
 * table page by page from the configured server URL before the inventory activity may be opened.
 * Each request sends the last commodity ID of the previous page; each response is parsed, counted
 * into progress fields, and either triggers the next request or ends the download. The counters
 * live in fields, so a popup rebuilt mid-download shows the locked state and current progress.
 * Leaving for another inventory activity resets the counters through initDataZero.
 */
package com.elroto.esaleapp2.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.ActivityHistorryConditionSelect;
import com.elroto.esaleapp2.activity.ActivityInventory;
import com.elroto.esaleapp2.activity.ActivityStartInventory;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.controller.InventoryCommodityQueryLibrary;
import com.elroto.esaleapp2.controller.InventoryLibrary;
import com.elroto.esaleapp2.custom.CustomPopupWindow;
import com.elroto.esaleapp2.tool.CircleProgressView;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.ParseJSON;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tool.TimeAndDate;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_inventory)
public class FragmentInventory extends FragmentBase {

    @ViewInject(R.id.default_title_text)
    private TextView title;
    @ViewInject(R.id.default_title_back)
    private ImageView back;

    /**
     * Reassigned each time the popup is built, so download callbacks update the bar of the latest
     * popup.
     */
    private CircleProgressView mCircleBar;
    /**
     * Ranges 0 to 100; any nonzero value locks the popup's input, and only 100 allows confirming.
     */
    private int progress = 0;//加载商品的进度
    /**
     * Counts successfully parsed pages; used with pagesize to derive the number of commodity
     * kinds.
     */
    private int requestQty = 0;//责令请求的次数（用与判断请求的编号）
    /**
     * Sent as LastSPID so the server returns the page after it; empty for the first request.
     */
    private String lastCommodityId = "";//上一次请求的商品ID
    /**
     * pagesize and itemsCount hold the values from the latest parsed page.
     */
    private int pagesize = 0;
    private int itemsCount = 0;
    /**
     * Taken only from the first successful page, while it is still 0.
     */
    private int totalItem = 0;//商品种类数量
    private int currentTotalItem = 0;//已加载的商品种类数量
    /**
     * Counts both network failures and unparseable responses; at five the retry chain stops.
     */
    private int requeryExceptionCount = 0;//返回Exception的次数
    private Warehouse warehouse;
    /**
     * Restored into the locked ID field when the popup is reopened during or after a download.
     */
    private String currentInventoryId = null;//最后一次下载的盘点号
    private int loadCommodityType = 0;//下载盘点表后商品种类数
    private String loadTotalStockString = "0";//下载盘点表后商品总数



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i("Wholesale", "openWholesale");
        // title and back stay null until inject runs, so initData must come after it.
        View view = x.view().inject(this,inflater,container);
        initData();
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("FI","onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("FI","onResume");
    }

    private void initData() {
        title.setText("盘点");
        back.setVisibility(View.GONE);
    }


    private CustomPopupWindow createInventoryWindow;

    /**
     * 创建盘点弹框所需的布局
     */
    private View getCreateInventoryWindow() {

        // Joins the first six parts from getCurrentDate, with no separator, into the default
        // inventory ID.
        String[] s = TimeAndDate.getInstance().getCurrentDate();
        final String defaultInventoryId = s[0] + s[1] + s[2] + s[3] + s[4] + s[5];

        View view = LayoutInflater.from(getContainerActivity(this)).inflate(R.layout.popup_window_create_inventory,null);

        TextView warehouse = view.findViewById(R.id.create_inventory_warehouse);
        // Stored in the field because getJSON reads its ID for every request.
        FragmentInventory.this.warehouse = (Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse");
        warehouse.setText(FragmentInventory.this.warehouse.getmName());

        mCircleBar = view.findViewById(R.id.create_inventory_circleProgressbar);
        // Starts the new bar at the saved progress so a reopened popup shows the download's
        // current state.
        mCircleBar.setProgress(progress);

        TextView tvId = view.findViewById(R.id.create_inventory_tv_id);
        tvId.setText("盘点ID：");
        final Button load = view.findViewById(R.id.create_inventory_load_inventory_table);
        final EditText inventoryID = view.findViewById(R.id.create_inventory_id);
        final TextView commodityType = view.findViewById(R.id.create_inventory_commodity_type);
        final TextView totalStock = view.findViewById(R.id.create_inventory_stock_total);

        inventoryID.setText(defaultInventoryId);
        load.setText("下载盘点表");

        // A started or finished download keeps the button disabled and shows the ID being loaded.
        if (FragmentInventory.this.progress != 0){
            load.setEnabled(false);
            load.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            inventoryID.setText(currentInventoryId);
            inventoryID.setEnabled(false);
        }

        // Totals are known only after a finished download, so they are refilled only at 100.
        if (FragmentInventory.this.progress == 100){
            commodityType.setText(loadCommodityType + "种");
            totalStock.setText(loadTotalStockString + "件");
        }


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; after a download starts the field is locked, so confirm uses
                // the downloaded ID.
                String id = inventoryID.getText().toString();
                switch (v.getId()){
                    case R.id.create_inventory_load_inventory_table:
                        if (!TextUtils.isEmpty(id)){
                            //判断该盘点编号是否存在
                            if (InventoryLibrary.getInstance().seleteInventory(id) != null){
                                Toast.makeText(getContainerActivity(FragmentInventory.this),"盘点编号已存在",Toast.LENGTH_SHORT).show();
                            }else {
                                // Locks input before the request so a second tap cannot start a
                                // parallel request chain.
                                currentInventoryId = id;//保存当前盘点号并锁定输入
                                load.setEnabled(false);
                                load.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                inventoryID.setEnabled(false);

                                requestLoadInventoryTable(id,commodityType,totalStock);
                            }

                        }else {
                            Toast.makeText(getContainerActivity(FragmentInventory.this),"请输入盘点编号", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.create_inventory_cancel:
                        FragmentInventory.this.createInventoryWindow.dismiss();
                        break;
                    case R.id.create_inventory_confirm:
                        if (progress == 100){
                            FragmentInventory.this.createInventoryWindow.dismiss();
                            // Opens the inventory with the downloaded ID and two "0" arguments,
                            // then clears the counters so the next popup starts a fresh download.
                            ActivityInventory.startAction(getContainerActivity(FragmentInventory.this),id,"0","0");
                            initDataZero();
                        }else {
                            Toast.makeText(getContainerActivity(FragmentInventory.this),"请先下载盘点表",Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            }
        };
        load.setOnClickListener(onClickListener);
        view.findViewById(R.id.create_inventory_cancel).setOnClickListener(onClickListener);
        view.findViewById(R.id.create_inventory_confirm).setOnClickListener(onClickListener);

        return view;
    }

    /**
     * 请求加载盘点表
     */
    private void requestLoadInventoryTable(final String id, final TextView commodityType, final TextView totalStock) {
        // The first call sends an empty last ID; later calls send the last ID stored by the
        // previous response.
        HttpUtil.PostRequest(SystemPreferences.getString(MyConfig.URL),getJSON(lastCommodityId),new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Retries on the UI thread while fewer than five failures have occurred and the
                // fragment still has an activity; after that the chain ends with the button still
                // locked.
                requeryExceptionCount ++;
                if (requeryExceptionCount < 5 && getContainerActivity(FragmentInventory.this) != null){
                    getContainerActivity(FragmentInventory.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestLoadInventoryTable(id,commodityType,totalStock);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback off the UI thread, so UI changes go through
                // runOnUiThread or setProgressNotInUiThread.
                String result = response.body().string();
                Log.e("FI","原始：" + result);
                // A non-null result holds the next last ID at [1], this page's count at [2], the
                // total item count at [3] and the page size at [4]; null means parsing failed.
                String[] parseResult = ParseJSON.parseInventoryCommodityQuery(result,id);
                if (parseResult != null){
                    requestQty ++;
                    lastCommodityId = parseResult[1];
                    itemsCount = Integer.parseInt(parseResult[2]);
                    if (totalItem == 0){
                        totalItem = Integer.parseInt(parseResult[3]);
                        pagesize = Integer.parseInt(parseResult[4]);
                    }

                    // Example with 250 items and pages of 100: counts 100, 100, 50 give progress
                    // 40, 80 and 100 by integer division.
                    currentTotalItem = currentTotalItem + itemsCount;

                    if (currentTotalItem != 0){
                        progress = currentTotalItem * 100 / totalItem;
                        // Caps progress in case the loaded count passes the server's total.
                        if (progress > 100){
                            progress = 100;
                        }
                    }

                    mCircleBar.setProgressNotInUiThread(progress);

                }else {
                    requeryExceptionCount ++;
                    if (getContainerActivity(FragmentInventory.this) != null) {
                        getContainerActivity(FragmentInventory.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContainerActivity(FragmentInventory.this),"解析数据失败",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

                // A full page means more may follow, so the next page is requested. A short page
                // ends the download and forces progress to 100. When parsing fails, itemsCount and
                // pagesize keep their earlier values, so this check repeats the previous page's
                // outcome, until five failures in all stop the download.
                if (itemsCount == pagesize){
                    // Before any page parses, itemsCount and pagesize are both 0 and so equal; the
                    // totalItem check keeps that case from looping.
                    if (totalItem != 0 && requeryExceptionCount < 5){
                        if (getContainerActivity(FragmentInventory.this) != null) {
                            getContainerActivity(FragmentInventory.this).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestLoadInventoryTable(id, commodityType, totalStock);
                                }
                            });
                        }
                    }

                }else if (itemsCount < pagesize){
                    progress = 100;
                    mCircleBar.setProgressNotInUiThread(progress);
                }

                if (progress == 100 && getContainerActivity(FragmentInventory.this) != null){
                    getContainerActivity(FragmentInventory.this).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Assumes every page before the last was full; with pages 100, 100,
                            // 50, requestQty 3 gives (3 - 1) * 100 + 50 = 250 kinds.
                            loadCommodityType = (requestQty - 1) * pagesize + itemsCount;
                            commodityType.setText(loadCommodityType + "种");

                            // The stock total for this inventory ID is read from
                            // InventoryCommodityQueryLibrary and turned into a string for display.
                            loadTotalStockString = InventoryCommodityQueryLibrary.getInstance().selectLoadTotalStock(id) + "";
                            totalStock.setText(loadTotalStockString + "件");
                        }
                    });
                }
            }
        });
    }

    /**
     * 全方位盘点（点击全·方位盘点按钮）
     */
    @Event(R.id.inventory_fragment_create_inventory)
    private void onClickCreateInventory(View view){
        // The cast and getmName assume a current warehouse is stored under "current_warehouse" in
        // the application map.
        String warehouseName = ((Warehouse)MyApplication.getInstance().getmHashMap().get("current_warehouse")).getmName();

        // A warehouse named "无" shows the off_line_toast string instead of the popup.
        if (!"无".equals(warehouseName)){
            // The popup and its view are rebuilt on each click; download state comes from the
            // fields, not the old view.
            createInventoryWindow = new CustomPopupWindow(getContainerActivity(this), getCreateInventoryWindow(),null);
            createInventoryWindow.dimBackground();
            createInventoryWindow.showAtLocation(getView(), Gravity.CENTER,0,0);
        }else {
            Toast.makeText(getContainerActivity(this), getResources().getString(R.string.off_line_toast),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击开始盘点按钮
     */
    @Event(R.id.inventory_fragment_start_inventory)
    private void onClickStartInventory(View view){
        // Passes "0" to the start activity and clears any previous download counters.
        ActivityStartInventory.startAction(getContainerActivity(this),"0");
        initDataZero();
    }

    /**
     * 查看盘点历史
     */
    @Event(R.id.inventory_layout_history_inventory)
    private void onClickHistoryInventory(View view){
        // Opens the history condition screen for a result with request code 4.
        ActivityHistorryConditionSelect.startActionForResult(getContainerActivity(this),4,"0");
        initDataZero();
    }

    /**
     * currentInventoryId and itemsCount are not cleared; a new download sets the ID before
     * progress can become nonzero again.
     */
    private void initDataZero(){
        progress = 0;
        requestQty = 0;
        lastCommodityId = "";
        pagesize = 0;
        totalItem = 0;
        currentTotalItem = 0;
        requeryExceptionCount = 0;
        loadCommodityType = 0;
        loadTotalStockString = "0";

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("FI","onDestroy");
    }
    /**
     * Builds the request body naming the server method, the warehouse ID and the last commodity
     * ID, with filter index "0" and an empty filter string. warehouse must already be set by the
     * popup; a JSONException yields null.
     */
    private String getJSON(String lastID) {
        try {
            JSONObject data = new JSONObject();
            data.put("version", "1.1");
            data.put("method", "SVR_Cloud.CLoud_Pan_Get");
            JSONObject params = new JSONObject();
            params.put("CangkuID", warehouse.getmID());
            params.put("LastSPID", lastID);
            params.put("FilterIndex", "0");
            params.put("FlterStr", "");
            data.put("params", params);
            Log.i("FI",data.toString());
            return data.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
