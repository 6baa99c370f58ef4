/*
 * Connects ToBeTransferredInActivity's annotated fields to views found under a root view and
 * routes clicks on back_button and kc_hx to the activity's onClick through debouncing listeners.
 * unbind reverses this by clearing the fields and both listeners, and it may be called only once.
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

public class ToBeTransferredInActivity_ViewBinding implements Unbinder {
  private ToBeTransferredInActivity target;

  private View view2131296682;

  private View view2131297409;

  @UiThread
  public ToBeTransferredInActivity_ViewBinding(ToBeTransferredInActivity target) {
    // Uses the window's decor view as the root, so every view is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToBeTransferredInActivity_ViewBinding(final ToBeTransferredInActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.kuan_name = Utils.findRequiredViewAsType(source, R.id.kuan_name, "field 'kuan_name'", TextView.class);
    target.all_qty = Utils.findRequiredViewAsType(source, R.id.all_qty, "field 'all_qty'", TextView.class);
    target.other_stock_record = Utils.findRequiredViewAsType(source, R.id.other_stock_record, "field 'other_stock_record'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'onClick'");
    target.back_button = Utils.castView(view, R.id.back_button, "field 'back_button'", LinearLayout.class);
    // The clicked views are kept so unbind can detach their listeners later.
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kc_hx, "field 'kc_hx' and method 'onClick'");
    target.kc_hx = Utils.castView(view, R.id.kc_hx, "field 'kc_hx'", TextView.class);
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToBeTransferredInActivity target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.kuan_name = null;
    target.all_qty = null;
    target.other_stock_record = null;
    target.back_button = null;
    target.kc_hx = null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // into it.
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
  }
}
