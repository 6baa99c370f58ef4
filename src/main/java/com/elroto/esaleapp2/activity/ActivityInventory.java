/*
 * Runs a stock-count screen where each barcode scanned adds one to that commodity's count in a
 * per-session record. Codes come from the device scanner broadcast, a Sunmi scanner activity, the
 * scan text field, or a manual-entry popup, and all of them go through sanningEnd. sanningEnd
 * looks up the commodity, creates or updates its count row through InventoryCommodityLibrary,
 * raises the running totals and redraws the counters. The shared fields inventoryQty, variety and
 * inventoryTotal hold the current commodity's count, the number of distinct commodities and the
 * number of all scans. A quantity popup can add to or replace the current count, and delete rolls
 * back to the previous row. The session header is written through InventoryLibrary on
 * onSaveInstanceState and onDestroy, and initData reloads it when the screen opens again with the
 * same id.
 */
package com.elroto.esaleapp2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.Inventory;
import com.elroto.esaleapp2.bean.InventoryCommodity;
import com.elroto.esaleapp2.bean.InventoryCommodityQuery;
import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.bean.WarehouseData;
import com.elroto.esaleapp2.controller.InventoryCommodityLibrary;
import com.elroto.esaleapp2.controller.InventoryCommodityQueryLibrary;
import com.elroto.esaleapp2.controller.InventoryLibrary;
import com.elroto.esaleapp2.custom.CustomPopupWindow;
import com.elroto.esaleapp2.custom.DefaultCommodityLayout;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.TimeAndDate;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_inventory)
public class ActivityInventory extends ActivityBase {

    // 盘点动画
    private ScaleAnimation updateQtyAnim;
    // 状态栏
    @ViewInject(R.id.activity_inventory_title)
    private RelativeLayout title;
    // 盘点ID/任务ID
    @ViewInject(R.id.activity_inventory_id)
    private TextView inventoryId;
    // 盘点ID/任务ID标签
    @ViewInject(R.id.activity_inventory_tv_id)
    private TextView currentId;
    // 盘点时间
    @ViewInject(R.id.activity_inventory_time)
    private TextView inventoryTimeText;
    // 盘点时间标签
    @ViewInject(R.id.activity_inventory_tv_time)
    private TextView tvInventoryTimeText;
    // 盘点总数标签
    @ViewInject(R.id.activity_inventory_tv_total)
    private TextView tvInventoryTotalText;
    // 盘点数
    @ViewInject(R.id.activity_inventory_inventory_qty)
    private TextView inventoryQtyText;
    // 品种
    @ViewInject(R.id.activity_inventory_variety)
    private TextView varietyText;
    // 盘点总数
    @ViewInject(R.id.activity_inventory_total)
    private TextView inventoryTotalText;
    // 商品图片
    @ViewInject(R.id.default_commodity_picture)
    private ImageView commodityPicture;
    // 商品颜色
    @ViewInject(R.id.default_commodity_color)
    private TextView commodityColor;
    // 商品ID
    @ViewInject(R.id.default_commodity_id)
    private TextView commodityID;
    // 商品名称
    @ViewInject(R.id.default_commodity_name)
    private TextView commodityName;
    // 货号
    @ViewInject(R.id.default_commodity_style_id)
    private TextView commodityStyleId;
    // 商品售价
    @ViewInject(R.id.default_commodity_price)
    private TextView commodityPrice;
    // 尺码
    @ViewInject(R.id.default_commodity_size)
    private TextView commoditySize;
    // 当前商品信息布局
    @ViewInject(R.id.activity_inventory_default_commodity)
    private DefaultCommodityLayout defaultCommodityLayout;
    //当前商品库存
    @ViewInject(R.id.default_commodity_stock)
    private TextView commodityStock;
    //当前商品资料
    @ViewInject(R.id.activity_inventory_commodity_introduce)
    private TextView commodityIntroduce;
    // 替代布局
    @ViewInject(R.id.activity_inventory_new_commodity)
    private TextView newCommodity;
    // 当前库存
    @ViewInject(R.id.activity_inventory_stock)
    private TextView currentStock;
    // 扫描界面
    @ViewInject(R.id.activity_inventory_scanning_layout)
    private LinearLayout scanningLayout;
    // 扫描
    @ViewInject(R.id.activity_inventory_scanning)
    private ToggleButton scanButton;
    // 输入条码
    @ViewInject(R.id.activity_inventory_input_bar_code)
    private Button inputBarCodeButton;
    // 扫描码
    @ViewInject(R.id.activity_inventory_bar_code)
    private TextView displayCode;
    // 扫描码输入框
    @ViewInject(R.id.activity_inventory_scanning_code)
    private EditText scanningCode;
    // 完成
    @ViewInject(R.id.activity_inventory_scanning_close)
    private Button scanConfirm;
    // 累加
    @ViewInject(R.id.activity_inventory_update_qty)
    private Button updataQtyButton;
    // 删除
    @ViewInject(R.id.activity_inventory_delete)
    private Button deleteButton;

