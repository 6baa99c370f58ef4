// Stand-in for the Urovo PDA scanner system SDK (android.device.ScanManager): only what the app calls.
// There is no scan engine here: it keeps its state and answers the broadcast settings the app listens for.
package android.device;

public class ScanManager {

    /** Parameter id of the broadcast action that carries a decoded barcode. */
    public static final int ID_ACTION = 200000;
    /** Parameter id of the extra that holds the barcode bytes (the app reads "barcode" and "length"). */
    public static final int ID_BARCODE_EXTRA = 200002;

    private static final String DECODE_ACTION = "android.intent.ACTION_DECODE_DATA";
    private static final String BARCODE_EXTRA = "barcode";

    private boolean opened;
    private boolean decoding;
    private int outputMode;

    public ScanManager() {
    }

    public boolean openScanner() {
        opened = true;
        return true;
    }

    public boolean stopDecode() {
        boolean was = decoding;
        decoding = false;
        return was;
    }

    /** 0 = results as broadcast intents, 1 = results typed into the focused field. */
    public boolean switchOutputMode(int mode) {
        outputMode = mode;
        return true;
    }

    /**
     * The stub answers from fixed values, and any other id gives an empty string, while the device
     * SDK reads the scanner's current settings.
     */
    public String[] getParameterString(int[] ids) {
        if (ids == null) {
            return null;
        }
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == ID_ACTION) {
                values[i] = DECODE_ACTION;
            } else if (ids[i] == ID_BARCODE_EXTRA) {
                values[i] = BARCODE_EXTRA;
            } else {
                values[i] = "";
            }
        }
        return values;
    }
}
