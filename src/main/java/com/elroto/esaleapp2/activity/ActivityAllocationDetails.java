/*
 * Shows one transfer bill's detail lines in a list and keeps their counted quantities in step with
 * barcode scans and manual edits, all stored in AllocationDetailsTable under the bill number. A
 * scan goes from the ScanHolder callback into updateAdapter, which adds one to the matching line,
 * records the barcode as the bill's last commodity in BillInfoTable, and refreshes the counted
 * total. Tapping a row stores its commodity id, posts a query built by getJSON, and opens an
 * editable popup on the UI thread once the reply parses. The upload button sends every line as a
 * compressed JSON array. getJSON and getUPLoadJSON need the "warehouse_data", "current_allocation"
 * and "current_warehouse" entries to be present in the MyApplication map.
 */
package com.elroto.esaleapp2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.adapter.AllocationItemAdapter;
import com.elroto.esaleapp2.bean.Allocation;
import com.elroto.esaleapp2.bean.AllocationDetails;
import com.elroto.esaleapp2.bean.BillInfo;
import com.elroto.esaleapp2.bean.Commodity;
import com.elroto.esaleapp2.bean.CommodityData;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.bean.WarehouseData;
import com.elroto.esaleapp2.controller.AllocationDetailsTable;
import com.elroto.esaleapp2.controller.BillInfoTable;
import com.elroto.esaleapp2.custom.CustomPopupWindow;
import com.elroto.esaleapp2.myinterface.MyItemOnClickListener;
import android.support.v7.widget.DividerItemDecoration;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.ParseJSON;
import com.elroto.esaleapp2.tool.ScanHolder;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tool.TimeAndDate;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_allocation_details)
public class ActivityAllocationDetails extends AppCompatActivity {

    /**
     * Created on the first unknown barcode and then reused, so later unknown scans show this same
     * dialog again instead of building another one.
     */
    private AlertDialog dialog;
    /**
     * Comes from the "current_bill_number" intent extra and keys every table query in this screen.
     */
    private String billNumber;
    //单据里面所有分配明细 数据
    private List<AllocationDetails> list;
    /**
     * Its scanEnd override sends each barcode to updateAdapter; it is resumed and paused together
     * with the activity.
     */
    private ScanHolder scanHolder;
    private AllocationItemAdapter allocationItemAdapter;
    //当前点击的明细条目的商品id
    private String currentClickCommodityId;
    /**
     * Replaced by a new popup on each successful row query; the close, cancel and confirm
     * listeners dismiss whichever instance this field holds when they fire.
     */
    private CustomPopupWindow customPopupWindow;

    @ViewInject(R.id.activity_allocation_details)
    private LinearLayout currentViewGroup;

    @ViewInject(R.id.default_title_text)
    private TextView title;

    @ViewInject(R.id.allocation_details_stock_total)
    private TextView stockTotal;

    @ViewInject(R.id.allocation_details_inventory_total)
    private TextView inventoryTotal;

