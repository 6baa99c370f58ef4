/*
 * Wires NewInventoryByWeightActivity's view fields to the layout and routes clicks on its four
 * buttons to the activity's onClick. The constructor finds each view by id and casts it to the
 * field's type. It also keeps the clickable views, so unbind can remove their listeners. unbind
 * clears all of these references and may run only once.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.newInventoryByWeight.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class NewInventoryByWeightActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private NewInventoryByWeightActivity target;

  /**
   * The clickable views are kept apart from the activity's fields, so unbind can still clear their
   * listeners after it has nulled those fields.
   */
  private View view2131296682;

  private View view2131297603;

  private View view2131296802;

  private View view2131297021;

  @UiThread
  public NewInventoryByWeightActivity_ViewBinding(NewInventoryByWeightActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInventoryByWeightActivity_ViewBinding(final NewInventoryByWeightActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'onClick'");
    target.back_button = Utils.castView(view, R.id.back_button, "field 'back_button'", LinearLayout.class);
    view2131296682 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the clicked view to
    // onClick, which tells the four buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.warehouse_name = Utils.findRequiredViewAsType(source, R.id.warehouse_name, "field 'warehouse_name'", TextView.class);
    target.bill_main_no = Utils.findRequiredViewAsType(source, R.id.bill_main_no, "field 'bill_main_no'", TextView.class);
    target.bill_no = Utils.findRequiredViewAsType(source, R.id.bill_no, "field 'bill_no'", TextView.class);
    target.operator_name = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operator_name'", TextView.class);
    target.inventory_all_qty = Utils.findRequiredViewAsType(source, R.id.inventory_all_qty, "field 'inventory_all_qty'", TextView.class);
    target.inventory_date = Utils.findRequiredViewAsType(source, R.id.inventory_date, "field 'inventory_date'", TextView.class);
    target.warnning_tips = Utils.findRequiredViewAsType(source, R.id.warnning_tips, "field 'warnning_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'onClick'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", TextView.class);
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.inventory_event_layout = Utils.findRequiredViewAsType(source, R.id.inventory_event_layout, "field 'inventory_event_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check_detail, "field 'check_detail' and method 'onClick'");
    target.check_detail = Utils.castView(view, R.id.check_detail, "field 'check_detail'", TextView.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_inventory, "field 'continue_inventory' and method 'onClick'");
    target.continue_inventory = Utils.castView(view, R.id.continue_inventory, "field 'continue_inventory'", TextView.class);
    view2131297021 = view;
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
    // Reading and then nulling target first makes a second call throw IllegalStateException
    // instead of clearing twice.
    NewInventoryByWeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back_button = null;
    target.warehouse_name = null;
    target.bill_main_no = null;
    target.bill_no = null;
    target.operator_name = null;
    target.inventory_all_qty = null;
    target.inventory_date = null;
    target.warnning_tips = null;
    target.next_step = null;
    target.inventory_event_layout = null;
    target.check_detail = null;
    target.continue_inventory = null;

    // Removing each listener drops the anonymous class that holds the activity as target.
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
  }
}
