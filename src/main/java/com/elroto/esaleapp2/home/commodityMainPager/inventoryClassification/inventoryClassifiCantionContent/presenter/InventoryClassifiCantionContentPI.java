/*
 * Presenter contract pairing ICCCRequestBean requests with ResponseBean replies; it adds no
 * methods to PresenterI.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.ICCCRequestBean;
import com.elroto.esaleapp2.tools.ResponseBean;

public interface InventoryClassifiCantionContentPI extends PresenterI<ICCCRequestBean,ResponseBean> {
}
