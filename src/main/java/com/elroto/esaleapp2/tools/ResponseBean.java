/*
 * Generic reply holder with a message ID and text, two free parameters, a list of T and an
 * isLastDate flag. The two subclasses in this package add their own totals and lists on top of it.
 */
package com.elroto.esaleapp2.tools;

import java.util.ArrayList;
import java.util.List;

public class ResponseBean<T> {


    private int messgeID = 0;
    private String messgeStr = "";

    private String parameter1;
    private String Parameter2;

    private List<T> responseList;

    /**
     * Creates and stores an empty ArrayList when none is set, so this never returns null. After
     * setResponseList(null), the next call makes a new empty list.
     */
    public List<T> getResponseList() {
        if (responseList == null) responseList = new ArrayList<>();
        return responseList;
    }

    public void setResponseList(List<T> responseList) {
        this.responseList = responseList;
    }

    /**
     * Stays true until setLastDate changes it.
     */
    private boolean isLastDate = true;


    public boolean isLastDate() {
        return isLastDate;
    }

    public void setLastDate(boolean lastDate) {
        isLastDate = lastDate;
    }

    public int getMessgeID() {
        return messgeID;
    }

    public void setMessgeID(int messgeID) {
        this.messgeID = messgeID;
    }

    public String getParameter1() {
        return parameter1;
    }

    public void setParameter1(String parameter1) {


        this.parameter1 = parameter1;
    }

    public String getParameter2() {
        return Parameter2;
    }

    public void setParameter2(String parameter2) {
        Parameter2 = parameter2;
    }

    public String getMessgeStr() {
        return messgeStr;
    }

    public void setMessgeStr(String messgeStr) {
        this.messgeStr = messgeStr;
    }


    @Override
    public String toString() {
        // Prints the responseList field directly, so it shows null if the list was never set or
        // fetched.
        return "ResponseBean{" +
                "messgeID=" + messgeID +
                ", messgeStr='" + messgeStr + '\'' +
                ", parameter1='" + parameter1 + '\'' +
                ", Parameter2='" + Parameter2 + '\'' +
                ", responseList=" + responseList +
                ", isLastDate=" + isLastDate +
                '}';
    }
}
