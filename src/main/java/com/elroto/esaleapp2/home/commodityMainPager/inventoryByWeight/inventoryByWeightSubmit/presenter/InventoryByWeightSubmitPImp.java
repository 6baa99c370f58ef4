/*
 * Relays calls between the submit screen's view and its model without changing them. Req methods
 * and requestData go to the model, while Resp methods and responseData go to the view. attachView
 * creates a fresh model and hands it this presenter, so it must run before any request. detachView
 * drops the view and releases the model's link back.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean.InventoryByWeightSubmitReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean.InventoryByWeightSubmitRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.model.InventoryByWeightSubmitMI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.model.InventoryByWeightSubmitMImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.view.InventoryByWeightSubmitVI;

public class InventoryByWeightSubmitPImp implements InventoryByWeightSubmitPI {

    /**
     * Set by attachView and cleared by detachView; the Resp methods forward to whatever is held
     * here.
     */
    private InventoryByWeightSubmitVI inventoryByWeightSubmitVI;
    private InventoryByWeightSubmitMI inventoryByWeightSubmitMI;

    @Override
    public void inventoryByWeightSubmitReq(InventoryByWeightSubmitReqBean inventoryByWeightSubmitReqBean) {
        inventoryByWeightSubmitMI.inventoryByWeightSubmitReq(inventoryByWeightSubmitReqBean);
    }

    @Override
    public void inventoryByWeightSubmitResp(InventoryByWeightSubmitRespBean inventoryByWeightSubmitRespBean) {
        inventoryByWeightSubmitVI.inventoryByWeightSubmitResp(inventoryByWeightSubmitRespBean);
    }

    @Override
    public void deleteLocalTaskReq(int taskID) {
        inventoryByWeightSubmitMI.deleteLocalTaskReq(taskID);
    }


    @Override
    public void deleteLocalTaskResp(boolean isSuccess) {
        inventoryByWeightSubmitVI.deleteLocalTaskResp(isSuccess);
    }

    @Override
    public void attachView(ViewI viewI) {
        inventoryByWeightSubmitVI = (InventoryByWeightSubmitVI)viewI;
        // A new model is built on every attach, so a view that attaches again after detaching gets
        // a model with no state carried over from the earlier one.
        inventoryByWeightSubmitMI = new InventoryByWeightSubmitMImp();
        inventoryByWeightSubmitMI.attachP(this);
    }

    @Override
    public void detachView() {
        inventoryByWeightSubmitVI = null;
        // The model reference itself is kept after detach; the next attachView replaces it.
        inventoryByWeightSubmitMI.detachP();
    }

    @Override
    public void requestData(Integer integer) {
        inventoryByWeightSubmitMI.requestData(integer);
    }

    @Override
    public void responseData(TaskItem taskItem) {
        inventoryByWeightSubmitVI.responseData(taskItem);
    }
}
