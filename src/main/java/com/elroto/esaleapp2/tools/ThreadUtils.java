/*
 * Compares the calling thread's looper with the main looper to detect the UI thread.
 */
package com.elroto.esaleapp2.tools;

import android.os.Looper;

public class ThreadUtils {

    /**
     * determine whether thread is ui thread.
     */
    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
