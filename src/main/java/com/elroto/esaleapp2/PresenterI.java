/*
 * Sits between ViewI and ModelI; attachView takes a raw ViewI, so the reply type R is not checked
 * against the view.
 */
package com.elroto.esaleapp2;

/**
 * Presenter contract of the MVP screens: Q is the request bean passed to the model, R the reply
 * bean passed back to the view.
 */
public interface PresenterI<Q, R> {

    void attachView(ViewI viewI);

    void detachView();

    void requestData(Q data);

    void responseData(R data);
}
