/*
 * Model contract for this screen: ModelI specialized to take a SingleGoodsSaleRequestBean as its
 * request.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleRequestBean;

public interface SingleGoodsSaleMI extends ModelI<SingleGoodsSaleRequestBean>{
}
