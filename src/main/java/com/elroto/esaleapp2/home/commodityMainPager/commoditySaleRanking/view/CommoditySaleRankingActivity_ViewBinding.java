/*
 * Attaches the ranking screen's views to a CommoditySaleRankingActivity. The constructor first
 * lets the superclass bind refreshLayout, then looks up each remaining view by resource id in the
 * source view, casts it to its declared widget type and stores it on the activity. Fourteen of
 * those views also get a click listener that forwards to the single target.onClick, so that method
 * must tell the views apart by the clicked view. The binding keeps its own references to those
 * fourteen views so unbind can detach their listeners. unbind may run only once, and afterwards
 * every bound field on the activity is null.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

/**
 * Extends the base binding so that one object clears both these views and the inherited
 * refreshLayout; the inherited constructor and unbind are chained explicitly.
 */
public class CommoditySaleRankingActivity_ViewBinding extends CommoditySaleRankingVImp_ViewBinding {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private CommoditySaleRankingActivity target;

  /**
   * Views that carry a click listener, kept only so unbind can remove it; bound-only views such as
   * zeroTips need no reference here because unbind just nulls the activity field.
   */
  private View zeroTipsLayoutView;
  private View oneTipsLayoutView;
  private View twoTipsLayoutView;
  private View threeTipsLayoutView;
  private View fourTipsLayoutView;
  private View fiveTipsLayoutView;
  private View sixTipsLayoutView;
  private View qtySortLayoutView;
  private View totalSortLayoutView;
  private View backButtonView;
  private View commodityCodeTipsView;
  private View cangkuTipsView;
  private View cangkuTipsLayoutView;
  private View commodityCodeTipsLayoutView;

