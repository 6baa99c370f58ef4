/*
 * Binds refreshLayout for StoreSaleCompareVImp. The subclass bindings call this constructor first
 * and this unbind last. A second unbind throws, because target is already null.
 */
package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the refresh layout of StoreSaleCompareVImp; the bindings of StoreSaleCompareActivity and
 * StoreSaleCompareActivity1 chain to this class.
 */
public class StoreSaleCompareVImp_ViewBinding implements Unbinder {
    private StoreSaleCompareVImp target;

    @UiThread
    public StoreSaleCompareVImp_ViewBinding(StoreSaleCompareVImp target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreSaleCompareVImp_ViewBinding(StoreSaleCompareVImp target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreSaleCompareVImp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field declared in StoreSaleCompareVImp is cleared here; the subclass bindings
        // clear their own fields.
        target.refreshLayout = null;
    }
}
