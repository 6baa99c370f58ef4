/*
 * Finds refresh_layout in the source view and stores it into the activity's field. unbind clears
 * that field and the stored target, and throws if it is called twice.
 */
package com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the refresh layout of PurchaseAndSaleVImp; the binding of PurchaseAndSaleActivity chains
 * to this class.
 */
public class PurchaseAndSaleVImp_ViewBinding implements Unbinder {
    private PurchaseAndSaleVImp target;

    @UiThread
    public PurchaseAndSaleVImp_ViewBinding(PurchaseAndSaleVImp target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseAndSaleVImp_ViewBinding(PurchaseAndSaleVImp target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no refresh_layout or the view is not a
        // RefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    }

    /**
     * Subclass bindings must call this at the end of their own unbind, so that refreshLayout is
     * cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        PurchaseAndSaleVImp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
    }
}
