/*
 * Declares the presenter contract for the child sale-ranking screen, with
 * CommoditySaleRankingRequestBean as its request type and CommoditySaleRankingBean as its result
 * type.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;

public interface CommoditySaleRankingChildPI extends PresenterI<CommoditySaleRankingRequestBean, CommoditySaleRankingBean> {
}
