/*
 * Single-method callback; the bean comes along, so the handler need not look it up by position.
 */
package com.elroto.esaleapp2.myinterface;

import com.elroto.esaleapp2.bean.MenuItemBean;

/**
 * Click on a main menu entry: its position and its bean.
 */
public interface OnMenuMainClickListener {
    void onMenuMainClick(int position, MenuItemBean menuItemBean);
}
