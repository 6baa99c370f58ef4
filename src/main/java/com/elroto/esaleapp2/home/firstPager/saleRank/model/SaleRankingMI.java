/*
 * Model contract for sale ranking, keyed to SaleRankingRequestBean.
 */
package com.elroto.esaleapp2.home.firstPager.saleRank.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.SaleRankingRequestBean;

public interface SaleRankingMI extends ModelI<SaleRankingRequestBean> {
}
