/*
 * Defines the presenter contract for the allocation detail screen, on top of the generic
 * request/response contract of PresenterI typed with the detail request and response beans. Most
 * operations come as a pair: a call that starts the work, and a callback named with Resp or Back
 * that carries the outcome back toward the view.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.precenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.toolsOrBean.AllocationDetailUpdateBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateRespBean;
import com.elroto.esaleapp2.tools.ResponseBean;

public interface AllocationDetailPI extends PresenterI<AllocationDetailReqBean, AllocationDetailResqBean> {

    //确认状态后的反馈
    void checkBillDataStateBack(int Billstate);

    void confirmBillStateReq(ConfirmBillStateReqBean confirm);

    void confirmBillStateResp(ConfirmBillStateRespBean confirm);

    void uploadAllocationResp(ResponseBean data);

    /**
     * Takes the bean whose getAllocationUpdateReqBean builds the request body for the update.
     */
    void updateAllocation(AllocationDetailUpdateBean update);
    //删除单据-response
    void deleteAllocationResp(ResponseBean data);
    //删除单据
    void deleteAllocation(String mid,String uuid);
    //删除商品
    void deleteCommodity(String mid, String goodsID);
    //删除商品resp
    void deleteCommodityResp(ResponseBean data);

}
