package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.model;

import com.elroto.esaleapp2.ModelI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.RequestDownloadBean;

/**
 * Model contract that extends ModelI with one call, which starts a download described by a
 * RequestDownloadBean.
 */
public interface DownloadMI extends ModelI{
    public void requestDownload(RequestDownloadBean requestDownloadBean);
}
