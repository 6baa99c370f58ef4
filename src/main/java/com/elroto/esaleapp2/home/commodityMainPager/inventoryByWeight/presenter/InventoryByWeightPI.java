/*
 * Declares the presenter contract for weight-based inventory, adding a local task lookup and a
 * local task deletion to the generic request/response pair, each split into a request method and a
 * matching Resp result method.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;

public interface InventoryByWeightPI extends PresenterI<InventoryByWeightReqBean,InventoryByWeightRespBean> {
    //查询单号，获得单号的详情
    void checkLocalTask(String taskNo);
    void checkLocalTaskResp(boolean isNew, TaskItem taskItem);
    // 删除本地单据
    void deleteLocalTaskReq(int id);
    void deleteLocalTaskResp(boolean result);
}
