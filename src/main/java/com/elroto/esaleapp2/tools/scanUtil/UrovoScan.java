/*
 * Drives a scanner through the platform ScanManager and receives its decodes as byte-array
 * broadcasts. initScan creates the manager, sets its output mode and picks the broadcast action to
 * listen for. onResume opens the scanner and registers the receiver, and onPause stops decoding
 * and unregisters. Each result is turned into a String and passed to the listener together with
 * the raw intent.
 */
package com.elroto.esaleapp2.tools.scanUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;

import com.elroto.esaleapp2.tools.MyLog;

public class UrovoScan extends ScanHolder {

    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
    private ScanManager mScanManager;
    private IntentFilter filter;
    private Context context;

    public UrovoScan(Context context){
        this.context = context;
    }

    @Override
    public boolean initScan() {
        MyLog.e(MyLog.isDebug() ? "UrovoScan_initScan" : "");
        try {
            mScanManager = new ScanManager();
            MyLog.e(MyLog.isDebug() ? "openScanner" : "");
            MyLog.e(MyLog.isDebug() ? "switchOutputMode" : "");
            mScanManager.switchOutputMode(0);

            filter = new IntentFilter();
            // Ask the scanner for its configured broadcast action, falling back to the default one
            int[] idBuffer = new int[]{200000, 200002};
            String[] value_buf = mScanManager.getParameterString(idBuffer);
            // Only the first returned value is used, and a null array or a null or empty first
            // entry falls back to SCAN_ACTION.
            if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                filter.addAction(value_buf[0]);
            } else {
                filter.addAction(SCAN_ACTION);
            }
            setHS(true);
        }catch (Exception e){
            e.printStackTrace();
            MyLog.e(MyLog.isDebug() ? "UrovoScan_initScan_err:" + e.getMessage() : "");
            setHS(false);
        }
        return isHS();
    }

    private OnScanListener onScanListener;
    @Override
    public void onResume(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
        try {
            // Both calls share one try, so if openScanner throws, the receiver is not registered
            // and no results arrive.
            mScanManager.openScanner();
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
            // The manager is null when initScan failed before creating it.
            if (mScanManager != null ) {
                mScanManager.stopDecode();
            }
            context.unregisterReceiver(mScanReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private String barcodeStr;
    private boolean isIntercept;
    private int first,end;
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                final byte[] barcode = intent.getByteArrayExtra("barcode");
                int barocodelen = intent.getIntExtra("length",0);
                MyLog.e(MyLog.isDebug() ? "----codetype----" : "");
                // Decodes only the first length bytes with the platform default charset, so for a
                // 12-byte array and a length of 8, the first 8 bytes become the string. A missing
                // length extra gives 0 and an empty string. A missing barcode extra or a length
                // beyond the array throws, the catch absorbs it, and nothing is delivered.
                barcodeStr = new String(barcode, 0, barocodelen);
                MyLog.e(MyLog.isDebug() ? "截码前:" + barcodeStr : "");
                if(onScanListener != null){
                    onScanListener.onScanResult(barcodeStr, intent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
}
