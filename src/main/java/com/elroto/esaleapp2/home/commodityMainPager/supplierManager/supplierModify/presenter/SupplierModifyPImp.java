/*
 * Sits between the supplier edit view and its model, passing requests down and responses up
 * unchanged. attachView stores the view and builds a new model bound back to this presenter, so it
 * must run before any request. detachView clears the view and unbinds the model, after which the
 * model drops any late reply instead of calling back here.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.model.SupplierModifyMI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.model.SupplierModifyMImp;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.view.SupplierModifyVI;

public class SupplierModifyPImp implements SupplierModifyPI {

    private SupplierModifyVI supplierManagerVI;
    private SupplierModifyMI supplierModifyMI;

    @Override
    public void attachView(ViewI viewI) {
        supplierManagerVI=(SupplierModifyVI)viewI;
        // Because each attach builds a new model, a reply to a request made before the last detach
        // reaches a detached model and is discarded.
        supplierModifyMI = new SupplierModifyMImp();
        supplierModifyMI.attachP(this);
    }

    @Override
    public void detachView() {
        supplierManagerVI=null;
        supplierModifyMI.detachP();
    }

    @Override
    public void requestData(SupplierModifyReqBean supplierModifyReqBean) {
        supplierModifyMI.requestData(supplierModifyReqBean);
    }

    @Override
    public void responseData(SupplierModifyRespBean supplierModifyRespBean) {
        // Only reached from the model's message handling, which already skips delivery once
        // detached.
        supplierManagerVI.responseData(supplierModifyRespBean);
    }

    @Override
    public void supplierModifyDeleteReq(SupplierModifyDeleteReqBean supplierModifyDeleteReqBean) {
        supplierModifyMI.supplierModifyDeleteReq(supplierModifyDeleteReqBean);
    }

    @Override
    public void supplierModifyDeleteResq(SupplierModifyDeleteResqBean supplierModifyDeleteResqBean) {
        supplierManagerVI.supplierModifyDeleteResq(supplierModifyDeleteResqBean);
    }
}
