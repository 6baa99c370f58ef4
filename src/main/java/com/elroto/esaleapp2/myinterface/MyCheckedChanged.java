/*
 * Three-call callback; implementers must supply all three methods, even the ones they do not need.
 */
package com.elroto.esaleapp2.myinterface;

/**
 * Check box changes of a list row: isChecked or noChecked with the row position, then checkedEnd
 * once the change is done.
 */
public interface MyCheckedChanged {
    void isChecked(int position);

    void noChecked(int position);

    void checkedEnd();
}
