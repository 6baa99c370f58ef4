/*
 * Writes info, error and debug lines under one fixed tag, each as the id, " == " and the value's
 * string form.
 */
package com.elroto.esaleapp2.tool;

import android.util.Log;

public class Logger {
    private final static String TAG = "1yqg";
    public static void i(String id,Object s) {
        Log.i(TAG, id+" == " + s);
    }
    public static void e(String id,Object s) {
        Log.e(TAG, id+" == " + s);
    }
    public static void d(String id,Object s) {
        Log.d(TAG, id+" == " + s);
    }
}
