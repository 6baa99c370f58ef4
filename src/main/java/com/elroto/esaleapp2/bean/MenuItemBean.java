/*
 * Groups a menu entry's integer id and title with its list of child items.
 */
package com.elroto.esaleapp2.bean;

import java.util.List;

public class MenuItemBean {

    private int itemID;

    private String mainMenuTitle;

    private List<MenusChildItemBean> menusChildItemBeans;

    /**
     * Stores the given list reference as is, with no copy or null check, so a null list is kept
     * and later changes to the caller's list show through getMenusChildItemBeans.
     */
    public MenuItemBean(int itemID, String mainMenuTitle, List<MenusChildItemBean> menusChildItemBeans) {

        this.itemID = itemID;
        this.mainMenuTitle = mainMenuTitle;
        this.menusChildItemBeans = menusChildItemBeans;
    }

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public String getMainMenuTitle() {
        return mainMenuTitle;
    }

    public void setMainMenuTitle(String mainMenuTitle) {
        this.mainMenuTitle = mainMenuTitle;
    }

    public List<MenusChildItemBean> getMenusChildItemBeans() {
        return menusChildItemBeans;
    }

    public void setMenusChildItemBeans(List<MenusChildItemBean> menusChildItemBeans) {
        this.menusChildItemBeans = menusChildItemBeans;
    }
}