    @ViewInject(R.id.allocation_details_recycler_view)
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, which writes to the injected TextViews and RecyclerView.
        x.view().inject(this);
        initData();
    }

    private void initData() {
        billNumber = getIntent().getStringExtra("current_bill_number");

        scanHolder = new ScanHolder(this) {
            @Override
            public void scanEnd(String barcode) {
                updateAdapter(billNumber, barcode);
            }
        };

        title.setText("调拨详情");

        // Holds every detail line of the bill; it is re-read after each matched scan.
        list = AllocationDetailsTable.getInstance().seleteAllocationDetails(billNumber);

        // Totals are wrapped in parentheses, so a stock total of 120 is shown as "(120)".
        long aLong = AllocationDetailsTable.getInstance().seleteStockTotal(billNumber);
        stockTotal.setText("(" + aLong + ")");

        long l = AllocationDetailsTable.getInstance().seleteInventoryTotal(billNumber);
        inventoryTotal.setText("(" + l + ")");

        createRecyclerView();
    }

    /**
     * The extra key here must match the key that initData reads.
     */
    public static void startAction(Context context, String billNumber) {
        Intent intent = new Intent(context, ActivityAllocationDetails.class);
        intent.putExtra("current_bill_number", billNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner follows the activity's resumed state; the new-item dialog also drives these
        // two methods directly.
        scanHolder.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanHolder.onPause();
    }

    @Event(R.id.default_back)
    private void onClickBack(View view) {
        finish();
    }

    private void createRecyclerView() {
        // The adapter gets the bill number.
        allocationItemAdapter = new AllocationItemAdapter(this, billNumber);
        //创建线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //给recyclerView设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        //给recyclerView设置适配器
        recyclerView.setAdapter(allocationItemAdapter);
        //给recyclerView设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        //为recyclerView的item设置点击事件监听
        allocationItemAdapter.setMyItemOnClickListener(new MyItemOnClickListener() {
            @Override
            public void OnClick(View view, int position) {
                // Re-queries the bill and indexes by adapter position, so a row maps to the right
                // line only while the adapter lists lines in this query's order.
                final AllocationDetails allocationDetails = AllocationDetailsTable.getInstance().seleteAllocationDetails(billNumber).get(position);
                currentClickCommodityId = allocationDetails.getCommodityId();

                //根据当前点击的商品id请求网络数据
                HttpUtil.PostRequest(SystemPreferences.getString(MyConfig.URL), getJSON(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityAllocationDetails.this, getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseStr = response.body().string();
                        Log.e("AAD", "当前查看商品:" + responseStr);
                        // A null parse result leads to the data_parse_error toast instead of the
                        // popup.
                        final CommodityData commodityData = ParseJSON.parseCommodityData(responseStr);

                        if (commodityData != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The popup gets the same allocationDetails object, so
                                    // confirming edits that instance directly.
                                    customPopupWindow = new CustomPopupWindow(ActivityAllocationDetails.this, getPopupWindowView(commodityData,allocationDetails),
                                            null);
                                    customPopupWindow.showAtLocation(currentViewGroup, Gravity.CENTER, 0, 0);
                                    //激活背景
                                    customPopupWindow.dimBackground();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityAllocationDetails.this, getString(R.string.data_parse_error), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private View getPopupWindowView(final CommodityData commodityData, final AllocationDetails allocationDetails) {
        //弹出框显示当前点击的商品
        Commodity commodity = commodityData.getCommodityList().get(0);

        View view = LayoutInflater.from(ActivityAllocationDetails.this).inflate(R.layout.popup_window_commodity_details, null);

        //改变弹出框内部控件的值
        ImageView picture = view.findViewById(R.id.default_commodity_picture);
        // The picture loads only when an id is present; its URL is HTTP_PIC_URL with the id
        // appended.
        if (!TextUtils.isEmpty(commodity.getCommodityPictureID())){
            String HTTPURL = MyConfig.HTTP_PIC_URL + commodity.getCommodityPictureID();
            Glide.with(ActivityAllocationDetails.this).load(HTTPURL).into(picture);
        }

        TextView commodityStyleId = view.findViewById(R.id.default_commodity_style_id);
        commodityStyleId.setText(commodity.getStyleID());
        TextView commodityName = view.findViewById(R.id.default_commodity_name);
        commodityName.setText(commodity.getGoodName());
        TextView commodityPrice = view.findViewById(R.id.default_commodity_price);
        commodityPrice.setText(commodity.getBrandPrice() + "");
        TextView commoditySize = view.findViewById(R.id.default_commodity_size);
        commoditySize.setText(commodity.getSizeName());
        TextView commodityColor = view.findViewById(R.id.default_commodity_color);
        commodityColor.setText(commodity.getColorName());
        TextView commodityId = view.findViewById(R.id.default_commodity_id);
        commodityId.setText(commodity.getGoodid());
        TextView commodityStock = view.findViewById(R.id.popup_window_commodity_details_stock);
        commodityStock.setText(commodity.getQty());


        final EditText editCommodityInventoryQty = view.findViewById(R.id.popup_window_commodity_details_inventory_qty);
        // String concatenation turns the count into text; a bare int passed to setText would be
        // read as a string resource id.
        editCommodityInventoryQty.setText(allocationDetails.getInventoryQty() + "");
        // Places the cursor after the current count so typing continues from the end.
        editCommodityInventoryQty.setSelection(editCommodityInventoryQty.getText().length());

        //关闭当前弹出框
        ImageView close = view.findViewById(R.id.popup_window_commodity_details_close);
        // Close and cancel both just dismiss the popup; nothing is saved.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前弹出框
                if (customPopupWindow.isShowing()) {
                    customPopupWindow.dismiss();
                }
            }
        });

        //取消修改商品
        Button cancel = view.findViewById(R.id.popup_window_commodity_details_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前弹出框
                if (customPopupWindow.isShowing()) {
                    customPopupWindow.dismiss();
                }

            }
        });

        //确认修改修改商品
        final Button confirm = view.findViewById(R.id.popup_window_commodity_details_confirm);
        // Confirm writes the typed count, persists it, refreshes the list, and dismisses the
        // popup.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先改变适配器中当前条目数据的盘点数量
                String allocationInventoryQty = editCommodityInventoryQty.getText().toString();
                // Empty input keeps the popup open and shows a toast.
                if (!TextUtils.isEmpty(allocationInventoryQty)) {
                    // Replaces the count instead of adding to it: typing 7 over a count of 3
                    // stores 7.
                    allocationDetails.setInventoryQty(Integer.parseInt(allocationInventoryQty));

                    //然后保存到数据库
                    AllocationDetailsTable.getInstance().updateAllocationDetails(allocationDetails);

                    //通知适配器刷新数据
                    allocationItemAdapter.notifyDataSetChanged();

                    //关闭当前弹出框
                    if (customPopupWindow.isShowing()) {
                        customPopupWindow.dismiss();
                    }
                } else {
                    Toast.makeText(ActivityAllocationDetails.this, "修改数量不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });

        return view;
    }

    /**
     * The parameter shadows the field; the scan callback passes the field's value.
     */
    private void updateAdapter(String billNumber, String barcode) {
        //获取当前调拨单中的明细  根据商品条码判断当前明细里是否有当前输入的商品数据
        AllocationDetails allocationDetails = AllocationDetailsTable.getInstance().seleteAllocationDetails(billNumber, barcode);

        if (allocationDetails != null) {
            scanHolder.normalSound();

            //记录当前扫描的商品 (保存上一次输入的商品)
            BillInfo billInfo = BillInfoTable.getInstance().seleteBillInfo(billNumber);
            // ActivityBill reads this stored barcode to show the last scanned commodity.
            billInfo.setLastCommodityId(barcode);
            BillInfoTable.getInstance().updateBillInfo(billInfo);

            //将当前商品的盘点数量更新
            allocationDetails.setInventoryQty(allocationDetails.getInventoryQty() + 1);
            AllocationDetailsTable.getInstance().updateAllocationDetails(allocationDetails);

            //通过billNumber获得所有的明细数量来刷新适配器
            list = AllocationDetailsTable.getInstance().seleteAllocationDetails(billNumber);
            allocationItemAdapter.notifyDataSetChanged();

            //将调拨单的盘点总数刷新
            long l = AllocationDetailsTable.getInstance().seleteInventoryTotal(billNumber);
            inventoryTotal.setText("(" + l + ")");

            Log.e("AAD", "Adapter更新");
        } else {
            //明细中不包含当前商品
            if (dialog == null) {
                scanHolder.alertSound();

                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityAllocationDetails.this);
                builder.setTitle("新品提示");
                builder.setMessage(R.string.allocation_no_commodity);
                builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls onResume directly to restart the scanner that was paused when the
                        // dialog appeared.
                        onResume();
                    }
                });
                // Not cancelable, so the button, which restarts the scanner, is the only way to
                // close it.
                builder.setCancelable(false);
                dialog = builder.create();
                dialog.show();
                // Pauses the scanner while the dialog is on screen.
                onPause();
            } else if (dialog != null || !dialog.isShowing()) {
                scanHolder.alertSound();

                dialog.show();
                onPause();
            }
        }
    }

    /**
     * Builds a request with "version", "method" and "params". CKID is the current allocation's
     * outgoing warehouse id, LikeEqulVal is the tapped commodity id, and the rest are fixed values
     * with page 1. Returns null if a JSONException occurs.
     */
    private String getJSON() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject params = new JSONObject();

            WarehouseData warehouseData = (WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data");
            Allocation allocation = (Allocation) MyApplication.getInstance().getmHashMap().get("current_allocation");

            params.put("CKID", allocation.getOutWarehouseId());
            params.put("LikeEqual", "1");
            params.put("LikeEqulVal", currentClickCommodityId);
            params.put("orderidx", "0");
            params.put("PicMode", "0");
            params.put("LBID", "");
            params.put("JijieID", "");
            params.put("minprice", "0");
            params.put("maxprice", "0");
            params.put("aWhereStr", "");
            params.put("Only3Month", "0");
            params.put("LoginID", warehouseData.getLoginId());
            params.put("KhID", "");
            params.put("PageID", "1");

            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SvrBasic.New2016_QuerySPXX");
            jsonObject.put("params", params);

            Log.i("FC", "上传的商品请求" + jsonObject.toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Event(R.id.allocation_details_up_load)
    private void onClickUpload(View view) {

        // Posts to the fixed upload URL instead of the URL held in preferences.
        HttpUtil.PostRequest(MyConfig.UP_LOAD_URL, getUPLoadJSON(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityAllocationDetails.this, getString(R.string.up_load_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                Log.e("AAD", "responseStr=" + responseStr);
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // A missing msgid or msgstr throws JSONException, which is only printed, so no
                    // toast appears.
                    final String msgid = jsonObject.getString("msgid");
                    final String msgstr = jsonObject.getString("msgstr");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only msgid "1" counts as success; any other value shows the server's
                            // msgstr.
                            if ("1".equals(msgid)) {
                                Toast.makeText(ActivityAllocationDetails.this, getString(R.string.up_load_success), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ActivityAllocationDetails.this, msgstr, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Turns each detail line into one object with the warehouse id, device id, bill number,
     * commodity id, counted QTY and login data, then compresses the whole array.
     */
    private String getUPLoadJSON() {
        List<AllocationDetails> allocationDetailsList = AllocationDetailsTable.getInstance().seleteAllocationDetails(billNumber);

        //获取当前的用户数据
        WarehouseData warehouseData = (WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data");

        //获取当前仓库
        Warehouse warehouse = (Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse");

        try {
            JSONArray jsonArray = new JSONArray();
            // A bill with no lines produces an empty array, which is still compressed and sent.
            for (AllocationDetails details : allocationDetailsList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("CangId", warehouse.getmID());
                jsonObject.put("DeciceId", MyConfig.getdeviceId(ActivityAllocationDetails.this));
                jsonObject.put("PanId", billNumber);
                jsonObject.put("TypeId", "1");
                jsonObject.put("softId", "0");
                jsonObject.put("SkuId", details.getCommodityId());
                jsonObject.put("gouId", warehouseData.getGourId());
                jsonObject.put("QTY", details.getInventoryQty());
                jsonObject.put("LoginId", warehouseData.getLoginId());
                // The timestamp is taken separately for each line inside the loop.
                jsonObject.put("CreatTime", TimeAndDate.getInstance().getCompleteTime());

                jsonObject.put("downloaded", "0");

                jsonArray.put(jsonObject);
            }

            Log.i("ASI", "上传JSONArray=" + jsonArray.toString());
            Log.i("ASI", "上传JSONArray大小=" + jsonArray.toString().getBytes().length + "b");

            // The compressed string is sent as the only "data" field; sizes before and after
            // compression are logged.
            String s = ParseJSON.compressData(jsonArray.toString());

            int length = s.getBytes().length;
            Log.i("ASI", "压缩后JSONArray=" + s);
            Log.i("ASI", "压缩后JJSONArray大小=" + length + "b");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", s);

            return jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
