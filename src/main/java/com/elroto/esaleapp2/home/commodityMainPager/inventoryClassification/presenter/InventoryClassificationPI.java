/*
 * Presenter contract for inventory classification, taking InventoryClassificationRequestBean
 * requests and receiving InventoryClassificationBean results.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.InventoryClassificationBean;
import com.elroto.esaleapp2.tools.InventoryClassificationRequestBean;

public interface InventoryClassificationPI extends PresenterI<InventoryClassificationRequestBean, InventoryClassificationBean>{
}
