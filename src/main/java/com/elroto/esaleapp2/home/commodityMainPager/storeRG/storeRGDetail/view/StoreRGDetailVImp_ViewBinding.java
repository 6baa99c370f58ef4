/*
 * Fills StoreRGDetailVImp.refreshLayout from the given root and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the refresh layout of StoreRGDetailVImp; the binding of StoreRGDetailActivity chains to
 * this class.
 */
public class StoreRGDetailVImp_ViewBinding implements Unbinder {
    private StoreRGDetailVImp target;

    @UiThread
    public StoreRGDetailVImp_ViewBinding(StoreRGDetailVImp target) {
        // The decor view roots the search at the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreRGDetailVImp_ViewBinding(StoreRGDetailVImp target, View source) {
        this.target = target;

        // Fails with a message naming refreshLayout if the id is missing or the view is not a
        // RefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreRGDetailVImp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field, so the guard above trips on any later call.
        this.target = null;

        target.refreshLayout = null;
    }
}
