package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.StoreSaleCompareBean;

/**
 * View contract for the store sale compare screen; the comparison arrives through responseData.
 */
public interface StoreSaleCompareVI extends ViewI<StoreSaleCompareBean> {
}
