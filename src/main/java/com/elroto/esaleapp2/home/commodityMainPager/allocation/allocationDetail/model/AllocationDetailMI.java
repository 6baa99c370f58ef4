/*
 * Declares the allocation detail operations beyond ModelI's requestData: confirming a bill's
 * state, updating an allocation, and deleting either a whole allocation or one commodity line. In
 * AllocationDetailMImp, each of their results reaches the presenter through handleMessage.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.toolsOrBean.AllocationDetailUpdateBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.ConfirmBillStateReqBean;

public interface AllocationDetailMI extends ModelI<AllocationDetailReqBean> {
  void confirmBillStateReq(ConfirmBillStateReqBean confirmBillStateReqBean);

  void updateAllocation(AllocationDetailUpdateBean allocationDetailUpdateBean);

  void deleteAllocation(String id,String aOprUserID);

  void deleteCommodity(String did, String mid);
}
