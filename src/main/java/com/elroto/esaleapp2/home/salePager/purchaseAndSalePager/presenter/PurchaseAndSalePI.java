/*
 * Presenter contract for the purchase-and-sale screen: takes a PurchaseAndSaleRequestBean and
 * returns a PurchaseAndSaleMainBean.
 */
package com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.PurchaseAndSaleMainBean;
import com.elroto.esaleapp2.tools.PurchaseAndSaleRequestBean;

public interface PurchaseAndSalePI extends PresenterI<PurchaseAndSaleRequestBean, PurchaseAndSaleMainBean> {
}
