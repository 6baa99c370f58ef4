/*
 * Declares the callbacks through which the bill list screen gets the bills and the results of the
 * local task check and delete.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.InventoryByWeightRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;

/**
 * View contract for the stock-taking by weight bill list: the bills arrive through responseData,
 * the local task checks through their own callbacks.
 */
public interface InventoryByWeightVI extends ViewI<InventoryByWeightRespBean> {

    /**
     * isNew is true when no local task exists for the bill yet; taskItem is the local task if one
     * was found.
     */
    void checkLocalTaskResp(boolean isNew, TaskItem taskItem);

    /**
     * true when the local task was deleted; the activity then opens the screen it had parked, and
     * on false it drops that screen.
     */
    void deleteLocalTaskResp(boolean result);
}
