// Stand-in for the Caysn AutoReplyPrint USB printer library (vendor AAR, a JNA interface): only what the app calls.
// There is no native library here, so INSTANCE is a plain Java implementation that finds no printer.
package com.caysn.autoreplyprint;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.LongByReference;

public interface AutoReplyPrint {

    AutoReplyPrint INSTANCE = new NoDevice();

    Pointer CP_Port_OpenUsb(String name, int autoReplyMode);

    boolean CP_Port_Close(Pointer handle);

    boolean CP_Pos_ResetPrinter(Pointer handle);

    boolean CP_Pos_SetMultiByteMode(Pointer handle);

    boolean CP_Pos_SetMultiByteEncoding(Pointer handle, int encoding);

    boolean CP_Pos_PrintText(Pointer handle, String text);

    boolean CP_Pos_FeedLine(Pointer handle, int lines);

    boolean CP_Pos_FeedAndHalfCutPaper(Pointer handle);

    boolean CP_Pos_QueryPrintResult(Pointer handle, int timeoutMs);

    boolean CP_Printer_GetPrinterStatusInfo(Pointer handle, LongByReference statusLow,
                                            LongByReference statusHigh, LongByReference powerStatus);

    /** Lists the USB printers by name. */
    class CP_Port_EnumUsb_Helper {
        public static String[] EnumUsb() {
            // No USB printer can be reached without the native driver.
            return new String[0];
        }
    }

    /** Decodes the printer's status words into error flags (one bit of the low word per error). */
    class CP_PrinterStatus {
        private static final long CUTTER = 1L;
        private static final long FLASH = 1L << 1;
        private static final long NOPAPER = 1L << 2;
        private static final long VOLTAGE = 1L << 3;
        private static final long MARKER = 1L << 4;
        private static final long ENGINE = 1L << 5;
        private static final long OVERHEAT = 1L << 6;
        private static final long COVERUP = 1L << 7;
        private static final long MOTOR = 1L << 8;
        private static final long ALL = CUTTER | FLASH | NOPAPER | VOLTAGE | MARKER | ENGINE
                | OVERHEAT | COVERUP | MOTOR;

        private final long statusLow;
        private final long statusHigh;

        public CP_PrinterStatus(long statusLow, long statusHigh) {
            this.statusLow = statusLow;
            this.statusHigh = statusHigh;
        }

        public boolean ERROR_OCCURED() {
            return (statusLow & ALL) != 0;
        }

        public boolean ERROR_CUTTER() {
            return (statusLow & CUTTER) != 0;
        }

        public boolean ERROR_FLASH() {
            return (statusLow & FLASH) != 0;
        }

        public boolean ERROR_NOPAPER() {
            return (statusLow & NOPAPER) != 0;
        }

        public boolean ERROR_VOLTAGE() {
            return (statusLow & VOLTAGE) != 0;
        }

        public boolean ERROR_MARKER() {
            return (statusLow & MARKER) != 0;
        }

        public boolean ERROR_ENGINE() {
            return (statusLow & ENGINE) != 0;
        }

        public boolean ERROR_OVERHEAT() {
            return (statusLow & OVERHEAT) != 0;
        }

        public boolean ERROR_COVERUP() {
            return (statusLow & COVERUP) != 0;
        }

        public boolean ERROR_MOTOR() {
            return (statusLow & MOTOR) != 0;
        }
    }

    /** The implementation used here: no device is ever present, so nothing opens or prints. */
    class NoDevice implements AutoReplyPrint {
        @Override
        public Pointer CP_Port_OpenUsb(String name, int autoReplyMode) {
            // Returns a null handle for any name and mode in this stub. The real library calls its
            // native driver through JNA and returns a usable handle when a matching printer is
            // attached.
            return Pointer.NULL;
        }

        @Override
        public boolean CP_Port_Close(Pointer handle) {
            return false;
        }

        @Override
        public boolean CP_Pos_ResetPrinter(Pointer handle) {
            return false;
        }

        @Override
        public boolean CP_Pos_SetMultiByteMode(Pointer handle) {
            return false;
        }

        @Override
        public boolean CP_Pos_SetMultiByteEncoding(Pointer handle, int encoding) {
            return false;
        }

        @Override
        public boolean CP_Pos_PrintText(Pointer handle, String text) {
            return false;
        }

        @Override
        public boolean CP_Pos_FeedLine(Pointer handle, int lines) {
            return false;
        }

        @Override
        public boolean CP_Pos_FeedAndHalfCutPaper(Pointer handle) {
            return false;
        }

        @Override
        public boolean CP_Pos_QueryPrintResult(Pointer handle, int timeoutMs) {
            return false;
        }

        @Override
        public boolean CP_Printer_GetPrinterStatusInfo(Pointer handle, LongByReference statusLow,
                                                       LongByReference statusHigh, LongByReference powerStatus) {
            return false;
        }
    }
}
