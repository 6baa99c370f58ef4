/*
 * Declares the callbacks an allocation-detail screen receives: the ViewI data callback typed to
 * AllocationDetailResqBean, plus five more that take response beans or an int state.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateRespBean;
import com.elroto.esaleapp2.tools.ResponseBean;

public interface AllocationDetailVI extends ViewI<AllocationDetailResqBean> {
    void uploadAllocationResp(ResponseBean bean);

    void confirmBillStateResp(ConfirmBillStateRespBean bean);

    void checkBillDataStateBack(int dataState);

    void deleteAllocationResp(ResponseBean bean);

    void deleteCommodityResp(ResponseBean bean);
}
