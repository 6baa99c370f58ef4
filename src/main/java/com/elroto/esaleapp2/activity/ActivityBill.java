/*
 * Summary screen for one bill. It shows the bill number, the stock and counted totals, a circular
 * progress of counted against stock, and the stock and count of the last scanned commodity. Scans
 * raise the matching detail line's count in AllocationDetailsTable and refresh the display;
 * unknown barcodes show a reusable dialog that pauses the scanner. updateUI runs from onCreate and
 * again on every onResume, so changes made on the details screen appear on return. saveBill stores
 * the shown bill number and last commodity id in BillInfoTable from onSaveInstanceState and
 * onDestroy, and updateUI reads them back.
 */
package com.elroto.esaleapp2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.AllocationDetails;
import com.elroto.esaleapp2.bean.BillInfo;
import com.elroto.esaleapp2.controller.AllocationDetailsTable;
import com.elroto.esaleapp2.controller.BillInfoTable;
import com.elroto.esaleapp2.tool.CircleProgressView;
import com.elroto.esaleapp2.tool.ScanHolder;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout load_bill_dialog serves as this activity's content.
 */
@ContentView(R.layout.load_bill_dialog)
public class ActivityBill extends Activity {

    @ViewInject(R.id.default_title_text)
    private TextView title;

    @ViewInject(R.id.load_bill_dialog_bill_number)
    private TextView billNumber;

    @ViewInject(R.id.load_bill_dialog_total_stock)
    private TextView totalStock;

    @ViewInject(R.id.load_bill_dialog_total_inventory_qty)
    private TextView totalInventoryQty;

    @ViewInject(R.id.load_bill_dialog_stock)
    private TextView stock;

    @ViewInject(R.id.load_bill_dialog_inventory_qty)
    private TextView inventoryQty;

    @ViewInject(R.id.load_bill_dialog_progress)
    private CircleProgressView circleProgressView;

    @ViewInject(R.id.load_bill_dialog_commodity_id)
    private TextView commodityId;

    private ScanHolder scanHolder;

