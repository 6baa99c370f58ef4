/*
 * Uses the platform's black, full-screen, untitled theme; passing a content view through the
 * overridden setContentView adds the tap that closes the dialog.
 */
package com.elroto.esaleapp2.custom;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Full-screen black dialog for viewing a large picture. A tap anywhere on the content closes it.
 */
public class BigImgDialog extends Dialog {

    public BigImgDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // Only the View overload is overridden, so content set by layout id gets no close-on-tap;
        // and this listener replaces any click listener the view already had.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
