/*
 * Connects InventoryByWeightDetailActivity to its layout. The constructor looks up each required
 * view by resource id and stores it in the matching activity field. For back_button, add_manually,
 * scan_add and next_step it also installs a debouncing click listener that forwards to the
 * activity's onClick, and keeps those four views here so unbind can detach their listeners. unbind
 * nulls every bound field on the activity, and a second call throws IllegalStateException.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightDetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class InventoryByWeightDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private InventoryByWeightDetailActivity target;

  /**
   * Holds the back_button view so unbind can remove its click listener; the next three fields do
   * the same for add_manually, scan_add and next_step.
   */
  private View view2131296682;

  private View view2131296595;

  private View view2131297930;

  private View view2131297603;

  @UiThread
  public InventoryByWeightDetailActivity_ViewBinding(InventoryByWeightDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // and contain every id looked up below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryByWeightDetailActivity_ViewBinding(final InventoryByWeightDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is absent from
    // source, and castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'onClick'");
    target.back_button = Utils.castView(view, R.id.back_button, "field 'back_button'", LinearLayout.class);
    view2131296682 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bill_no = Utils.findRequiredViewAsType(source, R.id.bill_no, "field 'bill_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_manually, "field 'add_manually' and method 'onClick'");
    target.add_manually = Utils.castView(view, R.id.add_manually, "field 'add_manually'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_add, "field 'scan_add' and method 'onClick'");
    target.scan_add = Utils.castView(view, R.id.scan_add, "field 'scan_add'", LinearLayout.class);
    view2131297930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.all_scan_record = Utils.findRequiredViewAsType(source, R.id.all_scan_record, "field 'all_scan_record'", TextView.class);
    target.all_scan_qty = Utils.findRequiredViewAsType(source, R.id.all_scan_qty, "field 'all_scan_qty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'onClick'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", TextView.class);
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inventrory_detail_list = Utils.findRequiredViewAsType(source, R.id.inventrory_detail_list, "field 'inventrory_detail_list'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryByWeightDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_button = null;
    target.title = null;
    target.bill_no = null;
    target.add_manually = null;
    target.scan_add = null;
    target.all_scan_record = null;
    target.all_scan_qty = null;
    target.next_step = null;
    target.inventrory_detail_list = null;

    // Removing the listeners drops their references to target, so these views no longer keep the
    // activity reachable through them.
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
  }
}
