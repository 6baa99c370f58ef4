/*
 * Passes calls between the allocation detail view and its model: request methods forward to the
 * model, and result methods forward to the view. attachView has to run before any other call,
 * because it sets both fields and registers this presenter with a new model so the model can call
 * back. After detachView clears the view, the result methods have no view to reach.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.precenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.model.AllocationDetailMI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.model.AllocationDetailMImp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.toolsOrBean.AllocationDetailUpdateBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.view.AllocationDetailVI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateRespBean;
import com.elroto.esaleapp2.tools.ResponseBean;

public class AllocationDetailPImp implements AllocationDetailPI {

    private AllocationDetailVI allocationDetailVI;
    private AllocationDetailMI allocationDetailMI;

    @Override
    public void attachView(ViewI v) {
        allocationDetailVI = (AllocationDetailVI) v;
        allocationDetailMI = new AllocationDetailMImp();
        // Registering this presenter is what lets the model deliver its results through
        // responseData and the other callbacks.
        allocationDetailMI.attachP(this);
    }

    @Override
    public void detachView() {
        allocationDetailVI = null;
        // The null check covers detachView running before any attachView; the model reference
        // itself is kept after detaching.
        if (allocationDetailMI!=null){
            allocationDetailMI.detachP();
        }
    }

    @Override
    public void requestData(AllocationDetailReqBean data) {
        // The loading indicator is shown before the model call starts, and nothing in this class
        // hides it, so the view deals with that when responseData arrives.
        allocationDetailVI.showLoading();
        allocationDetailMI.requestData(data);
    }

    @Override
    public void responseData(AllocationDetailResqBean data) {
        // The view gets the data first in every case; the message id then picks the extra
        // feedback: 1 adds nothing, 0 shows the message as a warning, and any other value, such as
        // -1, shows it as an error.
        allocationDetailVI.responseData(data);
        if (data.getMessgeID() == 1) {
            //获取成功
        } else if (data.getMessgeID() == 0) {
            //获取失败
            allocationDetailVI.warning(data.getMessgeStr());
        } else {
            allocationDetailVI.error(data.getMessgeStr());
        }
    }

    @Override
    public void checkBillDataStateBack(int Billstate) {
        allocationDetailVI.checkBillDataStateBack(Billstate);
    }

    @Override
    public void confirmBillStateReq(ConfirmBillStateReqBean confirm) {
        allocationDetailMI.confirmBillStateReq(confirm);
    }

    @Override
    public void confirmBillStateResp(ConfirmBillStateRespBean confirm) {
        allocationDetailVI.confirmBillStateResp(confirm);
    }

    @Override
    public void uploadAllocationResp(ResponseBean data) {
        allocationDetailVI.uploadAllocationResp(data);
    }

    @Override
    public void updateAllocation(AllocationDetailUpdateBean update) {
        allocationDetailMI.updateAllocation(update);
    }

    @Override
    public void deleteAllocationResp(ResponseBean data) {
        allocationDetailVI.deleteAllocationResp(data);
    }

    @Override
    public void deleteAllocation(String mid, String uuid) {
        allocationDetailMI.deleteAllocation(mid, uuid);
    }

    /**
     * The detail row id, named goodsID in the interface, is passed to the model unchanged.
     */
    @Override
    public void deleteCommodity(String mid, String childId) {
        allocationDetailMI.deleteCommodity(mid, childId);
    }

    @Override
    public void deleteCommodityResp(ResponseBean data) {
        allocationDetailVI.deleteCommodityResp(data);
    }
}
