/*
 * Hides the soft keyboard by handing a view's window token to the input method service, falling
 * back to the activity's focused view.
 */
package com.elroto.esaleapp2.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeboardHandler {

    /**
     * Hides the soft keyboard shown for view (or for the activity's focused view when view is null).
     */
    public static void hideSoftInput(Activity activity, View view) {
        if (view == null) {
            view = activity.getCurrentFocus();
        }
        // With no focused view there is no window token to pass, so there is nothing to hide.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
