/*
 * View contract for this screen; it fixes ViewI's response type to NewInventoryByWeightRespBean,
 * which the presenter passes to responseData.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean.NewInventoryByWeightRespBean;

public interface NewInventoryByWeightVI extends ViewI<NewInventoryByWeightRespBean> {
}
