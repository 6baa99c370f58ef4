/*
 * Gives the retail main fragment a Fragment base with every ViewI callback implemented as a no-op,
 * so subclasses override only what they use.
 */
package com.elroto.esaleapp2.home.salePager.retailMainPager.view;

import android.support.v4.app.Fragment;

public class RetailMainVImp extends Fragment implements RetailMainVI{

    @Override
    public void responseData(Object data) {

    }

    @Override
    public void warning(String msg) {

    }

    @Override
    public void error(String msg) {

    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
