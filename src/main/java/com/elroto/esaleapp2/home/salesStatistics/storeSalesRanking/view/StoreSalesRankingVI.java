/*
 * View contract for the store sales ranking screen, binding the shared view interface to the
 * ranking response bean.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingRespBean;

public interface StoreSalesRankingVI extends ViewI<StoreSalesRankingRespBean> {
}
