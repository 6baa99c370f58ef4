/*
 * Relays calls between the date-sale view and a DateSaleMImp model. Requests go from the view
 * through this presenter to the model, and replies come back through responseData and
 * canHandlerCKRespone to the view. attachView must run first, because it creates the model and
 * registers this presenter with it; until then every forwarding method works on null fields.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.firstPager.dateSale.model.DateSaleMI;
import com.elroto.esaleapp2.home.firstPager.dateSale.model.DateSaleMImp;
import com.elroto.esaleapp2.home.firstPager.dateSale.view.DateSaleVI;
import com.elroto.esaleapp2.tools.DateSaleBeen;
import com.elroto.esaleapp2.tools.DateSaleRequestBean;
import com.elroto.esaleapp2.tools.WarehouseInfo;

import java.util.List;

public class DateSalePImp implements DateSalePI {

    private DateSaleVI dateSaleVI = null;
    private DateSaleMI dateSaleMI = null;
    @Override
    public void getCanHandlerCK(String ckID) {
        dateSaleMI.getCanHandlerCK(ckID);
    }

    @Override
    public void canHandlerCKRespone(List<WarehouseInfo> warehouseInfoList) {
            dateSaleVI.canHandlerCKRespone(warehouseInfoList);
    }

    @Override
    public void attachView(ViewI viewI) {
        dateSaleVI = (DateSaleVI) viewI;
        dateSaleMI = new DateSaleMImp();
        dateSaleMI.attachP(this);
    }

    @Override
    public void detachView() {
        // The model is detached only when a view was attached, and the model reference itself is
        // kept after detaching.
        if(dateSaleVI != null){
            dateSaleVI = null;
            if (dateSaleMI != null){
                dateSaleMI.detachP();
            }
        }
    }

    @Override
    public void requestData(DateSaleRequestBean dateSaleRequestBean) {
        dateSaleMI.requestData(dateSaleRequestBean);
    }

    @Override
    public void responseData(DateSaleBeen dateSaleBeen) {
        dateSaleVI.responseData(dateSaleBeen);
    }
}
