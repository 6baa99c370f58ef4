/*
 * Shows short messages through one shared Toast that is created on first use from the context
 * passed to init and then reused, so a new message replaces the text on screen. Callers either
 * chain setLength and showToast on the singleton, or call the static show methods, which all end
 * in showWLT.
 */
package com.elroto.esaleapp2.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Toast mToast;
    private static ToastUtil instance;
    private static Context mContext;

    public static final int N_T = 0;

    /**
     * Duration for the next showToast only: -1 or 0 mean short, any other value means long, and
     * showToast resets it to -1.
     */
    private int length = -1;

    private ToastUtil() {
    }

    /**
     * Must run before the first message, since both show paths build the Toast from this context.
     */
    public static void init(Context context) {
        mContext = context;
    }

    public static ToastUtil getToastUtil() {
        if (instance == null) {

            instance = new ToastUtil();
        }
        return instance;
    }

    public void showToast(Context context, String text) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        }
        if (length == -1) {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            if (length == 0) {
                mToast.setText(text);
                mToast.setDuration(Toast.LENGTH_SHORT);
            } else {
                mToast.setText(text);
                mToast.setDuration(Toast.LENGTH_LONG);
            }
        }
        mToast.show();

        length = -1;
    }

    /**
     * Returns this so calls chain: setLength(1).showToast(c, s) shows long once, then the next
     * call is short again.
     */
    public ToastUtil setLength(int length) {
        this.length = length;
        return this;
    }

    public static void show(final String strMsg) {
        showWLT(strMsg, Toast.LENGTH_SHORT, 0);
    }

    public static void showWL(final String strMsg, final int length) {
        showWLT(strMsg, length, 0);
    }

    public static void showWT(final String strMsg, final int type) {
        showWLT(strMsg, Toast.LENGTH_SHORT, type);
    }

    public static void showWLT(final String strMsg, final int length, int type) {
        MyLog.e(MyLog.isDebug()?"showWLT:"+strMsg:"");
        try {
            if (mToast == null) {
                mToast = Toast.makeText(mContext, "" + strMsg, length);
            } else {
                mToast.setText(strMsg);
                mToast.setDuration(length);
            }
            mToast.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the shared Toast fails, a fresh one is posted to the main thread's looper
            // instead.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "" + strMsg, length).show();
                }
            });
        }

    }

}
