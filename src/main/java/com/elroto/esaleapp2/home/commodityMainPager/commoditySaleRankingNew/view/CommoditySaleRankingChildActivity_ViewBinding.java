/*
 * Connects a CommoditySaleRankingChildActivity to the views of its layout. The constructor first
 * lets the superclass binding set refreshLayout, then looks up each required view by id, casts it
 * to the widget type of its field and stores it in the activity. Ten views get debounced click
 * listeners that all forward to the activity's single onClick: the seven tips layouts, the back
 * button, the list-mode button and the cangku tips layout. Those ten views are also kept in this
 * object, so that unbind can detach their listeners after it nulls every bound field, before it
 * hands over to the superclass unbind.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRankingNew.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class CommoditySaleRankingChildActivity_ViewBinding extends CommoditySaleRankingChildVImp_ViewBinding {
  private CommoditySaleRankingChildActivity target;

  /**
   * Each of these holds a view that carries a click listener, kept so that unbind can remove the
   * listener. The target fields alone are not enough, because unbind nulls them before it detaches
   * the listeners.
   */
  private View zeroTipsLayoutClickView;
  private View oneTipsLayoutClickView;
  private View twoTipsLayoutClickView;
  private View threeTipsLayoutClickView;
  private View fourTipsLayoutClickView;
  private View fiveTipsLayoutClickView;
  private View sixTipsLayoutClickView;
  private View backButtonClickView;
  private View listModeButtonClickView;
  private View cangkuTipsLayoutClickView;

  @UiThread
  public CommoditySaleRankingChildActivity_ViewBinding(CommoditySaleRankingChildActivity target) {
    // Lookups run against the window's decor view, so the activity must have called setContentView
    // before this constructor runs. Otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommoditySaleRankingChildActivity_ViewBinding(final CommoditySaleRankingChildActivity target, View source) {
    // The superclass takes a CommoditySaleRankingChildVImp, so the activity must be one. That
    // constructor binds refreshLayout before any field below is set.
    super(target, source);

    // Kept so that unbind can reach the activity's fields, and so that a second unbind can be
    // detected.
    this.target = target;

    // Reused for each clickable view, because the same found instance is stored in the field, kept
    // for unbind and given a listener.
    View view;
    // A missing id makes the lookup throw, and this description string appears in that error. A
    // view of the wrong type makes castView on the next line throw in the same way.
    view = Utils.findRequiredView(source, R.id.zero_tips_layout, "field 'zeroTipsLayout' and method 'onClick'");
    target.zeroTipsLayout = Utils.castView(view, R.id.zero_tips_layout, "field 'zeroTipsLayout'", RelativeLayout.class);
    zeroTipsLayoutClickView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending. Each clickable view forwards to the same target.onClick with the clicked view, so
    // that one method must tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The text and line views of each tips group are bound without a listener. Only the group's
    // layout reacts to clicks.
    target.zeroTips = Utils.findRequiredViewAsType(source, R.id.zero_tips, "field 'zeroTips'", TextView.class);
    target.zeroTipsLine = Utils.findRequiredViewAsType(source, R.id.zero_tips_line, "field 'zeroTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.one_tips_layout, "field 'oneTipsLayout' and method 'onClick'");
    target.oneTipsLayout = Utils.castView(view, R.id.one_tips_layout, "field 'oneTipsLayout'", RelativeLayout.class);
    oneTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.oneTips = Utils.findRequiredViewAsType(source, R.id.one_tips, "field 'oneTips'", TextView.class);
    target.oneTipsLine = Utils.findRequiredViewAsType(source, R.id.one_tips_line, "field 'oneTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two_tips_layout, "field 'twoTipsLayout' and method 'onClick'");
    target.twoTipsLayout = Utils.castView(view, R.id.two_tips_layout, "field 'twoTipsLayout'", RelativeLayout.class);
    twoTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.twoTips = Utils.findRequiredViewAsType(source, R.id.two_tips, "field 'twoTips'", TextView.class);
    target.twoTipsLine = Utils.findRequiredViewAsType(source, R.id.two_tips_line, "field 'twoTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.three_tips_layout, "field 'threeTipsLayout' and method 'onClick'");
    target.threeTipsLayout = Utils.castView(view, R.id.three_tips_layout, "field 'threeTipsLayout'", RelativeLayout.class);
    threeTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.threeTips = Utils.findRequiredViewAsType(source, R.id.three_tips, "field 'threeTips'", TextView.class);
    target.threeTipsLine = Utils.findRequiredViewAsType(source, R.id.three_tips_line, "field 'threeTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.four_tips_layout, "field 'fourTipsLayout' and method 'onClick'");
    target.fourTipsLayout = Utils.castView(view, R.id.four_tips_layout, "field 'fourTipsLayout'", RelativeLayout.class);
    fourTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.fourTips = Utils.findRequiredViewAsType(source, R.id.four_tips, "field 'fourTips'", TextView.class);
    target.fourTipsLine = Utils.findRequiredViewAsType(source, R.id.four_tips_line, "field 'fourTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.five_tips_layout, "field 'fiveTipsLayout' and method 'onClick'");
    target.fiveTipsLayout = Utils.castView(view, R.id.five_tips_layout, "field 'fiveTipsLayout'", RelativeLayout.class);
    fiveTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.fiveTips = Utils.findRequiredViewAsType(source, R.id.five_tips, "field 'fiveTips'", TextView.class);
    target.fiveTipsLine = Utils.findRequiredViewAsType(source, R.id.five_tips_line, "field 'fiveTipsLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.six_tips_layout, "field 'sixTipsLayout' and method 'onClick'");
    target.sixTipsLayout = Utils.castView(view, R.id.six_tips_layout, "field 'sixTipsLayout'", RelativeLayout.class);
    sixTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.sixTips = Utils.findRequiredViewAsType(source, R.id.six_tips, "field 'sixTips'", TextView.class);
    target.sixTipsLine = Utils.findRequiredViewAsType(source, R.id.six_tips_line, "field 'sixTipsLine'", TextView.class);
    // The ranking list is only stored here. No adapter or listener is attached in this binding.
    target.commodityChildList = Utils.findRequiredViewAsType(source, R.id.commodity_child_list, "field 'commodityChildList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field names list_mode_button and list_mode are used exactly as the activity declares
    // them.
    view = Utils.findRequiredView(source, R.id.list_mode_button, "field 'list_mode_button' and method 'onClick'");
    target.list_mode_button = Utils.castView(view, R.id.list_mode_button, "field 'list_mode_button'", RelativeLayout.class);
    listModeButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.list_mode = Utils.findRequiredViewAsType(source, R.id.list_mode, "field 'list_mode'", TextView.class);
    // cangkuTips is bound before its layout. Every lookup is independent, so this order has no
    // effect.
    target.cangkuTips = Utils.findRequiredViewAsType(source, R.id.cangku_tips, "field 'cangkuTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cangku_tips_layout, "field 'cangkuTipsLayout' and method 'onClick'");
    target.cangkuTipsLayout = Utils.castView(view, R.id.cangku_tips_layout, "field 'cangkuTipsLayout'", RelativeLayout.class);
    cangkuTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Undoes the constructor: it nulls the activity's view fields, detaches the ten click listeners,
   * and then lets the superclass clear refreshLayout.
   */
  @Override
  public void unbind() {
    CommoditySaleRankingChildActivity target = this.target;
    // A second call finds target already null and fails here instead of touching views that have
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so that any later call stops at the check above.
    this.target = null;

    // Nulling these drops the activity's references to its views. Any later access to them from
    // the activity gives a NullPointerException.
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
    target.commodityChildList = null;
    target.backButton = null;
    target.list_mode_button = null;
    target.list_mode = null;
    target.cangkuTips = null;
    target.cangkuTipsLayout = null;

    // Each anonymous listener captures target. Removing it from the view releases that reference
    // to the activity before the stored view is dropped.
    zeroTipsLayoutClickView.setOnClickListener(null);
    zeroTipsLayoutClickView = null;
    oneTipsLayoutClickView.setOnClickListener(null);
    oneTipsLayoutClickView = null;
    twoTipsLayoutClickView.setOnClickListener(null);
    twoTipsLayoutClickView = null;
    threeTipsLayoutClickView.setOnClickListener(null);
    threeTipsLayoutClickView = null;
    fourTipsLayoutClickView.setOnClickListener(null);
    fourTipsLayoutClickView = null;
    fiveTipsLayoutClickView.setOnClickListener(null);
    fiveTipsLayoutClickView = null;
    sixTipsLayoutClickView.setOnClickListener(null);
    sixTipsLayoutClickView = null;
    backButtonClickView.setOnClickListener(null);
    backButtonClickView = null;
    listModeButtonClickView.setOnClickListener(null);
    listModeButtonClickView = null;
    cangkuTipsLayoutClickView.setOnClickListener(null);
    cangkuTipsLayoutClickView = null;

    // Runs last, so that the subclass bindings are cleared before the superclass clears
    // refreshLayout and its own target.
    super.unbind();
  }
}
