package com.elroto.esaleapp2.tools;

/**
 * Empty type-parameterised interface; it declares no methods.
 */
public interface ButtomDialogInterface<T> {
}
