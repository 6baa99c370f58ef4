/*
 * View contract for the date sale screen: ViewI delivers DateSaleBeen results, and one added
 * method receives warehouse info.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.tools.DateSaleBeen;
import com.elroto.esaleapp2.tools.WarehouseInfo;

import java.util.List;

public interface DateSaleVI extends ViewI<DateSaleBeen> {

    void canHandlerCKRespone(List<WarehouseInfo> mClientInfos);

}
