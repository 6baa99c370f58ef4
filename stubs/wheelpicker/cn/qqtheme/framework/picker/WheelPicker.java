// Stand-in for the AndroidPicker / WheelPicker library (cn.qqtheme.framework 1.5.x): only what the app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Base of the pickers: a dialog at the bottom of the screen with Cancel and OK above the wheels
 * that the subclass makes. OK closes the dialog and calls onSubmit. The dialog is built on the
 * first show, so the setters take effect when called before it.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    protected int textSize = 16;
    protected boolean cycleDisable = false;
    protected boolean lineVisible = true;
    protected boolean shadowVisible = true;
    protected int offset = 3;
    protected int topPadding = 0;
    protected WheelView.LineConfig lineConfig;
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Space above the wheels, in dp. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * Rows shown above and below the selected one. The platform wheel always shows one each side,
     * so this is only kept.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    /** Text size of the wheels, in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** null keeps the default line. */
    public void setLineConfig(WheelView.LineConfig lineConfig) {
        this.lineConfig = lineConfig;
    }

    public void show() {
        if (dialog == null) {
            dialog = makeDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** A new wheel styled with this picker's settings. */
    protected WheelView newWheel() {
        WheelView wheel = new WheelView(activity);
        wheel.applyStyle(textSize, !cycleDisable, lineVisible, lineConfig, shadowVisible);
        return wheel;
    }

    /** The wheels, laid out in one view. */
    protected abstract View makeCenterView();

    /** OK was pressed: hand the picked value to the listener. */
    protected abstract void onSubmit();

    private Dialog makeDialog() {
        float density = activity.getResources().getDisplayMetrics().density;
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        Button submit = new Button(activity);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                onSubmit();
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(top);

        View center = makeCenterView();
        center.setPadding(0, (int) (topPadding * density), 0, 0);
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        d.setContentView(root);

        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }
}
