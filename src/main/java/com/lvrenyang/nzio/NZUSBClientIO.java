/*
 * Opens a USB device for bulk reads and writes, found by a `UsbDevice` handle, by vendor and
 * product id, or by product name and serial number; both lookups end in the `UsbDevice` overload.
 * Opening picks an interface that has both a bulk OUT and a bulk IN endpoint, claims it, stores
 * the connection state in fields and registers a receiver that calls `Close` when that same device
 * is detached. `IsOpened` checks those fields, and `Close` clears them, so `Write` and `Read` stop
 * as soon as the device is gone. `Write` splits data into 16384-byte chunks, each padded to
 * `mUsbWriteAlignment`. `Read` fetches at most one packet per call.
 */
package com.lvrenyang.nzio;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

@TargetApi(12)
public class NZUSBClientIO extends NZIO{
    private static final String TAG = "NZUSBClientIO";

    /**
     * Unlike the fields below, this one is not cleared by `Close`; the detach receiver compares
     * incoming device names against it.
     */
    private UsbDevice mUsbDevice = null;
    private UsbEndpoint mUsbEndpointOut = null;
    private UsbEndpoint mUsbEndpointIn = null;
    private UsbDeviceConnection mUsbDeviceConnection = null;
    private UsbInterface mUsbInterface = null;

    /**
     * Created once and reused by later opens; `mReceiverContext` is non-null only while the
     * receiver is registered, and `Close` uses it to unregister.
     */
    private BroadcastReceiver broadcastReceiver = null;
    private IntentFilter intentFilter = null;
    private Context mReceiverContext = null;

    /**
     * When above zero, every bulk write is zero-padded to a multiple of this value, so a 100-byte
     * chunk with 64 goes out as 128 bytes; zero or below sends chunks as they are.
     */
    public int mUsbWriteAlignment = 64;

    /**
     * Every failure is logged and reported as a false return, never thrown; the result is whatever
     * `IsOpened` says after the attempt.
     */
    public synchronized boolean Open(UsbDevice usb, int MI, Context context)
    {
        try{
            // When already open this throws straight into the catch, so the call returns true and
            // keeps the existing connection.
            if(IsOpened()){
                throw new Exception("Already connected, Please disconnect first.");
            }

            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if(null == manager){
                throw new Exception("No UsbManager");
            }

            // The permission request is only sent; the code carries on at once without waiting for
            // the user's answer.
            if(!CheckUsbDevicePermission(usb, context))
            {
                RequestUsbDevicePermission(usb, context);
            }

            UsbInterface intf = null;
            UsbEndpoint epOut = null;
            UsbEndpoint epIn = null;

            // MI of -1 lets any interface index qualify, otherwise only index MI is tried. On a
            // device with several interfaces only printer-class interfaces with subclass 1 are
            // accepted, while a single-interface device is taken whatever its class.
            findIntfAndEpt:
            for(int i=0;i<usb.getInterfaceCount();i++)
            {
                if(MI == -1 || i == MI)
                {
                    intf = usb.getInterface(i);
                    if(null == intf) continue;
                    if(usb.getInterfaceCount()>1){
                        if(!(intf.getInterfaceClass()==UsbConstants.USB_CLASS_PRINTER &&
                                intf.getInterfaceSubclass() == 1)){
                            continue;
                        }
                    }

                    // Reset per interface so endpoints from an earlier interface are never paired
                    // with this one's.
                    epOut = null;
                    epIn = null;

                    for(int j=0;j<intf.getEndpointCount();j++){
                        UsbEndpoint ep = intf.getEndpoint(j);
                        if(ep.getDirection() == UsbConstants.USB_DIR_OUT &&
                                ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK){
                            epOut = ep;
                        }
                        else if(ep.getDirection() == UsbConstants.USB_DIR_IN &&
                                ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK){
                            epIn = ep;
                        }
                        if(null!=epOut && null!=epIn){
                            // The labelled break leaves both loops as soon as one interface has
                            // both bulk directions; if none does, intf can be non-null while an
                            // endpoint is still null, which the check below catches.
                            break findIntfAndEpt;
                        }
                    }
                }
            }

            if(null == intf || null == epOut || null == epIn){
                throw new Exception("No Endpoint");
            }

            UsbDeviceConnection connection = manager.openDevice(usb);
            if(null == connection){
                throw new Exception("Open Device Failed");
            }

            // Passing true forces the claim even if another driver holds the interface; on failure
            // the connection is closed before throwing so it is not left open.
            if(!connection.claimInterface(intf, true)){
                connection.close();
                throw new Exception("ClaimInterface Failed");
            }

            // The fields are assigned only after every step has succeeded, so any earlier failure
            // leaves `IsOpened` false.
            mUsbDevice = usb;
            mUsbEndpointOut = epOut;
            mUsbEndpointIn = epIn;
            mUsbDeviceConnection = connection;
            mUsbInterface = intf;

            if (IsOpened()){
                InitBroadcast(context);
            }

            if (IsOpened()) {
                Log.i(TAG, "Opened " + usb.getDeviceName());
            }
        }
        catch(Throwable e)
        {
            Log.e(TAG, e.toString());
        }
        return IsOpened();
    }

