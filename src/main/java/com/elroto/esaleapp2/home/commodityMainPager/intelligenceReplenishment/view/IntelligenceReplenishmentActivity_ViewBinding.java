/*
 * Binds the activity's widgets by resource id and routes clicks on the back button, the five tab
 * layouts and the two choice layouts to the activity's onClick. The base binding for the refresh
 * layout runs first through super, then each field is looked up and cast, and a missing or wrongly
 * typed view raises an error. The clickable views are also kept in this binding's own fields, so
 * unbind can remove their listeners after the activity's fields have been nulled.
 */
package com.elroto.esaleapp2.home.commodityMainPager.intelligenceReplenishment.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class IntelligenceReplenishmentActivity_ViewBinding extends IntelligenceReplenishmentVImp_ViewBinding {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private IntelligenceReplenishmentActivity target;

  /**
   * Kept apart from the activity's fields so their click listeners can still be removed once those
   * fields are nulled.
   */
  private View backButtonView;
  private View oneTipsLayoutView;
  private View twoTipsLayoutView;
  private View threeTipsLayoutView;
  private View fourTipsLayoutView;
  private View fiveTipsLayoutView;
  private View cangkuChoiceLayoutView;
  private View conditionChoiceLayoutView;

  @UiThread
  public IntelligenceReplenishmentActivity_ViewBinding(IntelligenceReplenishmentActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceReplenishmentActivity_ViewBinding(final IntelligenceReplenishmentActivity target,
      View source) {
    // The base binding assigns the refresh layout before any of the fields below.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the view is absent; the message names both the field and the onClick method that
    // need it.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so two quick taps run onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_tips_layout, "field 'oneTipsLayout' and method 'onClick'");
    target.oneTipsLayout = Utils.castView(view, R.id.one_tips_layout, "field 'oneTipsLayout'", RelativeLayout.class);
    oneTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views need no listener, so each is looked up and cast in one step.
    target.oneTips = Utils.findRequiredViewAsType(source, R.id.one_tips, "field 'oneTips'", TextView.class);
    target.oneTipsLine = Utils.findRequiredViewAsType(source, R.id.one_tips_line, "field 'oneTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two_tips_layout, "field 'twoTipsLayout' and method 'onClick'");
    target.twoTipsLayout = Utils.castView(view, R.id.two_tips_layout, "field 'twoTipsLayout'", RelativeLayout.class);
    twoTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.twoTips = Utils.findRequiredViewAsType(source, R.id.two_tips, "field 'twoTips'", TextView.class);
    target.twoTipsLine = Utils.findRequiredViewAsType(source, R.id.two_tips_line, "field 'twoTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.three_tips_layout, "field 'threeTipsLayout' and method 'onClick'");
    target.threeTipsLayout = Utils.castView(view, R.id.three_tips_layout, "field 'threeTipsLayout'", RelativeLayout.class);
    threeTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.threeTips = Utils.findRequiredViewAsType(source, R.id.three_tips, "field 'threeTips'", TextView.class);
    target.threeTipsLine = Utils.findRequiredViewAsType(source, R.id.three_tips_line, "field 'threeTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.four_tips_layout, "field 'fourTipsLayout' and method 'onClick'");
    target.fourTipsLayout = Utils.castView(view, R.id.four_tips_layout, "field 'fourTipsLayout'", RelativeLayout.class);
    fourTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fourTips = Utils.findRequiredViewAsType(source, R.id.four_tips, "field 'fourTips'", TextView.class);
    target.fourTipsLine = Utils.findRequiredViewAsType(source, R.id.four_tips_line, "field 'fourTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.five_tips_layout, "field 'fiveTipsLayout' and method 'onClick'");
    target.fiveTipsLayout = Utils.castView(view, R.id.five_tips_layout, "field 'fiveTipsLayout'", RelativeLayout.class);
    fiveTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fiveTips = Utils.findRequiredViewAsType(source, R.id.five_tips, "field 'fiveTips'", TextView.class);
    target.fiveTipsLine = Utils.findRequiredViewAsType(source, R.id.five_tips_line, "field 'fiveTipsLine'", TextView.class);
    // cangkuChoice and conditionChoice show the labels that onItemClick writes after a dialog
    // pick.
    target.cangkuChoice = Utils.findRequiredViewAsType(source, R.id.cangku_choice, "field 'cangkuChoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cangku_choice_layout, "field 'cangkuChoiceLayout' and method 'onClick'");
    target.cangkuChoiceLayout = Utils.castView(view, R.id.cangku_choice_layout, "field 'cangkuChoiceLayout'", RelativeLayout.class);
    cangkuChoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.condition_choice_layout, "field 'conditionChoiceLayout' and method 'onClick'");
    target.conditionChoiceLayout = Utils.castView(view, R.id.condition_choice_layout, "field 'conditionChoiceLayout'", RelativeLayout.class);
    conditionChoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.conditionChoice = Utils.findRequiredViewAsType(source, R.id.condition_choice, "field 'conditionChoice'", TextView.class);
    // The list is bound last; the activity attaches its layout manager and adapter to it after
    // binding.
    target.intelligenceReplenishmentList = Utils.findRequiredViewAsType(source, R.id.intelligence_replenishment_list, "field 'intelligenceReplenishmentList'", RecyclerView.class);
  }

  /**
   * Releases everything bound above and may run only once: a second call finds target null and
   * throws.
   */
  @Override
  public void unbind() {
    IntelligenceReplenishmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the activity.
    this.target = null;

    target.backButton = null;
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
    target.fiveTipsLayout = null;
    target.fiveTips = null;
    target.fiveTipsLine = null;
    target.cangkuChoice = null;
    target.cangkuChoiceLayout = null;
    target.conditionChoiceLayout = null;
    target.conditionChoice = null;
    target.intelligenceReplenishmentList = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity as
    // its target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    oneTipsLayoutView.setOnClickListener(null);
    oneTipsLayoutView = null;
    twoTipsLayoutView.setOnClickListener(null);
    twoTipsLayoutView = null;
    threeTipsLayoutView.setOnClickListener(null);
    threeTipsLayoutView = null;
    fourTipsLayoutView.setOnClickListener(null);
    fourTipsLayoutView = null;
    fiveTipsLayoutView.setOnClickListener(null);
    fiveTipsLayoutView = null;
    cangkuChoiceLayoutView.setOnClickListener(null);
    cangkuChoiceLayoutView = null;
    conditionChoiceLayoutView.setOnClickListener(null);
    conditionChoiceLayoutView = null;

    // Lets the base binding release the refresh layout after this class's own views.
    super.unbind();
  }
}
