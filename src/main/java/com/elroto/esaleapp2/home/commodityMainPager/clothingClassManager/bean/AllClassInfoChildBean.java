/*
 * Holds one node of the class tree as a plain data bean. id and parent_id tie the node to the one
 * above it, and allClassInfoChildBeans carries the level below. No field is derived from another;
 * each getter returns whatever its setter last stored.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean;

import java.util.List;

/**
 * A child class under a top-level class (or a size/colour under its group). It may have its own
 * children one level down; haveChild tells whether it has any. choice marks it as picked in the
 * multi-choice screen.
 */
public class AllClassInfoChildBean {
    private String id;
    private String name;
    private String parent_id;
    /**
     * Only written in this class: it has a setter but no getter.
     */
    private String bsf;
    /**
     * Not computed from the child list, so whoever fills the bean must set it to match that list.
     */
    private boolean haveChild = false;
    private boolean choice = false;
    /**
     * Stays null until setAllClassInfoChildBeans is called, even when haveChild is true.
     */
    private List<AllClassInfoChildBean> allClassInfoChildBeans;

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

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setBsf(String bsf) {
        this.bsf = bsf;
    }

    public boolean isHaveChild() {
        return haveChild;
    }

    public void setHaveChild(boolean haveChild) {
        this.haveChild = haveChild;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public List<AllClassInfoChildBean> getAllClassInfoChildBeans() {
        return allClassInfoChildBeans;
    }

    public void setAllClassInfoChildBeans(List<AllClassInfoChildBean> allClassInfoChildBeans) {
        this.allClassInfoChildBeans = allClassInfoChildBeans;
    }
}
