/*
 * Binds the generic presenter contract to single-sales-achievement request beans and to the result
 * bean the model delivers, with no extra methods.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.SingleSalesAchievementBean;
import com.elroto.esaleapp2.tools.SingleSalesAchievementRequestBean;

public interface SingleSalesAchievementPI extends PresenterI<SingleSalesAchievementRequestBean,SingleSalesAchievementBean> {
}
