/*
 * Fixes the generic model contract ModelI to StoreSaleCompareRequestBean as its request type.
 */
package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.StoreSaleCompareRequestBean;

public interface StoreSaleCompareMI extends ModelI<StoreSaleCompareRequestBean> {
}
