/*
 * Acts as a pure relay between the detail activity and InventoryByWeightDetailMImp. initData and
 * every ...Req go straight to the model, and every ...Resp goes straight to the view. The
 * presenter keeps no state beyond those two references. attachView must run before any request,
 * and detachView ends the pairing on both sides.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.presenter;

import android.app.Activity;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanGroupItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.ScanItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.TaskItem;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.model.InventoryByWeightDetailMI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.model.InventoryByWeightDetailMImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.view.InventoryByWeightDetailVI;

import java.util.List;

/**
 * Forwards each request of the detail screen to InventoryByWeightDetailMImp and each of the
 * model's answers back to the view. The model exists only after attachView.
 */
public class InventoryByWeightDetailPImp implements InventoryByWeightDetailPI {
    private InventoryByWeightDetailVI inventoryByWeightDetailVI;
    private InventoryByWeightDetailMI inventoryByWeightDetailMI;

    @Override
    public void attachView(ViewI viewI) {
        // Cast to the detail contract, so attaching any other kind of view fails with a
        // ClassCastException.
        inventoryByWeightDetailVI = (InventoryByWeightDetailVI) viewI;
        // Each attach creates a new model and registers this presenter with it, so the model's
        // answers come back through the ...Resp methods here.
        inventoryByWeightDetailMI = new InventoryByWeightDetailMImp();
        inventoryByWeightDetailMI.attachP(this);
    }

    @Override
    public void detachView() {
        inventoryByWeightDetailVI = null;
        // The model reference is kept after detaching; a later attachView replaces it with a new
        // instance.
        inventoryByWeightDetailMI.detachP();
    }

    @Override
    public void requestData(Object data) {
        inventoryByWeightDetailMI.requestData(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void responseData(Object data) {
        // Passes the object on unchanged, and the detail activity's responseData does nothing with
        // it.
        inventoryByWeightDetailVI.responseData(data);
    }

    /**
     * The int is the local task ID the model works on.
     */
    @Override
    public void initData(Activity mActivity, int taskID) {
        // Hands the activity to the model together with the ID.
        inventoryByWeightDetailMI.initData(mActivity, taskID);
    }

    @Override
    public void initByGroupIDReq(int id, String billId) {
        inventoryByWeightDetailMI.initByGroupIDReq(id, billId);
    }

    @Override
    public void initByGroupIDResp(List<ScanGroupItem> scanGroupItemList) {
        inventoryByWeightDetailVI.initByGroupIDResp(scanGroupItemList);
    }

    @Override
    public void scanGroupItemReq(String barCode, int groupID) {
        // The activity sends a group's spCode and group ID here when a collapsed row is tapped.
        inventoryByWeightDetailMI.scanGroupItemReq(barCode, groupID);
    }

    @Override
    public void scanGroupItemResp(boolean needChangeQty, ScanGroupItem scanGroupItem) {
        inventoryByWeightDetailVI.scanGroupItemResp(needChangeQty, scanGroupItem);
    }

    @Override
    public void scanGroupItemsReq() {
        inventoryByWeightDetailMI.scanGroupItemsReq();
    }

    @Override
    public void scanGroupItemsResp(List<ScanGroupItem> scanGroupItemList) {
        inventoryByWeightDetailVI.scanGroupItemsResp(scanGroupItemList);
    }

    @Override
    public void scanOverviewReq(int taskID) {
        // The activity sends its own task ID here.
        inventoryByWeightDetailMI.scanOverviewReq(taskID);
    }

    @Override
    public void scanOverviewResp(TaskItem taskItem) {
        inventoryByWeightDetailVI.scanOverviewResp(taskItem);
    }

    @Override
    public void changeGroupQtyrReq(ScanGroupItem g) {
        inventoryByWeightDetailMI.changeGroupQtyrReq(g);
    }

    @Override
    public void changeGroupQtyrResp(ScanGroupItem scanGroupItem) {
        inventoryByWeightDetailVI.changeGroupQtyrResp(scanGroupItem);
    }

    @Override
    public void changScanItemReq(ScanGroupItem g, ScanItem item) {
        inventoryByWeightDetailMI.changScanItemReq(g, item);
    }

    @Override
    public void changScanItemResp() {
        inventoryByWeightDetailVI.changScanItemResp();
    }

    @Override
    public void saveScanData(String barcode) {
        // Receives the trimmed code from the activity's saveCode.
        inventoryByWeightDetailMI.saveScanData(barcode);
    }
}
