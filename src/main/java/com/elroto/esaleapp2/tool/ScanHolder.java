/*
 * Abstract helper a screen creates once and calls from its own onResume and onPause, since the
 * listener is handed to ScannerUtils only in onResume. Scan results are trimmed and blank ones
 * dropped before scanEnd runs. The tone generator is created on the first beep and released in
 * onPause, so the first beep after a pause builds a new one.
 */
package com.elroto.esaleapp2.tool;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.elroto.esaleapp2.tools.scanUtil.OnScanListener;
import com.elroto.esaleapp2.tools.scanUtil.ScannerUtils;

/**
 * Connects a screen to the device's barcode scanner (through tools.scanUtil.ScannerUtils). Scans
 * arrive in scanEnd on the UI thread between onResume and onPause. normalSound and alertSound give
 * the user a short beep for a good scan and a longer one for a problem.
 */
public abstract class ScanHolder {
    private Activity activity;
    private ToneGenerator toneGenerator;

    private OnScanListener onScanListener = new OnScanListener() {
        @Override
        public void onScanResult(String result, Intent intent) {
            if (result == null) {
                return;
            }
            final String barcode = result.trim();
            if (barcode.length() == 0) {
                return;
            }
            // The scanner's callback thread is not fixed here, so scanEnd is posted to the UI
            // thread where subclasses can touch views.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scanEnd(barcode);
                }
            });
        }
    };

    public ScanHolder(Activity activity) {
        this.activity = activity;
        // The shared scanner gets the application context, so this argument gives it no hold on
        // the activity.
        ScannerUtils.getInstance().initScanner(activity.getApplicationContext());
    }

    public abstract void scanEnd(String barcode);

    public void onResume() {
        ScannerUtils.getInstance().onResume(onScanListener);
    }

    public void onPause() {
        ScannerUtils.getInstance().onPause();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    public void normalSound() {
        playTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public void alertSound() {
        playTone(ToneGenerator.TONE_SUP_ERROR, 600);
    }

    private void playTone(int tone, int durationMs) {
        try {
            if (toneGenerator == null) {
                // Creation can throw a RuntimeException when the audio system refuses; the catch
                // below swallows it, so a missing beep never interrupts the scan flow.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            }
            toneGenerator.startTone(tone, durationMs);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
