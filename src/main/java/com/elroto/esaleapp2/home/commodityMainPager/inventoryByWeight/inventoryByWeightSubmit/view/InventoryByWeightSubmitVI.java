/*
 * Callbacks the presenter uses to deliver results to the submit screen: the submit response bean,
 * a success flag for discarding the local task, and, through ViewI, the loaded TaskItem.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean.InventoryByWeightSubmitRespBean;

public interface InventoryByWeightSubmitVI extends ViewI<TaskItem> {
    void inventoryByWeightSubmitResp(InventoryByWeightSubmitRespBean inventoryByWeightSubmitRespBean);
    void deleteLocalTaskResp(boolean isSuccess);
}
