/*
 * Holds one ID and DJ_Name pair as plain strings. It is built either empty for the setters to
 * fill, or with both values through the two-argument constructor.
 */
package com.elroto.esaleapp2.bean;

public class AddMemberLevel_ResultData_Info {
    String ID;
    String DJ_Name;

    public AddMemberLevel_ResultData_Info() {
    }

    public AddMemberLevel_ResultData_Info(String ID, String DJ_Name) {
        this.ID = ID;
        this.DJ_Name = DJ_Name;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDJ_Name() {
        return DJ_Name;
    }

    public void setDJ_Name(String DJ_Name) {
        this.DJ_Name = DJ_Name;
    }
}
