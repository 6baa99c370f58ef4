/*
 * Screen contract: ViewI specialised to receive InventoryClassificationBean results.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.InventoryClassificationBean;

public interface InventoryClassificationVI extends ViewI<InventoryClassificationBean> {

}
