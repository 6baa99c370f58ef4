/*
 * One-method callback, so it can be passed as a lambda or anonymous class.
 */
package com.elroto.esaleapp2.myinterface;

/**
 * Tells the owner of a list whether any row is selected now.
 */
public interface MyAdapterIsSelete {
    void isSelete(boolean isSelete);
}
