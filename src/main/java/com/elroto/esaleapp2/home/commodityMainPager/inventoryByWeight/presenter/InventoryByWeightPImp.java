/*
 * Relays calls between the inventory-by-weight view and model: each request method forwards its
 * argument to the model, and each result method (responseData and the Resp methods) passes the
 * model's answer straight to the view. attachView must run before any other call, because it
 * creates the model and registers this presenter with it. detachView clears the view reference, so
 * results should not arrive after it.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.model.InventoryByWeightMI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.model.InventoryByWeightMImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.view.InventoryByWeightVI;

public class InventoryByWeightPImp implements InventoryByWeightPI {

    private InventoryByWeightVI inventoryByWeightVI;
    private InventoryByWeightMI inventoryByWeightMI;

    @Override
    public void attachView(ViewI v) {
        // The cast throws ClassCastException unless the attached view implements
        // InventoryByWeightVI.
        inventoryByWeightVI = (InventoryByWeightVI) v;
        // A new model is created on every attach, so nothing held by a model from an earlier
        // attach carries over.
        inventoryByWeightMI = new InventoryByWeightMImp();
        inventoryByWeightMI.attachP(this);
    }

    @Override
    public void detachView() {
        inventoryByWeightVI = null;
        // The model is kept but unregistered; calling detachView before any attachView throws
        // NullPointerException because this field is still null.
        inventoryByWeightMI.detachP();
    }

    @Override
    public void requestData(InventoryByWeightReqBean inventoryByWeightReqBean) {
        inventoryByWeightMI.requestData(inventoryByWeightReqBean);
    }

    @Override
    public void responseData(InventoryByWeightRespBean inventoryByWeightRespBean) {
        inventoryByWeightVI.responseData(inventoryByWeightRespBean);
    }

    @Override
    public void checkLocalTask(String taskNo) {
        inventoryByWeightMI.checkLocalTask(taskNo);
    }

    @Override
    public void checkLocalTaskResp(boolean isNew, TaskItem taskItem) {
        inventoryByWeightVI.checkLocalTaskResp(isNew,taskItem);
    }

    @Override
    public void deleteLocalTaskReq(int id) {
        inventoryByWeightMI.deleteLocalTaskReq(id);
    }

    @Override
    public void deleteLocalTaskResp(boolean result) {
        inventoryByWeightVI.deleteLocalTaskResp(result);
    }
}
