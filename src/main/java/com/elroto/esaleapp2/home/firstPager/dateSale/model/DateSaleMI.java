/*
 * Model contract for date-sale requests, adding getCanHandlerCK to the generic ModelI over
 * DateSaleRequestBean.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.tools.DateSaleRequestBean;

public interface DateSaleMI extends ModelI<DateSaleRequestBean> {
    void getCanHandlerCK(String str);
}
