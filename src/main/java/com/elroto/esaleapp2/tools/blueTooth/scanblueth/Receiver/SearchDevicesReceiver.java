/*
 * Gathers discovery results into a list. Each found-device broadcast adds its device unless an
 * equal one is already held; the discovery-finished broadcast only logs the count.
 */
package com.elroto.esaleapp2.tools.blueTooth.scanblueth.Receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elroto.esaleapp2.tools.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the Bluetooth devices reported while discovery runs (ACTION_FOUND), each device once.
 */
public class SearchDevicesReceiver extends BroadcastReceiver {
    /**
     * Nothing in this class clears it, so a later discovery with the same receiver adds only
     * devices not seen before.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Broadcasts without a device are skipped; contains uses BluetoothDevice.equals, so a
            // device reported twice is stored once.
            if (device != null && !devices.contains(device)) {
                devices.add(device);
                MyLog.e(MyLog.isDebug() ? "SearchDevicesReceiver found:" + device.getAddress() : "");
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            MyLog.e(MyLog.isDebug() ? "SearchDevicesReceiver finished:" + devices.size() : "");
        }
    }
}
