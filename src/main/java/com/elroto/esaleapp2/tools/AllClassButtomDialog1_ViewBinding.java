/*
 * Connects the dialog's annotated view fields to the views in its layout by resource id, and sets
 * them back to null on unbind. ButterKnife.bind(this) in the dialog's onCreate creates this
 * binding, and the views are looked up under the window's decor view.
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

public class AllClassButtomDialog1_ViewBinding implements Unbinder {
  private AllClassButtomDialog1 target;

  @UiThread
  public AllClassButtomDialog1_ViewBinding(AllClassButtomDialog1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllClassButtomDialog1_ViewBinding(AllClassButtomDialog1 target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // text names the field in that error, so a layout change shows up when the dialog is created
    // and not later.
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
    AllClassButtomDialog1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
