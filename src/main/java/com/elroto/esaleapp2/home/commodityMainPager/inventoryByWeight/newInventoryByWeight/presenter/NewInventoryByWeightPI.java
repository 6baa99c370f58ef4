/*
 * Declares the presenter contract for this screen, fixing the generic PresenterI request type to
 * NewInventoryByWeightReqBean and the response type to NewInventoryByWeightRespBean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean.NewInventoryByWeightReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean.NewInventoryByWeightRespBean;

public interface NewInventoryByWeightPI extends PresenterI<NewInventoryByWeightReqBean,NewInventoryByWeightRespBean> {
}
