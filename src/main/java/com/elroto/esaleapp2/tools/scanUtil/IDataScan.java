/*
 * Connects to a scanner that reports each decode as a broadcast with the fixed SCANRESULT action,
 * and passes the "value" extra to a listener. initScan creates the ScannerInterface and the filter
 * and records success in the shared HS flag. onResume stores the listener and registers the
 * receiver with that filter, and onPause clears the listener and unregisters. initScan has to run
 * before onResume, because the filter is only built there.
 */
package com.elroto.esaleapp2.tools.scanUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elroto.esaleapp2.tools.MyLog;

public class IDataScan extends ScanHolder {

    private static final String RES_ACTION = "android.intent.action.SCANRESULT";
    private ScannerInterface dataScanner;
    private IntentFilter filter;
    private Context context;

    public IDataScan(Context context){
        this.context = context;
    }

    @Override
    public boolean initScan() {
        try {
            MyLog.e(MyLog.isDebug() ? "IDataScan_initScan" : "");
            dataScanner = new ScannerInterface(context);
            dataScanner.setOutputMode(1);

            filter = new IntentFilter();
            filter.addAction(RES_ACTION);
            setHS(true);
        }catch (Exception e){
            MyLog.e(MyLog.isDebug() ? "IDataScan_initScan_err:" + e.getMessage() : "");
            setHS(false);
        }
        // False only when one of the setup steps above threw.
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
        // The listener is cleared first, so a broadcast that arrives before unregistering is
        // logged but not delivered.
        onScanListener = null;

        MyLog.e(MyLog.isDebug() ? "onPause" : "");
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is caught here, so onPause without a matching onResume only prints a stack
            // trace.
            context.unregisterReceiver(mScanReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private String barcodeStr;
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // A missing extra gives null, which is still passed to the listener.
                barcodeStr = intent.getStringExtra("value");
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
