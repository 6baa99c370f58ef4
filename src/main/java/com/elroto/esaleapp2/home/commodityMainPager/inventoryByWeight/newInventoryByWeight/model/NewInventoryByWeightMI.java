/*
 * Generic model contract typed to NewInventoryByWeightReqBean, with no members of its own.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean.NewInventoryByWeightReqBean;

public interface NewInventoryByWeightMI extends ModelI<NewInventoryByWeightReqBean> {
}
