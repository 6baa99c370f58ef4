/*
 * Declares this screen's view contract, typed to IntelligenceReplenishmentMainBean responses.
 */
package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.IntelligenceReplenishmentMainBean;

public interface IntelligenceReplenishmentVI extends ViewI<IntelligenceReplenishmentMainBean> {
    
}
