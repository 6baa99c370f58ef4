/*
 * Connects InventoryByWeightSubmitActivity's fields to views in its layout and routes clicks on
 * four of those views to its onClick. The constructor looks each view up by ID and fails if one is
 * absent or of the wrong type. unbind reverses the work once, nulling the activity's fields and
 * removing the listeners.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.inventoryByWeightSubmit.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class InventoryByWeightSubmitActivity_ViewBinding implements Unbinder {
  private InventoryByWeightSubmitActivity target;

  /**
   * Kept so unbind can remove the click listeners installed here.
   */
  private View submitNoteView;
  private View deleteInventoryView;
  private View submitView;
  private View backButtonView;

  @UiThread
  public InventoryByWeightSubmitActivity_ViewBinding(InventoryByWeightSubmitActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryByWeightSubmitActivity_ViewBinding(final InventoryByWeightSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    target.bill_main_no = Utils.findRequiredViewAsType(source, R.id.bill_main_no, "field 'bill_main_no'", TextView.class);
    target.bill_no = Utils.findRequiredViewAsType(source, R.id.bill_no, "field 'bill_no'", TextView.class);
    target.inventory_all_count = Utils.findRequiredViewAsType(source, R.id.inventory_all_count, "field 'inventory_all_count'", TextView.class);
    target.inventory_all_qty = Utils.findRequiredViewAsType(source, R.id.inventory_all_qty, "field 'inventory_all_qty'", TextView.class);
    // The ID is looked up once for both the field and the click handler; the description string
    // only feeds the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.submit_note, "field 'submit_note' and method 'onClick'");
    target.submit_note = Utils.castView(view, R.id.submit_note, "field 'submit_note'", TextView.class);
    submitNoteView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // submit or discard runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_inventory, "field 'delete_inventory' and method 'onClick'");
    target.delete_inventory = Utils.castView(view, R.id.delete_inventory, "field 'delete_inventory'", TextView.class);
    deleteInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_button has no field in the activity, so it is kept only here, for its listener.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onClick'");
    backButtonView = view;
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
    InventoryByWeightSubmitActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the state check above catches any later call.
    this.target = null;

    target.bill_main_no = null;
    target.bill_no = null;
    target.inventory_all_count = null;
    target.inventory_all_qty = null;
    target.submit_note = null;
    target.delete_inventory = null;
    target.submit = null;

    submitNoteView.setOnClickListener(null);
    submitNoteView = null;
    deleteInventoryView.setOnClickListener(null);
    deleteInventoryView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
