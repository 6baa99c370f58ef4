/*
 * Callback that receives each chunk of serial input as a string.
 */
package calravia.cloudabull.com.serialportlibrary.serial.listener;

public interface OnDataReceivedListener {
    void onDataReceived(String barcode);

}
