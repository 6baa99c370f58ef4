/*
 * Declares the detail screen's presenter as pairs of requests and answers. The view calls each
 * ...Req, the model calls the matching ...Resp with its result, and the presenter passes that
 * result on to the view. initData and saveScanData have no paired answer in this contract.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.presenter;

import android.app.Activity;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanGroupItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;

import java.util.List;

/**
 * Presenter contract for the stock-taking by weight detail screen. Each request is forwarded to
 * the model; the model reports back through the matching ...Resp method, which the presenter
 * hands to the view.
 */
public interface InventoryByWeightDetailPI extends PresenterI {
    //初始化数据
    void initData(Activity mActivity, int splb);
    //根据款号id,初始化扫描项目
    void initByGroupIDReq(int id, String billId);

    /**
     * Answer to initByGroupIDReq; the activity replaces its whole list with these groups.
     */
    void initByGroupIDResp(List<ScanGroupItem> scanGroupItemList);
    //扫描商品条码
    void scanGroupItemReq(String barCode, int syscode);

    /**
     * needChangeQty tells the view whether the returned group's quantity still has to be edited.
     */
    void scanGroupItemResp(boolean needChangeQty, ScanGroupItem scanGroupItem);
    //对称重商品的处理
    void scanGroupItemsReq();

    /**
     * Answer to scanGroupItemsReq; the activity also replaces its whole list with it.
     */
    void scanGroupItemsResp(List<ScanGroupItem> scanGroupItemList);
    //扫描汇总数据
    void scanOverviewReq(int style);

    /**
     * Carries the task's totals, which the activity shows in its header and uses to decide whether
     * the next step is allowed.
     */
    void scanOverviewResp(TaskItem taskItem);
    //款号改变
    void changeGroupQtyrReq(ScanGroupItem g);

    void changeGroupQtyrResp(ScanGroupItem scanGroupItem);
    //更改扫码项目
    void changScanItemReq(ScanGroupItem g, ScanItem item);

    /**
     * Carries no data, so the view redraws from the group objects it already holds.
     */
    void changScanItemResp();
    //保存扫描数据
    void saveScanData(String jsonObject);
}
