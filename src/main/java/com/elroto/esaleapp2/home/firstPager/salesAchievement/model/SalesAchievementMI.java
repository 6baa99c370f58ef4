/*
 * Binds the generic model contract ModelI to SalesAchievementRequestBean as its request type.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.SalesAchievementRequestBean;

public interface SalesAchievementMI extends ModelI<SalesAchievementRequestBean> {

}
