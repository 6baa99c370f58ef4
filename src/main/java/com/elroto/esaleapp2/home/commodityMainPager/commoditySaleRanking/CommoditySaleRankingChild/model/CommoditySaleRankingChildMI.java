/*
 * Model contract for the sales-ranking child screen, whose requests are
 * CommoditySaleRankingRequestBean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;

public interface CommoditySaleRankingChildMI extends ModelI<CommoditySaleRankingRequestBean> {
}
