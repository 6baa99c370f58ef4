/*
 * Only the position is passed, so the implementer looks up the row itself.
 */
package com.elroto.esaleapp2.myinterface;

/**
 * Click on a button inside a list row, reported with the row position.
 */
public interface MyItemButtonListener {
    void OnClick(int position);
}
