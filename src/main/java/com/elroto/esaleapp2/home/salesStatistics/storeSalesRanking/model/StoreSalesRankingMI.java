/*
 * Model contract for the store sales ranking screen, binding the shared model interface to the
 * ranking request bean.
 */
package com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.salesStatistics.storeSalesRanking.bean.StoreSalesRankingReqBean;

public interface StoreSalesRankingMI extends ModelI<StoreSalesRankingReqBean> {
}
