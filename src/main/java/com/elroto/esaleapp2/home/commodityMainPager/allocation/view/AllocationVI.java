/*
 * View contract for the allocation screen: the generic ViewI callbacks typed to the check
 * response, plus one callback for the warehouse reply.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusResp;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckResponseBean;

public interface AllocationVI extends ViewI<AllocationCheckResponseBean> {
    void allocationCangkusResp(AllocationCangkusResp allocationCangkusResp);
}
