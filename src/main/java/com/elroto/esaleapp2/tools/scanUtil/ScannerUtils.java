/*
 * Process-wide front end that picks one scanner back end, keeps it, and relays its results to the
 * current screen. It registers itself as the back end's listener, so every scan first vibrates for
 * 100 ms and then reaches whatever listener onResume last supplied. One of the init methods must
 * run before onResume or onPause, because those dereference scanHolder, and the vibrator is only
 * set during init.
 */
package com.elroto.esaleapp2.tools.scanUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.elroto.esaleapp2.tools.DUtil;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.HashMap;
import java.util.Map;

public class ScannerUtils implements OnScanListener{
    private static ScannerUtils scannerUtils;

    public static ScannerUtils getInstance(){
        if(scannerUtils == null){
            scannerUtils = new ScannerUtils();
        }
        return scannerUtils;
    }

    private Vibrator mVibrator;
    private ScanHolder scanHolder;
    private Map<Object, Object> backMap = new HashMap<>();

    public boolean initScanner(Context context){
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Once chosen, the back end is reused, and later calls only rerun its initScan.
        if(scanHolder == null){
            if(DUtil.isIData()){
                scanHolder = new IDataScan(context);
            }else if(DUtil.isSeuic()){
                scanHolder = new SeuicScan(context);
            }else{
                scanHolder = new UrovoScan(context);
            }
        }
        return scanHolder.initScan();
    }

    /**
     * Chooses by trial instead of by device check. Each back end sets isHS false only when its
     * initScan throws, so the first one whose setup completes is kept. If all three fail,
     * IDataScan stays with isHS false and, being non-null, is never replaced by a later call.
     */
    public boolean initScanner1(Context context){
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(scanHolder == null) {
            scanHolder = new SeuicScan(context);
            scanHolder.initScan();
            if(!scanHolder.isHS()) {
                scanHolder = new UrovoScan(context);
                scanHolder.initScan();
                if (!scanHolder.isHS()) {
                    scanHolder = new IDataScan(context);
                    scanHolder.initScan();
                }
            }

        }
        MyLog.e(MyLog.isDebug() ? "initScanner1:" + scanHolder.isHS() + " | " + scanHolder.getClass().getName() : "");
        return scanHolder.isHS();
    }

    private OnScanListener onScanListener;
    public void onResume(OnScanListener onScanListener){
        this.onScanListener = onScanListener;
        scanHolder.onResume(this);
    }

    public void onPause(){
        // With the listener cleared, a result still in flight vibrates but goes nowhere.
        onScanListener = null;

        scanHolder.onPause();
    }

    @Override
    public void onScanResult(String result, Intent intent) {
        mVibrator.vibrate(100L);
        if(onScanListener != null){
            onScanListener.onScanResult(result, intent);
        }
    }
}