    /**
     * Holds whichever popup was opened last. Each open replaces it, so the popup buttons always
     * dismiss the current one.
     */
    private CustomPopupWindow popupWindow;

    /**
     * Both popup views are inflated again on every open, so each popup starts with empty inputs.
     */
    private View barCodePopupWindowView;
    private View updateQtyPopupWindowView;

    // 盘点参数
    private String currentInventoryID;
    /**
     * Holds the last code decoded from a scanner broadcast.
     */
    private String barcodeStr;
    /**
     * Count for the barcode now shown. It is reset to 1 for a first scan, raised by later scans,
     * and set by the quantity popup or by delete.
     */
    private int inventoryQty = 0;
    /**
     * Number of distinct commodities scanned. It goes up only when sanningEnd creates a new count
     * row and down only on delete.
     */
    private int variety = 0;
    /**
     * Sum of all counts. Each scan adds 1 and the popup adjusts it by the change in inventoryQty,
     * so it always tracks the sum of the per-barcode counts.
     */
    private int inventoryTotal = 0;

    /**
     * Set on the first scan or manual update where it is still null, and never changed after that.
     */
    private String inventoryStartTime;
    private String inventoryEndTime;
    /**
     * The six time parts joined without separators and parsed as a number, then saved with the
     * session.
     */
    private long inventoryTimeLong = 0;

    private Vibrator mVibrator;

    /**
     * Set by commodityExist when the lookup finds nothing. The scan receiver reads it right after
     * sanningEnd to pick the beep speed.
     */
    private boolean isNewCommodity = false;

    private AlphaAnimation disappearAnim;

    /**
     * Created lazily by whichever method first needs the keyboard service, then reused.
     */
    private InputMethodManager imm;

    /**
     * Holds "0" for a stock count or "1" for a stock task, and picks the header labels in
     * initData.
     */
    private String isInventoryTask;

    private String inventoryType;

    // 自带扫描
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    /**
     * Stays null when ScanManager cannot be created. onPause checks for that before it stops
     * decoding.
     */
    private ScanManager mScanManager;
    private SoundPool soundpool = null;
    private boolean isScaning = false;
    /**
     * Sound id returned by SoundPool.load. The receiver uses it to play the scan beep.
     */
    private int soundid;

