/*
 * Lists the locally stored inventory records, or task records when the "is_inventory_task" extra
 * is "1" instead of "0", and lets the user pick one row to delete, view, continue or upload. The
 * picked row is tracked as currentPosition, an index into InventoryLibrary.seleteInventoryEnd("0",
 * isInventoryTask), which every button handler re-queries. The buttons are enabled only while a
 * row is checked. Upload builds one JSON object per commodity row, compresses the array and posts
 * it. Server reply "1" marks the record ended and removes the row; "-2" opens a dialog to resubmit
 * under a new ID.
 */
package com.elroto.esaleapp2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.adapter.StartInventoryAdapter;
import com.elroto.esaleapp2.bean.Inventory;
import com.elroto.esaleapp2.bean.InventoryCommodity;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.bean.WarehouseData;
import com.elroto.esaleapp2.controller.InventoryCommodityLibrary;
import com.elroto.esaleapp2.controller.InventoryCommodityQueryLibrary;
import com.elroto.esaleapp2.controller.InventoryLibrary;
import com.elroto.esaleapp2.custom.CustomPopupWindow;
import com.elroto.esaleapp2.myinterface.MyOnClickStartInventoryItem;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.ParseJSON;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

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

/**
 * 启动盘点界面
 */

@ContentView(R.layout.activity_start_inventory)
public class ActivityStartInventory extends AppCompatActivity {
    /**
     * These views are filled by x.view().inject in onCreate, so they are null before that call.
     */
    @ViewInject(R.id.default_title_text)
    private TextView title;
    @ViewInject(R.id.default_title_other)
    private ImageView delete;
    @ViewInject(R.id.activity_historry_selete_record)
    private Button inventoryRecord;
    @ViewInject(R.id.activity_start_inventory_continue)
    private Button continueInventory;
    @ViewInject(R.id.activity_start_inventory_submit)
    private Button submitInventory;
    @ViewInject(R.id.activity_start_inventory_recycler_view)
    private SwipeMenuRecyclerView recyclerView;
    /**
     * The last box checked through the item listener; it is kept so that checking another row can
     * uncheck it, which keeps at most one row checked.
     */
    private CheckBox lastCheckBox;
    private StartInventoryAdapter adapter;

    private CustomPopupWindow popupWindow;
    private View lastView;
    /**
     * Read from the intent in initData: "0" means inventory and "1" means task. It selects the
     * list query and the dialog texts, and it is sent as TypeId on upload.
     */
    private String isInventoryTask;
    /**
     * Built on the first "-2" reply and reused for later replies; its view keeps the inventory ID
     * it was first built with.
     */
    private AlertDialog repeatDialog;

