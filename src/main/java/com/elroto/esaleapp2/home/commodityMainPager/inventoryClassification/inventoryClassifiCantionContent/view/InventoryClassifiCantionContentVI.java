/*
 * View contract that receives ResponseBean replies; it adds nothing to ViewI.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.ResponseBean;

public interface InventoryClassifiCantionContentVI extends ViewI<ResponseBean> {
}
