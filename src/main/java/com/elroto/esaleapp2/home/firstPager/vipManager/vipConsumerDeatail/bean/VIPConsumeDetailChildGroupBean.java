/*
 * Holds one list section. The adapter uses listType to choose the row class and labels, and it
 * uses listName as the header title.
 */
package com.elroto.esaleapp2.home.firstPager.vipManager.vipConsumerDeatail.bean;

import java.util.List;

/**
 * One group of the member's records in the list: its type (1 top-ups, 2 points, 3 purchases),
 * its title and its rows.
 */
public class VIPConsumeDetailChildGroupBean {
    private int listType;
    private String listName;
    /**
     * Untyped so that one class can hold any record kind; its elements must be the bean that
     * listType names, and the list may be null.
     */
    private List<?> childList;

    public VIPConsumeDetailChildGroupBean() {
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public List<?> getChildList() {
        return childList;
    }

    public void setChildList(List<?> childList) {
        this.childList = childList;
    }
}
