package com.elroto.esaleapp2.home.commodityMainPager.allocation.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCangkusReq;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationCheckRequestBean;

/**
 * Model contract: requestData takes the allocation check bean, and warehouse-list requests go
 * through allocationCangkusReq.
 */
public interface AllocationMI extends ModelI<AllocationCheckRequestBean>{
    void allocationCangkusReq(AllocationCangkusReq allocationCangkusReq);
}
