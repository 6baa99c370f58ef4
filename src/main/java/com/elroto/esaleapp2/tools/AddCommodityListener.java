/*
 * Callback whose single method receives a boolean yes-or-no outcome.
 */
package com.elroto.esaleapp2.tools;

public interface  AddCommodityListener {
    void onAdd(boolean yesOrNo);
}
