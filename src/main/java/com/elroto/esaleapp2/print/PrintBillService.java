/*
 * Prints receipts off the main thread: IntentService hands each intent to onHandleIntent on one
 * worker thread, one at a time, which reads the text and picks a path by the stored print mode.
 * The Bluetooth path splits the text into lines and hands a PrintInfo to MyConfig.print2, blocking
 * between copies; the WIFI path extracts the bill number and posts it in one blocking HTTP call.
 * Every outcome goes through showToast, which posts to the main looper because a toast made on
 * this worker thread, which has no looper, would throw. MyConfig.PRINT_TASK_NEW is static state
 * shared with print2.
 */
package com.elroto.esaleapp2.print;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.elroto.esaleapp2.fragment.FragmentShopCartPresenter.JsonUtils;
import com.elroto.esaleapp2.tool.HttpUtil;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.PrintInfo;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.MyLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 后台打印销售小票
 * <p>
 * The extra "SPRT" holds the receipt text built by JsonUtils.PrintStr (lines separated by
 * "\r\n"). With the Bluetooth print mode (PRINT_MODE 1, the default) the lines are sent to the
 * last used Bluetooth printer through MyConfig.print2, PRINT_COUNT times; with the WIFI mode the
 * bill number found in the receipt ("单据号:") is sent to the WIFI print box set up in
 * ActivityWifiPrintSet, which prints that bill.
 */
public class PrintBillService extends IntentService {

    /**
     * 小票文本
     */
    public static final String EXTRA_PRINT_TEXT = "SPRT";
    private static final String BILL_NO_LABEL = "单据号:";

    /**
     * Created in onCreate so it is bound to the main looper; the service lifecycle runs onCreate
     * before any onHandleIntent, so showToast always finds it set.
     */
    private Handler mainHandler;

