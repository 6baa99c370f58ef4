/*
 * View contract for the sale ranking screen, typed to CommoditySaleRankingBean responses.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;

public interface CommoditySaleRankingVI extends ViewI<CommoditySaleRankingBean>{
}
