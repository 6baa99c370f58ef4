/*
 * Passing the parent MenuItemBean along with the child bean lets the handler act on the child
 * without looking up its main entry.
 */
package com.elroto.esaleapp2.myinterface;

import com.elroto.esaleapp2.bean.MenuItemBean;
import com.elroto.esaleapp2.bean.MenusChildItemBean;

/**
 * Click on a child menu entry: its position, the main entry it belongs to and the child's bean.
 */
public interface OnMenuChildClickListener {
    void onMenuChildClick(int position, MenuItemBean menuItemBean, MenusChildItemBean childItemBean);
}
