/*
 * Sets up a scanner service to deliver decodes as a broadcast with the ACTION action and the
 * barcode under the SCAN_DATA_KEY extra, then listens for that broadcast. initScan builds the
 * filter and sends the settings broadcast, and it marks success unless either step throws.
 * onResume registers the receiver, and onPause clears the listener and unregisters it.
 */
package com.elroto.esaleapp2.tools.scanUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elroto.esaleapp2.tools.MyLog;

public class SeuicScan extends ScanHolder {

    public static final String ACTION = "com.android.server.esale";
    public static final String SCAN_DATA_KEY = "seuic_data";
    public static final String CODE_TYPE = "codetype";
    public static final String LENGTH = "length";
    public static final String BAR_CODE = "scannerdata";

    private IntentFilter filter;
    private Context context;

    public SeuicScan(Context context){
        this.context = context;
    }

    @Override
    public boolean initScan() {
        try {
            MyLog.e(MyLog.isDebug() ? "SeuicScan_initScan1" : "");
            filter = new IntentFilter(ACTION);
            // This is the highest priority the filter accepts, so for ordered broadcasts this
            // receiver is offered the result before lower-priority ones.
            filter.setPriority(Integer.MAX_VALUE);
            boardCastSetting();
            setHS(true);
        }catch (Exception e){
            MyLog.e(MyLog.isDebug() ? "SeuicScan_initScan_err:" + e.getMessage() : "");
            setHS(false);
        }
        return isHS();
    }

    private OnScanListener onScanListener;
    @Override
    public void onResume(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;

        try {
            context.registerReceiver(mScanReceiver, filter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        onScanListener = null;

        MyLog.e(MyLog.isDebug() ? "onPause" : "");
        try {
            context.unregisterReceiver(mScanReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * sendBroadcast gives no reply, so a successful initScan means only that this intent was sent,
     * not that any service applied the settings.
     */
    private void boardCastSetting(){
        Intent intent = new Intent("com.android.scanner.service_settings");
        intent.putExtra("action_barcode_broadcast", ACTION);
        intent.putExtra("barcode_send_mode", "BROADCAST");
        intent.putExtra("key_barcode_broadcast", SCAN_DATA_KEY);
        // Sound and vibration are turned off on the service side, and ScannerUtils vibrates on
        // each result instead.
        intent.putExtra("sound_play", false);
        intent.putExtra("viberate", false);
        context.sendBroadcast(intent);
    }

    /**
     * Kept across broadcasts, so a received intent without the ACTION action would deliver the
     * previous barcode again.
     */
    private String barcodeStr;
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                if(intent.getAction().equals(ACTION)){
                    barcodeStr = intent.getStringExtra(SCAN_DATA_KEY);
                }
                MyLog.e(MyLog.isDebug() ? "截码前s:" + barcodeStr + "|" : "");
                if(onScanListener != null){
                    onScanListener.onScanResult(barcodeStr, intent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
