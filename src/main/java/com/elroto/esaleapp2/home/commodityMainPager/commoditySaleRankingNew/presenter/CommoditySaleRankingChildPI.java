/*
 * Presenter contract for the sales ranking child screen, typed to take a ranking request bean and
 * deliver a ranking bean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;
import com.elroto.esaleapp2.tools.CommoditySaleRankingRequestBean;

public interface CommoditySaleRankingChildPI extends PresenterI<CommoditySaleRankingRequestBean, CommoditySaleRankingBean> {
}
