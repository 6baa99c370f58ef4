/*
 * Presenter for sale ranking, linking a SaleRankingVI view to a SaleRankingMImp model. attachView
 * stores the view, builds the model and registers itself with it. Requests show loading on the
 * view and then go to the model. Results come back through responseData, which hands them to the
 * view and raises a warning or error based on the message ID.
 */
package com.elroto.esaleapp2.home.firstPager.saleRank.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.firstPager.saleRank.model.SaleRankingMI;
import com.elroto.esaleapp2.home.firstPager.saleRank.model.SaleRankingMImp;
import com.elroto.esaleapp2.home.firstPager.saleRank.view.SaleRankingVI;
import com.elroto.esaleapp2.tools.SaleRankingMainBean;
import com.elroto.esaleapp2.tools.SaleRankingRequestBean;

public class SaleRankingPImp implements SaleRankingPI{
    private SaleRankingMI saleRankingMI =null;
    private SaleRankingVI saleRankingVI=null;

    @Override
    public void attachView(ViewI viewI) {
        this.saleRankingVI= (SaleRankingVI) viewI;
        saleRankingMI=new SaleRankingMImp();
        saleRankingMI.attachP(this);
    }

    @Override
    public void detachView() {
        if (saleRankingMI !=null){
            saleRankingMI.detachP();
        }
        saleRankingVI=null;
    }

    @Override
    public void requestData(SaleRankingRequestBean param) {
        // Needs attachView first, because both the view and the model are dereferenced without a
        // check.
        saleRankingVI.showLoading();
        saleRankingMI.requestData(param);
    }

    @Override
    public void responseData(SaleRankingMainBean bean) {
        // A null bean is ignored, so the view gets neither data nor an error for it.
        if (bean!=null){
            saleRankingVI.responseData(bean);
            // 1 = success, 0 = warning, anything else = error
            if (bean.getMessgeID()==1){

            }else if (bean.getMessgeID()==0){
                saleRankingVI.warning(bean.getMessgeStr());
            }else {
                saleRankingVI.error(bean.getMessgeStr());
            }
        }
    }
}
