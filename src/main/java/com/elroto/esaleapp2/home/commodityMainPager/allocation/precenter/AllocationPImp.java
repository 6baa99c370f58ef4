/*
 * Presenter that joins an AllocationVI view to an AllocationMImp model. attachView stores the
 * view, creates a fresh model and attaches itself to it, so it must run before any request.
 * Requests go to the model. The model's handleMessage calls back into responseData or
 * allocationCangkusResp, which forward the result to the view. responseData also turns the message
 * ID into a warning or an error.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.precenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.model.AllocationMI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.model.AllocationMImp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusReq;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusResp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckRequestBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckResponseBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.view.AllocationVI;

public class AllocationPImp implements AllocationPI {
    private AllocationVI allocationVI;
    private AllocationMI allocationMI;

    @Override
    public void attachView(ViewI viewI) {
        allocationVI = (AllocationVI) viewI;
        // Each attach builds a new model, so replies to requests sent before a re-attach go to the
        // old model.
        allocationMI = new AllocationMImp();
        allocationMI.attachP(this);
    }

    @Override
    public void detachView() {
        allocationVI = null;
        if (allocationMI != null) {
            // Clearing the model's presenter reference stops late replies from reaching the
            // now-null view.
            allocationMI.detachP();
        }
    }

    @Override
    public void requestData(AllocationCheckRequestBean data) {
        allocationVI.showLoading();
        allocationMI.requestData(data);
    }

    @Override
    public void responseData(AllocationCheckResponseBean data) {
        // The view always gets the bean first. MessageID 1 adds nothing, 0 adds a warning, and any
        // other value, including -1 from a parse failure, adds an error toast.
        allocationVI.responseData(data);
        if (data.getMessgeID() != 1) {
            if (data.getMessgeID() == 0) {
                allocationVI.warning(data.getMessgeStr());
            } else {
                allocationVI.error(data.getMessgeStr());
            }
        }
    }

    @Override
    public void allocationCangkusReq(AllocationCangkusReq allocationCangkusReq) {
        allocationMI.allocationCangkusReq(allocationCangkusReq);
    }

    @Override
    public void allocationCangkusResp(AllocationCangkusResp allocationCangkusResp) {
        allocationVI.allocationCangkusResp(allocationCangkusResp);
    }
}
