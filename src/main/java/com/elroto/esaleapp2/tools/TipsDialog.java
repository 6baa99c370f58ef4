/*
 * Shows a styled dialog with a title, a body and cancel, confirm and close buttons, and reports
 * the choice to an optional listener. Constructors and the chained setters only store values;
 * onCreate, which runs when the dialog is first shown, copies them into the layout, so they must
 * be set before show(). Each click dismisses the dialog, after telling the listener CONFIRM or
 * CANCEL along with the stored viewID.
 */
package com.elroto.esaleapp2.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

public class TipsDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String body;
    private TextView tipsCancle;
    private TextView tipsConfirm;
    private TextView tipsTitle;
    private TextView tipsBody;
    private MyDialogClickListener myDialogClickListener;
    private ImageView closeButton;

    String cancel;
    String confirm;

    public static final int CANCEL = 0;
    public static final int CONFIRM = 1;

    boolean isAlterButtonTips = false;

    /**
     * Passed back unchanged to the listener so callers can tell dialogs apart; it is 0 unless the
     * viewID constructor is used.
     */
    private int viewID;

    public TipsDialog setMyDialogClickListener(MyDialogClickListener myDialogClickListener) {
        this.myDialogClickListener = myDialogClickListener;
        return this;
    }

    private Context context;

    public TipsDialog(@NonNull Context context, String title, String body) {
        // All text constructors go through the theme constructor with R.style.MyDialog, so they
        // share that style.
        this(context, R.style.MyDialog);
        this.title = title;
        this.body = body;
    }

    public TipsDialog(@NonNull Context context, String title, String body, int unused) {
        this(context, R.style.MyDialog);
        this.title = title;
        this.body = body;
    }

    public TipsDialog(@NonNull Context context, int viewID, String title, String body) {
        this(context, R.style.MyDialog);
        this.viewID = viewID;
        this.title = title;
        this.body = body;
    }

    public TipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    protected TipsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_dialog_layout);
        tipsTitle = findViewById(R.id.tips_title);
        tipsBody = findViewById(R.id.tips_body);
        tipsCancle = findViewById(R.id.cancle_button);
        tipsConfirm = findViewById(R.id.confirm_button);
        closeButton = findViewById(R.id.close_button);

        tipsTitle.setText(title);
        tipsBody.setText(body);

        // Without setButtonText(true, ...) the buttons keep the text from the layout.
        if (isAlterButtonTips) {
            tipsCancle.setText(cancel);
            tipsConfirm.setText(confirm);
        }
        tipsCancle.setOnClickListener(this);
        tipsConfirm.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    /**
     * Example: setButtonText(true, "No", "Yes") relabels the two buttons; with false the strings
     * are stored but not applied.
     */
    public TipsDialog setButtonText(boolean isAlterButtonTips, String cancel, String confirm) {
        this.isAlterButtonTips = isAlterButtonTips;
        this.cancel = cancel;
        this.confirm = confirm;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tipsConfirm.getId()) {
            if (null != myDialogClickListener) {
                this.myDialogClickListener.onTipsDialogClick(viewID, CONFIRM);
            }
        } else if (v.getId() == tipsCancle.getId()) {
            if (null != myDialogClickListener) {
                this.myDialogClickListener.onTipsDialogClick(viewID, CANCEL);
            }
        }
        // The close button matches neither branch, so it dismisses without a callback; a missing
        // listener likewise just dismisses.
        dismiss();
    }

    public interface MyDialogClickListener {
        /**
         * statu receives CONFIRM (1) or CANCEL (0).
         */
        public void onTipsDialogClick(int viewID, int statu);
    }
}
