/*
 * Holds one child menu entry and links it to its parent entry through parentID. The constructor
 * sets all four values, and the setters let each one be changed later.
 */
package com.elroto.esaleapp2.bean;

public class MenusChildItemBean {
    //父级item的id
    private int parentID;
    //子item的id
    private int itemID;
    //子item的名字
    private String menuChildStr;
    //子item的图片资源地址
    private int menuChildIMG;

    /**
     * The parameters come in the order parentID, itemID, name, image, but the assignments run in a
     * different order. This has no effect, since each field is set once from its own parameter.
     */
    public MenusChildItemBean(int parentID, int itemID, String menuChildStr, int menuChildIMG) {
        this.parentID = parentID;
        this.menuChildStr = menuChildStr;
        this.menuChildIMG = menuChildIMG;
        this.itemID=itemID;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public int getItemID() {
        return itemID;
    }

    public void setItemID(int itemID) {
        this.itemID = itemID;
    }

    public String getMenuChildStr() {
        return menuChildStr;
    }

    public void setMenuChildStr(String menuChildStr) {
        this.menuChildStr = menuChildStr;
    }

    public int getMenuChildIMG() {
        return menuChildIMG;
    }

    public void setMenuChildIMG(int menuChildIMG) {
        this.menuChildIMG = menuChildIMG;
    }
}
