/*
 * Links the view and the model. attachView keeps the view, creates a new model and registers
 * itself with it; requestData forwards requests to that model; responseData passes each result
 * back and reports failures. detachView detaches only the model, so later replies stop arriving
 * while the view reference stays set.
 */
package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.model.StoreSaleCompareMI;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.model.StoreSaleCompareMImp;
import com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view.StoreSaleCompareVI;
import com.elroto.esaleapp2.tools.StoreSaleCompareBean;
import com.elroto.esaleapp2.tools.StoreSaleCompareRequestBean;

public class StoreSaleComparePImp implements StoreSaleComparePI {

    private StoreSaleCompareVI storeSaleCompareVI = null;
    private StoreSaleCompareMI storeSaleCompareMI;

    @Override
    public void attachView(ViewI v) {
        this.storeSaleCompareVI = (StoreSaleCompareVI) v;
        this.storeSaleCompareMI = new StoreSaleCompareMImp();
        this.storeSaleCompareMI.attachP(this);
    }

    @Override
    public void detachView() {
        if (storeSaleCompareMI != null) {
            storeSaleCompareMI.detachP();
        }
    }

    @Override
    public void requestData(StoreSaleCompareRequestBean bean) {
        // attachView must run first, since the model is null before it.
        storeSaleCompareMI.requestData(bean);
    }

    @Override
    public void responseData(StoreSaleCompareBean bean) {
        storeSaleCompareVI.responseData(bean);
        // The view always receives the bean first; then id 0 is shown as a warning and any other
        // id except 1, such as the model's -1, as an error.
        if (bean.getMessgeID() != 1) {
            if (bean.getMessgeID() == 0) {
                storeSaleCompareVI.warning(bean.getMessgeStr());
            } else {
                storeSaleCompareVI.error(bean.getMessgeStr());
            }
        }
    }
}
