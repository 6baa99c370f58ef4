/*
 * Model contract for inventory classification whose requests are
 * InventoryClassificationRequestBean objects.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.InventoryClassificationRequestBean;

public interface InventoryClassificationMI extends ModelI<InventoryClassificationRequestBean> {
}
