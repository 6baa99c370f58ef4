// Stand-in for the codbking PickTime library (com.codbking.widget 1.0.x): only what the app calls.
package com.codbking.widget;

import java.util.Date;

/** Told each time a wheel of the date dialog moves. */
public interface OnChangeLisener {
    void onChanged(Date date);
}
