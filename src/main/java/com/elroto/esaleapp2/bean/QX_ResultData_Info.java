/*
 * Holds one permission entry as three strings, filled either by the three-argument constructor or
 * by the empty constructor plus setters; nothing is validated.
 */
package com.elroto.esaleapp2.bean;

public class QX_ResultData_Info {

    /*权限名称*/
    String qxname;
    /*权限值*/
    String qxvalue;
    /*权限ID*/
    String qxid;

    public QX_ResultData_Info(){

    }
    /**
     * The argument order is name, value, ID. All three are strings, so swapped arguments still
     * compile.
     */
    public QX_ResultData_Info(String qxname, String qxvalue, String qxid){
        this.qxname=qxname;
        this.qxvalue=qxvalue;
        this.qxid=qxid;
    }
    public String getQxname() {
        return qxname;
    }

    public void setQxname(String qxname) {
        this.qxname = qxname;
    }

    public String getQxvalue() {
        return qxvalue;
    }

    public void setQxvalue(String qxvalue) {
        this.qxvalue = qxvalue;
    }

    public String getQxid() {
        return qxid;
    }

    public void setQxid(String qxid) {
        this.qxid = qxid;
    }
}
