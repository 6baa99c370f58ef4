/*
 * Callback for one decoded barcode, given together with the broadcast Intent that carried it.
 */
package com.elroto.esaleapp2.tools.scanUtil;

import android.content.Intent;

public interface OnScanListener {
    void onScanResult(String result, Intent intent);
}
