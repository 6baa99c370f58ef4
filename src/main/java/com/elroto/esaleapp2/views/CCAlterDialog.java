/*
 * Shows a two-button confirm dialog whose texts wait in fields until onCreate inflates the layout,
 * then showTexts copies them into the views. initStrContent may be called before or after showing:
 * before, the values wait for onCreate; after, the views update at once. Both buttons route
 * through onClick, which runs the matching listener or, lacking one, dismisses.
 */
package com.elroto.esaleapp2.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

/**
 * Confirmation dialog with a title, an optional sub-title and note, and two buttons: cancel on
 * the left and the (red) exit or confirm action on the right. A button without a listener just
 * closes the dialog.
 */
public class CCAlterDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String cancelStr;
    private String exitStr;
    private String subTitle = "";
    private String content = "";
    /**
     * These take View click listeners and are separate from Dialog's own cancel callback, so
     * back-key or outside-touch cancels never call them.
     */
    private View.OnClickListener onCancelListener;
    private View.OnClickListener onExitListener;

    private TextView titleView;
    private TextView subTitleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView exitButton;

    public CCAlterDialog(@NonNull Context context, String title, String cancelStr, String exitStr) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.cancelStr = cancelStr;
        this.exitStr = exitStr;
    }

    /**
     * Sets the sub-title and the grey note under it; an empty string hides that line.
     */
    public void initStrContent(String subTitle, String content) {
        this.subTitle = subTitle;
        this.content = content;
        // titleView is null until onCreate, which is how the dialog tells whether its views exist
        // yet.
        if (titleView != null) {
            showTexts();
        }
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnExitListener(View.OnClickListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cc_alter);
        titleView = findViewById(R.id.cc_alter_title);
        subTitleView = findViewById(R.id.cc_alter_sub_title);
        contentView = findViewById(R.id.cc_alter_content);
        cancelButton = findViewById(R.id.cc_alter_cancel);
        exitButton = findViewById(R.id.cc_alter_exit);
        cancelButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        showTexts();
    }

    private void showTexts() {
        titleView.setText(title);
        cancelButton.setText(cancelStr);
        exitButton.setText(exitStr);
        subTitleView.setText(subTitle);
        // Null counts as empty here, and GONE removes the line's space as well as its text.
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the exit button counts as cancel. A set listener replaces the
        // default dismiss, so it must close the dialog itself if that is wanted.
        View.OnClickListener listener = v.getId() == R.id.cc_alter_exit ? onExitListener : onCancelListener;
        if (listener != null) {
            listener.onClick(v);
        } else {
            dismiss();
        }
    }
}
