/*
 * Binds the views of CommodityPagerActivity's layout to its fields and routes clicks on twelve of
 * them to the activity's onClick. The constructor first lets CommodityPagerVImp_ViewBinding bind
 * refreshLayout. It then looks up each view by id and casts it to the field's type. For each
 * clickable view it also keeps the view in a ...ClickView field and sets a debounced listener.
 * unbind reverses this: it clears the target, nulls every bound field, removes each listener and
 * then calls the parent's unbind. Calling unbind twice throws IllegalStateException.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CommodityPagerActivity_ViewBinding extends CommodityPagerVImp_ViewBinding {
  private CommodityPagerActivity target;

  /**
   * Each of these fields keeps a clickable view, so unbind can still remove its listener after the
   * target's fields are nulled.
   */
  private View backButtonClickView;
  private View scanButtonClickView;
  private View searchButtonClickView;
  private View allSortTipsLayoutClickView;
  private View commodityCodeTipsLayoutClickView;
  private View cangkuTipsLayoutClickView;
  private View addCommodityButtonClickView;
  private View screenTipsLayoutClickView;
  private View closeCurrentSearchLayoutClickView;
  private View addOverViewLayoutClickView;
  private View fabClickView;
  private View completeChoiceClickView;

  @UiThread
  public CommodityPagerActivity_ViewBinding(CommodityPagerActivity target) {
    // The one-argument form binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityPagerActivity_ViewBinding(final CommodityPagerActivity target, View source) {
    // The parent binds refreshLayout first; this class then adds the activity's own views.
    super(target, source);

    // Kept so unbind can reach the activity; it becomes null once unbind has run.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source. The string
    // names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    // castView throws if the view found is not a LinearLayout.
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonClickView = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until the main
    // thread runs the reset it posts after a click. A quick double tap therefore calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick, which must tell the views apart by their id.
        target.onClick(v);
      }
    });
    // scanButton, searchButton and the later clickable views follow the same steps: find, cast,
    // keep and set a listener.
    view = Utils.findRequiredView(source, R.id.scan_button, "field 'scanButton' and method 'onClick'");
    target.scanButton = Utils.castView(view, R.id.scan_button, "field 'scanButton'", LinearLayout.class);
    scanButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", LinearLayout.class);
    searchButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_sort_tips_layout, "field 'allSortTipsLayout' and method 'onClick'");
    target.allSortTipsLayout = Utils.castView(view, R.id.all_sort_tips_layout, "field 'allSortTipsLayout'", RelativeLayout.class);
    allSortTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so no ...ClickView field is kept
    // for them.
    target.allSortTips = Utils.findRequiredViewAsType(source, R.id.all_sort_tips, "field 'allSortTips'", TextView.class);
    // The icons are bound as ImageView; a view of another type with that id makes the cast throw.
    target.sortTipsIcon = Utils.findRequiredViewAsType(source, R.id.sort_tips_icon, "field 'sortTipsIcon'", ImageView.class);
    target.commodityCodeTips = Utils.findRequiredViewAsType(source, R.id.commodity_code_tips, "field 'commodityCodeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commodity_code_tips_layout, "field 'commodityCodeTipsLayout' and method 'onClick'");
    target.commodityCodeTipsLayout = Utils.castView(view, R.id.commodity_code_tips_layout, "field 'commodityCodeTipsLayout'", RelativeLayout.class);
    commodityCodeTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commodityCodeTipsIcon = Utils.findRequiredViewAsType(source, R.id.commodity_code_tips_icon, "field 'commodityCodeTipsIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cangku_tips_layout, "field 'cangkuTipsLayout' and method 'onClick'");
    target.cangkuTipsLayout = Utils.castView(view, R.id.cangku_tips_layout, "field 'cangkuTipsLayout'", RelativeLayout.class);
    cangkuTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_commodity_button, "field 'addCommodityButton' and method 'onClick'");
    target.addCommodityButton = Utils.castView(view, R.id.add_commodity_button, "field 'addCommodityButton'", LinearLayout.class);
    addCommodityButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cangkuTipsIcon = Utils.findRequiredViewAsType(source, R.id.cangku_tips_icon, "field 'cangkuTipsIcon'", ImageView.class);
    target.cangkuTips = Utils.findRequiredViewAsType(source, R.id.cangku_tips, "field 'cangkuTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screen_tips_layout, "field 'screenTipsLayout' and method 'onClick'");
    target.screenTipsLayout = Utils.castView(view, R.id.screen_tips_layout, "field 'screenTipsLayout'", RelativeLayout.class);
    screenTipsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.screenTipsIcon = Utils.findRequiredViewAsType(source, R.id.screen_tips_icon, "field 'screenTipsIcon'", ImageView.class);
    // The commodity list must be a SwipeMenuRecyclerView or the cast fails.
    target.commodityList = Utils.findRequiredViewAsType(source, R.id.commodity_list, "field 'commodityList'", SwipeMenuRecyclerView.class);
    target.currentSearchLayout = Utils.findRequiredViewAsType(source, R.id.current_search_layout, "field 'currentSearchLayout'", LinearLayout.class);
    target.currentSearchKeyword = Utils.findRequiredViewAsType(source, R.id.current_search_keyword, "field 'currentSearchKeyword'", TextView.class);
    // closeCurrentSearchLayout is clickable, while currentSearchLayout and currentSearchKeyword
    // above are bound without listeners.
    view = Utils.findRequiredView(source, R.id.close_current_search_layout, "field 'closeCurrentSearchLayout' and method 'onClick'");
    target.closeCurrentSearchLayout = Utils.castView(view, R.id.close_current_search_layout, "field 'closeCurrentSearchLayout'", LinearLayout.class);
    closeCurrentSearchLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // addOverView gets no listener; only addOverViewLayout receives clicks.
    target.addOverView = Utils.findRequiredViewAsType(source, R.id.add_over_view, "field 'addOverView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_over_view_layout, "field 'addOverViewLayout' and method 'onClick'");
    target.addOverViewLayout = Utils.castView(view, R.id.add_over_view_layout, "field 'addOverViewLayout'", RelativeLayout.class);
    addOverViewLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fab field is bound to the shop_cart id. The names differ, so look for shop_cart, not
    // fab, in the layout.
    view = Utils.findRequiredView(source, R.id.shop_cart, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.shop_cart, "field 'fab'", FloatingActionButton.class);
    fabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // completeChoice is also a FloatingActionButton with its own listener.
    view = Utils.findRequiredView(source, R.id.complete_choice, "field 'completeChoice' and method 'onClick'");
    target.completeChoice = Utils.castView(view, R.id.complete_choice, "field 'completeChoice'", FloatingActionButton.class);
    completeChoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind fails at
    // once with the exception below.
    CommodityPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity holds none of these views after unbind.
    target.backButton = null;
    target.scanButton = null;
    target.searchButton = null;
    target.allSortTipsLayout = null;
    target.allSortTips = null;
    target.sortTipsIcon = null;
    target.commodityCodeTips = null;
    target.commodityCodeTipsLayout = null;
    target.commodityCodeTipsIcon = null;
    target.cangkuTipsLayout = null;
    target.addCommodityButton = null;
    target.cangkuTipsIcon = null;
    target.cangkuTips = null;
    target.screenTipsLayout = null;
    target.screenTipsIcon = null;
    target.commodityList = null;
    target.currentSearchLayout = null;
    target.currentSearchKeyword = null;
    target.closeCurrentSearchLayout = null;
    target.addOverView = null;
    target.addOverViewLayout = null;
    target.fab = null;
    target.completeChoice = null;

    // Listeners are removed through the kept views, since the target's fields are already null.
    // This stops a late click from calling onClick on an unbound activity.
    backButtonClickView.setOnClickListener(null);
    backButtonClickView = null;
    scanButtonClickView.setOnClickListener(null);
    scanButtonClickView = null;
    searchButtonClickView.setOnClickListener(null);
    searchButtonClickView = null;
    allSortTipsLayoutClickView.setOnClickListener(null);
    allSortTipsLayoutClickView = null;
    commodityCodeTipsLayoutClickView.setOnClickListener(null);
    commodityCodeTipsLayoutClickView = null;
    cangkuTipsLayoutClickView.setOnClickListener(null);
    cangkuTipsLayoutClickView = null;
    addCommodityButtonClickView.setOnClickListener(null);
    addCommodityButtonClickView = null;
    screenTipsLayoutClickView.setOnClickListener(null);
    screenTipsLayoutClickView = null;
    closeCurrentSearchLayoutClickView.setOnClickListener(null);
    closeCurrentSearchLayoutClickView = null;
    addOverViewLayoutClickView.setOnClickListener(null);
    addOverViewLayoutClickView = null;
    fabClickView.setOnClickListener(null);
    fabClickView = null;
    completeChoiceClickView.setOnClickListener(null);
    completeChoiceClickView = null;

    // The parent's unbind runs last; it nulls refreshLayout and marks that binding as cleared too.
    super.unbind();
  }
}
