/*
 * Presenter contract for the date-sale screen: it takes DateSaleRequestBean requests, delivers
 * DateSaleBeen results, and looks up warehouses by ID.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.tools.DateSaleBeen;
import com.elroto.esaleapp2.tools.DateSaleRequestBean;
import com.elroto.esaleapp2.tools.WarehouseInfo;

import java.util.List;

public interface DateSalePI extends PresenterI<DateSaleRequestBean,DateSaleBeen> {
    void getCanHandlerCK(String ckID);
    void canHandlerCKRespone(List<WarehouseInfo> warehouseInfoList);
}
