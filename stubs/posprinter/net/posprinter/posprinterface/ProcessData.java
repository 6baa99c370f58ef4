// Stand-in for the net.posprinter Bluetooth ESC/POS printer SDK (vendor jar): only what the app calls.
package net.posprinter.posprinterface;

import java.util.List;

/** Supplies the byte blocks to send to the printer, in order. */
public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
