/*
 * View contract for the supplier list: the ViewI callbacks typed to SupplierManagerRespBean, plus
 * one callback for a supplier delete result.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;

public interface SupplierManagerVI extends ViewI<SupplierManagerRespBean>
{
     void supplierModifyDeleteResq(SupplierModifyDeleteResqBean SupplierModifyDeleteResqBean);
}
