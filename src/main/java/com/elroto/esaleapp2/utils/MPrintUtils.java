/*
 * Prints a list of text lines as a receipt on a USB printer through the AutoReplyPrint native
 * library, using one shared instance. getInstance stores the latest Activity in a static field,
 * and the toast and asset helpers use that field. print asks the library to open a USB port with
 * an empty name. Then, on a new background thread, it waits 500 ms and runs the ticket routine.
 * That routine enumerates USB devices, opens the first whose description contains one of two hex
 * strings, and resets the printer. It then sets multi-byte text, prints each string followed by
 * one line feed, feeds ten lines, half-cuts the paper and closes the port. Failures are logged and
 * also shown as short toasts on the UI thread.
 */
package com.elroto.esaleapp2.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.caysn.autoreplyprint.AutoReplyPrint;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.LongByReference;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 小票打印 工具类 单例
 */
public class MPrintUtils {

    private static final String TAG = "PrintUtils";
    private static MPrintUtils printUtils;
    /**
     * Replaced on every getInstance call, so toasts and asset reads always use the Activity passed
     * most recently.
     */
    private static Activity activity;

    /**
     * 打开 USB 端口，延时后在子线程中打印
     */
    public void print(final List<String> printData){
        // The returned port pointer is not kept; the ticket routine gets the port it prints to
        // from OpenPort.
        AutoReplyPrint.INSTANCE.CP_Port_OpenUsb("", 1);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // An interrupt during the 500 ms pause only prints the stack trace, and
                    // printing still goes ahead.
                    Thread.sleep(500);
                } catch(InterruptedException e) {
                    e.printStackTrace();
                }


                // Runs on the background thread, which is why every message goes through
                // showMessageOnUiThread.
                Test_Pos_SampleTicket_58MM_1(printData);
            }
        }).start();
    }

    /**
     * The instance is created once, on the first call, with no locking; every call, including
     * later ones, overwrites the stored Activity.
     */
    public static MPrintUtils getInstance(Activity activity) {
        MPrintUtils.activity = activity;
        if (printUtils == null) {
            printUtils = new MPrintUtils();
        }
        return printUtils;
    }

    private void showMessageOnUiThread(final String msg) {
        // Toasts must be shown from the UI thread, and the print routine calls this from a worker
        // thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null if the asset cannot be opened; the IOException is only printed.
     */
    private Bitmap getImageFromAssetsFile(String fileName)
    {
        Bitmap image = null;
        AssetManager am = activity.getResources().getAssets();
        try
        {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * 打开端口
     * @return 打开的端口
     */
    private Pointer OpenPort() {
        // Stays Pointer.NULL when enumeration returns null or no entry matches.
        Pointer hPort = Pointer.NULL;
        String[] usbList = AutoReplyPrint.CP_Port_EnumUsb_Helper.EnumUsb();
        if (usbList != null) {
            for (String item : usbList) {
                // The first entry containing either hex string is opened, and the break stops the
                // search there.
                if (item.contains("0x4B43") || item.contains("0x0FE6")) {
                    hPort = AutoReplyPrint.INSTANCE.CP_Port_OpenUsb(item, 1);

                    break;
                }
            }
        }
        Log.i(TAG, (hPort == Pointer.NULL ? "OpenPort Failed" : "OpenPort Success"));
        if (hPort == Pointer.NULL) {
            showMessageOnUiThread("OpenPort Failed");
        }
        return hPort;
    }

    /**
     * 查询打印结果
     * @param hPort 打印端口
     * @return 是否打印成功
     */
    private boolean QueryPrintResult(Pointer hPort) {
        // Asks the library for the print result, passing 30000 as the timeout argument; the
        // outcome is logged and shown as a toast.
        boolean ok = AutoReplyPrint.INSTANCE.CP_Pos_QueryPrintResult(hPort, 30000);
        Log.i(TAG, (ok ? "Print Success" : "Print Failed"));
        showMessageOnUiThread((ok ? "Print Success" : "Print Failed"));

        if (!ok) {
            // Only on failure, the status words are read into three out-parameters.
            LongByReference statusLow = new LongByReference();
            LongByReference statusHigh = new LongByReference();
            LongByReference powerStatus = new LongByReference();
            if (AutoReplyPrint.INSTANCE.CP_Printer_GetPrinterStatusInfo(hPort, statusLow, statusHigh, powerStatus)) {
                AutoReplyPrint.CP_PrinterStatus printerStatus = new AutoReplyPrint.CP_PrinterStatus(statusLow.getValue(), statusHigh.getValue());
                // Only the low 16 bits of statusLow are shown; for example, 0x12345 prints as
                // 0x2345.
                String status = String.format("Printer Error Status: 0x%04X",(statusLow.getValue() & 0xFFFF));
                // Flag names are appended in a fixed order, and only when the general error bit is
                // set.
                if (printerStatus.ERROR_OCCURED()) {
                    if (printerStatus.ERROR_CUTTER()) status += "[ERROR_CUTTER]";
                    if (printerStatus.ERROR_FLASH()) status += "[ERROR_FLASH]";
                    if (printerStatus.ERROR_NOPAPER()) status += "[ERROR_NOPAPER]";
                    if (printerStatus.ERROR_VOLTAGE()) status += "[ERROR_VOLTAGE]";
                    if (printerStatus.ERROR_MARKER()) status += "[ERROR_MARKER]";
                    if (printerStatus.ERROR_ENGINE()) status += "[ERROR_ENGINE]";
                    if (printerStatus.ERROR_OVERHEAT()) status += "[ERROR_OVERHEAT]";
                    if (printerStatus.ERROR_COVERUP()) status += "[ERROR_COVERUP]";
                    if (printerStatus.ERROR_MOTOR()) status += "[ERROR_MOTOR]";

                }
                Log.i(TAG, status);
                showMessageOnUiThread(status);
            } else {
                Log.i(TAG, "CP_Printer_GetPrinterStatusInfo Failed");
                showMessageOnUiThread("CP_Printer_GetPrinterStatusInfo Failed");
            }
        }
        return ok;
    }

    private void Test_Pos_SampleTicket_58MM_1(List<String> printData) {
        // If no port opened, nothing is sent, and OpenPort has already shown the failure toast.
        Pointer hPort = OpenPort();
        if (hPort != Pointer.NULL) {
            // The printer is reset first, then multi-byte mode is set, then encoding 1 is
            // selected; the text is sent only after these three calls.
            AutoReplyPrint.INSTANCE.CP_Pos_ResetPrinter(hPort);
            AutoReplyPrint.INSTANCE.CP_Pos_SetMultiByteMode(hPort);
            AutoReplyPrint.INSTANCE.CP_Pos_SetMultiByteEncoding(hPort, 1);//设置多字节编码

            for (String text : printData) {    //循环打印小票数据
                // Concatenating with "" turns a null list element into the text "null" instead of
                // passing null to the library.
                AutoReplyPrint.INSTANCE.CP_Pos_PrintText(hPort, text + "");//打印
                AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(hPort, 1);
            }

            // Ten extra line feeds come before the half cut, and the port is closed only on this
            // path.
            AutoReplyPrint.INSTANCE.CP_Pos_FeedLine(hPort, 10);
            AutoReplyPrint.INSTANCE.CP_Pos_FeedAndHalfCutPaper(hPort);
            AutoReplyPrint.INSTANCE.CP_Port_Close(hPort);
        }
    }

}
