/*
 * Static logger that writes to Log.e with the tag "debug" only while the debug flag is set, and
 * drops null or empty messages. A message longer than 3072 characters is written in chunks of at
 * most 3072 characters.
 */
package com.elroto.esaleapp2.tools;

import android.util.Log;

public class MyLog {
    private static final String TAG = "debug";

    /**
     * Off by default, so nothing is logged until setDebug(true) is called.
     */
    private static boolean debug = false;

    public static void e(String message) {
        if (!debug) {  //如果不是debug模式，则直接返回，不执行log打印
            return;
        }
        if (message == null || message.length() == 0) {
            return;
        }
        if (message.length() <= 3072L) {
            Log.e("debug", message);
        } else {
            // Each pass logs the first 3072 characters and removes that text from the message with
            // replace; the remainder is logged after the loop.
            while (message.length() > 3072) {
                String chunk = message.substring(0, 3072);
                message = message.replace(chunk, "");
                Log.e("debug", chunk);
            }
            Log.e("debug", message);
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        MyLog.debug = debug;
    }
}
