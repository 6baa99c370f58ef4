/*
 * Fetches a list of allocation bills from a remote RPC endpoint and shows them in a selectable
 * RecyclerView, then opens ActivityBill for the chosen bill. The user can either download the
 * bill's details from the server or continue with details already stored locally. Objects pass to
 * ActivityBill through the application-wide hash map from MyApplication, under keys such as
 * "current_allocation". onCreate must inject views before initData reads the intent and starts the
 * first fetch. The adapter is created lazily on the first successful response, and later responses
 * swap its list.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.adapter.AllocationAdapter;
import com.elroto.esaleapp2.bean.Allocation;
import com.elroto.esaleapp2.bean.AllocationDetails;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.bean.WarehouseData;
import com.elroto.esaleapp2.controller.AllocationDetailsTable;
import com.elroto.esaleapp2.controller.BillInfoTable;
import com.elroto.esaleapp2.custom.DefaultTitleLayout;
import com.elroto.esaleapp2.myinterface.MyAdapterIsSelete;
import android.support.v7.widget.DividerItemDecoration;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.ParseJSON;
import com.elroto.esaleapp2.tool.SystemPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 调拨界面
 */

@ContentView(R.layout.activity_allocation)
public class ActivityAllocation extends AppCompatActivity {

    /**
     * Title bar shown only when style is 0.
     */
    @ViewInject(R.id.allocation_title)
    private RelativeLayout allocationTitle;

    /**
     * Alternative title bar shown for any nonzero style, with its text taken from the "style_name"
     * intent extra.
     */
    @ViewInject(R.id.allocation_other_title)
    private DefaultTitleLayout otherTitle;

    @ViewInject(R.id.default_title_text)
    private TextView otherTitleText;

    @ViewInject(R.id.allocation_load_bill)
    private Button loadBill;

    @ViewInject(R.id.allocation_continue)
    private Button continueTask;

    /**
     * Checking this sets currentSlete to 0 and reloads the list.
     */
    @ViewInject(R.id.allocation_goods_received)
    private RadioButton goodsReceived;        //收货

    /**
     * Checking this sets currentSlete to 1 and reloads the list.
     */
    @ViewInject(R.id.allocation_deliver_goods)
    private RadioButton deliverGoods;           //发货

    @ViewInject(R.id.allocation_recycler_view)
    private RecyclerView recyclerView;

    /**
     * Backs the adapter; each successful fetch replaces this reference, so the adapter must be
     * handed the new list through setList.
     */
    private List<Allocation> list;
    private AllocationAdapter adapter;

    /**
     * 0 while goods-received is checked and 1 while deliver-goods is checked; sent as
     * SendOrRecieve only when style is 0.
     */
    private int currentSlete = 0;

    /**
     * Bill type from the "style" intent extra, defaulting to 0; sent as IVtype in both requests
     * and passed on to ActivityBill.
     */
    private int style = 0;

