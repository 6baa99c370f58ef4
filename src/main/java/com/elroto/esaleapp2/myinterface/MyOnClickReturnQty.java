/*
 * The second view lets the handler read or update the row's other quantity view without searching
 * for it.
 */
package com.elroto.esaleapp2.myinterface;

import android.view.View;

/**
 * Click on the quantity buttons of a cart row: the clicked view, the row position and the row's
 * other quantity view.
 */
public interface MyOnClickReturnQty {
    void OnClick(View view, int position, View view2);
}
