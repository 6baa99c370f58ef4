/*
 * Presenter contract for allocation. Its requests carry an AllocationCheckRequestBean and its
 * responses an AllocationCheckResponseBean. It adds a Cangkus pair: one call forwarded to the
 * model and one reply passed back to the view.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.precenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusReq;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusResp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckRequestBean;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckResponseBean;

public interface AllocationPI extends PresenterI<AllocationCheckRequestBean, AllocationCheckResponseBean>{

    void allocationCangkusReq(AllocationCangkusReq allocationCangkusReq);

    void allocationCangkusResp(AllocationCangkusResp allocationCangkusResp);
}
