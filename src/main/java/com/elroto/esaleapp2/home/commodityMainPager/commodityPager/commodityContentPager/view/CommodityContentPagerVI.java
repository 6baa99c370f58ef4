/*
 * View contract for the commodity detail screen, fed a CommodityContentPagerBean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.CommodityContentPagerBean;

public interface CommodityContentPagerVI extends ViewI<CommodityContentPagerBean> {
}
