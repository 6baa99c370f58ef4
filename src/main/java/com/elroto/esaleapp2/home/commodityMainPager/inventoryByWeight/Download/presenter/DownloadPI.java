/*
 * Presenter contract for the download step: requestDownload sends the request bean down toward the
 * model, and responseDownload carries the DownloadBeen result back up.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.presenter;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.DownloadBeen;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.RequestDownloadBean;

public interface DownloadPI<T extends ViewI> extends PresenterI {

    void requestDownload(RequestDownloadBean requestDownloadBean);

    void responseDownload(DownloadBeen downloadBeen);
}
