/*
 * Binds the edit activity's back button, confirm button and list to its fields, after the parent
 * binding has bound the refresh layout. Both buttons get debouncing listeners that forward to the
 * activity's single onClick, which tells them apart by view ID. unbind reverses this in order: it
 * clears the fields, removes the listeners, then lets the parent clear its field.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SyscodeEditActivity_ViewBinding extends SyscodeEditVImp_ViewBinding {
  private SyscodeEditActivity target;

  private View ibBackView;
  private View confirmButtonView;

  @UiThread
  public SyscodeEditActivity_ViewBinding(SyscodeEditActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyscodeEditActivity_ViewBinding(final SyscodeEditActivity target, View source) {
    // The parent constructor binds refreshLayout first.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageView.class);
    ibBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onClick'");
    target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", TextView.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.syscodeEditList = Utils.findRequiredViewAsType(source, R.id.syscode_edit_list, "field 'syscodeEditList'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    SyscodeEditActivity target = this.target;
    // A second unbind throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.confirmButton = null;
    target.syscodeEditList = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    super.unbind();
  }
}
