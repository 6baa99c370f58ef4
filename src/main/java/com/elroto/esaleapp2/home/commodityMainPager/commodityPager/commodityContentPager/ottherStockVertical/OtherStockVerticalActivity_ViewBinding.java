/*
 * Links the activity's annotated view fields and click handler to the views in its layout, and
 * removes that link on unbind. The constructor finds each required view by ID and casts it to the
 * field's type. A missing view or a view of the wrong type fails with the quoted field
 * description. The two clickable views get debouncing listeners that forward to target.onClick.
 * unbind clears the fields and listeners, and may run only once.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.ottherStockVertical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class OtherStockVerticalActivity_ViewBinding implements Unbinder {
    private OtherStockVerticalActivity target;

    /**
     * Kept so unbind can remove the click listeners set here.
     */
    private View view2131296682;
    private View view2131297409;

    @UiThread
    public OtherStockVerticalActivity_ViewBinding(OtherStockVerticalActivity target) {
        // Binds against the window's decor view, so setContentView must already have run, as it
        // does in onBCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherStockVerticalActivity_ViewBinding(final OtherStockVerticalActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
        target.kuan_name = Utils.findRequiredViewAsType(source, R.id.kuan_name, "field 'kuan_name'", TextView.class);
        target.all_qty = Utils.findRequiredViewAsType(source, R.id.all_qty, "field 'all_qty'", TextView.class);
        target.other_stock_record = Utils.findRequiredViewAsType(source, R.id.other_stock_record, "field 'other_stock_record'", RecyclerView.class);
        // findRequiredView followed by castView gives the same missing-view and wrong-type checks
        // while keeping the plain View for the listener.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'onClick'");
        target.back_button = Utils.castView(view, R.id.back_button, "field 'back_button'", LinearLayout.class);
        view2131296682 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.kc_hx, "field 'kc_hx' and method 'onClick'");
        target.kc_hx = Utils.castView(view, R.id.kc_hx, "field 'kc_hx'", TextView.class);
        view2131297409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherStockVerticalActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.kuan_name = null;
        target.all_qty = null;
        target.other_stock_record = null;
        target.back_button = null;
        target.kc_hx = null;

        // Removing the listeners drops their reference to the activity.
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131297409.setOnClickListener(null);
        view2131297409 = null;
    }
}
