/*
 * Shows the goods recorded for one inventory, chosen by the "inventory_id" extra, as a list under
 * a header of summary counts. startAction builds the launching intent. onCreate injects the views,
 * then initData picks which header rows are visible from the "is_inventory_task" flag and fills
 * the counts from the library singletons, and createRecyclerView binds the loaded list to an
 * adapter. The sort toggle opens a popup whose entries reload that same list in a chosen order and
 * refresh the adapter. The list object must therefore stay the one the adapter was given.
 */
package com.elroto.esaleapp2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.adapter.InventoryRecordAdapter;
import com.elroto.esaleapp2.bean.Inventory;
import com.elroto.esaleapp2.bean.InventoryCommodity;
import com.elroto.esaleapp2.controller.InventoryCommodityLibrary;
import com.elroto.esaleapp2.controller.InventoryCommodityQueryLibrary;
import com.elroto.esaleapp2.controller.InventoryLibrary;
import com.elroto.esaleapp2.custom.CustomPopupWindow;
import android.support.v7.widget.DividerItemDecoration;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_inventory_record)
public class ActivityInventoryRecord extends AppCompatActivity {

    @ViewInject(R.id.activity_inventory_record_title)
    private TextView title;
    @ViewInject(R.id.activity_inventory_record_recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.activity_inventory_record_sort)
    private ToggleButton sort;

    @ViewInject(R.id.activity_inventory_record_scan)
    private TextView scanType;

    @ViewInject(R.id.activity_inventory_record_tv_difference)
    private TextView tvDifference;

    @ViewInject(R.id.activity_inventory_record_tv_inventory_qty)
    private TextView tvInventoryQty;

    @ViewInject(R.id.activity_inventory_record_new_commodity_type)
    private TextView newCommodityType;

    @ViewInject(R.id.activity_inventory_record_inventory_unit)
    private TextView inventoryUnit;

    @ViewInject(R.id.activity_inventory_record_surplus_type)
    private TextView surplusType;

    @ViewInject(R.id.activity_inventory_record_surplus_unit)
    private TextView surplusUnit;

    @ViewInject(R.id.activity_inventory_record_tv_scan)
    private TextView tvScan;

    @ViewInject(R.id.activity_inventory_record_scan_unit)
    private TextView scanUnit;

    @ViewInject(R.id.activity_inventory_record_count)
    private TextView scanCount;

    @ViewInject(R.id.activity_inventory_record_tv_count)
    private TextView tvCount;

    @ViewInject(R.id.activity_inventory_record_count_unit)
    private TextView countUnit;

    @ViewInject(R.id.activity_inventory_record_new_commodity_qty)
    private TextView newCommodityQty;

    @ViewInject(R.id.activity_inventory_record_load_totle)
    private TextView loadStockTotal;

    @ViewInject(R.id.activity_inventory_record_tv_load_totle)
    private TextView tvLoadStockTotal;

    @ViewInject(R.id.activity_inventory_record_tv_new_commodity_qty)
    private TextView tvNewCommodityQty;

    @ViewInject(R.id.activity_inventory_record_new_commodity_unit)
    private TextView tvNewCommodityUnit;

    @ViewInject(R.id.activity_inventory_record_tv_new_commodity_style)
    private TextView tvNewCommodityType;

    @ViewInject(R.id.activity_inventory_record_inventory_type)
    private TextView inventoryType;

    @ViewInject(R.id.activity_inventory_record_tv_inventory_type)
    private TextView tvInventoryType;

    @ViewInject(R.id.activity_inventory_record_tv_surplus_type)
    private TextView tvSurplusType;


