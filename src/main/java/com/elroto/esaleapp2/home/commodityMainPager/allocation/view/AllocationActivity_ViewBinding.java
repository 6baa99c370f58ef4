/*
 * Fills AllocationActivity's twelve tab fields from its view tree with ButterKnife's required-view
 * lookup, after the superclass binding has filled refreshLayout, and clears them again on unbind.
 * Each lookup throws when the id is missing or the view has another type, and the exception
 * message names the field. The one-argument constructor searches the activity's window decor view.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class AllocationActivity_ViewBinding extends AllocationVImp_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private AllocationActivity target;

  @UiThread
  public AllocationActivity_ViewBinding(AllocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllocationActivity_ViewBinding(AllocationActivity target, View source) {
    // The base binding runs first, so refreshLayout is set before the tab fields.
    super(target, source);

    this.target = target;

    target.oneTipsLayout = Utils.findRequiredViewAsType(source, R.id.one_tips_layout, "field 'oneTipsLayout'", RelativeLayout.class);
    target.oneTips = Utils.findRequiredViewAsType(source, R.id.one_tips, "field 'oneTips'", TextView.class);
    target.oneTipsLine = Utils.findRequiredViewAsType(source, R.id.one_tips_line, "field 'oneTipsLine'", TextView.class);
    target.twoTipsLayout = Utils.findRequiredViewAsType(source, R.id.two_tips_layout, "field 'twoTipsLayout'", RelativeLayout.class);
    target.twoTips = Utils.findRequiredViewAsType(source, R.id.two_tips, "field 'twoTips'", TextView.class);
    target.twoTipsLine = Utils.findRequiredViewAsType(source, R.id.two_tips_line, "field 'twoTipsLine'", TextView.class);
    target.threeTipsLayout = Utils.findRequiredViewAsType(source, R.id.three_tips_layout, "field 'threeTipsLayout'", RelativeLayout.class);
    target.threeTips = Utils.findRequiredViewAsType(source, R.id.three_tips, "field 'threeTips'", TextView.class);
    target.threeTipsLine = Utils.findRequiredViewAsType(source, R.id.three_tips_line, "field 'threeTipsLine'", TextView.class);
    target.fourTipsLayout = Utils.findRequiredViewAsType(source, R.id.four_tips_layout, "field 'fourTipsLayout'", RelativeLayout.class);
    target.fourTips = Utils.findRequiredViewAsType(source, R.id.four_tips, "field 'fourTips'", TextView.class);
    target.fourTipsLine = Utils.findRequiredViewAsType(source, R.id.four_tips_line, "field 'fourTipsLine'", TextView.class);
  }

  @Override
  public void unbind() {
    AllocationActivity target = this.target;
    // A second unbind throws instead of doing nothing.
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
    target.fourTipsLayout = null;
    target.fourTips = null;
    target.fourTipsLine = null;

    // The subclass fields are cleared first, then the base clears refreshLayout.
    super.unbind();
  }
}
