/*
 * Single-method callback; the position tells which cart row's icon was clicked.
 */
package com.elroto.esaleapp2.myinterface;

import android.view.View;

/**
 * Click on the scan icon of a cart row: the clicked view and the row position.
 */
public interface MySaoMaImgOnClickListener {
    void OnClick(View view, int position);
}
