/*
 * Presenter contract for the supplier edit screen: the inherited save request and response pair,
 * plus a delete request passed down to the model and a delete response passed up to the view.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyRespBean;

public interface SupplierModifyPI extends PresenterI<SupplierModifyReqBean,SupplierModifyRespBean> {
    void supplierModifyDeleteReq(SupplierModifyDeleteReqBean supplierModifyDeleteReqBean);

    /**
     * Called by the model with the parsed delete reply.
     */
    void supplierModifyDeleteResq(SupplierModifyDeleteResqBean supplierModifyDeleteResqBean);
}
