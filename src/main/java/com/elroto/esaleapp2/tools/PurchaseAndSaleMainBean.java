/*
 * Adds a list of report rows to what ResponseBean carries. The list stays null until
 * setPurchaseAndSaleBeans is called.
 */
package com.elroto.esaleapp2.tools;

import java.util.List;

public class PurchaseAndSaleMainBean extends  ResponseBean{

    private List<PurchaseAndSaleBean> purchaseAndSaleBeans;

    public List<PurchaseAndSaleBean> getPurchaseAndSaleBeans() {
        return purchaseAndSaleBeans;
    }

    public void setPurchaseAndSaleBeans(List<PurchaseAndSaleBean> purchaseAndSaleBeans) {
        this.purchaseAndSaleBeans = purchaseAndSaleBeans;
    }
}
