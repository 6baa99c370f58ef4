/*
 * Callback that reports whether a serial device file opened, and gives a reason when it fails.
 */
package calravia.cloudabull.com.serialportlibrary.serial.listener;

import java.io.File;

public interface OnOpenSerialPortListener {
    void onSuccess(File device);

    void onFailure(File device, Status status);

    /**
     * Failure reasons passed to onFailure.
     */
    enum Status {
        /**
         * 无读写权限
         */
        NO_READ_WRITE_PERMISSION,
        /**
         * 打开失败
         */
        OPEN_FAIL
    }
}
