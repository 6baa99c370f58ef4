/*
 * Adapts Android's TextWatcher so a caller gets one callback after each edit, paired with the view
 * it was registered for. The before and during hooks do nothing.
 */
package com.elroto.esaleapp2.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the view-and-listener constructor sets the listener. An instance built from the two
        // strings leaves it null and skips the callback entirely.
        if (onTextChangedListener != null) {
            onTextChangedListener.onAfterTextChanged(view, editable);
        }
    }

    private String temString, tempIsAuto;
    private View view;
    private OnTextChangedListener onTextChangedListener;

    public MyTextWatcher(String temString, String tempIsAuto) {
        this.temString = temString;
        this.tempIsAuto = tempIsAuto;
    }

    public MyTextWatcher(View view, OnTextChangedListener onTextChangedListener) {
        this.view = view;
        this.onTextChangedListener = onTextChangedListener;
    }

    public interface OnTextChangedListener {
        void onAfterTextChanged(View view, Editable stringNum);
    }
}
