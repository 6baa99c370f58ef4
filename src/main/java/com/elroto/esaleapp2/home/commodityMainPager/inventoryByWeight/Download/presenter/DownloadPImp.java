/*
 * Presenter that links a DownloadVI view to a DownloadMImp model: requestDownload passes the
 * request bean straight to the model, and the model reports back through responseDownload, which
 * hands the bean to the view. attachView has to run first, because it casts and stores the view,
 * builds the model and registers this presenter with it. detachView unregisters from the model and
 * drops the view. The generic requestData and responseData hooks do nothing here.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.presenter;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.model.DownloadMI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.model.DownloadMImp;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.view.DownloadVI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.DownloadBeen;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.RequestDownloadBean;

public class DownloadPImp implements DownloadPI {
    private DownloadVI downloadVI;
    private DownloadMI downloadMI;

    @Override
    public void attachView(ViewI viewI) {
        downloadVI = (DownloadVI) viewI;
        downloadMI = new DownloadMImp();
        downloadMI.attachP(this);
    }

    @Override
    public void detachView() {
        if (downloadMI != null) {
            downloadMI.detachP();
        }
        downloadVI = null;
    }

    @Override
    public void requestData(Object t) {

    }

    @Override
    public void responseData(Object object) {

    }

    @Override
    public void requestDownload(RequestDownloadBean requestDownloadBean) {
        downloadMI.requestDownload(requestDownloadBean);
    }

    @Override
    public void responseDownload(DownloadBeen downloadBeen) {
        downloadVI.responseDownload(downloadBeen);
    }
}
