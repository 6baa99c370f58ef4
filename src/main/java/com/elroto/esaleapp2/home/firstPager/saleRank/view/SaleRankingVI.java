/*
 * View contract for sale ranking: the generic ViewI callbacks, typed to SaleRankingMainBean.
 */
package com.elroto.esaleapp2.home.firstPager.saleRank.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.SaleRankingMainBean;

public interface SaleRankingVI extends ViewI<SaleRankingMainBean> {

}
