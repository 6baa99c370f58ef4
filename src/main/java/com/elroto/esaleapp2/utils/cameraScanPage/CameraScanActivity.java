/*
 * Runs a full-screen camera scanner that decodes CODABAR, QR and CODE_128 codes, normalizes each
 * code, looks it up in the inventory table for the static taskID, and shows the item name and a
 * running count. After each decode, decoding stops and an overlay is shown for one second, then
 * continuous decoding restarts. Codes build up in memory in scanList. The finish button copies
 * that list and, on a single background thread, inserts one scan row per code and updates the task
 * after each one. It then returns the last group ID and last code to the caller as a RESULT_OK
 * result.
 */
package com.elroto.esaleapp2.utils.cameraScanPage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InvertoryItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.databaseHandler.InventroryDB;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.tools.StringHandlerTools;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.MyLog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraScanActivity extends AppCompatActivity {

    public static final String SCAN_LIST = "SCAN_LIST";
    /**
     * Static and never assigned in this class, yet every lookup and insert here is keyed by it; it
     * keeps its value across instances until something else changes it.
     */
    public static int taskID = -1;

    private static final String TAG = "MainActivity";

    private DecoratedBarcodeView mScanView;
    private DefaultDecoderFactory mDefaultDecoderFactory;
    private LinearLayout back_button;
    private View no_scan_view;
    private BeepManager mBeepManager;
    private TextView scan_infos;
    private TextView scan_over;

    private TextView scan_qty;
    private ArrayList<String> scanList = new ArrayList<>();

    //是否允许新品
    private boolean allowNew = true;
    /**
     * Set on the first decode and cleared by the delayed runnable, so only one result is handled
     * per one-second window.
     */
    private boolean isScanning = false;

    BarcodeCallback barcodeCallback = new BarcodeCallback() {

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Further callbacks that arrive before the delayed runnable runs are dropped without
            // being processed.
            if (isScanning == false) {
                isScanning = true;
                no_scan_view.setVisibility(View.VISIBLE);
                // Decoding is halted so the same code in view is not reported again; only the
                // delayed startScan call resumes it.
                mScanView.getBarcodeView().stopDecoding();
                String scanData = result.getText();
                if(scanData!=null) {
                    doScanResult(scanData);
                }

                // For example, a code decoded at t=0 is handled at once; at t=1000 ms
                // decodeContinuous is called again, the flag clears and the overlay hides.
                mScanView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startScan();
                        isScanning = false;
                        no_scan_view.setVisibility(View.GONE);
                    }
                },1000);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature has to be requested before the content view is set, because Android
        // rejects the request once content exists.
        setContentView(R.layout.camera_scan_layout);
        //隐藏顶部
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        back_button = findViewById(R.id.back_button);
        mScanView = findViewById(R.id.scan_view);
        no_scan_view = findViewById(R.id.no_scan_view);
        scan_infos = findViewById(R.id.scan_infos);
        scan_over = findViewById(R.id.scan_over);
        scan_qty = findViewById(R.id.scan_qty);
        // A single-thread executor, so saves that are queued run one after another, never at the
        // same time.
        executorService = Executors.newSingleThreadExecutor();
        // Defaults to true when the preference is absent; handleData reads it to decide whether
        // unknown codes are accepted.
        allowNew = SystemPreferences.getBoolean("allowNew",true);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scan_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the save so a second tap cannot queue the same list again; the
                // activity finishes when the save completes.
                scan_over.setEnabled(false);
                saveAllData();
            }
        });

        // This only triggers the request; setup below continues whatever the user answers.
        getPermission();

        mBeepManager = new BeepManager(this);

        // Limits decoding to these three formats; the remaining arguments pass no extra hints or
        // character set.
        mDefaultDecoderFactory = new DefaultDecoderFactory(Arrays.asList(

                BarcodeFormat.CODABAR,
                BarcodeFormat.QR_CODE,
                BarcodeFormat.CODE_128
        ), null, null, false);

        mScanView.getBarcodeView().setDecoderFactory(mDefaultDecoderFactory);

        //构造参数
        Intent intent = new Intent();
        //0后置摄像头，1前置摄像头
        //Camera.CameraInfo.CAMERA_FACING_BACK 后置摄像头
        //Camera.CameraInfo.CAMERA_FACING_FRONT 前置摄像头
        intent.putExtra("SCAN_CAMERA_ID", 0);
        // The intent is never started; it only carries settings into initializeFromIntent.
        mScanView.initializeFromIntent(intent);

        // Registers the callback at once; the camera preview itself is driven by resume and pause
        // in the lifecycle methods.
        startScan();

    }

    /**
     * groupID and beforSN carry state from one loop pass in saveAllData to the next and end up as
     * the result extras.
     */
    private int groupID = 0;
    private String beforSN = "";
    private ExecutorService executorService;
    private void saveAllData() {
        MyConfig.showProgressToast(this, "正在处理数据，请稍候！");
        // A snapshot, so the background loop iterates a fixed copy while the UI thread keeps its
        // own list.
        final ArrayList<String> saveList = new ArrayList<>(scanList);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if (saveList.size() > 0) {
                    for (String sn : saveList) {
                        // Consecutive equal codes reuse the previous group ID. For A, A, B the
                        // group is queried twice, for A and for B.
                        if (!sn.equals(beforSN)) {
                            groupID = InventroryDB.getInstant().queryScanGroupID(taskID, sn);// 如果连续两个商品一样，则第二个没必要再次查询了
                        }
                        // One row is written per scanned code, duplicates included, stamped with
                        // the current time and the group ID found for that code.
                        InventroryDB.getInstant().insertScanTable(
                                new ScanItem(-1, taskID, sn, "", 1, 1,
                                        GetCurrentTime.getCurrentTime(true),
                                        groupID));
                        // Runs after every insert, so N codes cause N task updates.
                        InventroryDB.getInstant().updateTaskTableAndQuery(taskID);
                        beforSN = sn;

                    }
                }

                // Hiding the toast, setting the result and finishing touch the UI, so they are
                // posted back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyConfig.hideProgressToast(); 
                        // The launching intent is reused as the result. With an empty list,
                        // groupID and beforSN keep their initial values.
                        Intent intent = getIntent();
                        intent.putExtra("lastGroupID", groupID);
                        intent.putExtra("lastScanSKU", beforSN);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    private void startScan() {
        // The callback fires for each decode until stopDecoding is called inside it.
        mScanView.decodeContinuous(barcodeCallback);
    }

    private void doScanResult(String scanData) {
        try {
            // Beep failures are swallowed so a sound problem never blocks handling the code.
            mBeepManager.playBeepSound();
        } catch (Exception e) {

        }
        // An empty message is logged when debug is off.
        MyLog.e(MyLog.isDebug() ? "doScanResult：" + scanData : "");

        handleData(scanData);
    }

    @SuppressLint("SetTextI18n")
    private void handleData(String sysCode) {
        //去空格和英文状态的大写
        final String code = StringHandlerTools.toUppercase(StringHandlerTools.removeBlank(sysCode));
        MyConfig.showProgressToast(this, "正在处理数据，请稍候！");
        // A null result means the code has no row in the inventory table for this task.
        InvertoryItem invertoryItem = InventroryDB.getInstant().queryOneOnKCTable(taskID, code);
        if (invertoryItem == null) {
            // A rejected code is not added to scanList, and the count stays unchanged.
            if (!allowNew) {
                if (MyLog.isDebug())
                    MyLog.e("不允许新品！");
                MyConfig.hideProgressToast();
                Toast.makeText(CameraScanActivity.this, "不允许新品！", Toast.LENGTH_SHORT).show();
                return;
            }
            // This placeholder is only for display and is not written to the database here.
            invertoryItem = new InvertoryItem();
            invertoryItem.setSpName("新品/未上架");
            invertoryItem.setSyscode(code);
        }

        scan_infos.setText(code + "\n" + invertoryItem.getSpName());
        // Duplicates are appended as separate entries, so scanning one code twice shows a count of
        // 2.
        scanList.add(code);
        scan_qty.setText(scanList.size()+"");
        MyConfig.hideProgressToast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera capture follows the activity lifecycle: it resumes here and pauses in onPause.
        mScanView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScanView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the scanner view handles are consumed; all others fall through to the default
        // handling.
        return mScanView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Renders a list of codes held in its own scanList field, which is set through setScanList and
     * is separate from the activity's list of the same name.
     */
    public class ScanlListAdapter extends RecyclerView.Adapter<ScanlListAdapter.ScanlListHolder> {

        private Context context;

        public List<String> getScanList() {
            return scanList;
        }

        public void setScanList(List<String> scanList) {
            this.scanList = scanList;
        }

        private List<String> scanList;

        public ScanlListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ScanlListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.scan_list_layout, parent, false);
            return new ScanlListHolder(view);
        }

        @Override
        public void onBindViewHolder(ScanlListHolder holder, final int position) {
            // The position is zero-based, so the first row shows 1.
            holder.serial_number.setText(position + 1 + "");
            holder.code.setText(scanList.get(position));
        }

        @Override
        public int getItemCount() {
            // A list that was never set is treated as empty.
            return scanList != null ? scanList.size() : 0;
        }

        public class ScanlListHolder extends RecyclerView.ViewHolder {
            int position;
            TextView serial_number;
            TextView code;

            public ScanlListHolder(View itemView) {
                super(itemView);
                serial_number = itemView.findViewById(R.id.serial_number);
                code = itemView.findViewById(R.id.code);
            }
        }
    }

    /* Android 6.0 以上版本需要动态申请权限 */
    private void getPermission() {
        /*
         * 第 1 步: 检查是否有相应的权限
         */
        boolean isAllGranted = true;
        // 判断是否已经赋予权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission check runs only when SDK_INT is 23 or above.
            isAllGranted = checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }
        // Below API 23 the flag stays true, so no request is made.
        if (isAllGranted) {
            // 如果这里已经包含有我们需要的权限，那么直接执行后续操作
            return;
        }
        // 请求相机权限
        requestPermissions(new String[]{
                Manifest.permission.CAMERA,
        }, ACCESS_LOCATION);
    }

    /**
     * The request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int ACCESS_LOCATION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ACCESS_LOCATION:
                // The outcome is only logged; scanning setup is not changed either way.
                if (hasAllPermissionGranted(grantResults)) {
                    Log.i(TAG, "onRequestPermissionsResult: 用户允许权限");
                } else {
                    Log.i(TAG, "onRequestPermissionsResult: 拒绝搜索设备权限");
                }
        }
    }

    /* 判断是否具有所有权限 */
    private boolean hasAllPermissionGranted(int[] grantResults) {
        // Any denied entry gives false; an empty array gives true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

}
