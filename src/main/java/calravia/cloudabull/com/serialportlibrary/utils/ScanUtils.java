/*
 * Wraps the PrintSerialPort obtained for a context, passing open, close and hex sends through to
 * it. Each received byte array becomes a string for the one registered listener. The constructor
 * registers this object as the port's information listener, so incoming bytes go from the port to
 * onReceiveData and then to the OnDataReceivedListener.
 */
package calravia.cloudabull.com.serialportlibrary.utils;

import android.content.Context;

import calravia.cloudabull.com.serialportlibrary.serial.PrintSerialPort;
import calravia.cloudabull.com.serialportlibrary.serial.listener.OnDataReceivedListener;
import calravia.cloudabull.com.serialportlibrary.serial.listener.OnSerialPortInformationListener;

public class ScanUtils implements OnSerialPortInformationListener {

    private PrintSerialPort printSerialPort;
    private OnDataReceivedListener listener;
    private static ScanUtils instance;

    public ScanUtils(Context context) {
        printSerialPort = PrintSerialPort.getInstance(context);
        printSerialPort.setOnSerialPortInformationListener(this);
    }

    public void setListener(OnDataReceivedListener listener) {
        this.listener = listener;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls ignore the
     * context they pass.
     */
    public static synchronized ScanUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ScanUtils(context);
        }
        return instance;
    }

    public void openPort(String serialAddress, int baud) {
        printSerialPort.openPort(serialAddress, baud);
    }

    public void closePort() {
        printSerialPort.closePort();
    }

    public void sendHexCMD(String hexCMD) {
        printSerialPort.sendHex(hexCMD);
    }

    public void sendHexCMD(byte[] hexCMD) {
        printSerialPort.sendHex(hexCMD);
    }

    @Override
    public void onReceiveData(byte[] data) {
        // Bytes are decoded with the platform default charset.
        String content = new String(data);
        // Data arriving before setListener is called is dropped.
        OnDataReceivedListener current = listener;
        if (current != null) {
            current.onDataReceived(content);
        }
    }

    @Override
    public void onSendData(byte[] data) {

    }
}
