/*
 * Carries one summary row of a response: a name string, three total strings and a list of child
 * rows, on top of whatever ResponseBean holds. The totals start as "0". The child list stays null
 * until setInventoryClassificationChildBeans is called, so readers must handle null.
 */
package com.elroto.esaleapp2.tools;

import com.elroto.esaleapp2.tool.MyConfig;

import java.util.List;

public class InventoryClassificationBean extends ResponseBean{
    private String cangkuName = "";
    private String totl = "0";
    private String utotl = "0";
    private String ctotl = "0";
    private List<InventoryClassificationChildBean>  inventoryClassificationChildBeans;

    public String getTotl() {
        return totl;
    }

    public void setTotl(String totl) {
        this.totl = totl;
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

    /**
     * Use this rather than getCtotl when showing the value. It returns the stored ctotl only when
     * MyConfig.userPermission.isCostView() is true, and "-" otherwise. For example, a ctotl of
     * "150" reads as "-" without that permission.
     */
    public String getCtotlWithAuthority() {
        if(MyConfig.userPermission.isCostView()){
            return ctotl;
        }else{
            return "-";
        }
    }


    public void setCtotl(String ctotl) {
        this.ctotl = ctotl;
    }

    public String getCangkuName() {
        return cangkuName;
    }

    public void setCangkuName(String cangkuName) {
        this.cangkuName = cangkuName;
    }

    public List<InventoryClassificationChildBean> getInventoryClassificationChildBeans() {
        return inventoryClassificationChildBeans;
    }

    public void setInventoryClassificationChildBeans(List<InventoryClassificationChildBean> inventoryClassificationChildBeans) {
        this.inventoryClassificationChildBeans = inventoryClassificationChildBeans;
    }

    @Override
    public String toString() {
        return "InventoryClassificationBean{" +
                "cangkuName='" + cangkuName + '\'' +
                ", totl='" + totl + '\'' +
                ", utotl='" + utotl + '\'' +
                ", ctotl='" + ctotl + '\'' +
                ", inventoryClassificationChildBeans=" + inventoryClassificationChildBeans +
                '}';
    }
}
