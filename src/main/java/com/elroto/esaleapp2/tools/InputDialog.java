/*
 * Asks for one line of text in a themed dialog with a title, optional preset text and a chosen
 * input type. Confirm passes the entered text and the caller's target ID to the listener, and
 * every button then dismisses the dialog. Values from the constructors are kept in fields and
 * applied only in onCreate, after the layout is inflated.
 */
package com.elroto.esaleapp2.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroto.esaleapp2.R;

/**
 * 输入框
 */

public class InputDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView confirmButton, cancleButton, inputTitle;
    private ImageView closeButton;
    private MyDialogClickListener myDialogClickListener;
    private String title;
    /**
     * Never read by the dialog itself; it is handed back unchanged to onInputDialogClick.
     */
    private int targerID;
    private EditText inputEditext;
    private String editextStr;
    /**
     * Text input unless a constructor passes another InputType value.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_dialog_layout);
        inputTitle = findViewById(R.id.input_title);
        inputEditext = findViewById(R.id.input_body);
        confirmButton = findViewById(R.id.confirm_button);
        cancleButton = findViewById(R.id.cancle_button);
        closeButton = findViewById(R.id.close_button);
        inputTitle.setText("" + title);

        // Preset text is applied only when non-empty, so null or "" leaves the field blank.
        if (editextStr != null && editextStr.length() != 0)
            inputEditext.setText(editextStr);
        inputEditext.setInputType(inputType);

        confirmButton.setOnClickListener(this);
        cancleButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public InputDialog(@NonNull Context context, String title, int type, int inputType) {
        this(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        targerID = type;
        this.inputType = inputType;
    }

    public InputDialog(@NonNull Context context, String title, String strEdit, int targetID, int inputType) {
        this(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.targerID = targetID;
        editextStr = strEdit;
        this.inputType = inputType;
    }

    /**
     * Returns this so the call can be chained after the constructor, before show().
     */
    public InputDialog setMyDialogClickListener(MyDialogClickListener listener) {
        myDialogClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Close and cancel skip the listener and fall through to the dismiss below.
        if (v.getId() == closeButton.getId()) {
        } else if (v.getId() == confirmButton.getId()) {

            if (myDialogClickListener != null) {
                // Both branches pass the field's text, so empty input reaches the listener as "".
                if (inputEditext.getText().toString().length() > 0) {
                    myDialogClickListener.onInputDialogClick(inputEditext.getText().toString(), targerID);
                } else {
                    myDialogClickListener.onInputDialogClick("", targerID);
                }
            }
        }
        // Runs for every click, including confirm when no listener is set.
        this.dismiss();
    }

    public interface MyDialogClickListener {
        void onInputDialogClick(String strInput, int targetID);

    }
}
