// Stand-in for the net.posprinter Bluetooth ESC/POS printer SDK (vendor jar): only what the app calls.
package net.posprinter.utils;

/** ESC/POS commands for 80 mm printers. */
public class DataForSendToPrinterPos80 {

    /** ESC @: initialize the printer. */
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /** GS V m n: select the cut mode m and cut the paper (n = feed before cutting). */
    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{0x1D, 0x56, (byte) m, (byte) n};
    }
}
