/*
 * Holds one string list, and the getter returns the very list the setter stored.
 */
package com.elroto.esaleapp2.bean;

import java.util.List;

public class Content {
    private List<String> printData;

    public void setPrintData(List<String> printData) {
        this.printData = printData;
    }

    public List<String> getPrintData() {
        return printData;
    }
}
