/*
 * Model contract for the submit screen: requestData takes an Integer task id, plus requests to
 * upload the submission and to delete a task's local records.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.bean.InventoryByWeightSubmitReqBean;

public interface InventoryByWeightSubmitMI extends ModelI<Integer> {

  void inventoryByWeightSubmitReq(InventoryByWeightSubmitReqBean bean);

  void deleteLocalTaskReq(int taskID);
}
