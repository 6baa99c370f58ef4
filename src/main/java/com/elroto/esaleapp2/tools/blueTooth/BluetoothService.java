/*
 * Keeps one shared printer connection: getInstance returns a single object holding the socket, its
 * output stream and a state code. connect moves the state from none to connecting to connected, or
 * back to none on any failure. Every print method funnels its bytes through write, which sends
 * nothing unless connected. Print calls do nothing until connect succeeds, and a failed write
 * resets the state, so callers then see the connection as gone.
 */
package com.elroto.esaleapp2.tools.blueTooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.elroto.esaleapp2.tools.MyLog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Receipt printer connection over Bluetooth SPP (RFCOMM). Text and images go out as ESC/POS
 * commands, text in GBK. connect() blocks until the socket is open or has failed, so it must not
 * run on the UI thread; getState() is STATE_CONNECTED (3) afterwards on success.
 */
public class BluetoothService {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    /**
     * Created on the first getInstance call and never cleared here; it keeps only the application
     * context, so it holds no activity.
     */
    private static BluetoothService instance;

    private Context context;
    private BluetoothSocket socket;
    private OutputStream outputStream;
    private int state = STATE_NONE;

    private BluetoothService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BluetoothService getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothService(context);
        }
        return instance;
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Opens the SPP socket to the printer with the given MAC address, closing any earlier one.
     */
    public synchronized void connect(String mac) {
        // Closing first means a second connect drops the old socket, and the state stays
        // STATE_NONE if the checks below fail.
        close();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac.trim())) {
            MyLog.e(MyLog.isDebug() ? "BluetoothService: no adapter or bad address " + mac : "");
            return;
        }
        state = STATE_CONNECTING;
        try {
            // Discovery slows the connection down a lot, so it is stopped first.
            adapter.cancelDiscovery();
            BluetoothDevice device = adapter.getRemoteDevice(mac.trim());
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up or throws; because connect is synchronized, writes and
            // getState calls from other threads wait meanwhile.
            socket.connect();
            outputStream = socket.getOutputStream();
            state = STATE_CONNECTED;
        } catch (IOException e) {
            MyLog.e(MyLog.isDebug() ? "BluetoothService connect failed: " + e.getMessage() : "");
            close();
        } catch (SecurityException e) {
            MyLog.e(MyLog.isDebug() ? "BluetoothService no permission: " + e.getMessage() : "");
            close();
        }
    }

    /**
     * Only called from synchronized methods, so it runs under the same lock; a close error is
     * printed and the fields are cleared anyway.
     */
    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        socket = null;
        outputStream = null;
        state = STATE_NONE;
    }

    /**
     * Writes raw bytes; a write error drops the connection so the next print reconnects.
     */
    private synchronized void write(byte[] data) {
        if (state != STATE_CONNECTED || outputStream == null) {
            return;
        }
        try {
            outputStream.write(data);
            outputStream.flush();
        } catch (IOException e) {
            MyLog.e(MyLog.isDebug() ? "BluetoothService write failed: " + e.getMessage() : "");
            close();
        }
    }

    public void sendMessage(String message) {
        if (message == null) {
            return;
        }
        try {
            // GBK encodes Chinese characters as two bytes each; if that charset is unavailable,
            // the platform default encoding is used instead.
            write(message.getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            write(message.getBytes());
        }
    }

    /**
     * Prints the bitmap scaled to the given width in dots, as a 1-bit raster image (GS v 0).
     * Dark pixels print black.
     */
    public void sendMessage(Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0) {
            return;
        }
        // Height keeps the aspect ratio with integer maths: a 200x100 bitmap at width 384 gives
        // 100 * 384 / 200 = 192 rows; the max(1, ...) calls avoid a zero divisor and a zero-height
        // image.
        int height = Math.max(1, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int bytesPerRow = (width + 7) / 8;
        // Eight header bytes come first, then rows of 8 dots per byte rounded up (384 dots give 48
        // bytes). The array starts all zero, so untouched dots print white; 384x192 needs 8 + 48 *
        // 192 = 9224 bytes.
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = GS;
        data[1] = 'v';
        data[2] = '0';
        data[3] = 0;
        // Width in bytes and height in dots are sent low byte first: 48 goes as 48, 0 and 192 as
        // 192, 0.
        data[4] = (byte) (bytesPerRow & 0xFF);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) ((height >> 8) & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            scaled.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = row[x];
                // Transparent pixels count as paper (white).
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                // Integer luminance with weights summing to 1000, so gray stays within 0..255;
                // pure red gives 255 * 299 / 1000 = 76, under 128, and prints black.
                int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (gray < 128) {
                    // Dots are packed most significant bit first: x = 10 lands in byte 1 of the
                    // row with mask 0x80 >> 2 = 0x20.
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        write(data);
        write(new byte[]{'\n'});
    }

    /**
     * 1 triple size, 2 double size, 3 (and anything else) normal size (GS ! n).
     */
    public void printSize(int size) {
        byte n;
        if (size == 1) {
            // In GS ! n the high nibble sets width and the low nibble height, each as the
            // multiplier minus one, so 0x22 is 3x by 3x and 0x11 is 2x by 2x.
            n = 0x22;
        } else if (size == 2) {
            n = 0x11;
        } else {
            n = 0x00;
        }
        write(new byte[]{GS, '!', n});
    }

    public void printCenter() {
        write(new byte[]{ESC, 'a', 1});
    }

    public void printLeft() {
        write(new byte[]{ESC, 'a', 0});
    }

    /**
     * Line spacing in dots (ESC 3 n).
     */
    public void setLineGap(int gap) {
        // Only the low byte is sent, so values wrap: 300 becomes 44 and -1 becomes 255.
        write(new byte[]{ESC, '3', (byte) (gap & 0xFF)});
    }

    public void printBlod() {
        write(new byte[]{ESC, 'E', 1});
    }

    public void canclePrintBlod() {
        write(new byte[]{ESC, 'E', 0});
    }

    /**
     * Resets the printer to its power-on settings (ESC @).
     */
    public void printReset() {
        write(new byte[]{ESC, '@'});
    }
}
