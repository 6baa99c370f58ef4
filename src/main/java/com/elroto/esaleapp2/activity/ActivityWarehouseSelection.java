/*
 * Lets the logged-in user pick a warehouse from the list held in the shared login info, then
 * checks that user's permissions on the server before opening the home screen. On create, a worker
 * thread builds one group entry per distinct group name and fills the group and warehouse lists.
 * When the login version is 1, it also fetches shop areas from the server and rebuilds both lists.
 * Tapping a group sets groupID, which initDList uses to filter the warehouses, and typing in the
 * search box filters the warehouse adapter. Tapping a warehouse sends a permission request whose
 * reply arrives in onResponse, which stores the permissions globally and starts HomeActivity.
 */
package com.elroto.esaleapp2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.adapter.WarehouseAdapter;
import com.elroto.esaleapp2.adapter.WarehouseGroupAdapter;
import com.elroto.esaleapp2.bean.QX_ResultData_Info;
import com.elroto.esaleapp2.home.HomePackageHandler;
import android.support.v7.widget.DividerItemDecoration;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.Permission;
import com.elroto.esaleapp2.tools.WarehouseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWarehouseSelection extends BaseActivity implements View.OnClickListener, TextWatcher, BaseQuickAdapter.OnRecyclerViewItemClickListener, NetRequest.OnNetResponseListener,
        WarehouseGroupAdapter.OnCKGroupClickListener {
    private EditText et_search;
    private TextView sto_list_tips;
    private RecyclerView mWarehouseItemRecyclerView;
    private RecyclerView ck_group_list;
    private LinearLayoutManager LM;
    private Button log_off;
    private int mResultCode;
    /**
     * Read from the "request_code" extra, defaulting to 0; the values 3 and 5 hide the log-off
     * button.
     */
    private int requestCode;
    /**
     * Warehouses currently shown. For groupID "-3" it is the same list object as warehouseList;
     * for any other groupID it is a new filtered list.
     */
    private List<WarehouseInfo> displayDList;
    /**
     * Areas parsed from the GetShopArea reply and handed to loginUserInfo.
     */
    private List<WarehouseInfo> shopAreas;
    private WarehouseAdapter mWarehouseAdapter;
    private WarehouseGroupAdapter mWarehouseGroupAdapter;
    /**
     * Filter key for initDList. "-3" shows every warehouse; "-1" and "-2" keep warehouses whose
     * isZY or isJM is true; any other value keeps warehouses whose group ID equals it.
     */
    private String groupID = "-3";
    private LinearLayout ck_group_list_layout;
    /**
     * Read once, when the activity object is constructed.
     */
    private LoginUserInfo loginUserInfo = HomePackageHandler.loginUserInfo;

    /**
     * Warehouses the user may log in to; every filter in initDList starts from this list.
     */
    private List<WarehouseInfo> warehouseList;
    private List<WarehouseInfo> groupList;
    private WarehouseInfo choiceGroup;
    /**
     * One entry per distinct group name in warehouseList, built by initShopArea.
     */
    private List<WarehouseInfo> loginShopAreas;

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_selection);
        initView();
        initData();
        createRecyclerView();
    }

    private void initView() {
        et_search = findViewById(R.id.et_search);
        sto_list_tips = findViewById(R.id.sto_list_tips);
        ck_group_list_layout = findViewById(R.id.ck_group_list_layout);
        et_search.setOnClickListener(this);
        et_search.addTextChangedListener(this);
        ((TextView) findViewById(R.id.default_title_text)).setText("仓库选择");
        mWarehouseItemRecyclerView = findViewById(R.id.warehouse_selection_recycler_view);
        ck_group_list = findViewById(R.id.ck_group_list);
        log_off = findViewById(R.id.log_off);

        // startAction(Context) puts no extra, so the value is 0 and the log-off button stays
        // visible.
        requestCode = getIntent().getIntExtra("request_code", 0);
        Log.i("AWS" ,"qqq"+requestCode);

        if (requestCode == 3 || requestCode == 5) {
            log_off.setVisibility(View.GONE);
        }
        log_off.setOnClickListener(this);
    }

    private void initData() {
        // getCanLoginWarehouse must return a non-null list. With more than 20 warehouses the group
        // panel is made visible; otherwise it keeps the layout's visibility.
        warehouseList = loginUserInfo.getCanLoginWarehouse();
        if (warehouseList.size() > 20) {
            ck_group_list_layout.setVisibility(View.VISIBLE);
        }
        // Grouping and list building run off the UI thread. getShopArea runs only for login
        // version 1, and only after the local groups are built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initShopArea();
                if (MyConfig.loginVersion == 1) {
                    getShopArea();
                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread. Blank group names are replaced on the shared WarehouseInfo
     * objects themselves, so later code also sees the default name.
     */
    private void initShopArea() {
        MyConfig.showProgressToast(ActivityWarehouseSelection.this, "正在加载区域数据，请稍后！");
        loginShopAreas = new ArrayList<>();
        for (int j = 0; j < warehouseList.size(); j++) {
            WarehouseInfo warehouseInfo = warehouseList.get(j);
            // Reset for each warehouse: it is added as a new area unless an earlier area has the
            // same group name.
            boolean isCK = true;

            if (warehouseInfo.getGroupName() == null || warehouseInfo.getGroupName().equals("")) {
                warehouseInfo.setGroupName("默认分组");
            }
            // Matching is by group name only. For example, warehouses with groups (A, "North"),
            // (B, "North") and (C, "") give two areas: "North" with ID A, and the default-named
            // group with ID C.
            if (loginShopAreas.size() > 0) {
                for (int i = 0; i < loginShopAreas.size(); i++) {
                    if (loginShopAreas.get(i).getGroupName().equals(warehouseInfo.getGroupName())) {
                        isCK = false;
                        break;
                    }
                }
            } else {
                isCK = true;
            }

            if (isCK) {
                MyLog.e(MyLog.isDebug() ? "shopArea:" + warehouseInfo.getGroupID() + " | " + warehouseInfo.getGroupName() : "");
                // The new entry is built only from the group's ID and name.
                loginShopAreas.add(new WarehouseInfo(warehouseInfo.getGroupID(), warehouseInfo.getGroupID(), warehouseInfo.getGroupName(), warehouseInfo.getGroupName()));
            }

        }

        // Saved on the shared login info before the group and warehouse lists are built.
        loginUserInfo.setLoginShopAreas(loginShopAreas);
        // The view's text is set on the UI thread, since initShopArea runs on a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sto_list_tips.setText("所有仓库");
            }
        });
        initGList();
        initDList();
        // This hides the toast shown at the start; getShopArea shows it again if it runs.
        MyConfig.hideProgressToast();
    }

    private void initGList() {
        // Fetched on the calling thread; only the adapter update is posted to the UI thread.
        groupList = loginUserInfo.getLoginChoiceWarehouse(true, true, true, true, false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWarehouseGroupAdapter.setWarehouseInfos(groupList);
            }
        });
    }

    /**
     * With groupID "-3" the adapter receives warehouseList itself rather than a copy. Every other
     * branch builds a fresh list, in the original warehouse order. runOnUiThread runs at once when
     * already on the UI thread and posts otherwise.
     */
    private void initDList() {
        if (groupID.equals("-3")) {
            displayDList = warehouseList;
        } else if (groupID.equals("-1")) {
            displayDList = new ArrayList<>();
            for (int i = 0; i < warehouseList.size(); i++) {
                if (warehouseList.get(i).isZY()) {
                    displayDList.add(warehouseList.get(i));
                }
            }
        } else if (groupID.equals("-2")) {
            displayDList = new ArrayList<>();
            for (int i = 0; i < warehouseList.size(); i++) {
                if (warehouseList.get(i).isJM()) {
                    displayDList.add(warehouseList.get(i));
                }
            }
        } else {
            displayDList = new ArrayList<>();
            for (int i = 0; i < warehouseList.size(); i++) {
                if (warehouseList.get(i).getGroupID().equals(groupID)) {
                    displayDList.add(warehouseList.get(i));
                }
            }
        }
        MyLog.e(MyLog.isDebug() ? "initDList:" + displayDList.size() : "");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWarehouseAdapter.setNewData(displayDList);
                mWarehouseAdapter.setmArrayList(displayDList);
            }
        });
    }

    /**
     * Called on the worker thread from initData. Areas are parsed and both lists rebuilt only when
     * MessageID is "1" and ResultData is a non-empty array. In every other case, including a JSON
     * error, the lists stay as initShopArea left them, and the progress toast is still hidden.
     */
    private void getShopArea() {
        MyConfig.showProgressToast(this, "正在加载区域数据，请稍后！");
        NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String jsonStr) {
                if (MyLog.isDebug()) MyLog.e("ShopAreaResp:" + jsonStr);
                try {
                    JSONObject resultJson = new JSONObject(jsonStr);
                    // "result" is read as a string and parsed again, so it is accepted either as a
                    // nested JSON string or as an object.
                    JSONObject JsonArrayResult = new JSONObject(resultJson.getString("result"));
                    String MessageID = JsonArrayResult.getString("MessageID");
                    if (MessageID.equals("1")) {
                        JSONArray ResultArray = new JSONArray(JsonArrayResult.getString("ResultData"));
                        if (ResultArray.length() != 0) {
                            shopAreas = new ArrayList<>();
                            for (int i = 0; i < ResultArray.length(); i++) {
                                JSONObject json = ResultArray.getJSONObject(i);
                                // Each area takes "id" and "name" from the reply; the second
                                // constructor argument is always "-1".
                                WarehouseInfo shopArea = new WarehouseInfo(json.getString("id"), "-1", json.getString("name"));
                                shopAreas.add(shopArea);
                            }
                            loginUserInfo.setShopAreas(shopAreas);
                            initGList();
                            initDList();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after success, after a non-"1" MessageID and after a JSONException
                // alike.
                MyConfig.hideProgressToast();
            }
        }, MyUrl.SERVER_URL).request(getShopAreaJson());
    }

    /**
     * Produces an object with "version" "1.1", "method" "SVR_Cloud.GetShopArea" and "params"
     * {"loginid": login ID}. If a put throws, the partly filled object is still returned.
     */
    private String getShopAreaJson() {
        JSONObject postJson = new JSONObject();
        JSONObject methodJson = new JSONObject();
        try {
            postJson.put("loginid", loginUserInfo.getLoginID());
            if (MyLog.isDebug()) MyLog.e(postJson.toString());
            methodJson.put("version", "1.1");
            methodJson.put("method", "SVR_Cloud.GetShopArea");
            methodJson.put("params", postJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String strRequestPostPara = methodJson.toString();
        if (MyLog.isDebug()) MyLog.e(strRequestPostPara);
        return strRequestPostPara;
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityWarehouseSelection.class);
        context.startActivity(intent);
    }

    public static void startActionForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ActivityWarehouseSelection.class);
        intent.putExtra("request_code", requestCode);
    }

    /**
     * The request code travels as the extra that initView reads. The screen is opened with
     * startActivity, so no result goes back to the caller.
     */
    public static void startAction(Activity activity, int requestCode) {
        MyLog.e("startAction(Activity activity,int requestCode)");
        Intent intent = new Intent(activity, ActivityWarehouseSelection.class);
        intent.putExtra("request_code", requestCode);
        activity.startActivity(intent);
    }


    private void createRecyclerView() {
        // The warehouse adapter starts empty and is filled later by initDList. Both adapters
        // report clicks back to this activity.
        mWarehouseItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWarehouseAdapter = new WarehouseAdapter(new ArrayList<WarehouseInfo>(), this);
        mWarehouseItemRecyclerView.setAdapter(mWarehouseAdapter);
        mWarehouseItemRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mWarehouseAdapter.setOnRecyclerViewItemClickListener(this);

        mWarehouseGroupAdapter = new WarehouseGroupAdapter(this);
        mWarehouseGroupAdapter.setOnCKGroupClickListener(this);
        LM = new LinearLayoutManager(this);
        ck_group_list.setLayoutManager(LM);
        ck_group_list.setAdapter(mWarehouseGroupAdapter);

    }

    @Override
    public void onCKGroupClick(int position, WarehouseInfo warehouseInfo) {
        MyLog.e(MyLog.isDebug() ? "onCKGroupClick:" + warehouseInfo.getWarehouseID() + " | " + warehouseInfo.getWarehouseName() : "");
        groupID = warehouseInfo.getWarehouseID();
        sto_list_tips.setText(warehouseInfo.getWarehouseName());

        new Thread(new Runnable() {
            @Override
            public void run() {
                initDList();
                try {
                    mWarehouseGroupAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored while MyConfig.isRefreshing is set.
        if (MyConfig.isRefreshing) {
            return;
        }
        switch (v.getId()) {
            // Tapping the search box does nothing beyond focusing it; filtering happens in
            // afterTextChanged.
            case R.id.et_search:
                break;
            case R.id.log_off:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit re-runs the adapter filter on the whole text; an empty string is passed to the
        // filter too.
        MyLog.e(MyLog.isDebug() ? "afterTextChanged:" + s : "");
        mWarehouseAdapter.getFilter().filter(s);
    }

    public void reFreshList(List<WarehouseInfo> warehouseInfos) {
        // Replaces the shown items without changing displayDList; the log prints 0 when the list
        // is null.
        MyLog.e(MyLog.isDebug() ? "reFreshList:" + (warehouseInfos != null ? warehouseInfos.size() : 0) : "");
        mWarehouseAdapter.setNewData(warehouseInfos);
    }

    @Override
    public void onItemClick(View view, int position) {
        Toast.makeText(ActivityWarehouseSelection.this,mWarehouseAdapter.getItem(position).getWarehouseName(),Toast.LENGTH_SHORT).show();
        MyLog.e("requestCode:1");
        MyConfig.showProgressToast(this, "正在检查权限，请稍等...");
        ShopCarPermissionssPostRequestOkHttp();

        HomePackageHandler.loginUserInfo.getLoginCK().setWarehouseID(mWarehouseAdapter.getItem(position).getWarehouseID()).setWarehouseName(mWarehouseAdapter.getItem(position).getWarehouseName())
                .setGroupID(mWarehouseAdapter.getItem(position).getGroupID()).setGroupName(mWarehouseAdapter.getItem(position).getGroupName());
    }

    private void ShopCarPermissionssPostRequestOkHttp() {
        // This activity is the listener, so the reply comes back to onResponse.
        NetRequest.getInstance(this, MyUrl.SERVER_URL).request(ShopCarPermissionsPostJson());
    }

    /**
     * Builds {"method": "SVR_Cloud.CLoud_Check_Qx", "params": {"UserID": login ID}}; it returns
     * null only if building the JSON throws.
     */
    public String ShopCarPermissionsPostJson() {
        try {
            JSONObject methodJson = new JSONObject();
            methodJson.put("method", "SVR_Cloud.CLoud_Check_Qx");
            JSONObject paramsJSON = new JSONObject();
            paramsJSON.put("UserID", loginUserInfo.getLoginID());
            methodJson.put("params", paramsJSON);
            MyLog.e(MyLog.isDebug() ? "ShopCarPermissionsPostJson:"+methodJson.toString() : "");
            return methodJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResponse(String jsonData) {
        //获取权限接口返回的数据
        String ResultId, ResultData;
        List<QX_ResultData_Info> qx_resultData_infos = new ArrayList<>(); // 权限实体类;
        HashMap<String, String> QX_hashMap = new HashMap<>(); // 权限的HashMap;
        QX_ResultData_Info resultData_info = null;
        MyApplication.getInstance().getmHashMap().remove("QX_hashMap");
        Log.e("购物车权限接口响应成功", "onSuccess: ");
        Log.e("购物车权限r接口响应成功结果为", "onResponse: " + jsonData);
        try {
            JSONObject jsonObject = new JSONObject(jsonData).getJSONObject("result");
            ResultId = jsonObject.getString("MessageID");
            final String ResultStr = jsonObject.getString("MessageStr");
            if (!"1".equals(ResultId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyConfig.hideProgressToast();
                        Toast.makeText(getBaseContext(), ResultStr, Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            ResultData = jsonObject.getString("ResultData");
            // The bytes use the platform default charset and are decoded as UTF-8; Android's
            // default is UTF-8, so the text is unchanged there.
            String ResultDateUTF8 = new String(ResultData.getBytes(), "UTF-8");
            Log.e("成功ResultDataUTF8", "onResponse: " + ResultDateUTF8);
            JSONArray datas = new JSONArray(ResultDateUTF8);
            for (int i = 0; i < datas.length(); i++) {
                JSONObject arrObj = datas.getJSONObject(i);
                String name = arrObj.getString("qxname");
                String value = arrObj.getString("qxvalue");
                String id = arrObj.getString("qxid");
                MyLog.e("name:" + name + ":value:" + value + ":id:" + id);
                resultData_info = new QX_ResultData_Info();
                resultData_info.setQxname(name);
                resultData_info.setQxvalue(value);
                resultData_info.setQxid(id);
                qx_resultData_infos.add(resultData_info);
                // If a qxid repeats, the last value seen is kept.
                QX_hashMap.put(id, value);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            MyConfig.hideProgressToast();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getBaseContext(), "JE:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        MyApplication.getInstance().getmHashMap().put("QX_hashMap", QX_hashMap);
        // Only login version 1 takes back-stage status from the permissions; any other version
        // sets it to true.
        MyConfig.userPermission = new Permission(QX_hashMap);
        if (MyConfig.loginVersion == 1) {
            MyConfig.IS_BACK_STAGE_USER = MyConfig.userPermission.isBackStageUser();
        } else {
            MyConfig.IS_BACK_STAGE_USER = true;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyLog.e(MyLog.isDebug() ? "ActivityHome.startAction" : "");
                MyConfig.hideProgressToast();
                HomeActivity.startAction(ActivityWarehouseSelection.this);
            }
        });
    }
}
