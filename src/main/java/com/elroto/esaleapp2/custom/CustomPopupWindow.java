/*
 * Popup that dims its host activity's window while shown and restores it on dismiss, also
 * unchecking an optional toggle. Callers invoke dimBackground when showing it; setmAlpha, called
 * beforehand, changes the dim level from the default 0.5.
 */
package com.elroto.esaleapp2.custom;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

public class CustomPopupWindow extends PopupWindow {
    private Activity mActivity;
    /**
     * Window alpha applied by dimBackground. 1.0 is fully opaque.
     */
    private float mAlpha = 0.5f;
    private WindowManager.LayoutParams lp;

    public CustomPopupWindow(Activity context, View layout, final ToggleButton toggleButton) {
        mActivity = context;
        // The host window's attribute object is kept and mutated both by dimBackground and by the
        // dismiss listener.
        lp = mActivity.getWindow().getAttributes();
        setContentView(layout);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /*设置背景，使得在PopupWindow弹出的时候，back键可以取消弹出*/
        this.setBackgroundDrawable(new BitmapDrawable());
        // 刷新状态--点击返回键取消时更新toggleButton状态
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Always resets to full opacity, regardless of mAlpha.
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);

                // The toggle is optional, so a null argument skips the uncheck.
                if (null != toggleButton) {
                    toggleButton.setChecked(false);
                }
            }
        });
    }

    /**
     * 显示popupWindow时调用
     */
    public void dimBackground() {
        lp.alpha = mAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    public void setmAlpha(float mAlpha) {
        this.mAlpha = mAlpha;
    }
}
