/*
 * Reports printer connectivity by reading the shared BluetoothService state, so it reflects
 * whatever the last connect or failed write left behind.
 */
package com.elroto.esaleapp2.tools.blueTooth.scanblueth;

import android.content.Context;

import com.elroto.esaleapp2.tools.blueTooth.BluetoothService;

/**
 * Answers whether the receipt printer is connected, from the shared BluetoothService.
 */
public class MyBluetoothManager {
    private Context context;

    public MyBluetoothManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isConnected() {
        return BluetoothService.getInstance(context).getState() == BluetoothService.STATE_CONNECTED;
    }
}
