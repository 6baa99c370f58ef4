/*
 * Declares the view contract for the child sale-ranking screen, with CommoditySaleRankingBean as
 * its data type.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;

public interface CommoditySaleRankingChildVI extends ViewI<CommoditySaleRankingBean> {
}
