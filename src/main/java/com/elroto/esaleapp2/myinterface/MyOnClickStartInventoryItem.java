/*
 * Handing over the check box lets the handler read or toggle it directly instead of finding it in
 * the row.
 */
package com.elroto.esaleapp2.myinterface;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click on a stock-taking task row: the clicked view, the row's check box and its position.
 */
public interface MyOnClickStartInventoryItem {
    void onClick(View view, CheckBox checkBox, int position);
}
