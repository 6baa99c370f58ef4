/*
 * Declares the model contract for category detail requests, typing ModelI's request as
 * ICCCRequestBean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.ICCCRequestBean;

public interface InventoryClassifiCantionContentMI extends ModelI<ICCCRequestBean> {
}
