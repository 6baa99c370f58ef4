/*
 * Plain holder for comparison request parameters: date type, integer Offset, cangkuID, khID and
 * filterType, each with a simple getter and setter.
 */
package com.elroto.esaleapp2.tools;

public class StoreSaleCompareRequestBean {


    private String dateType;
    /**
     * Unlike the string fields, which start as null, this int defaults to 0, and toString prints
     * it unquoted.
     */
    private int Offset;
    private String cangkuID;
    private String khID;
    private String filterType;

    @Override
    public String toString() {
        return "StoreSaleCompareRequestBean{" +
                "dateType='" + dateType + '\'' +
                ", Offset=" + Offset +
                ", cangkuID='" + cangkuID + '\'' +
                ", khID='" + khID + '\'' +
                ", filterType='" + filterType + '\'' +
                '}';
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public int getOffset() {
        return Offset;
    }

    public void setOffset(int offset) {
        // The parameter is lowercase, so the capitalised field can be assigned without this.
        Offset = offset;
    }

    public String getCangkuID() {
        return cangkuID;
    }

    public void setCangkuID(String cangkuID) {
        this.cangkuID = cangkuID;
    }

    public String getKhID() {
        return khID;
    }

    public void setKhID(String khID) {
        this.khID = khID;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }
}