    /**
     * 当前选择条目
     */
    private int lastPosition = -1;
    /**
     * Index of the selected row, -1 until the first tap. Delete, record, continue and upload call
     * get(currentPosition) without a range check, so they rely on the buttons staying disabled
     * until a row is picked.
     */
    private int currentPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initData, because initData sets text on the injected views.
        x.view().inject(this);
        initData();
        // A null list skips creating the adapter, so the screen shows only its title and the
        // greyed buttons.
        if (InventoryLibrary.getInstance().seleteInventoryEnd("0", isInventoryTask) == null) {
            return;
        }
        createRecyclerView();
    }


    private void createRecyclerView() {
        String intentString = getIntent().getStringExtra("is_inventory_task");
        if (adapter == null) {
            /**
             * 3.此界面 用于盘点和任务共用 isInventoryTask="0"盘点 ="1"任务
             */
            adapter = new StartInventoryAdapter(this, "0", intentString, null);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);

            /**
             * 点击条目 切换选择框的选中状态
             */
            adapter.setMyOnClickStartInventoryItem(new MyOnClickStartInventoryItem() {
                @Override
                public void onClick(View view, CheckBox checkBox, int layoutPosition) {
                    // The previous position is saved before it is overwritten, so saveSelectState
                    // can clear the old row and set the new one in one call.
                    lastPosition = currentPosition;
                    currentPosition = layoutPosition;
                    // Tapping the checked row unchecks it and greys everything out. Tapping any
                    // other row checks it instead. Example: tap row 2 and then row 5; lastPosition
                    // becomes 2 and currentPosition 5, row 2's box is unchecked through
                    // lastCheckBox, and row 5 is checked.
                    if (checkBox.isChecked()) {
                        delete.setVisibility(View.GONE);
                        checkBox.setChecked(false);
                        inventoryRecord.setEnabled(false);
                        submitInventory.setEnabled(false);
                        continueInventory.setEnabled(false);
                        inventoryRecord.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        submitInventory.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        continueInventory.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        adapter.saveSelectState(lastPosition, false, currentPosition, false);
                    } else {

                        //可用  继续盘点 提交盘点 记录盘点
                        delete.setVisibility(View.VISIBLE);
                        inventoryRecord.setEnabled(true);
                        submitInventory.setEnabled(true);
                        continueInventory.setEnabled(true);
                        inventoryRecord.setBackgroundResource(R.drawable.buy_button_skin);
                        submitInventory.setBackgroundResource(R.drawable.shopping_cart_button_skin);
                        continueInventory.setBackgroundResource(R.drawable.wholesale_button_skin);
                        // After an uncheck, lastCheckBox still points at that now unchecked box,
                        // so unchecking it again here does no harm.
                        if (lastCheckBox != null) {
                            lastCheckBox.setChecked(false);
                        }
                        checkBox.setChecked(true);
                        lastCheckBox = checkBox;
                        adapter.saveSelectState(lastPosition, false, currentPosition, true);
                    }
                }
            });
        }
    }

    private void initData() {
        isInventoryTask = getIntent().getStringExtra("is_inventory_task");
        // Any other extra value leaves the layout's own texts in place, while the buttons are
        // still disabled below.
        if ("0".equals(isInventoryTask)) {
            title.setText("选择盘点");
            inventoryRecord.setText("盘点记录");
            submitInventory.setText("上传盘点");
            continueInventory.setText("继续盘点");
        } else if ("1".equals(isInventoryTask)) {
            title.setText("选择任务");
            inventoryRecord.setText("任务记录");
            submitInventory.setText("上传任务");
            continueInventory.setText("继续任务");
        }
        // All three actions start disabled and grey; only the item listener enables them.
        inventoryRecord.setEnabled(false);
        submitInventory.setEnabled(false);
        continueInventory.setEnabled(false);
        inventoryRecord.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        submitInventory.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        continueInventory.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * 此界面功能供盘点  和 任务共用
     *
     * @param isInventoryTask "0"盘点 "1"任务
     */
    public static void startAction(Context context, String isInventoryTask) {
        // The mode string travels as the "is_inventory_task" extra, which initData and
        // createRecyclerView both read.
        Intent intent = new Intent(context, ActivityStartInventory.class);
        intent.putExtra("is_inventory_task", isInventoryTask);
        context.startActivity(intent);
    }


    @Event(value = R.id.default_title_other)
    private void onClickDelete(View v) {
        // The delete icon is made visible only while a row is checked, so this dialog always acts
        // on currentPosition.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除确认");
        if ("0".equals(isInventoryTask)) {
            builder.setMessage("是否删除当前选中的盘点?");
        } else if ("1".equals(isInventoryTask)) {
            builder.setMessage("是否删除当前选中的任务?");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list is queried again when the user confirms. The ID at the selected index
                // then keys the deletes in all three tables: the inventory, its commodities and
                // its query records.
                String inventoryID = InventoryLibrary.getInstance().seleteInventoryEnd("0", isInventoryTask).get(currentPosition).getInventoryID();
                //将盘点 盘点商品 商品记录删除
                InventoryLibrary.getInstance().deleteInventory(inventoryID);
                InventoryCommodityLibrary.getInstance().deleteInventoryCommodity(inventoryID);
                InventoryCommodityQueryLibrary.getInstance().deleteLoadLibrary(inventoryID);
                // Clears the check and disables the buttons, because the selected row no longer
                // exists.
                if (lastCheckBox != null) {
                    lastCheckBox.setChecked(false);
                }
                //禁用 继续盘点 提交盘点 记录盘点
                inventoryRecord.setEnabled(false);
                submitInventory.setEnabled(false);
                continueInventory.setEnabled(false);
                inventoryRecord.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                submitInventory.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                continueInventory.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                //禁用删除功能
                delete.setVisibility(View.GONE);
                //数据更新
                if (adapter != null) {
                    // The adapter drops the row at the same index before it redraws, which keeps
                    // its positions in step with the re-queried list.
                    adapter.deleteItemUpdate(currentPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Event(value = R.id.activity_historry_selete_record)
    private void onClickRecord(View v) {
        // Opens the record screen for the selected row's ID and passes on the mode, so that screen
        // can tell inventory and task apart.
        ActivityInventoryRecord.startAction(this, InventoryLibrary.getInstance().seleteInventoryEnd("0", isInventoryTask).get(currentPosition).getInventoryID(), isInventoryTask);
    }

    @Event(value = R.id.activity_start_inventory_submit)
    private void onClickSubmit(View v) {
        // A current warehouse named "无" is treated as offline: a toast is shown and nothing is
        // sent.
        Warehouse warehouse = (Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse");
        if ("无".equals(warehouse.getmName())) {
            Toast.makeText(ActivityStartInventory.this, getResources().getString(R.string.off_line_toast), Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提交确认");
        if ("0".equals(isInventoryTask)) {
            builder.setMessage("是否提交当前选中的盘点?");
        } else if ("1".equals(isInventoryTask)) {
            builder.setMessage("是否提交当前选中的任务?");
        }
        /**
         * 1.此界面 用于盘点和任务共用 isInventoryTask="0"盘点 ="1"任务
         * 普通提交 upLoadRequest方法的参数传入null
         */
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passing null selects the plain upload, which uses the record's own ID.
                upLoadRequest(null);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }


    /**
     * @param oldInventoryId 普通提交传入 null
     *                       ID在后台已存在时  传入 用户输入的新ID
     *                       <p>
     *                       1.此界面 用于盘点和任务共用 isInventoryTask="0"盘点 ="1"任务
     */
    private void upLoadRequest(final String oldInventoryId) {
        // The selected record is captured once and used again in the network callbacks, so later
        // taps cannot change which record the reply updates.
        final Inventory inventory = InventoryLibrary.getInstance().seleteInventoryEnd("0", isInventoryTask).get(currentPosition);
        final long startTime = System.currentTimeMillis();

        final String jsonArray;
        //新上传
        if (!TextUtils.isEmpty(oldInventoryId)) {
            jsonArray = getJSONArray(oldInventoryId, inventory.getWarehouseID(), inventory.getInventoryID());
            Log.e("ASI", "upLoadRequest新的");
        } else {
            //旧的
            jsonArray = getJSONArray(inventory.getInventoryID(), inventory.getWarehouseID(), null);
            Log.e("ASI", "upLoadRequest旧的");
        }
        // getJSONArray returns null when the record has no commodity rows or the JSON build fails,
        // so an empty record is never posted.
        if (jsonArray == null) {
            Toast.makeText(ActivityStartInventory.this, "提交失败", Toast.LENGTH_SHORT).show();
            return;
        }
        final String url = MyConfig.UP_LOAD_URL;
        Log.i("ASI", "请求地址" + url);
        // OkHttp runs these callbacks off the main thread, so every view or toast change below
        // goes through runOnUiThread.
        HttpUtil.PostRequest(url, jsonArray, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityStartInventory.this, "提交服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long time = System.currentTimeMillis() - startTime;
                // The body can be read only once, so it is stored in result and then logged and
                // parsed from there.
                String result = response.body().string();
                Log.i("ASI", "用时=" + time);
                Log.i("ASI", "返回数据:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without "msgid", or one that is not JSON, throws JSONException. That
                    // is only printed, so the user sees no message.
                    final String msgID = jsonObject.getString("msgid");
                    // "1" means the server accepted the upload, "-1" that it rejected it, and "-2"
                    // that the ID already exists there; any other value changes nothing.
                    if ("1".equals(msgID)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //禁用 继续盘点 提交盘点 记录盘点
                                if (lastCheckBox != null) {
                                    lastCheckBox.setChecked(false);
                                }
                                inventoryRecord.setEnabled(false);
                                submitInventory.setEnabled(false);
                                continueInventory.setEnabled(false);
                                inventoryRecord.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                submitInventory.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                continueInventory.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                //修改数据库
                                inventory.setIsInventoryEnd("1");
                                InventoryLibrary.getInstance().updateInventory(inventory);
                                if (!TextUtils.isEmpty(oldInventoryId)) {
                                    InventoryLibrary.getInstance().updateInventoryId(inventory.getInventoryID(), oldInventoryId);
                                    InventoryCommodityLibrary.getInstance().updateInventoryCommodityInventoryId(inventory.getInventoryID(), oldInventoryId);
                                    InventoryCommodityQueryLibrary.getInstance().updateInventoryCommodityQueryInventoryId(inventory.getInventoryID(), oldInventoryId);
                                }

                                //数据更新
                                if (adapter != null) {
                                    // The row at currentPosition is removed after the upload, in
                                    // the same way as after a delete.
                                    adapter.deleteItemUpdate(currentPosition);
                                    adapter.notifyDataSetChanged();
                                }
                                //禁用删除功能
                                delete.setVisibility(View.GONE);
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityStartInventory.this, "提交成功", Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else if ("-1".equals(msgID)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityStartInventory.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if ("-2".equals(msgID)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The first "-2" builds and shows a dialog that cannot be
                                // cancelled. A "-2" for an ID typed into that still open dialog
                                // only shows a toast asking for another ID. A later "-2" after
                                // cancelling shows the same dialog again.
                                if (repeatDialog == null) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStartInventory.this);
                                    builder.setView(getRepeatPopupWindowView(inventory.getInventoryID()));
                                    repeatDialog = builder.create();
                                    repeatDialog.setCancelable(false);
                                    repeatDialog.show();
                                    return;
                                }
                                if (repeatDialog.isShowing()) {
                                    Toast.makeText(ActivityStartInventory.this, "输入的ID在后台已存在，请重新输入", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                repeatDialog.show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the dialog body for a duplicate ID. It shows the rejected ID, and Cancel dismisses
     * repeatDialog. Confirm resubmits only when the typed ID is not already a local inventory.
     */
    private View getRepeatPopupWindowView(final String lastInventoryID) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_id_repeat, null);
        TextView repeatText = view.findViewById(R.id.popup_window_id_repeat_text);
        TextView lastID = view.findViewById(R.id.popup_window_id_repeat_last_id);
        final EditText newID = view.findViewById(R.id.popup_window_id_repeat_new_id);
        Button cancel = view.findViewById(R.id.popup_window_id_repeat_cancel);
        Button confirm = view.findViewById(R.id.popup_window_id_repeat_update);
        if ("0".equals(isInventoryTask)) {
            repeatText.setText("当前盘点ID在后台已存在，请修改后进行提交");
        } else if ("1".equals(isInventoryTask)) {
            repeatText.setText("当前任务ID在后台已存在，请修改后进行提交");
        }
        lastID.setText(lastInventoryID);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (repeatDialog != null) {
                    repeatDialog.dismiss();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local check stops the rename after a successful upload from colliding with
                // an existing local record.
                if (InventoryLibrary.getInstance().seleteInventory(newID.getText().toString().trim()) == null) {
                    /**
                     * 1.此界面 用于盘点和任务共用 isInventoryTask="0"盘点 ="1"任务
                     * 本地不存在该ID时 以新ID重新提交
                     */
                    upLoadRequest(newID.getText().toString().trim());
                    return;
                }
                Toast.makeText(ActivityStartInventory.this, "输入的ID在本地已存在，请重新输入", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }


    @Event(value = R.id.activity_start_inventory_continue)
    private void onClickContainue(View v) {
        // Opens the counting screen for the selected ID, then finishes, so this list is not left
        // behind on the back stack.
        ActivityInventory.startAction(this, InventoryLibrary.getInstance().seleteInventoryEnd("0", isInventoryTask).get(currentPosition).getInventoryID(), "0", null);
        finish();
    }


    /**
     * With oldID null, commodities and the header are read under inventoryID. Otherwise they are
     * read under oldID, the local ID, while inventoryID, the new ID, is written into each object.
     */
    private String getJSONArray(String inventoryID, String warehouseID, String oldID) {
        ArrayList<InventoryCommodity> listCommodity;
        Inventory mInventory;
        if (oldID == null) {
            listCommodity = InventoryCommodityLibrary.getInstance().seleteFromInventoryID(inventoryID, null, false);
            mInventory = InventoryLibrary.getInstance().seleteInventory(inventoryID);
        } else {
            listCommodity = InventoryCommodityLibrary.getInstance().seleteFromInventoryID(oldID, null, false);
            mInventory = InventoryLibrary.getInstance().seleteInventory(oldID);
        }

        // An empty commodity list returns null before the warehouse data is read or any JSON is
        // built.
        if (listCommodity.size() == 0) {
            return null;
        }
        // Each uploaded row also carries the gourId of the warehouse data held in the application
        // map.
        WarehouseData warehouseData = (WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data");
        try {
            JSONArray jsonArray;
            jsonArray = new JSONArray();
            // Each commodity becomes one object that repeats the same header fields: warehouse,
            // device, ID, mode, login and end time. Only SkuId and QTY differ from row to row.
            for (InventoryCommodity inventoryCommodity : listCommodity) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("CangId", warehouseID);
                jsonObject.put("DeciceId", MyConfig.getdeviceId(this));
                jsonObject.put("PanId", inventoryID);
                jsonObject.put("TypeId", isInventoryTask);
                jsonObject.put("softId", "0");
                jsonObject.put("SkuId", inventoryCommodity.getCommodityID());
                jsonObject.put("gouId", warehouseData.getGourId());
                jsonObject.put("QTY", inventoryCommodity.getInventoryQtyt());
                jsonObject.put("LoginId", mInventory.getLoginId());
                jsonObject.put("CreatTime", mInventory.getInventoryEndTime());
                jsonObject.put("downloaded", "0");
                jsonArray.put(jsonObject);
            }
            Log.i("ASI", "上传JSONArray=" + jsonArray.toString());
            Log.i("ASI", "上传JSONArray大小=" + jsonArray.toString().getBytes().length + "b");
            // The whole array string is compressed, and the server receives only that compressed
            // string, wrapped as {"data": ...}.
            String mJSONArray = ParseJSON.compressData(jsonArray.toString());
            int mJSONArrayLength = mJSONArray.getBytes().length;
            Log.i("ASI", "压缩后JSONArray=" + mJSONArray);
            Log.i("ASI", "压缩后JJSONArray大小=" + mJSONArrayLength + "b");
            //第二次封装数据
            JSONObject json = new JSONObject();
            json.put("data", mJSONArray);
            Log.e("ASI", "jsonObject========================================================================" + json.toString());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, which upLoadRequest shows as a failed upload.
        return null;
    }
}
