package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentRequestBean;

/**
 * 智能补货Model接口
 */
public interface IntelligenceReplenishmentMI extends ModelI<IntelligenceReplenishmentRequestBean> {
}
