/*
 * Activity that acts as the download view; every callback it overrides, responseDownload included,
 * has an empty body, so a result delivered here changes nothing on screen.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.Download.view;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.DownloadBeen;

public class DownloadVImp extends BaseActivity implements DownloadVI {
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void responseData(Object object) {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void warning(String warning) {

    }

    @Override
    public void responseDownload(DownloadBeen downloadBeen) {

    }
}
