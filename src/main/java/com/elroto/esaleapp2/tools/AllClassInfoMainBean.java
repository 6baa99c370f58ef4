/*
 * Holds one top-level class entry as text fields plus the child entries below it, filled through
 * its setters and read back through its getters.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfoChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level entry of a class list (category, colour group, size group...) with its children.
 * bsf is the server's flag of the entry (sent by login version 1).
 */
public class AllClassInfoMainBean {
    /**
     * Text fields start empty rather than null, so a getter returns null only after a setter was
     * given null.
     */
    private String id = "";
    private String name = "";
    private String bsf = "";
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

    public String getBsf() {
        return bsf;
    }

    public void setBsf(String bsf) {
        this.bsf = bsf;
    }

    /**
     * Never null: an entry without children gives an empty list.
     */
    public List<AllClassInfoChildBean> getAllClassInfoChildBeans() {
        // The new list is stored in the field, so children added to the returned list stay with
        // the entry. A later setter call with null brings this lazy creation back.
        if (allClassInfoChildBeans == null) {
            allClassInfoChildBeans = new ArrayList<>();
        }
        return allClassInfoChildBeans;
    }

    public void setAllClassInfoChildBeans(List<AllClassInfoChildBean> allClassInfoChildBeans) {
        this.allClassInfoChildBeans = allClassInfoChildBeans;
    }
}
