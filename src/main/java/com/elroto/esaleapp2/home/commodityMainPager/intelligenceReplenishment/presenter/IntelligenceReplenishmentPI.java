package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentMainBean;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentRequestBean;

/**
 * 智能补货Presenter接口
 */
public interface IntelligenceReplenishmentPI extends PresenterI<IntelligenceReplenishmentRequestBean,IntelligenceReplenishmentMainBean> {
}
