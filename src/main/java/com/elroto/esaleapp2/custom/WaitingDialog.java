/*
 * Builds an AlertDialog whose only setup is a fixed title set in the constructor; content and
 * showing are left to callers.
 */
package com.elroto.esaleapp2.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

/**
 * 网络请求时显示的等待界面
 */

public class WaitingDialog extends AlertDialog {


    public WaitingDialog(@NonNull Context context) {
        super(context);
        setTitle("网络请求");
    }
}
