/*
 * Screen contract for the child ranking view, which receives CommoditySaleRankingBean data through
 * ViewI.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.CommoditySaleRankingBean;

public interface CommoditySaleRankingChildVI  extends ViewI<CommoditySaleRankingBean>{
}
