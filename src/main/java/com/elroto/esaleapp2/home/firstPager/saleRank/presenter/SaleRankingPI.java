/*
 * Presenter contract for sale ranking: it takes SaleRankingRequestBean requests and receives
 * SaleRankingMainBean results, with no extra methods.
 */
package com.elroto.esaleapp2.home.firstPager.saleRank.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.SaleRankingMainBean;
import com.elroto.esaleapp2.tools.SaleRankingRequestBean;

public interface SaleRankingPI extends PresenterI<SaleRankingRequestBean,SaleRankingMainBean> {
}
