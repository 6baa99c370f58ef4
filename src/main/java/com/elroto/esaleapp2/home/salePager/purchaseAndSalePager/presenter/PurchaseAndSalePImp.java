/*
 * Presenter that connects the purchase-and-sale view to a model it creates itself. attachView
 * stores the view, creates a new PurchaseAndSaleMImp and binds itself to it. It must therefore run
 * before requestData, which shows loading on the view and hands the request to the model. The
 * model calls responseData with the result. detachView clears the view and unbinds the model so
 * later replies are dropped.
 */
package com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.model.PurchaseAndSaleMI;
import com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.model.PurchaseAndSaleMImp;
import com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.view.PurchaseAndSaleVI;
import com.elroto.esaleapp2.tools.PurchaseAndSaleMainBean;
import com.elroto.esaleapp2.tools.PurchaseAndSaleRequestBean;

public class PurchaseAndSalePImp implements PurchaseAndSalePI {

    private PurchaseAndSaleMI purchaseAndSaleMI;
    private PurchaseAndSaleVI purchaseAndSaleVI;

    @Override
    public void attachView(ViewI viewI) {
        purchaseAndSaleVI = (PurchaseAndSaleVI) viewI;
        purchaseAndSaleMI = new PurchaseAndSaleMImp();
        purchaseAndSaleMI.attachP(this);
    }

    @Override
    public void detachView() {
        purchaseAndSaleVI = null;
        if (purchaseAndSaleMI != null) {
            purchaseAndSaleMI.detachP();
        }
    }

    /**
     * 获取数据
     *
     * @param requestBean
     */
    @Override
    public void requestData(PurchaseAndSaleRequestBean requestBean) {
        purchaseAndSaleVI.showLoading();
        purchaseAndSaleMI.requestData(requestBean);
    }

    /**
     * 数据回复回调方法，根据 MessageID 展示对应的信息
     *
     * @param purchaseAndSaleMainBean
     */
    @Override
    public void responseData(PurchaseAndSaleMainBean purchaseAndSaleMainBean) {
        purchaseAndSaleVI.responseData(purchaseAndSaleMainBean);
        // The view always gets the bean first; ID 1 adds nothing, 0 shows MessgeStr as a warning,
        // and any other value, such as -1, shows it as an error.
        if (purchaseAndSaleMainBean.getMessgeID() != 1) {
            if (purchaseAndSaleMainBean.getMessgeID() == 0) {
                purchaseAndSaleVI.warning(purchaseAndSaleMainBean.getMessgeStr());
            } else {
                purchaseAndSaleVI.error(purchaseAndSaleMainBean.getMessgeStr());
            }
        }
    }
}
