/*
 * Holds one child row of a classification result as ten string fields with getters and setters.
 * Only getQty checks its value; every other getter passes the stored text through unchanged.
 */
package com.elroto.esaleapp2.tools;

public class InventoryClassificationChildBean {
    /**
     * Every field defaults to "" rather than null, so the plain getters return null only if a
     * setter was given null.
     */
    private String qty = "";
    private String unitTotal = "";
    private String rl = "";
    private String id = "";
    private String costTotal = "";
    private String totl = "";
    private String tell = "";
    private String name = "";
    private String utotl = "";
    private String ctotl = "";

    @Override
    public String toString() {
        return "InventoryClassificationChildBean{" +
                "qty='" + qty + '\'' +
                ", unitTotal='" + unitTotal + '\'' +
                ", rl='" + rl + '\'' +
                ", id='" + id + '\'' +
                ", costTotal='" + costTotal + '\'' +
                ", totl='" + totl + '\'' +
                ", tell='" + tell + '\'' +
                ", name='" + name + '\'' +
                ", utotl='" + utotl + '\'' +
                ", ctotl='" + ctotl + '\'' +
                '}';
    }

    public String getUtotl() {
        return utotl;
    }

    public void setUtotl(String utotl) {
        this.utotl = utotl;
    }

    public String getCtotl() {
        return ctotl;
    }

    public void setCtotl(String ctotl) {
        this.ctotl = ctotl;
    }

    /**
     * Normalises qty lazily: when NumberUtils.isNumber(qty, false) reports that it is not a
     * number, the field itself is overwritten with "0" before being returned. The change is kept,
     * so toString and later reads show "0" rather than the text from setQty. A later setQty can
     * put non-numeric text back until the next getQty.
     */
    public String getQty() {
        if(!NumberUtils.isNumber(qty, false)){
            qty = "0";
        }
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getUnitTotal() {
        return unitTotal;
    }

    public void setUnitTotal(String unitTotal) {
        this.unitTotal = unitTotal;
    }

    public String getRl() {
        return rl;
    }

    public void setRl(String rl) {
        this.rl = rl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCostTotal() {
        return costTotal;
    }

    public void setCostTotal(String costTotal) {
        this.costTotal = costTotal;
    }

    public String getTotl() {
        return totl;
    }

    public void setTotl(String totl) {
        this.totl = totl;
    }

    public String getTell() {
        return tell;
    }

    public void setTell(String tell) {
        this.tell = tell;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
