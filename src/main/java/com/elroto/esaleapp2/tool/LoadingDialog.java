/*
 * Title-less dialog showing the dialog_view layout; every constructor runs the same setup after
 * passing its theme or cancel options to Dialog.
 */
package com.elroto.esaleapp2.tool;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.elroto.esaleapp2.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setLoadingDialog();
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setLoadingDialog();
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setLoadingDialog();
    }
    private void setLoadingDialog(){
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_view,null);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
        // Only outside taps are blocked; the back key still follows the cancelable setting.
        setCanceledOnTouchOutside(false);
    }
}