    /**
     * Endpoint for both the list request and the details request; the "ActivityAllocation.url"
     * system property can override the default.
     */
    private static final String url = System.getProperty("ActivityAllocation.url", "http://rpc.example:8890/RPC");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields and binds the @Event handlers, so it must run before
        // initData touches any view.
        x.view().inject(this);
        initData();
    }

    private void initData() {
        style = getIntent().getIntExtra("style", 0);

        Log.e("AA","样式ID="+style);
        // For example, style 0 keeps the built-in title bar, while style 3 hides it and shows the
        // named title instead.
        if (style == 0) {
            otherTitle.setVisibility(View.GONE);
            allocationTitle.setVisibility(View.VISIBLE);
        } else {
            allocationTitle.setVisibility(View.GONE);
            otherTitle.setVisibility(View.VISIBLE);
            otherTitleText.setText(getIntent().getStringExtra("style_name"));
        }
        // Created before the first fetch so that the response handler has a non-null list to
        // clear.
        list = new ArrayList<>();
        getAllocationData();
    }


    /**
     * Launches this screen with the bill type and the display name used for the alternative title.
     */
    public static void startAction(Context context, int style, String name) {
        Intent intent = new Intent(context, ActivityAllocation.class);
        intent.putExtra("style", style);
        intent.putExtra("style_name", name);
        context.startActivity(intent);
    }

    @Event(R.id.default_title_back)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.allocation_load_bill)
    private void onClickLoadBill(View view) {
        // The adapter's current selection is used as an index into the field list.
        final int position = adapter.getCurrentPosition();
        final Allocation allocation = list.get(position);

        // This local list shadows the field, so the field is reached through
        // ActivityAllocation.this.list inside the dialog.
        final List<AllocationDetails> list = AllocationDetailsTable.getInstance().seleteAllocationDetails(allocation.getBillNumber());
        // No details are stored locally, so the chosen allocation is recorded in the app map and a
        // fresh download starts.
        if (list == null || list.size() == 0) {
            MyApplication.getInstance().getmHashMap().put("current_allocation", allocation);
            openBill(allocation.getBillNumber(), true);
        } else {
            // Details already exist, so confirmation is asked first. Confirming deletes the stored
            // details and bill info for this bill number, then downloads again.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);

            dialog.setTitle("下载确认");
            dialog.setMessage("检查到该调拨记录之前已下载单据，若点击确认则会清空之前任务，重新开始任务");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AllocationDetailsTable.getInstance().deleteAllocationDetails(allocation.getBillNumber());
                    BillInfoTable.getInstance().deleteBillInfo(allocation.getBillNumber());

                    MyApplication.getInstance().getmHashMap().put("current_allocation", ActivityAllocation.this.list.get(position));
                    openBill(allocation.getBillNumber(), true);
                }
            });

            dialog.show();
        }
    }

    @Event(value = R.id.allocation_goods_received, type = RadioButton.OnCheckedChangeListener.class)
    private void onCheckChangedGoodsReceived(CompoundButton compoundButton, boolean isChecked) {
        // Listeners fire for both checking and unchecking, so acting only on true avoids reloading
        // twice when the selection moves.
        if (isChecked) {
            currentSlete = 0;
            getAllocationData();
        }
    }

    @Event(value = R.id.allocation_deliver_goods, type = RadioButton.OnCheckedChangeListener.class)
    private void onCheckChangedDeliverGoods(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            currentSlete = 1;
            getAllocationData();
        }
    }

    @Event(R.id.allocation_continue)
    private void onClickContinue(View view) {
        int position = adapter.getCurrentPosition();

        Log.e("AA", "当前的position===" + position);

        Allocation allocation = list.get(position);
        // Continuing requires details already saved locally for the selected bill's number.
        List<AllocationDetails> list = AllocationDetailsTable.getInstance().seleteAllocationDetails(allocation.getBillNumber());

        if (list == null || list.size() == 0) {
            Toast.makeText(this, "任务单据不存在，请先下载", Toast.LENGTH_SHORT).show();
        } else {
            // The download path in openBill stores its list under a different key,
            // "current_allocation_details_list".
            MyApplication.getInstance().getmHashMap().put("current_allocation_details", list);
            MyApplication.getInstance().getmHashMap().put("current_allocation", this.list.get(position));
            ActivityBill.startAction(this, allocation.getBillNumber(), style);
        }
    }

    /**
     * 打开单据(云端获取单据数据)
     */
    private void openBill(final String billNumber, boolean isDownload) {

        // OkHttp invokes these callbacks off the main thread, so every toast and activity start is
        // posted through runOnUiThread.
        if (isDownload) {
            //下载单据数据
            HttpUtil.PostRequest(url, getDetailsJSON(billNumber), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ActivityAllocation.this, getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response body can be read only once, so it is kept in a local variable.
                    final String strResponse = response.body().string();
                    Log.e("AA", "strResponse=" + strResponse);
                    // A null result means the data could not be parsed and triggers the
                    // parse-error toast. Otherwise the list is stored in the app map before
                    // ActivityBill starts.
                    List<AllocationDetails> detailsList = ParseJSON.parseAllocationDetailsData(strResponse);
                    //解析JSON
                    if (detailsList != null) {
                        MyApplication.getInstance().getmHashMap().put("current_allocation_details_list", detailsList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //打开单据界面活动
                                ActivityBill.startAction(ActivityAllocation.this, billNumber, style);

                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityAllocation.this, getString(R.string.data_parse_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        } else {
            //打开已扫描数据
            List<AllocationDetails> list = AllocationDetailsTable.getInstance().seleteAllocationDetails(billNumber);
            MyApplication.getInstance().getmHashMap().put("current_allocation_details", list);
            ActivityBill.startAction(this, billNumber, style);
        }
    }

    /**
     * 创建适配器
     */
    private void createRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Called only once, when adapter is still null, so the divider decoration is not added
        // again.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new AllocationAdapter(list);
        // Selection changes toggle both action buttons together. With no selection they are
        // disabled and painted colorPrimaryDark.
        adapter.setMyAdapterIsSelete(new MyAdapterIsSelete() {
            @Override
            public void isSelete(boolean isSelete) {
                if (isSelete) {
                    loadBill.setBackgroundResource(R.drawable.buy_button_skin);
                    continueTask.setBackgroundResource(R.drawable.wholesale_button_skin);
                    loadBill.setEnabled(true);
                    continueTask.setEnabled(true);
                } else {
                    loadBill.setBackgroundResource(R.color.colorPrimaryDark);
                    continueTask.setBackgroundResource(R.color.colorPrimaryDark);
                    loadBill.setEnabled(false);
                    continueTask.setEnabled(false);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取调拨数据(云端)
     */
    private void getAllocationData() {

        //从云端获取数据
        HttpUtil.PostRequest(url, getJSON(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityAllocation.this, getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp thread; parsing happens here before anything touches the UI.
                String result = response.body().string();
                Log.e("AA", "结果=" + result);

                // A null result is ignored with no message, so the current list stays on screen.
                List<Allocation> queryList = ParseJSON.parseAllocationData(result);
                //如果这个result能够解析到数据则进行以下操作
                if (queryList != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clears the old rows, then replaces the field with a second parse of
                            // the same response text.
                            if (list != null) {
                                recyclerView.removeAllViews();
                                list.clear();
                                list = ParseJSON.parseAllocationData(result);
                            }
                            // The first successful response builds the RecyclerView. Later ones
                            // pass the new list reference and refresh the adapter.
                            if (adapter == null) {
                                createRecyclerView();
                            } else {
                                adapter.setList(list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取调拨数据的JSON，用于POST
     */
    private String getJSON() {

        // Logs the stored URL preference; the request itself always goes to url.
        Log.e("AA", "HTTP地址=" + SystemPreferences.getString(MyConfig.URL));
        //获取JSON表
        JSONObject jsonObject = new JSONObject();
        //获取登录仓库信息
        Warehouse current_warehouse = (Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse");
        //获取登录人信息
        WarehouseData warehouseData = (WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data");

        try {
            JSONObject params = new JSONObject();
            params.put("IVcode", "");           //发票号，默认填""
            // Sent as a string: style 2 becomes "2".
            params.put("IVtype", "" + style);

            params.put("CKID", current_warehouse.getmID());
            // With style 0 and deliver-goods checked, SendOrRecieve is the integer 1. For any
            // other style it is always the string "0".
            if (style == 0) {
                params.put("SendOrRecieve", currentSlete);
            } else {
                params.put("SendOrRecieve", "0");
            }
            params.put("LoginID", warehouseData.getLoginId());
            // Both requests wrap their params in the same version/method/params envelope.
            jsonObject.put("version", "1.1");
            jsonObject.put("method", "SVR_Cloud.CLoud_Invoice_get");
            jsonObject.put("params", params);
            Log.e("AA", "JSON=" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure the request body is null, and no request-building error is shown to the
            // user.
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * 获取详细数据的JSON，用于POST
     */
    public String getDetailsJSON(String billNumber) {
        //获取JSON表
        JSONObject jsonObject = new JSONObject();


        try {
            JSONObject params = new JSONObject();
            // Here IVcode carries the selected bill number, whereas the list request sends an
            // empty string.
            params.put("IVcode", billNumber);           //发票号
            params.put("IVtype", "" + style);
            jsonObject.put("version", "1.1");
            // Same envelope as getJSON, but with the details method and no warehouse, login or
            // direction fields.
            jsonObject.put("method", "SVR_Cloud.CLoud_Invoice_getDetails");
            jsonObject.put("params", params);
            Log.e("AA", "getDetailsJSON=" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }
}
