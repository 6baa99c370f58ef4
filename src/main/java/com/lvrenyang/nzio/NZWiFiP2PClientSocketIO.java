/*
 * Connects to a Wi-Fi Direct peer by device name through `NZWiFiP2PDeviceManager`, then opens a
 * `NETClient` socket to the group owner's address. `Write`, `Read` and `IsOpened` delegate to that
 * client, and `Close` closes it.
 */
package com.lvrenyang.nzio;

import android.content.Context;
import android.util.Log;

import com.lvrenyang.io.NETClient;

public class NZWiFiP2PClientSocketIO extends NZIO {
    private final static String TAG = "NZWiFiP2PClientSocketIO";

    private NETClient netClient = new NETClient();

    /**
     * The socket is opened only when a group-owner address was obtained. Success is then re-read
     * from `IsOpened`, and any failure calls `Close` to release a half-opened client.
     */
    public boolean Open(String DeviceName, int port, int timeout, Context context)
    {
        boolean bRet = false;
        try{
            NZWiFiP2PDeviceManager.InitHandlerAndManager(context);
            NZWiFiP2PDeviceManager.ConnectDeviceV2(DeviceName, timeout);
            String host = NZWiFiP2PDeviceManager.GetGroupOwnerHostAddress();
            if(null != host && !host.isEmpty()){
                bRet = netClient.Open(host, port, timeout);
            }
            bRet = IsOpened();
            if(bRet){
                Log.i(TAG, "Connected  to " + DeviceName +" " + host +" " + port);
            }else{
                Log.i(TAG, "Failed Connect to " + DeviceName);
                Close();
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
        return bRet;
    }

    public void Close()
    {
        try{
            netClient.Close();
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean IsOpened() {
        boolean bRet = false;
        try{
            bRet = netClient.IsOpened();
        }catch(Throwable e){
            e.printStackTrace();
        }
        return bRet;
    }

    @Override
    public int Write(byte[] buffer, int offset, int count) {
        if(!IsOpened()){
            return -1;
        }
        // Returns -1 if the client throws.
        int nRet = -1;
        try{
            nRet = netClient.Write(buffer, offset, count);
        }catch(Throwable e){
            e.printStackTrace();
        }
        return nRet;
    }

    @Override
    public int Read(byte[] buffer, int offset, int count, int timeout) {
        if(!IsOpened()){
            return -1;
        }
        // Unlike `Write`, an exception here yields 0 rather than -1.
        int nRet = 0;
        try{
            nRet = netClient.Read(buffer, offset, count, timeout);
        }catch(Throwable e){
            e.printStackTrace();
        }
        return nRet;
    }
}
