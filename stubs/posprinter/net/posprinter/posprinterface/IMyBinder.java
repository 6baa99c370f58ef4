// Stand-in for the net.posprinter Bluetooth ESC/POS printer SDK (vendor jar): only what the app calls.
package net.posprinter.posprinterface;

/** What PosprinterService's binder offers: connect, write, disconnect. */
public interface IMyBinder {
    void connectBtPort(String bluetoothAddress, UiExecute uiExecute);

    void disconnectCurrentPort(UiExecute uiExecute);

    void writeDataByYouself(UiExecute uiExecute, ProcessData processData);
}
