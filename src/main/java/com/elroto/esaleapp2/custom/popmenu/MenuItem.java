/*
 * Set once by the constructor; the id is what DropPopMenu's adapter reports as the row id.
 */
package com.elroto.esaleapp2.custom.popmenu;

/**
 * One entry of a drop-down pop menu: the id reported back on a click and the text shown.
 */
public class MenuItem {
    private int itemId;
    private String title;

    public MenuItem(int itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }
}
