/*
 * Mediates between the inventory classification view and its model. attachView stores the view and
 * creates and attaches a fresh model. requestData shows loading and forwards the request.
 * responseData passes every result to the view before signalling a warning or error. detachView
 * detaches the model first, so the model stops delivering results once the view is cleared.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.model.InventoryClassificationMI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.model.InventoryClassificationMImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.view.InventoryClassificationVI;
import com.elroto.esaleapp2.tools.InventoryClassificationBean;
import com.elroto.esaleapp2.tools.InventoryClassificationRequestBean;

public class InventoryClassificationPImp implements InventoryClassificationPI {

    private InventoryClassificationVI inventoryClassificationVI;
    private InventoryClassificationMI inventoryClassificationMI;

    @Override
    public void attachView(ViewI viewI) {
        inventoryClassificationVI = (InventoryClassificationVI) viewI;

        // A new model is created on each attach, and its Handler binds to the looper of the
        // calling thread.
        inventoryClassificationMI = new InventoryClassificationMImp();
        inventoryClassificationMI.attachP(this);
    }

    @Override
    public void detachView() {
        if (inventoryClassificationMI != null) {
            inventoryClassificationMI.detachP();
        }
        inventoryClassificationVI = null;
    }

    @Override
    public void requestData(InventoryClassificationRequestBean inventoryClassificationRequestBean) {
        inventoryClassificationVI.showLoading();
        // Both fields stay null until attachView runs, so calling this earlier throws a
        // NullPointerException.
        inventoryClassificationMI.requestData(inventoryClassificationRequestBean);
    }

    @Override
    public void responseData(InventoryClassificationBean inventoryClassificationBean) {
        // The view always receives the bean first, even on failure; the warning or error follows
        // it.
        inventoryClassificationVI.responseData(inventoryClassificationBean);
        // 1 is success, 0 means no data, anything else is an error
        if (inventoryClassificationBean.getMessgeID() != 1) {
            if (inventoryClassificationBean.getMessgeID() == 0) {
                inventoryClassificationVI.warning(inventoryClassificationBean.getMessgeStr());
            } else {
                inventoryClassificationVI.error(inventoryClassificationBean.getMessgeStr());
            }
        }
    }
}
