/*
 * View contract for the supplier edit screen: the inherited save reply callback plus one for the
 * delete reply, both called by the presenter.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyRespBean;

public interface SupplierModifyVI extends ViewI<SupplierModifyRespBean> {
    void supplierModifyDeleteResq(SupplierModifyDeleteResqBean supplierModifyDeleteResqBean);
}
