/*
 * Bluetooth helpers for receipt printing. They start device discovery, with found devices handled
 * by a SearchDevicesReceiver, and ask the user to turn the adapter on when it is off. They connect
 * to a printer by MAC address through the printer library's binder, and once connected they send
 * initialise, text, line feed and cut commands. The static connection flag is the only state, and
 * all calls share it.
 */
package com.elroto.esaleapp2.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.barChart.StringUtils;
import com.elroto.esaleapp2.tools.blueTooth.scanblueth.Receiver.SearchDevicesReceiver;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class BluetoothUtils {
    /**
     * Written only by the connect callbacks in toPrint and shared by every caller.
     */
    static boolean isConnect = false;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void setBluetooth(Activity activity) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // 初始化 接收器
        SearchDevicesReceiver adapter = new SearchDevicesReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_FOUND); // 注册广播接收器，接收并处理搜索结果
        activity.registerReceiver(adapter, intent);
        if (!bluetoothAdapter.isDiscovering()) {// 判断是否正在搜索
            MyLog.e("bluetoothAdapter:" + bluetoothAdapter.isDiscovering());
            bluetoothAdapter.startDiscovery();// 查找设备
        }
    }

    /**
     * Printing happens only from the success callback, after the trimmed MAC connects. The return
     * value is whatever isConnect holds when connectBtPort returns. If the callback fires later,
     * that value comes from an earlier attempt.
     */
    public static boolean toPrint(IMyBinder binder, Context context, String AddressMAC, String textContext) {
        if (binder != null) {
            binder.connectBtPort(AddressMAC.trim(), new UiExecute() {
                @Override
                public void onsucess() {
                    isConnect = true;
                    Logger.i("设置3", "onsucess");
                    printText(binder, textContext);
                }

                @Override
                public void onfailed() {
                    isConnect = false;
                    Logger.i("设置3", "onfailed");
                }
            });
        } else {
            // With no binder nothing is attempted, and the return value is still the shared flag
            // as it stands.
            ToastUtil.getToastUtil().showToast(context, "没有连接上服务");
        }
        return isConnect;
    }

    /**
     * Both send callbacks are empty, so a failed write gives the caller no signal.
     */
    public static void printText(IMyBinder binder, String textContext) {
        binder.writeDataByYouself(new UiExecute() {
                    @Override
                    public void onsucess() {
                    }

                    @Override
                    public void onfailed() {
                    }
                }, new ProcessData() {
                    @Override
                    public List<byte[]> processDataBeforeSend() {
                        MyLog.e("processDataBeforeSend");
                        List<byte[]> list = new ArrayList<>();
                        // The order is initialise, then the text bytes, then a line feed, then a
                        // cut. Init and cut use the 80mm command set, while the line feed comes
                        // from the 58mm set.
                        list.add(DataForSendToPrinterPos80.initializePrinter());
                        list.add(StringUtils.strTobytes(textContext));
                        //换行
                        list.add(DataForSendToPrinterPos58.printAndFeedLine());
                        //切纸命令
                        list.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(0x42, 1));
                        MyLog.e("processDataBeforeSend");
                        return list;
                    }
                }
        );
    }


    /**
     * Only checks whether the adapter is enabled. When it is off, it asks the user to enable it
     * with request code 1, and the answer comes back to the activity's onActivityResult.
     */
    public static void isBlueToothConnect(Activity activity) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, 1);
        }
    }
}
