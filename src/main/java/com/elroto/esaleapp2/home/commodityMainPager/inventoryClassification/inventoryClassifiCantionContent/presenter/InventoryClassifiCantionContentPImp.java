/*
 * Sits between the content view and its model. attachView casts the view, builds a fresh model and
 * registers itself with it. requestData passes the request bean to the model, and the model's
 * reply comes back through responseData, which hands it to the view and then raises a warning or
 * an error for a non-success message ID. attachView must run before requestData or responseData,
 * since it is the only place that sets both fields.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.model.InventoryClassifiCantionContentMI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.model.InventoryClassifiCantionContentMImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.view.InventoryClassifiCantionContentVI;
import com.elroto.esaleapp2.tools.ICCCRequestBean;
import com.elroto.esaleapp2.tools.ResponseBean;

public class InventoryClassifiCantionContentPImp implements InventoryClassifiCantionContentPI {
    private InventoryClassifiCantionContentVI inventoryClassifiCantionContentVI;
    private InventoryClassifiCantionContentMI inventoryClassifiCantionContentMI;
    @Override
    public void attachView(ViewI viewI) {
        inventoryClassifiCantionContentVI = (InventoryClassifiCantionContentVI)viewI;
        // A new model is made on every attach, so each call of onBStart gets a model linked to
        // this presenter.
        inventoryClassifiCantionContentMI = new InventoryClassifiCantionContentMImp();
        inventoryClassifiCantionContentMI.attachP(this);
    }

    @Override
    public void detachView() {
        if(inventoryClassifiCantionContentMI!=null) {
            inventoryClassifiCantionContentMI.detachP();
        }

    }

    @Override
    public void requestData(ICCCRequestBean requestBean) {
        inventoryClassifiCantionContentMI.requestData(requestBean);
    }

    @Override
    public void responseData(ResponseBean responseBean) {
        inventoryClassifiCantionContentVI.responseData(responseBean);
        // The view always gets the data first. Message ID 1 adds nothing, 0 shows a warning, and
        // any other value, such as -1 or 2, shows an error.
        if (responseBean.getMessgeID() != 1) {
            if (responseBean.getMessgeID() == 0) {
                inventoryClassifiCantionContentVI.warning(responseBean.getMessgeStr());
            } else {
                inventoryClassifiCantionContentVI.error(responseBean.getMessgeStr());
            }
        }
    }
}
