/*
 * Callback that receives raw bytes read from or written to a serial port.
 */
package calravia.cloudabull.com.serialportlibrary.serial.listener;

public interface OnSerialPortInformationListener {
    void onReceiveData(byte[] data);
    void onSendData(byte[] data);
}