    /**
     * Called from every onResume, so the scanner and the sound pool are created again after
     * onPause released the pool.
     */
    private void initScan() {
        Log.i("ContentValues", "initScan");
        try {
            mScanManager = new ScanManager();
            mScanManager.openScanner();
            // The mode value is passed to the scanner as is.
            mScanManager.switchOutputMode(0);
            // Allows up to two sounds to play at once on the notification stream.
            soundpool = new SoundPool(2, AudioManager.STREAM_NOTIFICATION, 100);
            soundid = soundpool.load("/etc/Scan_new.ogg", 1);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or failing scanner only shows a toast, so the screen still works with
            // manual and Sunmi input.
            Toast.makeText(this,"未连接扫描设备",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * inject must run before initData, because initData writes to the injected views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initData();
        initAnim();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("ContentValues", "onPause");
        try {
            // stopDecode is skipped when the scanner was never created. The receiver is still
            // unregistered and the sound pool released in the same try block.
            if (mScanManager != null) {
                mScanManager.stopDecode();
                isScaning = false;
            }
            unregisterReceiver(mScanReceiver);
            soundpool.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ContentValues", "onResume");
        try {
            // The scanner is opened here and not in onCreate, because onPause stops it and
            // releases the sound pool each time the screen leaves the foreground.
            initScan();
            scanningCode.setText("");
            IntentFilter filter = new IntentFilter();
            // 读取扫描设备的广播动作参数
            int[] idbuf = new int[]{200000, 200002};
            // The scanner's first returned parameter names the broadcast action it sends. When
            // that is null or empty, the SCAN_ACTION constant is used so mScanReceiver still gets
            // results.
            String[] value_buf = mScanManager.getParameterString(idbuf);
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            registerReceiver(mScanReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*  初始化动画 */
    private void initAnim() {
        // The counter text shrinks from eight times its size to normal around its center over 500
        // ms. sanningEnd and manualUpdate play it on each count change.
        updateQtyAnim = new ScaleAnimation(8.0f, 1.0f, 8.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        updateQtyAnim.setDuration(500);
        updateQtyAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /*  初始化数据 */
    private void initData() {
        // 保存盘点标示ID或任务ID
        currentInventoryID = getIntent().getStringExtra("inventory_id");
        // The id comes from the intent extras that startAction sets.
        inventoryId.setText(currentInventoryID);
        isInventoryTask = getIntent().getStringExtra("is_inventory_task");
        inventoryType = getIntent().getStringExtra("inventory_type");

        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // 如果存在未完成的盘点，数据填入UI
        Inventory oldInventory = InventoryLibrary.getInstance().seleteInventory(currentInventoryID);
        // A stored header means this session was saved before. Its counters and shown barcode are
        // reloaded so scanning carries on from the saved totals.
        if (oldInventory != null) {
            deleteButton.setVisibility(View.VISIBLE);
            commodityIntroduce.setVisibility(View.VISIBLE);
            InventoryCommodityQuery query = InventoryCommodityQueryLibrary.getInstance().
                    seleteCommodityMessage(currentInventoryID, oldInventory.getCommodityID());
            defaultCommodityLayout.setVisibility(View.VISIBLE);
            displayCode.setText(oldInventory.getBarCode());
            // These values were saved as the text of the counter views, so they parse back as
            // plain integers.
            inventoryQty = Integer.parseInt(oldInventory.getInventoryQty());
            variety = Integer.parseInt(oldInventory.getVariety());
            inventoryTotal = Integer.parseInt(oldInventory.getInventoryTotal());
            // Fills the commodity views before updateData shows the barcode and the counters.
            commodityExist(query);
            inventoryEndTime = oldInventory.getInventoryEndTime();
            // The stored task flag and type replace the intent extras, so the labels below follow
            // the saved session.
            isInventoryTask = oldInventory.getIsInventoryTask();
            inventoryType = oldInventory.getInventoryType();
            updateData(oldInventory.getBarCode());
        }

        //  1-库存任务；0-库存盘点。
        if ("0".equals(isInventoryTask)) {
            currentId.setText("盘点ID：");
            tvInventoryTotalText.setText("盘点总数：");
            tvInventoryTimeText.setText("盘点时间：");
        } else if ("1".equals(isInventoryTask)) {
            currentId.setText("任务ID：");
            tvInventoryTotalText.setText("扫描总数：");
            tvInventoryTimeText.setText("扫描时间：");
        }
    }

    /** 启动当前Activity */
    public static void startAction(Context context, String inventoryID, String isInventoryTask, String inventoryType) {
        // Uses the same extra keys that initData reads back.
        Intent intent = new Intent(context, ActivityInventory.class);
        // ID为任务ID或盘点ID
        intent.putExtra("inventory_id", inventoryID);
        // 库存盘点标示：0 - 库存盘点 1 - 库存任务
        intent.putExtra("is_inventory_task", isInventoryTask);
        // 盘点类型
        intent.putExtra("inventory_type", inventoryType);
        context.startActivity(intent);
    }

    /** 手动输入布局 */
    private View getInputBarCodeView() {
        barCodePopupWindowView = LayoutInflater.from(this).inflate(R.layout.input_bar_code_dialog, null);
        final EditText barCode = barCodePopupWindowView.findViewById(R.id.input_bar_code_dialog_code);
        barCode.setFocusable(true);
        if (imm == null) {
            imm = (InputMethodManager) barCode.getContext().getSystemService(INPUT_METHOD_SERVICE);
        }
        // Toggles the soft keyboard so it opens over the popup when it was hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        barCode.setText("");
        // 取消
        barCodePopupWindowView.findViewById(R.id.input_bar_code_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 确定
        barCodePopupWindowView.findViewById(R.id.input_bar_code_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is upper-cased before lookup. An empty code shows a toast and keeps the
                // popup open.
                String code = barCode.getText().toString().toUpperCase();
                if (!TextUtils.isEmpty(code)) {
                    // The popup closes before sanningEnd, so the counter animation plays on the
                    // visible screen.
                    popupWindow.dismiss();
                    sanningEnd(code);
                } else {
                    Toast.makeText(ActivityInventory.this,"请输入条码",Toast.LENGTH_SHORT).show();
                }
            }
        });

        return barCodePopupWindowView;
    }

    /** 更新数量弹出框 */
    private View getUpdateQtyPopupWindowView() {
        updateQtyPopupWindowView = LayoutInflater.from(this).inflate(R.layout.update_inventory_qty_dialog, null);
        TextView nameView = updateQtyPopupWindowView.findViewById(R.id.update_qty_dialog_name);
        TextView colorView = updateQtyPopupWindowView.findViewById(R.id.update_qty_dialog_color);
        TextView sizeView = updateQtyPopupWindowView.findViewById(R.id.update_qty_dialog_size);
        TextView alreadyInventoryView = updateQtyPopupWindowView.findViewById(R.id.update_qty_dialog_already_inventory);
        // Name, color and size are copied only when the main screen shows them. Otherwise the
        // popup keeps its layout defaults.
        if (!TextUtils.isEmpty(commodityName.getText()))
        nameView.setText(commodityName.getText());
        if (!TextUtils.isEmpty(commodityColor.getText()))
        colorView.setText(commodityColor.getText());
        if (!TextUtils.isEmpty(commoditySize.getText()))
        sizeView.setText(commoditySize.getText());
        alreadyInventoryView.setText(inventoryQty + "");
        final EditText updateQty = updateQtyPopupWindowView.findViewById(R.id.update_qty_dialog_qty);
        updateQty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter, Done or Next in the quantity field calls the scan-confirm handler with
                // this field. That handler hides the keyboard through the field's window and
                // processes any code left in the scan field.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NEXT) {
                    onClickCloseScanning(updateQty);
                }
                return true;
            }
        });
        // 累加
        updateQtyPopupWindowView.findViewById(R.id.update_qty_dialog_accumulation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode: with a count of 3, a total of 10 and an input of 2, the count becomes
                // 5 and the total 12. variety does not change.
                if (!TextUtils.isEmpty(updateQty.getText().toString())) {
                    int qty = Integer.parseInt(updateQty.getText().toString());
                    inventoryQty += qty;
                    inventoryTotal += qty;
                    manualUpdate();
                    popupWindow.dismiss();
                } else {
                    Toast.makeText(ActivityInventory.this,"请输入数量",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 覆盖
        updateQtyPopupWindowView.findViewById(R.id.update_qty_dialog_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(updateQty.getText().toString())) {
                    // Replace mode takes the old count out of the total, then adds the new one.
                    // With a count of 3, a total of 10 and an input of 7, the total goes 10 → 7 →
                    // 14 and the count becomes 7.
                    inventoryTotal -= inventoryQty;
                    inventoryQty = Integer.parseInt(updateQty.getText().toString());
                    inventoryTotal += inventoryQty;
                    manualUpdate();
                    popupWindow.dismiss();
                } else {
                    Toast.makeText(ActivityInventory.this,"请输入数量",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return updateQtyPopupWindowView;
    }

    /** 返回布局 */
    @Event(R.id.activity_inventory_back)
    private void onClickBack(View v) {
        // Finishing the screen leads to onDestroy, which saves the session.
        finish();
    }

    /** 补录布局 */
    @Event(R.id.activity_inventory_selete)
    private void onClickSelete(View v) {
        // Opens the commodity selection screen for the same session id.
        ActivityCommoditySelete.startAction(this, currentInventoryID);
    }

    /** 完成扫描 */
    @Event(R.id.activity_inventory_scanning_close)
    private void onClickCloseScanning(View v) {
        // 隐藏键盘
        if (imm == null) {
            imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // An empty field only hides the keyboard. A typed code is shown first and then counted.
        if (!TextUtils.isEmpty(scanningCode.getText())) {
            displayCode.setText(scanningCode.getText());
            // 包含数量累加、库存盘点、更新UI、判断商品是否存在
            sanningEnd(scanningCode.getText().toString());
        }
        // 重新获取输入焦点
        scanningCode.requestFocus();
    }

    /** 完成扫描 */
    @Event(value = R.id.activity_inventory_scanning_code, type = TextView.OnEditorActionListener.class)
    private boolean onClickComplete(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers a hardware Enter key, so input that ends with Enter is counted just like
        // tapping the confirm button.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_NEXT) {
            onClickCloseScanning(scanConfirm);
            return true;
        } else {
            return false;
        }
    }

    /** 按键119时，模拟点击累加 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("AI", keyCode + "---" + event.toString());
        // This key code opens the quantity popup, the same as tapping the update button. The event
        // still goes on to the superclass.
        if (keyCode == 119) {
            onClickUpdateQty(updataQtyButton);
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 焦点改变时重新获取 */
    @Event(value = R.id.activity_inventory_scanning_code, type = View.OnFocusChangeListener.class)
    private void onFocusChange(View v, boolean focus) {
        // When the scan field loses focus it is only kept focusable. Focus is taken back
        // elsewhere, in onClickCloseScanning and onCheckedChangedScanning.
        if (!focus) {
            scanningCode.setFocusable(true);
        }
    }

    /** 焦点改变时立刻获得 */
    @Event(value = R.id.activity_inventory_update_qty, type = View.OnFocusChangeListener.class)
    private void onFocusChangeUpdateQty(View v, boolean focus) {
        // Focus on the update button is passed to the confirm button at once.
        if (focus) {
            scanConfirm.requestFocus();
        }
    }

    /** 下一个 */
    @Event(value = R.id.activity_inventory_scanning_code, type = TextView.OnEditorActionListener.class)
    private boolean onClickNext(TextView v, int actionId, KeyEvent event) {
        // The action id is compared with the no-enter-action flag value. Only that exact value is
        // swallowed; every other action goes to onClickComplete.
        if (actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
            Log.i("AI", "下一个");
            return true;
        } else {
            return onClickComplete(v, actionId, event);
        }
    }

    /** 输入条码 */
    @Event(R.id.activity_inventory_input_bar_code)
    private void onClickInputBarCode(View v) {
        // Unchecking the scan toggle closes the scanning layout through onCheckedChangedScanning
        // when it was open, so the popup shows over the normal header.
        scanButton.setChecked(false);
        popupWindow = new CustomPopupWindow(this, getInputBarCodeView(), null);
        popupWindow.dimBackground();
        popupWindow.showAtLocation(getRootView(),
                Gravity.CENTER, 0, -250);
    }

    /** 修改数量 */
    @Event(R.id.activity_inventory_update_qty)
    private void onClickUpdateQty(View v) {
        // A barcode must be shown first, because manualUpdate finds the row to change by the
        // displayed barcode.
        if (!TextUtils.isEmpty(displayCode.getText().toString())) {
            popupWindow = new CustomPopupWindow(this, getUpdateQtyPopupWindowView(), null);
            popupWindow.dimBackground();
            popupWindow.showAtLocation(getRootView(),
                    Gravity.CENTER, 0, -250);
        } else {
            Toast.makeText(this,"请先扫描或输入条码",Toast.LENGTH_SHORT).show();
        }
    }

    /** 删除扫描商品记录 */
    @Event(R.id.activity_inventory_delete)
    private void onClickDelete(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityInventory.this);
        builder.setTitle("删除确认");
        builder.setMessage("是否删除当前商品记录?");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With 2 commodities, a total of 5 and a shown count of 3, confirming leaves 1
                // commodity and a total of 2 before the previous row is shown.
                variety--;
                inventoryTotal -= inventoryQty;
                // 删除库存盘点商品表中最后一个信息
                InventoryCommodity tempInventoryCommodity = InventoryCommodityLibrary.getInstance()
                        .deleteLastInventoryCommodity(currentInventoryID);
                // A returned row becomes the shown commodity. Its commodity id holds the barcode
                // that sanningEnd stored, so it works both for the detail lookup and as the shown
                // code.
                if (tempInventoryCommodity != null) {
                    inventoryQty = tempInventoryCommodity.getInventoryQtyt();
                    InventoryCommodityQuery query = InventoryCommodityQueryLibrary.getInstance().
                            seleteCommodityMessage(currentInventoryID, tempInventoryCommodity.getCommodityID());
                    commodityExist(query);
                    updateData(tempInventoryCommodity.getCommodityID());
                } else {
                    // With no rows left, the shown barcode is cleared and the session header is
                    // deleted. saveCurrentInventory then skips saving, because it needs a shown
                    // barcode.
                    deleteButton.setVisibility(View.GONE);
                    inventoryQty = 0;
                    commodityExist(null);
                    updateData("");
                    inventoryTimeText.setText("-");
                    // 删除库存盘点表中的信息
                    InventoryLibrary.getInstance().deleteInventory(currentInventoryID);
                    commodityIntroduce.setText("-");
                    commodityIntroduce.setVisibility(View.GONE);
                    newCommodity.setVisibility(View.GONE);
                }
            }
        });
        builder.show();
    }

    /** 扫描&关闭 */
    @Event(value = R.id.activity_inventory_scanning, type = CompoundButton.OnCheckedChangeListener.class)
    private void onCheckedChangedScanning(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The layout is set up only when it was hidden, so checking the toggle again does not
            // clear a code being typed.
            if (scanningLayout.getVisibility() == View.GONE) {
                scanningCode.setText("");
                title.setVisibility(View.GONE);
                inputBarCodeButton.setVisibility(View.GONE);
                scanningLayout.setVisibility(View.VISIBLE);
                scanningCode.requestFocus();
            }
        } else {
            closeScanning();
        }
    }

    /** 启动扫描 */
    @Event(R.id.activity_inventory_sunmi_scanning)
    private void onClickSunmiScanning(View v) {
        scanButton.setChecked(false);
        try {
            // Explicit intent to the Sunmi scanner package. When that app is missing, the start
            // call throws and a toast is shown.
            Intent mIntent = new Intent("com.summi.scan");
            mIntent.setPackage("com.sunmi.sunmiqrcodescanner");
            startActivityForResult(mIntent, MyConfig.SUMMI_SCANNING_CODE);
        } catch (Exception e) {
            Toast.makeText(this,"请连接商米设备",Toast.LENGTH_SHORT).show();
        }
    }

    /** 关闭扫描 */
    private void closeScanning() {
        scanningLayout.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        inputBarCodeButton.setVisibility(View.VISIBLE);
        // 隐藏键盘
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // Uses the window's own token because no input view is passed in here.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 扫描返回信息

        if (requestCode == MyConfig.SUMMI_SCANNING_CODE && data != null) {
            Bundle bundle = data.getExtras();
            // Each map in the returned list holds TYPE and VALUE. Every VALUE goes through
            // sanningEnd in list order, so several codes in one result each add one.
            ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data");
            // 条码信息
            for (HashMap<String, String> item : list) {
                // 条码类型
                Log.i("sunmi",  item.get("TYPE"));
                // 扫描结果
                Log.i("sunmi",  item.get("VALUE"));
                // 扫描结束
                sanningEnd(item.get("VALUE"));
            }

        }
    }

    /** 扫描结束 */
    private void sanningEnd(String barCode) {
        // Shared counting step for every input path. It shows the delete button because at least
        // one row exists after this call.
        deleteButton.setVisibility(View.VISIBLE);
        isNewCommodity = false;
        // 扫描结束
        if (!TextUtils.isEmpty(scanningCode.getText())) {
            scanningCode.setText("");
        }
        // 查询商品信息，查看是否已存在此商品
        InventoryCommodityQuery query = InventoryCommodityQueryLibrary.getInstance().
                seleteCommodityMessage(currentInventoryID, barCode);
        // Must run before the count step, because the difference below parses commodityStock,
        // which this call sets to the real stock or to "0" for a new commodity.
        commodityExist(query);
        // 获取扫描时间
        String[] times = TimeAndDate.getInstance().getCurrentDate();
        // The six time parts are shown as p0-p1-p2 p3:p4:p5. manualUpdate uses a different format
        // for the same label.
        inventoryEndTime = times[0] + "-"
                + times[1] + "-"
                + times[2] + " "
                + times[3] + ":"
                + times[4] + ":"
                + times[5] ;
        if (inventoryStartTime == null) {
            inventoryStartTime = inventoryEndTime;
        }
        // Concatenating the same six parts with no separators gives the numeric time.
        inventoryTimeLong = Long.parseLong(times[0] + times[1] + times[2] +
                times[3] + times[4] + times[5]);

        // 数量叠加
        InventoryCommodity inventoryCommodity = InventoryCommodityLibrary.getInstance().seleteInventoryCommodity(currentInventoryID, barCode);

        if (inventoryCommodity != null) {
            // A repeat scan adds one to the stored count. With a stored count of 4 and stock 6,
            // the count becomes 5 and the difference -1.
            inventoryQty = inventoryCommodity.getInventoryQtyt() + 1;
            inventoryCommodity.setInventoryQty(inventoryQty);
            inventoryCommodity.setDifference(inventoryQty - Integer.parseInt(commodityStock.getText().toString()));
            // 当前库存盘点商品信息数量执行叠加
            InventoryCommodityLibrary.getInstance().updateInventoryCommodity(inventoryCommodity);
        } else {
            commodityIntroduce.setVisibility(View.VISIBLE);
            // A first scan of this barcode in the session counts as a new commodity, starts at 1
            // and stores a difference of 1 minus stock.
            variety++;
            inventoryQty = 1;

            // 当前库存盘点商品信息
            InventoryCommodity tempInventoryCommodity = new InventoryCommodity();
            tempInventoryCommodity.setInventoryID(currentInventoryID);
            tempInventoryCommodity.setCommodityID(barCode);
            tempInventoryCommodity.setCommodityName(commodityName.getText().toString());
            tempInventoryCommodity.setCommodityStock(Integer.parseInt(commodityStock.getText().toString()));
            tempInventoryCommodity.setInventoryQty(inventoryQty);
            tempInventoryCommodity.setDifference(inventoryQty - Integer.parseInt(commodityStock.getText().toString()));
            if (query != null) {
                // A commodity not found is stored with type id "0", since there is no style id to
                // copy.
                tempInventoryCommodity.setCommodityTypeId(query.getStyleId());
            } else {
                tempInventoryCommodity.setCommodityTypeId("0");
            }
            InventoryCommodityLibrary.getInstance().addInventoryCommodity(tempInventoryCommodity);
        }
        // Every scan adds one to the total, in both branches.
        inventoryTotal++;
        // 更新UI
        updateData(barCode);
        inventoryQtyText.startAnimation(updateQtyAnim);
    }

    /** 查询条码是否存在 */
    private void commodityExist(InventoryCommodityQuery inventoryCommodityQuery) {
        // A found commodity fills the detail card and loads its picture from the configured
        // picture base URL plus its picture id.
        if (inventoryCommodityQuery != null) {
            newCommodity.setVisibility(View.GONE);
            defaultCommodityLayout.setVisibility(View.VISIBLE);
            String url = MyConfig.HTTP_PIC_URL + inventoryCommodityQuery.getPicId();
            Log.e("AI", "盘点图片Url=" + url);
            Glide.with(this).load(url).into(commodityPicture);
            commodityName.setText(inventoryCommodityQuery.getCommodityName());
            commoditySize.setText(inventoryCommodityQuery.getSizeName());
            commodityColor.setText(inventoryCommodityQuery.getColorName());
            commodityStyleId.setText(inventoryCommodityQuery.getStyleId());
            commodityStock.setText(inventoryCommodityQuery.getStock());
            currentStock.setText(inventoryCommodityQuery.getStock());
            commodityID.setText(inventoryCommodityQuery.getCommodityId());
            commodityPrice.setText(inventoryCommodityQuery.getPrice() + "");
            commodityIntroduce.setText("(" + commodityName.getText() + "-" + commodityColor.getText() + ")");
            // The summary copies the stock label's color and drops bold, undoing the new-commodity
            // styling.
            commodityIntroduce.setTextColor(currentStock.getTextColors());
            commodityIntroduce.getPaint().setFakeBoldText(false);
        } else {
            // No lookup result means a new commodity. Numeric fields get "0" so the parseInt calls
            // in sanningEnd and manualUpdate still succeed.
            isNewCommodity = true;
            defaultCommodityLayout.setVisibility(View.GONE);
            newCommodity.setVisibility(View.VISIBLE);
            commodityName.setText("新品");
            commodityStyleId.setText("");
            commoditySize.setText("");
            commodityColor.setText("");
            commodityID.setText("");
            commodityStock.setText("0");
            commodityPrice.setText("0");
            commodityIntroduce.setText("新品");
            commodityIntroduce.setTextColor(getResources().getColor(android.R.color.holo_green_light));
            commodityIntroduce.getPaint().setFakeBoldText(true);
            currentStock.setText("0");
        }
    }

    /** 更新UI */
    private void updateData(String barCode) {
        // Shows the barcode, the three counters and the last scan time. inventoryEndTime is turned
        // into text by concatenation.
        displayCode.setText(barCode);
        // 当日累计
        inventoryQtyText.setText(inventoryQty + "");
        // 品种
        varietyText.setText(variety + "");
        // 盘点总数
        inventoryTotalText.setText(inventoryTotal + "");
        // 盘点时间
        inventoryTimeText.setText(inventoryEndTime + "");
    }

    /** 手动更新数量 */
    private void manualUpdate() {
        // Finds the row by the shown barcode. Without a row, only the counters and the time
        // change.
        InventoryCommodity inventoryCommodity = InventoryCommodityLibrary.getInstance()
                .seleteInventoryCommodity(currentInventoryID, displayCode.getText().toString());
        if (inventoryCommodity != null) {
            inventoryCommodity.setInventoryQty(inventoryQty);
            inventoryCommodity.setDifference(inventoryQty - Integer.parseInt(commodityStock.getText().toString()));
            // 当前库存盘点商品信息数量执行叠加
            InventoryCommodityLibrary.getInstance().updateInventoryCommodity(inventoryCommodity);
        }
        inventoryQtyText.setText(inventoryQty + "");
        inventoryTotalText.setText(inventoryTotal + "");

        // 获取扫描时间
        String[] times = TimeAndDate.getInstance().getCurrentDate();
        // This path shows the time as p0/p1/p2—p3:p4:p5. The saved end time comes from this label,
        // so its format depends on whether a scan or a manual update ran last.
        inventoryEndTime = times[0] + "/"
                + times[1] + "/"
                + times[2] + "—"
                + times[3] + ":"
                + times[4] + ":"
                + times[5];
        if (inventoryStartTime == null) {
            inventoryStartTime = inventoryEndTime;
        }
        inventoryTimeLong = Long.parseLong(times[0] + times[1] + times[2] +
                times[3] + times[4] + times[5]);
        inventoryTimeText.setText(inventoryEndTime);
        inventoryQtyText.startAnimation(updateQtyAnim);
    }

    /** 保存当前盘点 */
    private void saveCurrentInventory() {

        // Nothing is saved while no barcode is shown.
        if (!TextUtils.isEmpty(displayCode.getText().toString())) {
            Inventory inventory = new Inventory();
            // ID
            inventory.setInventoryID(getIntent().getStringExtra("inventory_id"));
            // The current warehouse and the user data are read from MyApplication's shared map and
            // cast to their types.
            Warehouse warehouse = (Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse");
            // 仓库名称
            inventory.setWarehouseName(warehouse.getmName());
            // 仓库ID
            inventory.setWarehouseID(warehouse.getmID());
            // 条码
            inventory.setBarCode(displayCode.getText().toString().toUpperCase());
            // 盘点数
            inventory.setInventoryQty(inventoryQtyText.getText().toString());
            // 品种
            inventory.setVariety(varietyText.getText().toString());
            // 盘点总数
            inventory.setInventoryTotal(inventoryTotalText.getText().toString());
            // 扫描开始时间
            inventory.setInventoryStartTime(inventoryStartTime);
            // 盘点时间
            inventory.setInventoryEndTime(inventoryTimeText.getText().toString());
            // 盘点时间Long型
            inventory.setInventoryTimeLong(inventoryTimeLong);
            // 商品名称
            inventory.setCommodityName(commodityName.getText().toString());
            // 商品尺码
            inventory.setCommoditySize(commoditySize.getText().toString());
            // 商品颜色
            inventory.setCommodityColor(commodityColor.getText().toString());
            // 商品ID
            inventory.setCommodityID(commodityID.getText().toString());
            // 商品售价
            inventory.setCommodityPrice(commodityPrice.getText().toString());
            // 是否结束盘点
            inventory.setIsInventoryEnd("0");
            // 1-库存任务；0-库存盘点
            inventory.setIsInventoryTask(isInventoryTask);
            // 盘点类型
            inventory.setInventoryType(inventoryType);
            WarehouseData user = (WarehouseData) MyApplication.getInstance().getmHashMap().get("warehouse_data");
            // 用户ID
            inventory.setLoginId(user.getLoginId());
            // Updates the stored header when one exists, otherwise adds one, so repeated saves
            // overwrite the same session.
            Inventory oldInventory = InventoryLibrary.getInstance().seleteInventory(currentInventoryID);
            if (oldInventory != null) {
                InventoryLibrary.getInstance().updateInventory(inventory);
            } else {
                InventoryLibrary.getInstance().addInventory(inventory);
            }
        }
    }

    /** 更新当前商品信息 */
    private void commodityUpdate() {
        commodityIntroduce.setText(commodityName.getText() + "-" + commodityColor.getText());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving here keeps the counts when the system destroys the screen without onDestroy
        // running first.
        super.onSaveInstanceState(outState);
        Log.i("AI", "意外销毁");
        // 保存当前盘点记录
        saveCurrentInventory();
    }

    @Override
    protected void onDestroy() {
        // Saves again on a normal exit. Because the save updates an existing header, this does not
        // create duplicates.
        super.onDestroy();
        Log.i("AI", "onDestroy()");
        // 保存当前盘点记录
        saveCurrentInventory();
    }

    // 自带扫描
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The code text is built from the first length bytes of the barcode array, using
                // the platform default charset.
                byte[] barcode = intent.getByteArrayExtra("barcode");
                int barcodelen = intent.getIntExtra("length", 0);
                byte temp = intent.getByteExtra("barcodeType", (byte) 0);
                Log.i("debug", "----codetype--" + temp);
                barcodeStr = new String(barcode, 0, barcodelen);
                scanningCode.setText(barcodeStr);
                displayCode.setText(barcodeStr);
                // The code is shown in both fields before counting. sanningEnd then sets
                // isNewCommodity, which picks the beep below.
                sanningEnd(barcodeStr);
                isScaning = false;
                // 声音提示
                if (isNewCommodity) {
                    // A new commodity plays the beep at 1.5× speed and a known one at normal
                    // speed, both at full volume with no loop.
                    soundpool.play(soundid, 1, 1, 0, 0, 1.5f);
                } else {
                    soundpool.play(soundid, 1, 1, 0, 0, 1);
                }
                scanningCode.setText("");
                // 震动提示
                mVibrator.vibrate(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
