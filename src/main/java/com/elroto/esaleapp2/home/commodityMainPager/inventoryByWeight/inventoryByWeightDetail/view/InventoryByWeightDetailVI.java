/*
 * Declares the callbacks, on top of ViewI, through which the weight-inventory detail screen
 * receives results: lists or single ScanGroupItem entries, a TaskItem summary, a no-data
 * completion signal, and a flag saying whether a group's quantity must change.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanGroupItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;

import java.util.List;

public interface InventoryByWeightDetailVI extends ViewI {

  void initByGroupIDResp(List<ScanGroupItem> scanGroupItemList);

  void scanOverviewResp(TaskItem taskItem);

  void changScanItemResp();

  void scanGroupItemResp(boolean needChangeQty, ScanGroupItem scanGroupItem);

  void scanGroupItemsResp(List<ScanGroupItem> scanGroupItemList);

  void changeGroupQtyrResp(ScanGroupItem scanGroupItem);

}
