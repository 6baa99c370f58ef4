/*
 * Fixes the commodity list model's request type to CommodityContentPagerRequestBean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.CommodityContentPagerRequestBean;

public interface CommodityContentPagerMI extends ModelI<CommodityContentPagerRequestBean> {
}
