/*
 * Model contract for single-sales-achievement requests, typed to its request bean through the
 * generic ModelI.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.singleSalesAchievement.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.SingleSalesAchievementRequestBean;

public interface SingleSalesAchievementMI extends ModelI<SingleSalesAchievementRequestBean> {

}
