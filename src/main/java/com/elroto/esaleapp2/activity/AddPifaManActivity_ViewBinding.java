/*
 * Connects AddPifaManActivity's annotated fields and its onClick handler to views found under a
 * root view, and clears them again in unbind(). The constructor looks up each required view by id
 * and casts it to the field's type. For back_button, save_button and pifa_man_grade it installs a
 * DebouncingOnClickListener that forwards to target.onClick, and keeps those three views in fields
 * so unbind() can detach their listeners.
 */
package com.elroto.esaleapp2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class AddPifaManActivity_ViewBinding implements Unbinder {
  private AddPifaManActivity target;

  /**
   * Kept only so unbind() can remove the listener set on it; the next two fields serve the same
   * purpose.
   */
  private View view2131296682;

  private View view2131297924;

  private View view2131297710;

  @UiThread
  public AddPifaManActivity_ViewBinding(AddPifaManActivity target) {
    // The window's decor view is the search root, so every bound id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPifaManActivity_ViewBinding(final AddPifaManActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method so
    // the failure points at the binding.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'onClick'");
    target.back_button = Utils.castView(view, R.id.back_button, "field 'back_button'", LinearLayout.class);
    view2131296682 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "field 'save_button' and method 'onClick'");
    target.save_button = Utils.castView(view, R.id.save_button, "field 'save_button'", LinearLayout.class);
    view2131297924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are only looked up and cast, with no reference kept apart from
    // the target field.
    target.pifa_man_no = Utils.findRequiredViewAsType(source, R.id.pifa_man_no, "field 'pifa_man_no'", EditText.class);
    target.pifa_man_name = Utils.findRequiredViewAsType(source, R.id.pifa_man_name, "field 'pifa_man_name'", EditText.class);
    target.pifa_man_zk = Utils.findRequiredViewAsType(source, R.id.pifa_man_zk, "field 'pifa_man_zk'", EditText.class);
    target.link_man_name = Utils.findRequiredViewAsType(source, R.id.link_man_name, "field 'link_man_name'", EditText.class);
    target.link_phone = Utils.findRequiredViewAsType(source, R.id.link_phone, "field 'link_phone'", EditText.class);
    target.link_address = Utils.findRequiredViewAsType(source, R.id.link_address, "field 'link_address'", EditText.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
    target.grade_layout = Utils.findRequiredViewAsType(source, R.id.grade_layout, "field 'grade_layout'", PercentRelativeLayout.class);
    target.zk_layout = Utils.findRequiredViewAsType(source, R.id.zk_layout, "field 'zk_layout'", PercentRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pifa_man_grade, "field 'pifa_man_grade' and method 'onClick'");
    target.pifa_man_grade = Utils.castView(view, R.id.pifa_man_grade, "field 'pifa_man_grade'", TextView.class);
    view2131297710 = view;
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
    AddPifaManActivity target = this.target;
    // A second unbind() throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_button = null;
    target.save_button = null;
    target.pifa_man_no = null;
    target.pifa_man_name = null;
    target.pifa_man_zk = null;
    target.link_man_name = null;
    target.link_phone = null;
    target.link_address = null;
    target.note = null;
    target.grade_layout = null;
    target.zk_layout = null;
    target.pifa_man_grade = null;

    // Detaching the listeners stops later clicks from calling into the released activity.
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131297924.setOnClickListener(null);
    view2131297924 = null;
    view2131297710.setOnClickListener(null);
    view2131297710 = null;
  }
}