    private InventoryRecordAdapter adapter;
    /**
     * Filled in initData, and later cleared and refilled by the sort popup. It is never reassigned
     * after initData, so it stays the same object passed to the adapter in createRecyclerView.
     */
    private ArrayList<InventoryCommodity> arrayList;
    /**
     * Raw flag from the intent. "0" and "1" select the two header layouts in initData, and the
     * flag is also handed to the adapter. Any other value, or a missing extra, leaves every row's
     * visibility as the layout defines it.
     */
    private String isInventoryTask;
    private String currentInventoryID;
    /**
     * Created on the first checked toggle and then reused, so the sort content view is inflated
     * only once.
     */
    private CustomPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ContentView layout, the @ViewInject fields and the @Event handlers. It must
        // run before initData, which writes to those fields, and before createRecyclerView, which
        // needs recyclerView and the list that initData loads.
        x.view().inject(this);
        initData();
        createRecyclerView();
    }

    private void initData() {
        isInventoryTask = getIntent().getStringExtra("is_inventory_task");
        // Mode "0" shows the difference, load-total, new-commodity, inventory and surplus rows and
        // hides the scan and count rows. Mode "1" is the exact mirror and also relabels the
        // quantity column.
        if ("0".equals(isInventoryTask)) {
            title.setText("盘点记录");
            tvDifference.setVisibility(View.VISIBLE);
            tvInventoryQty.setText("盘点数量");
            tvLoadStockTotal.setVisibility(View.VISIBLE);
            loadStockTotal.setVisibility(View.VISIBLE);
            tvNewCommodityType.setVisibility(View.VISIBLE);
            newCommodityType.setVisibility(View.VISIBLE);
            tvNewCommodityQty.setVisibility(View.VISIBLE);
            tvNewCommodityUnit.setVisibility(View.VISIBLE);
            newCommodityQty.setVisibility(View.VISIBLE);
            tvInventoryType.setVisibility(View.VISIBLE);
            inventoryType.setVisibility(View.VISIBLE);
            inventoryUnit.setVisibility(View.VISIBLE);
            tvSurplusType.setVisibility(View.VISIBLE);
            surplusType.setVisibility(View.VISIBLE);
            surplusUnit.setVisibility(View.VISIBLE);
            tvScan.setVisibility(View.GONE);
            scanType.setVisibility(View.GONE);
            scanUnit.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
            scanCount.setVisibility(View.GONE);
            countUnit.setVisibility(View.GONE);
        } else if ("1".equals(isInventoryTask)) {
            title.setText("任务记录");
            tvDifference.setVisibility(View.GONE);
            tvInventoryQty.setText("扫描数量");
            tvLoadStockTotal.setVisibility(View.GONE);
            loadStockTotal.setVisibility(View.GONE);
            tvNewCommodityType.setVisibility(View.GONE);
            newCommodityType.setVisibility(View.GONE);
            tvNewCommodityQty.setVisibility(View.GONE);
            tvNewCommodityUnit.setVisibility(View.GONE);
            newCommodityQty.setVisibility(View.GONE);
            tvInventoryType.setVisibility(View.GONE);
            inventoryType.setVisibility(View.GONE);
            inventoryUnit.setVisibility(View.GONE);
            tvSurplusType.setVisibility(View.GONE);
            surplusType.setVisibility(View.GONE);
            surplusUnit.setVisibility(View.GONE);
            tvScan.setVisibility(View.VISIBLE);
            scanType.setVisibility(View.VISIBLE);
            scanUnit.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
            scanCount.setVisibility(View.VISIBLE);
            countUnit.setVisibility(View.VISIBLE);
        }

        // Every count below reads this same id. The list is first loaded with a null order column,
        // and that order stays until a sort entry is picked.
        currentInventoryID = getIntent().getStringExtra("inventory_id");
        arrayList = InventoryCommodityLibrary.getInstance().seleteFromInventoryID(currentInventoryID, null, false);
        // Used only for getInventoryTotal, which fills the scan count row.
        Inventory inventory = InventoryLibrary.getInstance().seleteInventory(currentInventoryID);

        long total_stock = InventoryCommodityQueryLibrary.getInstance().selectLoadTotalStock(currentInventoryID);
        loadStockTotal.setText(total_stock + "");

        int new_commodity_qty = InventoryCommodityLibrary.getInstance().selectNewCommodityQty(currentInventoryID);
        final long new_commodity_type = InventoryCommodityLibrary.getInstance().selectNewCommodityType(currentInventoryID);
        newCommodityQty.setText(new_commodity_qty + "");
        newCommodityType.setText(new_commodity_type + "");

        // The same value fills both inventoryType and scanType, so whichever mode is visible shows
        // it.
        long total = InventoryCommodityLibrary.getInstance().selectInventoryType(currentInventoryID);
        inventoryType.setText(total + "");

        scanType.setText(total + "");
        scanCount.setText(inventory.getInventoryTotal() + "");

        long loadTotal = InventoryCommodityQueryLibrary.getInstance().selectLoadTotal(currentInventoryID);
        // Surplus is the load total minus the counted types plus the new-commodity types. For
        // example, loadTotal 10, total 7 and new_commodity_type 2 give 10 - 7 + 2 = 5.
        long surplusTotal = loadTotal - total + new_commodity_type;
        surplusType.setText(surplusTotal + "");

    }

    /**
     * These extra keys must match the getStringExtra calls in initData.
     */
    public static void startAction(Context context, String inventory_id, String is_inventory_task) {
        Intent intent = new Intent(context, ActivityInventoryRecord.class);
        intent.putExtra("inventory_id", inventory_id);
        intent.putExtra("is_inventory_task", is_inventory_task);
        context.startActivity(intent);
    }

    private void createRecyclerView() {
        adapter = new InventoryRecordAdapter(this, arrayList, isInventoryTask);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 1 is DividerItemDecoration.VERTICAL, which draws a line between the rows of the vertical
        // LinearLayoutManager.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(adapter);
    }

    @Event(R.id.default_back)
    private void onClickBack(View view) {
        finish();
    }

    @Event(value = R.id.activity_inventory_record_sort, type = CompoundButton.OnCheckedChangeListener.class)
    private void onClickSort(CompoundButton view, boolean isChecked) {
        // Only the checked transition opens the popup; unchecking the toggle does nothing here.
        if (isChecked) {
            if (this.popupWindow == null) {
                this.popupWindow = new CustomPopupWindow(this, getSortWindow(), sort);
                popupWindow.setWidth(500);
            }
            popupWindow.dimBackground();
            popupWindow.showAsDropDown(sort);
        }
    }

    /**
     * Builds the popup content: four entries that share one listener, which tells them apart by
     * view id.
     */
    private View getSortWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_inventory_record_sort_layout, null);
        TextView sort_code = contentView.findViewById(R.id.popup_window_inventory_record_sort_code);
        TextView sort_inventory = contentView.findViewById(R.id.popup_window_inventory_record_sort_inventory);
        TextView sort_stock = contentView.findViewById(R.id.popup_window_inventory_record_sort_stock);
        TextView sort_difference = contentView.findViewById(R.id.popup_window_inventory_record_sort_difference);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is refilled in place rather than replaced, because the adapter was
                // built with this list object and notifyDataSetChanged redraws from it.
                arrayList.clear();
                String text = ((TextView) v).getText().toString();
                // Both the on and off texts get the chosen label, so the toggle shows the current
                // order in either state.
                sort.setTextOff(text);
                sort.setTextOn(text);
                // Each entry asks for the same inventory's rows ordered by a different column
                // name. Only the code order passes false as the last argument. An unmatched id
                // falls to default and leaves the list empty, since it was already cleared.
                switch (v.getId()) {
                    case R.id.popup_window_inventory_record_sort_code:
                        arrayList.addAll(InventoryCommodityLibrary.getInstance().seleteFromInventoryID(currentInventoryID, "commodity_id", false));
                        break;
                    case R.id.popup_window_inventory_record_sort_inventory:
                        arrayList.addAll(InventoryCommodityLibrary.getInstance().seleteFromInventoryID(currentInventoryID, "inventory_qty", true));
                        break;
                    case R.id.popup_window_inventory_record_sort_stock:
                        arrayList.addAll(InventoryCommodityLibrary.getInstance().seleteFromInventoryID(currentInventoryID, "commodity_stock", true));
                        break;
                    case R.id.popup_window_inventory_record_sort_difference:
                        arrayList.addAll(InventoryCommodityLibrary.getInstance().seleteFromInventoryID(currentInventoryID, "difference", true));
                        break;
                    default:
                        break;
                }
                ActivityInventoryRecord.this.adapter.notifyDataSetChanged();
                // popupWindow is already set here, because its entries can only be clicked after
                // onClickSort has created and shown it.
                popupWindow.dismiss();
            }
        };
        sort_code.setOnClickListener(onClickListener);
        sort_inventory.setOnClickListener(onClickListener);
        sort_stock.setOnClickListener(onClickListener);
        sort_difference.setOnClickListener(onClickListener);

        return contentView;
    }

}
