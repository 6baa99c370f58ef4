/*
 * Connects an AllClassButtomDialog to its layout. The constructor looks up fourteen views and
 * stores each in the dialog's field of the same name, and unbind clears them again. The
 * one-argument constructor searches from the window's decor view, so it only works once the dialog
 * has its content view. Each lookup goes through ButterKnife's Utils, which checks that the id
 * exists under the root and that the view has the expected class. No listeners are attached here,
 * so unbind has only fields to clear.
 */
package com.elroto.esaleapp2.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class AllClassButtomDialog_ViewBinding implements Unbinder {
  private AllClassButtomDialog target;

  @UiThread
  public AllClassButtomDialog_ViewBinding(AllClassButtomDialog target) {
    // Delegates to the two-argument form with the decor view as the search root; before
    // setContentView the required lookups below would fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllClassButtomDialog_ViewBinding(AllClassButtomDialog target, View source) {
    this.target = target;

    // Each description string names the field, so a missing id or a wrong view class fails with a
    // message pointing at it. Each of the three tip rows binds a layout, a text and a line view.
    target.oneTipsLayout = Utils.findRequiredViewAsType(source, R.id.one_tips_layout, "field 'oneTipsLayout'", RelativeLayout.class);
    target.oneTips = Utils.findRequiredViewAsType(source, R.id.one_tips, "field 'oneTips'", TextView.class);
    target.oneTipsLine = Utils.findRequiredViewAsType(source, R.id.one_tips_line, "field 'oneTipsLine'", TextView.class);
    target.twoTipsLayout = Utils.findRequiredViewAsType(source, R.id.two_tips_layout, "field 'twoTipsLayout'", RelativeLayout.class);
    target.twoTips = Utils.findRequiredViewAsType(source, R.id.two_tips, "field 'twoTips'", TextView.class);
    target.twoTipsLine = Utils.findRequiredViewAsType(source, R.id.two_tips_line, "field 'twoTipsLine'", TextView.class);
    target.threeTipsLayout = Utils.findRequiredViewAsType(source, R.id.three_tips_layout, "field 'threeTipsLayout'", RelativeLayout.class);
    target.threeTips = Utils.findRequiredViewAsType(source, R.id.three_tips, "field 'threeTips'", TextView.class);
    target.threeTipsLine = Utils.findRequiredViewAsType(source, R.id.three_tips_line, "field 'threeTipsLine'", TextView.class);
    target.choiceList = Utils.findRequiredViewAsType(source, R.id.choice_list, "field 'choiceList'", RecyclerView.class);
    target.resetButton = Utils.findRequiredViewAsType(source, R.id.reset_button, "field 'resetButton'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", TextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.parentNameView = Utils.findRequiredViewAsType(source, R.id.parent_name, "field 'parentNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllClassButtomDialog target = this.target;
    // The first call clears target, so a second unbind throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the dialog's views be collected; any use of these fields
    // after unbind sees null.
    target.oneTipsLayout = null;
    target.oneTips = null;
    target.oneTipsLine = null;
    target.twoTipsLayout = null;
    target.twoTips = null;
    target.twoTipsLine = null;
    target.threeTipsLayout = null;
    target.threeTips = null;
    target.threeTipsLine = null;
    target.choiceList = null;
    target.resetButton = null;
    target.backButton = null;
    target.backLayout = null;
    target.parentNameView = null;
  }
}
