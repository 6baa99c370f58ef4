/*
 * Base for the scanner back ends: subclasses record whether initScan succeeded in the shared HS
 * flag, which starts false, and callers pair onResume with onPause.
 */
package com.elroto.esaleapp2.tools.scanUtil;

public abstract class ScanHolder {

    private boolean isHS = false;

    public ScanHolder() {

    }

    public boolean isHS() {
        return isHS;
    }

    public void setHS(boolean HS) {
        isHS = HS;
    }

    public abstract boolean initScan();

    public abstract void onResume(OnScanListener onScanListener);

    public abstract void onPause();
}
