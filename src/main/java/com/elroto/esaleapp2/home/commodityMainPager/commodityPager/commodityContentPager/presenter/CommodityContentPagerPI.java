/*
 * Binds the generic PresenterI to the commodity content pager's request and response bean types,
 * adding no methods of its own.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.CommodityContentPagerBean;
import com.elroto.esaleapp2.tools.CommodityContentPagerRequestBean;

public interface CommodityContentPagerPI extends PresenterI<CommodityContentPagerRequestBean, CommodityContentPagerBean> {
}
