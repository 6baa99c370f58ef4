/*
 * Declares the view contract for the single-goods sale screen, fixing SingleGoodsSaleBean as the
 * data type the shared ViewI interface delivers.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleBean;

public interface SingleGoodsSaleVI extends ViewI<SingleGoodsSaleBean> {
}
