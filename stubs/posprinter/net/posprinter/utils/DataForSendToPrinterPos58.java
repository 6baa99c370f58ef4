// Stand-in for the net.posprinter Bluetooth ESC/POS printer SDK (vendor jar): only what the app calls.
package net.posprinter.utils;

/** ESC/POS commands for 58 mm printers. */
public class DataForSendToPrinterPos58 {

    /** LF: print the buffer and feed one line. */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }
}
