/*
 * Contract the submit screen's view uses to reach the model through a presenter: each Req method
 * starts work, and the matching Resp method carries its result back. Through PresenterI,
 * requestData takes a task ID and responseData returns a TaskItem.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean.InventoryByWeightSubmitReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean.InventoryByWeightSubmitRespBean;

public interface InventoryByWeightSubmitPI extends PresenterI<Integer,TaskItem> {
    void inventoryByWeightSubmitReq(InventoryByWeightSubmitReqBean inventoryByWeightSubmitReqBean);
    void inventoryByWeightSubmitResp(InventoryByWeightSubmitRespBean inventoryByWeightSubmitRespBean);
    void deleteLocalTaskReq(int taskID);
    void deleteLocalTaskResp(boolean isSuccess);
}
