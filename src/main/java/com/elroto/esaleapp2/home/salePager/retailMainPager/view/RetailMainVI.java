/*
 * Marker view interface for the retail main page, adding nothing.
 */
package com.elroto.esaleapp2.home.salePager.retailMainPager.view;

import com.elroto.esaleapp2.ViewI;

public interface RetailMainVI extends ViewI {

}
