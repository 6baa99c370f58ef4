/*
 * Lets the user pick a warehouse and a date range for a history query, then hands them to
 * ActivityHistorryRecord and closes. initData sets the title from the "is_inventory_task" extra
 * ("0" or "1") and gives the start date a default. onResume fills the warehouse label from the
 * shared "current_warehouse" entry in MyApplication's map. A warehouse name of "无" selects the
 * offline branches: switching warehouses is refused, and confirming falls back to the warehouse of
 * the last inventory.
 */
package com.elroto.esaleapp2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Inventory;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.controller.InventoryLibrary;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.TimeAndDate;
import com.elroto.esaleapp2.tool.UpdateDatePickerTimePicker;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用于查询历史帐套的条件，比如时间，仓库
 */
@ContentView(R.layout.activity_historry_inventory_condition_selete)
public class ActivityHistorryConditionSelect extends Activity {
    @ViewInject(R.id.default_title_text)
    private TextView title;
    @ViewInject(R.id.historry_inventory_condition_warehouse)
    private TextView currentWarehouse;
    @ViewInject(R.id.historry_inventory_condition_start_date)
    private DatePicker startDate;
    @ViewInject(R.id.historry_inventory_condition_end_date)
    private DatePicker endDate;
    /**
     * Holds the "is_inventory_task" extra, "0" or "1". It picks the title and is passed on
     * unchanged to the record screen.
     */
    private String isInventoryTask;
    /**
     * Name of the shared current warehouse, read in onResume. The value "无" selects the offline
     * branches in onClickSwitch and onClickConfirm.
     */
    private String currentWarehouseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initData();

    }

    private void initData(){
        UpdateDatePickerTimePicker updateDatePickerTimePicker = new UpdateDatePickerTimePicker();
        updateDatePickerTimePicker.resizePikcer(startDate);
        updateDatePickerTimePicker.resizePikcer(endDate);
         isInventoryTask = getIntent().getStringExtra("is_inventory_task");
        if ("0".equals(isInventoryTask)) {
            title.setText("历史盘点");
        } else if ("1".equals(isInventoryTask)) {
            title.setText("历史任务");
        }
        int[] ints = TimeAndDate.getInstance().getCurrentDateInt();
        // 起始日期默认为上个月的1号（DatePicker的月份从0开始）
        if (ints[1]==1){
            startDate.init(ints[0]-1, 11, 1, null);
        }else {
            startDate.init(ints[0], ints[1] -2, 1, null);
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reading this in onResume rather than onCreate refreshes the label each time the screen
        // comes back to the front, such as after the warehouse picker started by onClickSwitch.
        // The map entry must be a Warehouse. A missing entry makes getmName throw a
        // NullPointerException.
        currentWarehouseName = ((Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse")).getmName();
        if (!"无".equals(currentWarehouseName)) {
            currentWarehouse.setText(((Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse")).getmName());
        }else{
            currentWarehouse.setText("最后一次提交仓库");
        }

    }

    public static void startActionForResult(Activity activity, int requestCode, String isInventoryTask) {
        Intent intent = new Intent(activity, ActivityHistorryConditionSelect.class);
        intent.putExtra("is_inventory_task", isInventoryTask);
        activity.startActivityForResult(intent, requestCode);
    }

    @Event(R.id.historry_inventory_condition_warehouse)
    private void onClickSwitch(View view) {
        if (!"无".equals(currentWarehouseName)) {
            ActivityWarehouseSelection.startActionForResult(this, 5);
        }else{
            Toast.makeText(this, getResources().getString(R.string.off_line_toast), Toast.LENGTH_SHORT).show();
        }

    }

    @Event(R.id.historry_inventory_condition_reset)
    private void onClickReset(View view) {
       // Runs initData again, which re-applies the title and the default start date. Only the
       // start date gets a default there.
       initData();
    }


    @Event(R.id.historry_inventory_condition_confirm)
    private void onClickConfirm(View view) {
        String warehouseName;
        // Online, the warehouse shown in the label is used as is. Offline, the last inventory
        // found by seleteLastInventory("1", null) supplies the name, and "无" is passed when there
        // is none.
        if (!"无".equals(currentWarehouseName)){
            warehouseName = currentWarehouse.getText().toString();
        }else{
            Inventory inventory = InventoryLibrary.getInstance().seleteLastInventory("1",null);
            if (inventory != null){
                warehouseName = inventory.getWarehouseName();
            }else{
                warehouseName = "无";
            }
        }

        // Each bound joins the year, the month made 1-based (DatePicker months start at 0) and the
        // day, with month and day passed through turnTime. A fixed time suffix follows: "000000"
        // for the start and "999999" for the end, so the whole end day is covered.
        String startTiem = startDate.getYear() + TimeAndDate.getInstance().turnTime(startDate.getMonth() + 1) +  TimeAndDate.getInstance().turnTime(startDate.getDayOfMonth()) + "000000";
        String endTime = endDate.getYear() +  TimeAndDate.getInstance().turnTime(endDate.getMonth() + 1) +  TimeAndDate.getInstance().turnTime(endDate.getDayOfMonth()) + "999999";
        Log.i("Time","isInventoryTask==="+ isInventoryTask);
        // The array order (warehouse, start, end, task flag, "1") is what ActivityHistorryRecord
        // forwards to seleteInventoryWithinDate. Calling finish() removes this screen, so going
        // back from the results skips it.
        ActivityHistorryRecord.startAction(this, new String[]{warehouseName, startTiem, endTime, isInventoryTask, "1"}, isInventoryTask);
        finish();
    }
}
