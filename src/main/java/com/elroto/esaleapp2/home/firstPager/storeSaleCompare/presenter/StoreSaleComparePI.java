/*
 * Presenter contract that fixes PresenterI's type parameters: requests are
 * StoreSaleCompareRequestBean, results are StoreSaleCompareBean.
 */
package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.StoreSaleCompareBean;
import com.elroto.esaleapp2.tools.StoreSaleCompareRequestBean;

public interface StoreSaleComparePI extends PresenterI<StoreSaleCompareRequestBean, StoreSaleCompareBean> {
}
