/*
 * Sales achievement view contract: a generic view typed to SalesAchievenmentBeen responses.
 */
package com.elroto.esaleapp2.home.firstPager.salesAchievement.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.SalesAchievenmentBeen;

public abstract interface SalesAchievementVI
  extends ViewI<SalesAchievenmentBeen>
{}