    /**
     * 当设备断开的时候会执行Close方法
     */
    private synchronized void InitBroadcast(Context context)
    {
        if(null == broadcastReceiver)
        {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try
                    {
                        String action = intent.getAction();
                        Log.i(TAG, "action:"+action);

                        // Only a detach whose device name matches the opened device closes it;
                        // detaches of other devices are ignored.
                        if (action.compareTo(UsbManager.ACTION_USB_DEVICE_DETACHED) == 0){
                            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                            if (device != null && (mUsbDevice != null)) {

                                String deviceName = device.getDeviceName();
                                if (deviceName.compareTo(mUsbDevice.getDeviceName()) == 0){
                                    Close();
                                }
                            }
                        }

                    }catch (Throwable e)
                    {
                        e.printStackTrace();
                    }
                }
            };
        }
        if(null == intentFilter)
        {
            intentFilter = new IntentFilter();
            intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        }
        if(null!=context && null!=broadcastReceiver && null!=intentFilter)
        {
            try
            {
                context.registerReceiver(broadcastReceiver, intentFilter);
                // Recorded only after registration succeeds, so `Close` never unregisters a
                // receiver that was not registered.
                mReceiverContext = context;
            }catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the first attached device matching both ids; the list is a HashMap, so with several
     * identical devices which one wins is unspecified. Returns false when nothing matches.
     */
    public synchronized boolean Open(int VID, int PID, int MI, Context context)
    {
        Log.i(TAG, String.format(Locale.CHINA, "Open VID:0x%04X,PID:0x%04X,MI:%02d", VID, PID, MI));
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                UsbManager m = (UsbManager) context.getSystemService(Context.USB_SERVICE);

                HashMap<String, UsbDevice> hmpdesc = m.getDeviceList();
                Iterator iter = hmpdesc.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    UsbDevice usb = (UsbDevice) entry.getValue();
                    if (usb.getVendorId() == VID && usb.getProductId() == PID) {
                        return Open(usb, MI, context);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public synchronized boolean Open(String productName, String serialNumber, int MI, Context context)
    {
        Log.i(TAG, String.format(Locale.CHINA, "Open %s/%s,MI:%02d", productName, serialNumber, MI));
        try {
            // Product name and serial number are only queried from this API level up; below it the
            // method returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UsbManager m = (UsbManager) context.getSystemService(Context.USB_SERVICE);

                HashMap<String, UsbDevice> hmpdesc = m.getDeviceList();
                Iterator iter = hmpdesc.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    UsbDevice usb = (UsbDevice) entry.getValue();
                    String product = usb.getProductName();
                    String serial = usb.getSerialNumber();
                    // A null on either side becomes the text "null", so a null argument matches a
                    // device that reports no name or serial.
                    if(null == productName) productName = "null";
                    if(null == serialNumber) serialNumber = "null";
                    if(null == product) product = "null";
                    if(null == serial) serial = "null";
                    if (product.compareTo(productName) ==0 && serial.compareTo(serialNumber) ==0)
                    {
                        return Open(usb, MI, context);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean IsOpened() {
        // Open means all four pieces are set; `mUsbDevice` is not part of the test.
        return null!=mUsbEndpointOut && null!=mUsbEndpointIn
                && null!=mUsbDeviceConnection && null!=mUsbInterface;
    }

    public synchronized void Close() {
        // Does nothing when not open. Each release step sits in its own try, so one failing step
        // does not skip the rest.
        if(null != mUsbDeviceConnection){
            try{
                mUsbDeviceConnection.releaseInterface(mUsbInterface);
            } catch(Throwable e){
                Log.e(TAG, e.toString());
            }
            try{
                mUsbDeviceConnection.close();
            } catch(Throwable e ){
                Log.e(TAG, e.toString());
            }

            if(null != mReceiverContext){
                try{
                    mReceiverContext.unregisterReceiver(broadcastReceiver);
                } catch(Throwable e){
                    Log.e(TAG, e.toString());
                }
                mReceiverContext = null;
            }

            mUsbDeviceConnection = null;
            mUsbEndpointOut = null;
            mUsbEndpointIn = null;
            mUsbInterface = null;

            Log.i(TAG, "Closed");
        }
    }

    @Override
    public int Write(byte[] buffer, final int offset, final int count) {
        if(!IsOpened()) {
            return -1;
        }

        int trans = 0;
        try {
            while (trans < count) {
                // Checked every pass because the detach receiver can call `Close` between chunks
                // and null the fields.
                if(!IsOpened()){
                    throw new Exception("Write Failed... Closed");
                }
                int len = Math.min(16384, count - trans);
                byte[] bytes = new byte[len];
                System.arraycopy(buffer, offset+trans, bytes, 0, len);

                int result;
                if (mUsbWriteAlignment > 0) {
                    result = WriteBulkWithAlignment(bytes, mUsbWriteAlignment);
                } else {
                    // An `Integer.MAX_VALUE` timeout makes each unpadded transfer wait for as long
                    // as it takes.
                    result = mUsbDeviceConnection.bulkTransfer(mUsbEndpointOut, bytes, bytes.length, Integer.MAX_VALUE);
                }
                if (result < 0) {
                    throw new Exception("Write Failed... bulkTransfer " + result);
                }
                // The aligned path never reports more than the chunk length, so padding bytes are
                // never counted here.
                trans += result;
            }
            return trans;
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        }

        return -1;
    }

    /**
     * 大于 0 时，使用这个数值作为 bulk Transfer 的对齐基准。
     */
    private int WriteBulkWithAlignment(byte[] data, int alignment){
        int result;
        data_aligned:
        if (alignment > 0)
        {
            byte[] aligned = new byte[(data.length + alignment -1) / alignment * alignment];
            System.arraycopy(data, 0, aligned, 0, data.length);
            result = mUsbDeviceConnection.bulkTransfer(mUsbEndpointOut, aligned, aligned.length, Integer.MAX_VALUE);
            if (result < data.length)
                return result;
            else
                return data.length;
        }
        normal_data:
        {
            return mUsbDeviceConnection.bulkTransfer(mUsbEndpointOut, data, data.length, Integer.MAX_VALUE);
        }
    }

    @Override
    public int Read(byte[] buffer, int offset, int count, int timeout) {
        if(!IsOpened()) {
            return -1;
        }

        try {
            byte[] temp = new byte[Math.min(mUsbEndpointIn.getMaxPacketSize(), count)];
            int result = mUsbDeviceConnection.bulkTransfer(mUsbEndpointIn, temp, temp.length, timeout);
            if(result > 0) {
                System.arraycopy(temp, 0, buffer, offset, result);
                String string = "Recv: ";
                for (int i=0;i<result;i++){
                    string += String.format(Locale.CHINA, "%02X ", 0x000000FF & buffer[offset+i]);
                }
            } else if(result < 0) {
                result = 0;
            }
            return result;
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        }
        return -1;
    }

    /**
     * Returns false if the permission lookup throws.
     */
    public static boolean CheckUsbDevicePermission(UsbDevice usb, Context context)
    {
        boolean res = false;
        try{
            UsbManager m = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            res = m.hasPermission(usb);
        } catch(Throwable e)
        {
            Log.e(TAG, "", e);
        }
        return res;
    }

    /**
     * Returns true once the request has been issued, not when it is granted. The reply is
     * broadcast with an Intent whose action is the package name.
     */
    public static boolean RequestUsbDevicePermission(UsbDevice usb, Context context)
    {
        boolean res = false;
        try{
            UsbManager m = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            m.requestPermission(usb, PendingIntent.getBroadcast(context, 0, new Intent(context.getPackageName()), 0));
            res = true;
        } catch(Throwable e)
        {
            Log.e(TAG, "", e);
        }
        return res;
    }
}
