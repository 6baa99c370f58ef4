/*
 * Holds one node of a category tree: the id, name and parent id as text, a numeric level, and the
 * child nodes, all filled through setters.
 */
package com.elroto.esaleapp2.tools;

import java.util.List;

/**
 * A category of the category dialogs. Login version 1 delivers a tree: fistClassBeans holds the
 * child categories (null for a leaf). The level comes as text and is kept as a number; text that
 * is no number gives level 0.
 */
public class FistClassBean {
    private String id = "";
    private String name = "";
    private int level;
    /**
     * parentID starts as "0" rather than as empty text.
     */
    private String parentID = "0";
    private List<FistClassBean> fistClassBeans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(String level) {
        try {
            // " 2 " gives 2, while "x" and null both reach the catch and give 0.
            this.level = Integer.parseInt(level.trim());
        } catch (Exception e) {
            this.level = 0;
        }
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public List<FistClassBean> getFistClassBeans() {
        // Unlike the list getters of the other beans, this one is not lazy and returns null when
        // unset, so callers must check for null before iterating.
        return fistClassBeans;
    }

    public void setFistClassBeans(List<FistClassBean> fistClassBeans) {
        this.fistClassBeans = fistClassBeans;
    }
}
