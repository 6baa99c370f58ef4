package com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.PurchaseAndSaleMainBean;

/**
 * View contract for the purchase and sale list; each page arrives through responseData.
 */
public interface PurchaseAndSaleVI extends ViewI<PurchaseAndSaleMainBean> {
}
