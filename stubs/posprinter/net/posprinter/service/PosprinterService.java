// Stand-in for the net.posprinter Bluetooth ESC/POS printer SDK (vendor jar): only what the app calls.
package net.posprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bound service that talks to a Bluetooth printer over an RFCOMM (SPP) socket. The work runs on
 * one background thread, in call order; results are reported on the main thread.
 */
public class PosprinterService extends Service {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MyBinder binder = new MyBinder();
    private volatile BluetoothSocket socket;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        closeSocket();
        worker.shutdown();
        super.onDestroy();
    }

    private void report(final UiExecute ui, final boolean ok) {
        if (ui == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    ui.onsucess();
                } else {
                    ui.onfailed();
                }
            }
        });
    }

    private boolean closeSocket() {
        BluetoothSocket s = socket;
        socket = null;
        if (s == null) {
            return false;
        }
        try {
            s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /** The binder handed to clients; they cast it to IMyBinder. */
    public class MyBinder extends Binder implements IMyBinder {

        @Override
        public void connectBtPort(final String bluetoothAddress, final UiExecute uiExecute) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    closeSocket();
                    BluetoothSocket s = null;
                    try {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        if (adapter == null) {
                            report(uiExecute, false);
                            return;
                        }
                        BluetoothDevice device = adapter.getRemoteDevice(bluetoothAddress);
                        s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                        s.connect();
                        socket = s;
                        report(uiExecute, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (s != null) {
                            try {
                                s.close();
                            } catch (IOException ignored) {
                                // already failed
                            }
                        }
                        report(uiExecute, false);
                    }
                }
            });
        }

        @Override
        public void disconnectCurrentPort(final UiExecute uiExecute) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    report(uiExecute, closeSocket());
                }
            });
        }

        @Override
        public void writeDataByYouself(final UiExecute uiExecute, final ProcessData processData) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    BluetoothSocket s = socket;
                    if (s == null) {
                        report(uiExecute, false);
                        return;
                    }
                    try {
                        List<byte[]> data = processData.processDataBeforeSend();
                        OutputStream out = s.getOutputStream();
                        if (data != null) {
                            for (byte[] block : data) {
                                if (block != null) {
                                    out.write(block);
                                }
                            }
                        }
                        out.flush();
                        report(uiExecute, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        report(uiExecute, false);
                    }
                }
            });
        }
    }
}
