/*
 * Wraps an AlertDialog whose content is a prompt layout with a title, a message, and confirm and
 * cancel buttons. ButterKnife binds the views and click handler on each show and unbinds them on
 * dismiss, so show must come before dismiss or any button click. Confirm calls the registered
 * listener and then closes the dialog; cancel only closes it.
 */
package com.elroto.esaleapp2.fragment.FragmentShopCartPresenter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elroto.esaleapp2.R;

public class GlobalHintDialog {

    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;
    @BindView(R.id.tv_hint_line)
    TextView tvHintLine;
    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;
    @BindView(R.id.button_cancel)
    Button buttonCancel;

    private Context mContext;
    private AlertDialog mDialog;
    private View mView;
    private Unbinder mUnbinder;


    /**
     * Only creates the dialog and inflates its view; nothing is shown or bound until show is
     * called.
     */
    public GlobalHintDialog(Context context) {
        this.mDialog = new AlertDialog.Builder(context).create();
        this.mContext = context;
        this.mView = View.inflate(mContext, R.layout.popup_window_wifi_print_hint, null);
    }

    /**
     * 展示对话框
     *
     * @param hintTitle   ：提示标题内容
     * @param hintContent :提示内容
     * @param textConfirm ：确定按钮文字内容
     * @param textCancel  ：取消按钮文字内容
     */
    public void show(String hintTitle, String hintContent, String textConfirm, String textCancel) {
        // The dialog is shown before its window content is set and the views are bound. Each call
        // binds again.
        mDialog.show();
        //将自定义的layout文件作为对话框的内容
        Window window = mDialog.getWindow();
        window.setContentView(mView);
        mUnbinder = ButterKnife.bind(this, mView);
        //设置标题：提示标题内容
        tvHintTitle.setText(hintTitle);
        //设置提示内容
        tvHintContent.setText(hintContent);
        //设置确定按钮文字内容
        buttonConfirm.setText(textConfirm);
        //设置取消按钮文字内容
        buttonCancel.setText(textCancel);

    }

    /**
     * mUnbinder is set only in show, so calling this before show throws a NullPointerException.
     */
    public void dismiss() {
        mDialog.dismiss();
        mUnbinder.unbind();
    }

    @OnClick({R.id.button_confirm, R.id.button_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_confirm:
                //确定按钮：回调监听后关闭对话框
                mListence.onDialogBtnClick();
                dismiss();
                break;
            case R.id.button_cancel:
                dismiss();
                break;
        }
    }

    private OnDialogBtnClickListence mListence;

    public void setOnDialogClickListener(OnDialogBtnClickListence l) {
        this.mListence = l;
    }

    public interface OnDialogBtnClickListence {
        void onDialogBtnClick();
    }

}
