/*
 * Has one method, so an anonymous class can implement it.
 */
package com.elroto.esaleapp2;

/**
 * Callback for the Bluetooth printer screens: results of a print or a connection come back as
 * text through backMethod.
 */
public interface BlueTooth {

    void backMethod(String message);
}
