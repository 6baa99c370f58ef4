/*
 * Presenter contract for the supplier screen. The view's list and delete requests go to the model
 * through requestData and supplierModifyDeleteReq. The model answers through responseData and
 * supplierModifyDeleteResq, each carrying an already parsed reply bean.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;

public interface SupplierManagerPI extends PresenterI<SupplierManagerReqBean,SupplierManagerRespBean>{
    void supplierModifyDeleteReq(SupplierModifyDeleteReqBean supplierModifyDeleteReqBean);
    /**
     * SupplierManagerMImp calls this from its handleMessage, on its Handler's looper thread, after
     * a delete reply has been parsed.
     */
    void supplierModifyDeleteResq(SupplierModifyDeleteResqBean supplierModifyDeleteResqBean);
}
