/*
 * Plain data holder for CKID, CKName, ID, Usr_Role, Name, Tel and UserNO, all strings, with
 * getters and setters and no logic. The fields are package-private, so classes in the same package
 * can read and write them directly without going through the accessors.
 */
package com.elroto.esaleapp2.bean;

public class YingYeYuanBean {
    String CKID;
    String CKName;
    String ID;
    String Usr_Role;
    String Name;

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    /**
     * Tel and UserNO are declared after their accessors; declaration order has no effect on
     * behaviour.
     */
    String Tel;


    public String getCKName() {
        return CKName;
    }

    public void setCKName(String CKName) {
        this.CKName = CKName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUsr_Role() {
        return Usr_Role;
    }

    public void setUsr_Role(String usr_Role) {
        Usr_Role = usr_Role;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCKID() {
        return CKID;
    }

    public void setCKID(String CKID) {
        this.CKID = CKID;
    }

    public String getUserNO() {
        return UserNO;
    }

    public void setUserNO(String userNO) {
        UserNO = userNO;
    }

    String UserNO;
}
