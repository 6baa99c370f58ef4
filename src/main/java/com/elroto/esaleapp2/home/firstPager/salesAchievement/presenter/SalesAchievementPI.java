/*
 * Binds the generic presenter contract to sales-achievement request beans and their response
 * beans, adding no methods.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.SalesAchievementRequestBean;
import com.elroto.esaleapp2.tools.SalesAchievenmentBeen;

public interface SalesAchievementPI extends PresenterI<SalesAchievementRequestBean,SalesAchievenmentBeen> {
}
