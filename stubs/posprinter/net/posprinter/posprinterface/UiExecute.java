// Stand-in for the net.posprinter Bluetooth ESC/POS printer SDK (vendor jar): only what the app calls.
package net.posprinter.posprinterface;

/** Result callback of a printer operation; called on the main thread. */
public interface UiExecute {
    void onsucess();

    void onfailed();
}