    public PrintBillService() {
        super("PrintBillService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a missing extra both end up as empty text, and nothing is printed.
        String printText = intent == null ? null : intent.getStringExtra(EXTRA_PRINT_TEXT);
        if (TextUtils.isEmpty(printText)) {
            // Passes an empty string when not debugging, so the message text is only logged when
            // MyLog.isDebug() is true.
            MyLog.e(MyLog.isDebug() ? "PrintBillService: 没有打印内容" : "");
            return;
        }
        // Any stored mode other than BLT_PRINT_MODE, including unknown values, takes the WIFI
        // path.
        int printMode = SystemPreferences.getInt(MyConfig.PRINT_MODE, MyConfig.BLT_PRINT_MODE);
        if (printMode == MyConfig.BLT_PRINT_MODE) {
            printByBluetooth(toLines(printText));
        } else {
            printByWifi(printText);
        }
    }

    /**
     * 按行拆分小票文本，去掉末尾的空行
     */
    private List<String> toLines(String printText) {
        // Lone \r is mapped to \n as well, so every kind of line end splits the same way; e.g.
        // "A\r\nB\rC" gives A, B, C.
        String[] parts = printText.replace("\r\n", "\n").replace('\r', '\n').split("\n");
        List<String> lines = new ArrayList<>();
        for (String part : parts) {
            lines.add(part);
        }
        // split already drops trailing empty strings, but lines of spaces survive it; e.g. "A\n\n
        // " splits into A, "", "  " and this loop leaves only A. All-blank text leaves an empty
        // list.
        while (!lines.isEmpty() && lines.get(lines.size() - 1).trim().length() == 0) {
            lines.remove(lines.size() - 1);
        }
        return lines;
    }

    /**
     * 蓝牙打印：使用上次连接的打印机
     */
    private void printByBluetooth(List<String> lines) {
        PrintInfo printInfo = new PrintInfo();
        printInfo.setPrintStrs(lines);
        Object history = SystemPreferences.getObject(MyConfig.HISTORY_BLUTOOTHS);
        // Anything other than a non-empty String[], including null, counts as no printer chosen.
        if (!(history instanceof String[]) || ((String[]) history).length == 0) {
            // Kept like an unconnected print task, for a later print once a printer is chosen.
            MyConfig.PRINT_TASK_NEW = printInfo;
            showToast("请先在“我的”中选择蓝牙打印机");
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter means the device has no Bluetooth at all; unlike the other two early exits,
        // the task is not kept.
        if (adapter == null) {
            showToast("没有找到蓝牙适配器");
            return;
        }
        if (!adapter.isEnabled()) {
            MyConfig.PRINT_TASK_NEW = printInfo;
            showToast("请先打开蓝牙");
            return;
        }
        // The whole saved array goes to print2, which decides how to use it.
        String[] device = (String[]) history;
        int printCount = SystemPreferences.getInt("PRINT_COUNT", 1);
        // A zero or negative setting still prints one copy.
        if (printCount < 1) {
            printCount = 1;
        }
        // Each copy is a separate print2 call on this worker thread; the first failed copy ends
        // the loop, so later copies are skipped and only one toast is shown.
        for (int i = 0; i < printCount; i++) {
            MyConfig.print2(this, device, printInfo);
            // print2 keeps the task in PRINT_TASK_NEW when the printer could not be connected.
            if (MyConfig.PRINT_TASK_NEW == printInfo) {
                showToast("蓝牙打印机连接失败，请检查打印机");
                return;
            }
            // Waits one second between copies but not after the last, e.g. three copies wait
            // twice; an interrupt drops the remaining copies without a toast.
            if (i < printCount - 1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * WIFI 打印盒：按单据号打印
     */
    private void printByWifi(String printText) {
        // WIFI settings live in the default SharedPreferences, not in SystemPreferences; printing
        // needs the enabled flag plus both IP and port.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String ipAddress = preferences.getString("print_ip_address", null);
        String port = preferences.getString("print_port", null);
        boolean isPrinter = preferences.getBoolean("print_enabled", false);
        if (!isPrinter || TextUtils.isEmpty(ipAddress) || TextUtils.isEmpty(port)) {
            showToast("请先设置并开启WIFI打印");
            return;
        }
        // Only the bill number goes to the print box, so in this mode the receipt text itself is
        // never sent.
        String billNo = findBillNo(printText);
        if (TextUtils.isEmpty(billNo)) {
            showToast("小票中没有单据号，无法打印");
            return;
        }
        // The port is stored as text and joined as is; a bad IP or port only fails at the request
        // and lands in the catch below.
        String urlPath = "http://" + ipAddress + ":" + port + "/RPC";
        MyLog.e(MyLog.isDebug() ? "打印URL::" + urlPath + "|" + billNo : "");
        try {
            Request request = new Request.Builder().url(urlPath)
                    .post(RequestBody.create(HttpUtil.JSON_TYPE, JsonUtils.WiFiPrintPostJson(billNo)))
                    .build();
            // execute() blocks until the reply arrives, which is allowed here because
            // onHandleIntent runs off the main thread.
            Response response = HttpUtil.getHttpClient().newCall(request).execute();
            String resultStr = response.body() == null ? "" : response.body().string();
            // Only a result of "1" counts as success; a missing field gives "" and so a failure
            // toast, while a body that is not JSON throws and is reported as a network problem.
            String result = new JSONObject(resultStr).optString("result");
            if ("1".equals(result)) {
                showToast("打印完成！");
            } else {
                showToast("打印失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请检查网络！");
        }
    }

    /**
     * Takes the text after the first BILL_NO_LABEL up to the end of that line and trims it, e.g.
     * the label followed by " XS001\r\n" gives "XS001". No label gives null, a label at the line
     * end gives "", and the caller treats both as missing.
     */
    private String findBillNo(String printText) {
        int start = printText.indexOf(BILL_NO_LABEL);
        if (start < 0) {
            return null;
        }
        start += BILL_NO_LABEL.length();
        int end = start;
        while (end < printText.length() && printText.charAt(end) != '\r' && printText.charAt(end) != '\n') {
            end++;
        }
        return printText.substring(start, end).trim();
    }

    /**
     * Logs the message as well; the toast uses the application context because the posted runnable
     * can run after this service has stopped itself.
     */
    private void showToast(final String message) {
        MyLog.e(MyLog.isDebug() ? "PrintBillService:" + message : "");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
