/*
 * Discovers Wi-Fi Direct peers and hands each one to a native callback. `initBroadcast` must run
 * first: it creates the manager and channel and registers the receiver. `StartScan` stores the
 * callback pointer and starts discovery. Each peers-changed broadcast leads to `requestPeers`,
 * whose listener passes every peer's name, address and primary type to
 * `NZNative.OnWiFiP2PDeviceScan`. `uninitBroadcast` undoes the registration.
 */
package com.lvrenyang.nzio;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.WifiP2pManager.Channel;
import android.net.wifi.p2p.WifiP2pManager.PeerListListener;
import android.os.Build;
import android.util.Log;

import java.util.Collection;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class NZWiFiP2PDeviceEnumerator {
    private final static String TAG = "WiFiP2PDeviceEnumerator";

    /**
     * Zero means no callback is set, and peers are then only logged. Both values are set by
     * `StartScan` and passed back to native code unchanged.
     */
    private long function_ptr = 0;
    private long private_data = 0;
    private WifiP2pManager mManager = null;
    private Channel mChannel = null;
    private PeerListListener mPeerListListener = new WifiP2pManager.PeerListListener() {

        @Override
        public void onPeersAvailable(WifiP2pDeviceList peers) {
            Collection<WifiP2pDevice> deviceList = peers.getDeviceList();
            // The whole current list is reported on every peers-changed event, so the same device
            // can be reported many times.
            for (WifiP2pDevice device : deviceList) {
                Log.i(TAG, device.deviceName + " " + device.deviceAddress + " " +device.primaryDeviceType);
                if (function_ptr != 0) {
                    NZNative.OnWiFiP2PDeviceScan(function_ptr, private_data, device.deviceName, device.deviceAddress, device.primaryDeviceType);
                }
            }
        }
    };

    public void initBroadcast(Context context){
        mManager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        // The channel runs on the main looper, so peer-list and action-listener callbacks arrive
        // on the main thread.
        mChannel = mManager.initialize(context, context.getMainLooper(), null);

        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
		/* After scanning, the system notifies available peers with a WIFI_P2P_PEERS_CHANGED_ACTION intent;
		the peer list is then obtained with requestPeers() */
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    public void uninitBroadcast(Context context){
        // Must pair with an earlier `initBroadcast` on the same Context.
        context.unregisterReceiver(broadcastReceiver);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)){
                // A missing extra yields -1, which is treated as not enabled.
                int iState = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);

                if (iState == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                    Log.i(TAG, "Wifi P2P is enabled");
                }
                else
                {
                    Log.i(TAG, "Wi-Fi P2P is not enabled");
                }
            } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {

                // `mManager` is null until `initBroadcast` runs, so peer broadcasts arriving
                // before then are ignored.
                if (mManager != null) {
                    try
                    {
						/* the results are delivered to mPeerListListener;
						requestPeers may throw SecurityException without location permission */
                        mManager.requestPeers(mChannel, mPeerListListener);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            }
        }
    };

    /**
     * Field initializers run at construction, so this filter exists before any `initBroadcast`
     * call adds actions to it.
     */
    private IntentFilter intentFilter = new IntentFilter();

    /**
     * Returns true whether or not discovery starts; a failure shows up only in the listener's log
     * and in caught exceptions. Requires `initBroadcast` to have set `mManager` and `mChannel`.
     */
    public boolean StartScan(long function_ptr, long private_data)
    {
        this.function_ptr = function_ptr;
        this.private_data = private_data;

        try
        {
            mManager.discoverPeers(mChannel, new WifiP2pManager.ActionListener() {

                @Override
                public void onSuccess() {
                    Log.i(TAG, "Start Discover Peers");
                }

                @Override
                public void onFailure(int reason) {
                    // error
                    Log.i(TAG, "Failed To Start Discover Peers. reasonCode:" + reason);
                }
            });

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    public void StopScan()
    {
        // Uses the manager and channel from `initBroadcast`; the outcome is only logged.
        mManager.stopPeerDiscovery(mChannel, new WifiP2pManager.ActionListener() {

            @Override
            public void onSuccess() {
                Log.i(TAG, "Stop Discover Peers");
            }

            @Override
            public void onFailure(int reason) {
                // error
                Log.i(TAG, "Failed To Stop Discover Peers. reasonCode:" + reason);
            }
        });
    }

    public boolean IsScanning()
    {
        return true;
    }
}
