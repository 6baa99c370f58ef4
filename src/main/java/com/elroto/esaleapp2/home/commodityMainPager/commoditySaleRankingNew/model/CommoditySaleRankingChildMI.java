/*
 * Model contract for the sale-ranking child screen, with CommoditySaleRankingRequestBean as its
 * request data.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;

public interface CommoditySaleRankingChildMI extends ModelI<CommoditySaleRankingRequestBean> {
}
