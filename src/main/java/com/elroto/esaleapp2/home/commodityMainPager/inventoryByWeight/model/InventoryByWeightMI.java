/*
 * Model contract that adds a local task lookup by warehouse and a task deletion by ID to the
 * generic request call.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightReqBean;

public interface InventoryByWeightMI extends ModelI<InventoryByWeightReqBean> {
    void checkLocalTask(String warehouseID);
    void deleteLocalTaskReq(int taskID);
}
