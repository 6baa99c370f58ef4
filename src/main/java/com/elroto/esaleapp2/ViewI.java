/*
 * Besides the typed reply, a view offers loading, error and warning feedback that a presenter can
 * drive without knowing the screen.
 */
package com.elroto.esaleapp2;

/**
 * View contract of the MVP screens: T is the reply bean the presenter delivers.
 */
public interface ViewI<T> {

    void responseData(T data);

    void showLoading();

    void showLoading(String loadMessage);

    void hideLoading();

    void error(String msg);

    void warning(String msg);
}
