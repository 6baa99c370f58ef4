/*
 * Binds the generic presenter contract to the sale-ranking request and response bean types, adding
 * no members of its own.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;

public interface CommoditySaleRankingPI extends PresenterI<CommoditySaleRankingRequestBean,CommoditySaleRankingBean>{
}
