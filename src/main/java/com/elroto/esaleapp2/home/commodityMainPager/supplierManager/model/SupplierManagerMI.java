/*
 * Model contract for the supplier screen: it inherits the supplier list request from ModelI and
 * adds a request that deletes one supplier record.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteReqBean;

public interface SupplierManagerMI extends ModelI<SupplierManagerReqBean>{
    void supplierModifyDeleteReq(SupplierModifyDeleteReqBean supplierModifyDeleteReqBean);
}
