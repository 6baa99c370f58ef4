package com.elroto.esaleapp2.tools;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A bottom dialog that follows the state of its bottom sheet.
 */
public interface ButtomDialogInterface<T> {
    void onDialogStateChanged(@NonNull View bottomSheet, int newState);
}
