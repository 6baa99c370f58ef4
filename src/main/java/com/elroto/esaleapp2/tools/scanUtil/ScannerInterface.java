/*
 * Switches how the scanner service delivers barcodes by sending it a broadcast that carries the
 * chosen mode.
 */
package com.elroto.esaleapp2.tools.scanUtil;

import android.content.Context;
import android.content.Intent;

/**
 * Talks to the iData PDA scanner service by broadcasts. In broadcast output mode the service
 * sends each barcode as "android.intent.action.SCANRESULT" with the text in the "value" extra,
 * which IDataScan listens for.
 */
public class ScannerInterface {
    private static final String ACTION_OUTPUT_MODE = "android.intent.action.BARCODEOUTPUT";

    private Context context;

    public ScannerInterface(Context context) {
        this.context = context;
    }

    /**
     * 0 types the barcode into the focused field, 1 sends it as a broadcast.
     */
    public void setOutputMode(int mode) {
        Intent intent = new Intent(ACTION_OUTPUT_MODE);
        // The mode travels under an extra whose key is the same string as the action; values other
        // than 0 and 1 are passed on unchecked.
        intent.putExtra(ACTION_OUTPUT_MODE, mode);
        context.sendBroadcast(intent);
    }
}
