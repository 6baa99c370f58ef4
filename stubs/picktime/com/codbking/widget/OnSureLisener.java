// Stand-in for the codbking PickTime library (com.codbking.widget 1.0.x): only what the app calls.
package com.codbking.widget;

import java.util.Date;

/** Told the picked date when the OK button of the date dialog is pressed. */
public interface OnSureLisener {
    void onSure(Date date);
}
