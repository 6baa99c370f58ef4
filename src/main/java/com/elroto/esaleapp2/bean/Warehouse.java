/*
 * Set once by the constructor and read only through getters; the group name is stored but has no
 * getter.
 */
package com.elroto.esaleapp2.bean;

/**
 * A warehouse (store) the user can log in to: its group, id and name.
 */
public class Warehouse {
    private String mGroupID;    //仓库分组ID
    private String mID;         //仓库ID
    private String mName;       //仓库名称
    private String mGroupName;  //仓库分组名称

    /**
     * Arguments come in the order group id, id, name, group name, all strings, so two swapped
     * arguments still compile.
     */
    public Warehouse(String groupID, String id, String name, String groupName) {
        this.mGroupID = groupID;
        this.mID = id;
        this.mName = name;
        this.mGroupName = groupName;
    }

    public String getmGroupID() {
        return mGroupID;
    }

    public String getmID() {
        return mID;
    }

    public String getmName() {
        return mName;
    }
}
