/*
 * View contract that adds one callback to ViewI, receiving the DownloadBeen result that the
 * presenter passes up through responseDownload.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.view;

import com.elroto.esaleapp2.ViewI;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.DownloadBeen;

public interface DownloadVI extends ViewI {
    void responseDownload(DownloadBeen downloadBeen);
}
