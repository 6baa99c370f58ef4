/*
 * Connects DatepickerDialog's fields to views found in its window and routes taps on the confirm
 * button to the dialog's onClick; unbind undoes both. A lookup fails with an exception naming the
 * field if a required id is missing from the layout.
 */
package com.elroto.esaleapp2.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class DatepickerDialog_ViewBinding implements Unbinder {
  private DatepickerDialog target;

  /**
   * Kept so unbind can remove the click listener from the confirm button.
   */
  private View view2131296756;

  @UiThread
  public DatepickerDialog_ViewBinding(DatepickerDialog target) {
    // Searches the dialog's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatepickerDialog_ViewBinding(final DatepickerDialog target, View source) {
    this.target = target;

    View view;
    target.startDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'startDatePicker'", DatePicker.class);
    target.endDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker1, "field 'endDatePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'textView' and method 'onClick'");
    target.textView = Utils.castView(view, R.id.button_confirm, "field 'textView'", TextView.class);
    view2131296756 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onClick.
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
    DatepickerDialog target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDatePicker = null;
    target.endDatePicker = null;
    target.textView = null;

    view2131296756.setOnClickListener(null);
    view2131296756 = null;
  }
}
