/*
 * Passing the view lets one listener tell apart several clickable views in one row.
 */
package com.elroto.esaleapp2.myinterface;

import android.view.View;

/**
 * Click on a list row: the clicked view and the row position.
 */
public interface MyItemOnClickListener {
    void OnClick(View view, int position);
}
