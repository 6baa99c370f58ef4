/*
 * Presenter that joins the supplier view to a SupplierManagerMImp. View requests pass straight to
 * the model, and the parsed replies that the model posts through its Handler pass straight back to
 * the view. It owns the model's lifetime: attachView creates and attaches the model and detachView
 * detaches it. Because the model is only created in attachView, attachView must run before any
 * request.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierManagerRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.model.SupplierManagerMI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.model.SupplierManagerMImp;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.view.SupplierManagerVI;

public class SupplierManagerPImp implements SupplierManagerPI {

    private SupplierManagerVI supplierManagerVI;

    private SupplierManagerMI supplierManagerMI;

    @Override
    public void attachView(ViewI viewI) {
        // The cast requires the attached view to implement SupplierManagerVI; any other ViewI
        // fails here with ClassCastException.
        this.supplierManagerVI= (SupplierManagerVI) viewI;
        // Each attach builds a new model and gives it this presenter as the target for its
        // replies.
        this.supplierManagerMI=new SupplierManagerMImp();
        this.supplierManagerMI.attachP(this);
    }

    @Override
    public void detachView() {
        this.supplierManagerVI=null;
        // Clearing the model's presenter makes its handleMessage drop replies that arrive later,
        // so the forwarding methods below are not reached with a null view.
        this.supplierManagerMI.detachP();
    }

    @Override
    public void requestData(SupplierManagerReqBean supplierManagerReqBean) {
        this.supplierManagerMI.requestData(supplierManagerReqBean);
    }

    @Override
    public void responseData(SupplierManagerRespBean supplierManagerRespBean) {
        this.supplierManagerVI.responseData(supplierManagerRespBean);
    }

    @Override
    public void supplierModifyDeleteReq(SupplierModifyDeleteReqBean supplierModifyDeleteReqBean) {
        this.supplierManagerMI.supplierModifyDeleteReq(supplierModifyDeleteReqBean);
    }

    @Override
    public void supplierModifyDeleteResq(SupplierModifyDeleteResqBean supplierModifyDeleteResqBean) {
        this.supplierManagerVI.supplierModifyDeleteResq(supplierModifyDeleteResqBean);
    }
}
