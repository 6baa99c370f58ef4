/*
 * Presenter that relays between the screen's view and a NewInventoryByWeightMImp model. Requests
 * pass from the view down to the model, and the model's answers come back through responseData to
 * the stored view. attachView must run first, because it creates the model and stores the view
 * that the other three methods use.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean.NewInventoryByWeightReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.bean.NewInventoryByWeightRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.model.NewInventoryByWeightMI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.model.NewInventoryByWeightMImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.view.NewInventoryByWeightVI;

public class NewInventoryByWeightPImp implements NewInventoryByWeightPI {
    private NewInventoryByWeightVI newInventoryByWeightVI;
    private NewInventoryByWeightMI newInventoryByWeightMI;
    @Override
    public void attachView(ViewI view) {
        newInventoryByWeightVI=(NewInventoryByWeightVI)view;
        newInventoryByWeightMI=new NewInventoryByWeightMImp();
        newInventoryByWeightMI.attachP(this);
    }

    @Override
    public void detachView() {
        newInventoryByWeightVI=null;
        newInventoryByWeightMI.detachP();
    }

    @Override
    public void requestData(NewInventoryByWeightReqBean requestBean) {
        newInventoryByWeightMI.requestData(requestBean);
    }

    @Override
    public void responseData(NewInventoryByWeightRespBean responseBean) {
        newInventoryByWeightVI.responseData(responseBean);
    }
}
