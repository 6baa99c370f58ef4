/*
 * Shows the inventory or task records found for the query array sent by
 * ActivityHistorryConditionSelect and acts on one selected row. initData runs the query through
 * InventoryLibrary and builds the list. The row click listener keeps a single selection in
 * currentPosition and enables the delete icon and the two buttons only while a row is selected.
 * Delete removes the selected record and its commodities from the stores and from the shown list.
 * The record button opens ActivityInventoryRecord, and copy stores a duplicate of the record and
 * its commodities under a new ID. The "is_inventory_task" flag only changes labels and is passed
 * along.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.adapter.StartInventoryAdapter;
import com.elroto.esaleapp2.bean.Inventory;
import com.elroto.esaleapp2.bean.InventoryCommodity;
import com.elroto.esaleapp2.controller.InventoryCommodityLibrary;
import com.elroto.esaleapp2.controller.InventoryLibrary;
import com.elroto.esaleapp2.myinterface.MyOnClickStartInventoryItem;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用于显示历史帐套查询的结果
 */
@ContentView(R.layout.activity_historry_record)
public class ActivityHistorryRecord extends AppCompatActivity {

    @ViewInject(R.id.default_title_other)
    private ImageView delete;
    @ViewInject(R.id.default_title_text)
    private TextView title;
    @ViewInject(R.id.activity_historry_selete_record)
    private Button seleteRecord;
    @ViewInject(R.id.activity_historry_copy)
    private Button copy;
    @ViewInject(R.id.activity_historry_record_recycler_view)
    private RecyclerView recyclerView;
    private StartInventoryAdapter adapter;
    /**
     * Row position selected before the latest click. It stays -1 until a second click happens.
     */
    private int lastPosition = -1;
    /**
     * Position of the row clicked last, or -1 before any click. Delete, record and copy all index
     * inventories with it, so their controls are enabled only while a row is selected.
     */
    private int currentPosition = -1;
    /**
     * Checkbox of the row selected last. It is unticked when another row is selected or the
     * selection is deleted, which keeps at most one box ticked.
     */
    private CheckBox lastCheckBox;
    private String isInventoryTask;
    /** The queried records, as shown; the row positions index this list. */
    private ArrayList<Inventory> inventories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initData();
    }

    private void initData() {
        title.setText("历史记录");
        // Both buttons start disabled and in the plain colour because no row is selected yet. The
        // same calls restore this state after a deselect or a delete.
        seleteRecord.setEnabled(false);
        copy.setEnabled(false);
        seleteRecord.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        copy.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        String[] strings = getIntent().getStringArrayExtra("data");
        inventories = InventoryLibrary.getInstance().seleteInventoryWithinDate(strings);
        isInventoryTask = getIntent().getStringExtra("is_inventory_task");

        // The queried list is the one shown. If the query failed, no list is shown at all.
        if (inventories != null) {
            createRecyclerView();
        }
        if ("0".equals(isInventoryTask)) {
            seleteRecord.setText("盘点记录");
            copy.setText("复制为新的盘点");
        } else if ("1".equals(isInventoryTask)) {
            seleteRecord.setText("任务记录");
            copy.setText("复制为新的任务");
        }
    }

    public static void startAction(Context context, String[] strings, String isInventoryTask) {
        Intent intent = new Intent(context, ActivityHistorryRecord.class);
        intent.putExtra("data", strings);
        intent.putExtra("is_inventory_task", isInventoryTask);
        context.startActivity(intent);
    }

    private void createRecyclerView() {
        // The adapter is built only once; a second call keeps the existing adapter and its
        // listener.
        if (adapter == null) {
            adapter = new StartInventoryAdapter(this, "1",isInventoryTask, inventories);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setMyOnClickStartInventoryItem(new MyOnClickStartInventoryItem() {
                @Override
                public void onClick(View view, CheckBox checkBox, int position) {
                    // Each click moves the previous position into lastPosition before recording
                    // the new one.
                    lastPosition = currentPosition;
                    currentPosition = position;
                    // A click on the row already ticked clears the selection and disables the
                    // actions. Any other click ticks this row, unticks the previous one and
                    // enables the actions.
                    if (checkBox.isChecked()) {
                        delete.setVisibility(View.GONE);
                        checkBox.setChecked(false);
                        seleteRecord.setEnabled(false);
                        copy.setEnabled(false);
                        seleteRecord.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        copy.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        // The adapter is told that both positions are unselected, matching the
                        // cleared checkbox.
                        adapter.saveSelectState(lastPosition, false, currentPosition, false);
                    } else {
                        delete.setVisibility(View.VISIBLE);
                        seleteRecord.setEnabled(true);
                        copy.setEnabled(true);
                        seleteRecord.setBackgroundResource(R.drawable.buy_button_skin);
                        copy.setBackgroundResource(R.drawable.wholesale_button_skin);
                        if (lastCheckBox != null) {
                            lastCheckBox.setChecked(false);
                        }
                        checkBox.setChecked(true);
                        lastCheckBox = checkBox;
                        // The adapter records the previous row as unselected and this one as
                        // selected. Example: clicking row 2 passes (-1, false, 2, true), then
                        // clicking row 5 passes (2, false, 5, true).
                        adapter.saveSelectState(lastPosition, false, currentPosition, true);
                    }
                }
            });
        }
    }

    @Event(R.id.default_title_other)
    private void onClickDelete(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除确认");
        Log.e("AHR", "isInventoryTask====" + isInventoryTask);
        if ("0".equals(isInventoryTask)) {
            builder.setMessage("是否删除当前选中的盘点?");
        } else if ("1".equals(isInventoryTask)) {
            builder.setMessage("是否删除当前选中的任务?");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The selected row is taken out of the shown list, which the adapter shows.
                Inventory inventory = inventories.remove(currentPosition);
                String deleteID = inventory.getInventoryID();
                Log.e("AHR", "要删除的盘点ID=" + deleteID);
                // The record is deleted by its ID first, then its commodity rows by the same ID.
                InventoryLibrary.getInstance().deleteInventory(deleteID);
                InventoryCommodityLibrary.getInstance().deleteInventoryCommodity(deleteID);
                // After the delete nothing is selected, so the tick, both buttons and the delete
                // icon return to their starting state.
                if (lastCheckBox != null) {
                    lastCheckBox.setChecked(false);
                }
                seleteRecord.setEnabled(false);
                copy.setEnabled(false);
                seleteRecord.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                copy.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                delete.setVisibility(View.GONE);

                if (adapter != null) {
                    // The row is already out of the shown list; the adapter's update and a full
                    // refresh make the shown rows follow it.
                    adapter.deleteItemUpdate(currentPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Event(R.id.activity_historry_selete_record)
    private void onClickRecord(View view) {
        // currentPosition still points at the selected row, because this button is enabled only
        // while one is selected. Its ID goes to ActivityInventoryRecord together with the task
        // flag.
        Inventory inventory = inventories.get(currentPosition);
        String deleteID = inventory.getInventoryID();
        ActivityInventoryRecord.startAction(this,deleteID,isInventoryTask);
    }

    @Event(R.id.activity_historry_copy)
    private void onClickCopy(View view) {
        // The record is read again by ID from InventoryLibrary instead of being taken from the
        // shown list.
        Inventory inventory = InventoryLibrary.getInstance().seleteInventory(inventories.get(currentPosition).getInventoryID());
        String oldInventoryID = inventory.getInventoryID();
        // This local int named copy hides the copy button field within this method.
        int copy = 1;
        // Finds the first unused numeric suffix. Example: if "A-1" and "A-2" already exist for ID
        // "A", the loop tests both, then tests "A-3", finds no record and stops with copy at 3.
        while (InventoryLibrary.getInstance().seleteInventory(oldInventoryID + "-" + copy) != null) {
            copy++;
        }
        String newInventoryID = oldInventoryID + "-" + copy;
        // The object fetched afresh from the store is reused for the copy. Its ID and end flag are
        // changed before adding, so the original row and the shown one stay as they are.
        inventory.setInventoryID(newInventoryID);
        inventory.setIsInventoryEnd("0");
        InventoryLibrary.getInstance().addInventory(inventory);
        // Commodities are read under the old ID, and each one is re-pointed to the new ID and
        // added.
        List<InventoryCommodity> inventoryCommodities = InventoryCommodityLibrary.getInstance().seleteFromInventoryID( oldInventoryID,null,false);
        for (InventoryCommodity inventoryCommodity : inventoryCommodities){
            inventoryCommodity.setInventoryID(newInventoryID);
            InventoryCommodityLibrary.getInstance().addInventoryCommodity(inventoryCommodity);
        }
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
    }
}