    /**
     * Read from the "current_bill_number" extra; it keys all table lookups on this screen.
     */
    private String currentBillNumber;
    private AlertDialog dialog;
    /**
     * Cached totals feed the progress calculation; they are refreshed in updateUI and after each
     * matched scan.
     */
    private long stockTotal;
    private long inventoryTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initData();
    }

    private void initData() {
        title.setText("单据信息");
        // Progress stays at 0 while either total is zero, because updateUI returns before setting
        // it.
        circleProgressView.setProgress(0);

        currentBillNumber = getIntent().getStringExtra("current_bill_number");

        updateUI();

        scanHolder = new ScanHolder(this) {
            @Override
            public void scanEnd(String barcode) {
                scanUpdate(barcode, currentBillNumber);
            }
        };
    }

    private void updateUI() {
        Log.e("AB", "当前单据号=" + currentBillNumber);
        BillInfo billInfo = BillInfoTable.getInstance().seleteBillInfo(currentBillNumber);

        //单据编码
        billNumber.setText(currentBillNumber);

        //明细商品库存总数
        stockTotal = AllocationDetailsTable.getInstance().seleteStockTotal(currentBillNumber);

        //明细商品盘点总数
        inventoryTotal = AllocationDetailsTable.getInstance().seleteInventoryTotal(currentBillNumber);

        totalStock.setText(stockTotal + "");
        totalInventoryQty.setText(inventoryTotal + "");

        // Returning here avoids dividing by a zero stock total, but it also skips filling in the
        // last-commodity fields.
        if (inventoryTotal == 0 || stockTotal == 0) return;

        //设置圆的进度条
        int progress = (int) (inventoryTotal * 100L / stockTotal);
        if (progress > 100) {
            circleProgressView.setProgress(100);
        } else {
            circleProgressView.setProgress(progress);
        }

        //最后输入的商品ID 商品库存总数 商品盘点总数
        if (billInfo != null) {
            Log.e("AB", "初始billInfo!=null");
            String lastCommodityId = billInfo.getLastCommodityId();
            commodityId.setText(lastCommodityId);

            // If the last barcode matches no line, the stock and count views keep their previous
            // text.
            AllocationDetails details = AllocationDetailsTable.getInstance().seleteAllocationDetails(currentBillNumber, lastCommodityId);
            if (details != null) {
                stock.setText(details.getCommodityQty() + "");
                inventoryQty.setText(details.getInventoryQty() + "");
            }

        } else {
            //首次进来单据还没有扫描任何物品
            Log.e("AB", "初始billInfo==null");
        }
    }

    private void scanUpdate(String barcode, String billNumber) {
        AllocationDetails allocationDetails = AllocationDetailsTable.getInstance().seleteAllocationDetails(billNumber, barcode);
        if (allocationDetails != null) {
            scanHolder.normalSound();

            //将当前商品的盘点数量更新
            allocationDetails.setInventoryQty(allocationDetails.getInventoryQty() + 1);
            // The returned row supplies the values shown below.
            AllocationDetails details = AllocationDetailsTable.getInstance().updateAllocationDetails(allocationDetails);

            //更新页面数据
            commodityId.setText(barcode);
            inventoryQty.setText(details.getInventoryQty() + "");

            //添加缩放动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(8, 1, 8, 1, ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);
            inventoryQty.startAnimation(scaleAnimation);

            //刷新调拨单总盘点数量
            inventoryTotal = AllocationDetailsTable.getInstance().seleteInventoryTotal(billNumber);
            // The stock total is re-read for the progress, but only the counted total view is
            // updated.
            stockTotal = AllocationDetailsTable.getInstance().seleteStockTotal(billNumber);
            totalInventoryQty.setText(inventoryTotal + "");

            //更新商品库存数量
            stock.setText(details.getCommodityQty() + "");

            // With a zero stock total the progress bar keeps its last value.
            if (stockTotal != 0) {
                int progress = (int) (inventoryTotal * 100L / stockTotal);
                if (progress > 100) {
                    circleProgressView.setProgress(100);
                } else {
                    circleProgressView.setProgress(progress);
                }
            }
        } else {
            //明细中不包含当前商品
            if (dialog == null) {
                scanHolder.alertSound();

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("新品提示");
                builder.setMessage(R.string.allocation_no_commodity);
                builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // onResume also reruns updateUI, so the display refreshes once the dialog
                        // is dismissed.
                        onResume();
                    }
                });
                builder.setCancelable(false);
                dialog = builder.create();
                dialog.show();
                onPause();
            } else if (dialog != null || !dialog.isShowing()) {
                scanHolder.alertSound();

                dialog.show();
                onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("AB", "onResume");
        // updateUI runs after the scanner resumes, so counts edited on the details screen show up
        // here.
        scanHolder.onResume();

        //重新刷新显示对应数据
        updateUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("AB", "onPause");
        scanHolder.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        saveBill();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves when the system stores instance state as well as in onDestroy, so the last scan is
        // recorded even if the activity is killed without reaching onDestroy.
        saveBill();
    }

    private void saveBill() {
        Log.e("AB", "saveBill()");

        //如果单据编号还没有更新不进行保存
        String billNumber = this.billNumber.getText().toString();
        // "-" in the bill number view means it has not been filled yet, so nothing is stored.
        if ("-".equals(billNumber))
            return;

        //保存当前的单据号和上次扫描的商品
        String commodityId = this.commodityId.getText().toString();

        BillInfo billInfo = new BillInfo();
        billInfo.setBillNumber(billNumber);
        billInfo.setLastCommodityId(commodityId);

        //根据单据编号查询当前库中是否已经存储该单据信息
        BillInfo current = BillInfoTable.getInstance().seleteBillInfo(billNumber);

        // Inserts the record when the bill has none yet, otherwise updates it, so there is one
        // record per bill number.
        if (current == null) {
            //首次进来新建
            BillInfoTable.getInstance().addBillInfo(billInfo);
        } else {
            //更新
            BillInfoTable.getInstance().updateBillInfo(billInfo);
        }
    }

    @Event(R.id.load_bill_dialog_details)
    private void onClickDetails(View view) {
        // When this returns, onResume refreshes the totals with any edits made there.
        ActivityAllocationDetails.startAction(this, currentBillNumber);
    }

    /**
     * Puts the bill number under "current_bill_number" and i under "style".
     */
    public static void startAction(Context context, String billNumber, int i) {
        Intent intent = new Intent(context, ActivityBill.class);
        intent.putExtra("current_bill_number", billNumber);
        intent.putExtra("style", i);
        context.startActivity(intent);
    }
}
