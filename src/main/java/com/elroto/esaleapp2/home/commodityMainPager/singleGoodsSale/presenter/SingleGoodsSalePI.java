/*
 * Declares the presenter contract for the single-goods sales screen: PresenterI typed with the
 * request bean it sends and the result bean it returns.
 */
package com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleBean;
import com.elroto.esaleapp2.home.commodityMainPager.singleGoodsSale.bean.SingleGoodsSaleRequestBean;

public  interface SingleGoodsSalePI extends PresenterI<SingleGoodsSaleRequestBean, SingleGoodsSaleBean> {
}
