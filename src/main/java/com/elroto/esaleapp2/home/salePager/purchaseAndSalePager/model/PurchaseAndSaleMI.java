/*
 * Model contract for the purchase-and-sale screen, typed on its request bean.
 */
package com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.PurchaseAndSaleRequestBean;

public interface PurchaseAndSaleMI extends ModelI<PurchaseAndSaleRequestBean> {
}
