/*
 * Generic only in the request type; attachP takes a raw PresenterI, so the presenter's types are
 * not checked.
 */
package com.elroto.esaleapp2;

/**
 * Model contract of the MVP screens: it takes a request bean, does the work and hands the reply
 * to the attached presenter.
 */
public interface ModelI<T> {

    void requestData(T data);

    void attachP(PresenterI presenterI);

    void detachP();
}
