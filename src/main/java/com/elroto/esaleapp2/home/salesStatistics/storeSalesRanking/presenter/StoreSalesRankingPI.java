/*
 * Presenter contract for the store sales ranking screen, binding the shared presenter interface to
 * the ranking request and response beans.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingReqBean;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingRespBean;

public interface StoreSalesRankingPI extends PresenterI<StoreSalesRankingReqBean, StoreSalesRankingRespBean> {
}
