/*
 * Closes the soft keyboard for whichever view in the activity has focus, using that view's window
 * token.
 */
package com.elroto.esaleapp2.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtil {

    /**
     * Hides the soft keyboard of the activity's focused view. Nothing happens when no view has
     * focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        // A null activity, no focused view and a missing input method service all return quietly.
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
