/*
 * Lets the user type or scan a commodity code and returns it to the caller with result code 1 and
 * the extra "commodity_code". Each search is saved into a history table, and the last ten entries
 * are listed for reuse. xUtils injection in onBCreate binds the views and handlers. The hardware
 * scanner is opened and its broadcast receiver registered in onBResume, and both are released in
 * onBPause. A received barcode fills the text box and goes through the same onClickSearch path as
 * the button, a history tap and a keyboard action.
 */
package com.elroto.esaleapp2.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.HistorrySearch;
import com.elroto.esaleapp2.controller.HistorrySearchTable;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 搜索框----xutils3
 */
@ContentView(R.layout.activity_search)
public class ActivitySearch extends BaseActivity {
    @ViewInject(R.id.activity_search_commodity_code)
    private EditText commodityCode;
    @ViewInject(R.id.activity_search_go)
    private TextView search;

    @ViewInject(R.id.activity_search_list_view)
    private ListView historrySearchListView;

    /**
     * Loaded once in initData; a tapped row is read from it by position.
     */
    private List<String> historrySearchList;
    private ArrayAdapter adapter;

    private ScanManager mScanManager;// 扫码
    /**
     * Broadcast action used when the scanner reports no configured action name.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";// 广播接收类型
    private SoundPool soundpool = null;
    private int soundid;
    private String barcodeStr;
    private boolean isScaning = false;
    private Vibrator mVibrator;


    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        // 完成 xUtils 的视图注入
        x.view().inject(this);
        initData();
    }



    /**
     * 显示历史记录
     */
    private void initData(){
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //  初始化控件
        historrySearchList = HistorrySearchTable.getInstance().seleteLast10();
        // If the table returns null, no adapter or tap listener is set and the list stays empty.
        if (historrySearchList != null){
            adapter = new ArrayAdapter(ActivitySearch.this, R.layout.activity_search_item, historrySearchList);
            historrySearchListView.setAdapter(adapter);
            historrySearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A history tap fills the box and submits at once, so it returns to the caller
                    // and the entry is saved again as a new history row.
                    String searchContent = historrySearchList.get(position);
                    commodityCode.setText(searchContent);
                    onClickSearch(search);
                }
            });
        }
    }

    /**
     *
     * @param activity
     * @param requestCode
     */
    public static void actionStartForResult(Activity activity, int requestCode){
        Intent intent=new Intent(activity, ActivitySearch.class);
        // The request code is also stored as an extra, which onClickSearch reads back.
        intent.putExtra("request_code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Any failure here is only logged, so mScanManager or soundpool may stay null. The later steps
     * in onBResume and onBPause run inside their own try blocks.
     */
    private void initScan() {
        Log.i("ContentValues", "initScan");
        try {
            mScanManager = new ScanManager();
            mScanManager.openScanner();
            mScanManager.switchOutputMode(0);
            soundpool = new SoundPool(2, AudioManager.STREAM_NOTIFICATION, 100);
            String path = "/etc/Scan_new.ogg";
            soundid = soundpool.load(path, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBResume() {
        super.onBResume();
        try {
            initScan();
            // The box is cleared on each resume, so text from an earlier visit is not carried
            // over.
            commodityCode.setText("");
            IntentFilter filter = new IntentFilter();
            // 扫码广播的 action 名称与数据标签
            int[] idbuf = new int[] { 200000, 200002 };
            String[] value_buf = mScanManager.getParameterString(idbuf);
            // Uses the action name the scanner reports when it is non-empty, otherwise
            // SCAN_ACTION, so the receiver listens for the device's configured broadcast.
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            // Registered on each resume and unregistered in onBPause, keeping the two calls paired
            // over the lifecycle.
            registerReceiver(mScanReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBPause() {
        super.onBPause();
        Log.i("ContentValues", "onPause");
        try {
            if (mScanManager != null) {
                mScanManager.stopDecode();
                isScaning = false;
            }
            unregisterReceiver(mScanReceiver);
            // initScan builds a new sound pool on the next resume, which pairs with releasing it
            // on each pause.
            soundpool.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                byte[] buffer = intent.getByteArrayExtra("barcode");
                int bufferLength = intent.getIntExtra("length", 0);
                byte temp = intent.getByteExtra("barcodeType", (byte) 0);
                Log.i("debug", "----codetype--" + temp);
                // Only the first length bytes form the code; when "length" is absent the default 0
                // gives an empty string.
                barcodeStr = new String(buffer, 0, bufferLength);
                commodityCode.setText(barcodeStr);
                isScaning = false;
                soundpool.play(soundid, 1, 1, 0, 0, 1);
                mVibrator.vibrate(100L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call sits outside the try, so even when reading the broadcast fails, the
            // current box text is still submitted and the screen closes.
            onClickSearch(search);
        }
    };

    @Event(R.id.activity_search_back)
    private void onClickBack(View view){
        finish();
    }

    @Event(value = R.id.activity_search_commodity_code, type = EditText.OnEditorActionListener.class)
    private boolean onClickComplete(TextView v, int actionId, KeyEvent event){
        // Done, Next and IME_NULL (a hardware enter key) all submit; returning true consumes every
        // editor action.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NEXT){
            onClickSearch(search);
        }
        return true;
    }


    @Event(R.id.activity_search_go)
    private void onClickSearch(View view){
        // The trimmed text is returned even when empty, and an empty entry is saved to history
        // too.
        String barCode = commodityCode.getText().toString().trim();
        getIntent().getIntExtra("request_code", 0);
        // 创建一个 Intent
        Intent intent = new Intent();
        intent.putExtra("commodity_code", barCode);
        // The result is set before finish, so the caller receives code 1 with the entered code.
        setResult(1, intent);
        //  渲染 历史记录 ，保存至数据库
        HistorrySearch historrySearch = new HistorrySearch();
        historrySearch.setContent(barCode);
        historrySearch.setTime(System.currentTimeMillis());
        HistorrySearchTable.getInstance().addHistorrySearch(historrySearch);
        finish();
    }
}