  /**
   * Binds against the window's decor view, so it can only succeed once the activity's content view
   * is set and contains every required id; otherwise the first missing lookup throws.
   */
  @UiThread
  public CommoditySaleRankingActivity_ViewBinding(CommoditySaleRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommoditySaleRankingActivity_ViewBinding(final CommoditySaleRankingActivity target,
      View source) {
    // Must run first: the superclass stores its own copy of target and fills refreshLayout, and
    // its unbind later clears that field.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into its activity field,
    // remembered in a binding field and given a listener, all from the same reference.
    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // from source, so a layout missing any of these ids fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.zero_tips_layout, "field 'zeroTipsLayout' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout; if the layout changes this view's
    // type, the class here must change with it.
    target.zeroTipsLayout = Utils.castView(view, R.id.zero_tips_layout, "field 'zeroTipsLayout'", RelativeLayout.class);
    zeroTipsLayoutView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs; the same
    // pattern repeats for all fourteen clickable views, each passing the clicked view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the captured constructor parameter rather than this.target; unbind removes the
        // listener, so clicks can no longer reach the activity after its fields are cleared.
        target.onClick(clicked);
      }
    });
    // Bound-only views go through findRequiredViewAsType, which combines the lookup and the cast
    // and leaves no reference in the binding.
    target.zeroTips = Utils.findRequiredViewAsType(source, R.id.zero_tips, "field 'zeroTips'", TextView.class);
    target.zeroTipsLine = Utils.findRequiredViewAsType(source, R.id.zero_tips_line, "field 'zeroTipsLine'", TextView.class);
    // Tabs one to six repeat the zero pattern: a clickable RelativeLayout holder plus a text view
    // and a line view that are bound only.
    view = Utils.findRequiredView(source, R.id.one_tips_layout, "field 'oneTipsLayout' and method 'onClick'");
    target.oneTipsLayout = Utils.castView(view, R.id.one_tips_layout, "field 'oneTipsLayout'", RelativeLayout.class);
    oneTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.oneTips = Utils.findRequiredViewAsType(source, R.id.one_tips, "field 'oneTips'", TextView.class);
    target.oneTipsLine = Utils.findRequiredViewAsType(source, R.id.one_tips_line, "field 'oneTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two_tips_layout, "field 'twoTipsLayout' and method 'onClick'");
    target.twoTipsLayout = Utils.castView(view, R.id.two_tips_layout, "field 'twoTipsLayout'", RelativeLayout.class);
    twoTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.twoTips = Utils.findRequiredViewAsType(source, R.id.two_tips, "field 'twoTips'", TextView.class);
    target.twoTipsLine = Utils.findRequiredViewAsType(source, R.id.two_tips_line, "field 'twoTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.three_tips_layout, "field 'threeTipsLayout' and method 'onClick'");
    target.threeTipsLayout = Utils.castView(view, R.id.three_tips_layout, "field 'threeTipsLayout'", RelativeLayout.class);
    threeTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.threeTips = Utils.findRequiredViewAsType(source, R.id.three_tips, "field 'threeTips'", TextView.class);
    target.threeTipsLine = Utils.findRequiredViewAsType(source, R.id.three_tips_line, "field 'threeTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.four_tips_layout, "field 'fourTipsLayout' and method 'onClick'");
    target.fourTipsLayout = Utils.castView(view, R.id.four_tips_layout, "field 'fourTipsLayout'", RelativeLayout.class);
    fourTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fourTips = Utils.findRequiredViewAsType(source, R.id.four_tips, "field 'fourTips'", TextView.class);
    target.fourTipsLine = Utils.findRequiredViewAsType(source, R.id.four_tips_line, "field 'fourTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.five_tips_layout, "field 'fiveTipsLayout' and method 'onClick'");
    target.fiveTipsLayout = Utils.castView(view, R.id.five_tips_layout, "field 'fiveTipsLayout'", RelativeLayout.class);
    fiveTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fiveTips = Utils.findRequiredViewAsType(source, R.id.five_tips, "field 'fiveTips'", TextView.class);
    target.fiveTipsLine = Utils.findRequiredViewAsType(source, R.id.five_tips_line, "field 'fiveTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.six_tips_layout, "field 'sixTipsLayout' and method 'onClick'");
    target.sixTipsLayout = Utils.castView(view, R.id.six_tips_layout, "field 'sixTipsLayout'", RelativeLayout.class);
    sixTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.sixTips = Utils.findRequiredViewAsType(source, R.id.six_tips, "field 'sixTips'", TextView.class);
    target.sixTipsLine = Utils.findRequiredViewAsType(source, R.id.six_tips_line, "field 'sixTipsLine'", TextView.class);
    // The two sort headers are LinearLayouts, unlike the tab holders; the header is clickable
    // while its text and icon are bound only.
    view = Utils.findRequiredView(source, R.id.qty_sort_layout, "field 'qty_sort_layout' and method 'onClick'");
    target.qty_sort_layout = Utils.castView(view, R.id.qty_sort_layout, "field 'qty_sort_layout'", LinearLayout.class);
    qtySortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.qty_sort_tips = Utils.findRequiredViewAsType(source, R.id.qty_sort_tips, "field 'qty_sort_tips'", TextView.class);
    target.qty_sort_icon = Utils.findRequiredViewAsType(source, R.id.qty_sort_icon, "field 'qty_sort_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.total_sort_layout, "field 'total_sort_layout' and method 'onClick'");
    target.total_sort_layout = Utils.castView(view, R.id.total_sort_layout, "field 'total_sort_layout'", LinearLayout.class);
    totalSortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.total_sort_tips = Utils.findRequiredViewAsType(source, R.id.total_sort_tips, "field 'total_sort_tips'", TextView.class);
    target.total_sort_icon = Utils.findRequiredViewAsType(source, R.id.total_sort_icon, "field 'total_sort_icon'", ImageView.class);
    // commodityList is the RecyclerView and gets no listener here.
    target.commodityList = Utils.findRequiredViewAsType(source, R.id.commodity_list, "field 'commodityList'", RecyclerView.class);
    // backButton is bound as a LinearLayout, not a Button, and is clickable like the tabs.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // commodityCodeTips and commodityCodeTipsLayout each get their own listener, as do cangkuTips
    // and cangkuTipsLayout, and each reports itself as the clicked view to onClick.
    view = Utils.findRequiredView(source, R.id.commodity_code_tips, "field 'commodityCodeTips' and method 'onClick'");
    target.commodityCodeTips = Utils.castView(view, R.id.commodity_code_tips, "field 'commodityCodeTips'", TextView.class);
    commodityCodeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cangku_tips, "field 'cangkuTips' and method 'onClick'");
    target.cangkuTips = Utils.castView(view, R.id.cangku_tips, "field 'cangkuTips'", TextView.class);
    cangkuTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cangku_tips_layout, "field 'cangkuTipsLayout' and method 'onClick'");
    target.cangkuTipsLayout = Utils.castView(view, R.id.cangku_tips_layout, "field 'cangkuTipsLayout'", RelativeLayout.class);
    cangkuTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_code_tips_layout, "field 'commodityCodeTipsLayout' and method 'onClick'");
    target.commodityCodeTipsLayout = Utils.castView(view, R.id.commodity_code_tips_layout, "field 'commodityCodeTipsLayout'", RelativeLayout.class);
    commodityCodeTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Reads target into a local before clearing the field, so the rest of the method can still use
   * it while any later call sees null and throws.
   */
  @Override
  public void unbind() {
    CommoditySaleRankingActivity target = this.target;
    // A second call throws here; without this check it would reach the listener views below, which
    // are already null, and fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding the bound views after release; activity
    // code that touches these fields after unbind gets null.
    target.zeroTipsLayout = null;
    target.zeroTips = null;
    target.zeroTipsLine = null;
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
    target.sixTipsLayout = null;
    target.sixTips = null;
    target.sixTipsLine = null;
    target.qty_sort_layout = null;
    target.qty_sort_tips = null;
    target.qty_sort_icon = null;
    target.total_sort_layout = null;
    target.total_sort_tips = null;
    target.total_sort_icon = null;
    target.commodityList = null;
    target.backButton = null;
    target.commodityCodeTips = null;
    target.cangkuTips = null;
    target.cangkuTipsLayout = null;
    target.commodityCodeTipsLayout = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners hold the
    // activity, so leaving one on a view would keep the activity reachable through that view.
    zeroTipsLayoutView.setOnClickListener(null);
    zeroTipsLayoutView = null;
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
    sixTipsLayoutView.setOnClickListener(null);
    sixTipsLayoutView = null;
    qtySortLayoutView.setOnClickListener(null);
    qtySortLayoutView = null;
    totalSortLayoutView.setOnClickListener(null);
    totalSortLayoutView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    commodityCodeTipsView.setOnClickListener(null);
    commodityCodeTipsView = null;
    cangkuTipsView.setOnClickListener(null);
    cangkuTipsView = null;
    cangkuTipsLayoutView.setOnClickListener(null);
    cangkuTipsLayoutView = null;
    commodityCodeTipsLayoutView.setOnClickListener(null);
    commodityCodeTipsLayoutView = null;

    // Required by the parent's @CallSuper and clears refreshLayout; the parent keeps its own
    // target reference, so running it after the lines above does not affect it.
    super.unbind();
  }
}
