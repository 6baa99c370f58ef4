/*
 * Model contract for the supplier edit screen: besides the inherited save request that takes a
 * SupplierModifyReqBean, it adds a separate delete request.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyReqBean;

public interface SupplierModifyMI  extends ModelI<SupplierModifyReqBean> {
    void supplierModifyDeleteReq(SupplierModifyDeleteReqBean supplierModifyDeleteReqBean);
}
