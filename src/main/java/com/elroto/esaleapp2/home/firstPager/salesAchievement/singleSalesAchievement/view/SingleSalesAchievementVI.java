/*
 * View contract for this screen, with ViewI's data typed as SingleSalesAchievementBean.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.SingleSalesAchievementBean;

public interface SingleSalesAchievementVI extends ViewI<SingleSalesAchievementBean> {
}
