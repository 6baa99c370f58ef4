/*
 * Binds the inventory classification screen's views into InventoryClassificationActivity's fields
 * and routes clicks on its eleven clickable layouts to the activity's onClick. The constructor
 * first lets the parent binding resolve the refresh layout. It then looks up each view by resource
 * id in the given root, casts it to the expected widget type and stores it in the target.
 * Clickable views are also kept in private fields so unbind can detach their listeners. unbind may
 * run only once; it clears the activity's references and then hands off to the parent binding.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.view;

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

public class InventoryClassificationActivity_ViewBinding extends InventoryClassificationVImp_ViewBinding {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is what marks the
   * binding as already cleared.
   */
  private InventoryClassificationActivity target;

  /**
   * Clickable views are held here as well as in the target, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View backButtonView;

  private View oneTipsLayoutView;

  private View twoTipsLayoutView;

  private View threeTipsLayoutView;

  private View fourTipsLayoutView;

  private View fiveTipsLayoutView;

  private View sortTipsLayoutView;

  private View inventoryCountTipsLayoutView;

  private View mingpaiPriceTipsLayoutView;

  private View chengbenPriceTipsLayoutView;

  private View cangkuChoiceLayoutView;

  @UiThread
  public InventoryClassificationActivity_ViewBinding(InventoryClassificationActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // content. setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryClassificationActivity_ViewBinding(final InventoryClassificationActivity target,
      View source) {
    // The parent binding runs first and fills refreshLayout, the field declared on
    // InventoryClassificationVImp.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from source. A layout missing any of these views therefore fails at bind time, not on
    // first use.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and throws instead of assigning when
    // the layout holds a different widget type.
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonView = view;
    // The debouncing listener drops further taps until the main thread next runs its queue, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view here calls the same onClick and passes the clicked view, so the one
        // handler can tell the sources apart.
        target.onClick(clicked);
      }
    });
    // The five numbered rows follow one pattern: a clickable RelativeLayout, then two TextViews
    // that only receive references.
    view = Utils.findRequiredView(source, R.id.one_tips_layout, "field 'oneTipsLayout' and method 'onClick'");
    target.oneTipsLayout = Utils.castView(view, R.id.one_tips_layout, "field 'oneTipsLayout'", RelativeLayout.class);
    oneTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that get no
    // listener.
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
    // The sort header and the three following headers are LinearLayouts, unlike the RelativeLayout
    // rows above. The layout file must match, or castView throws.
    view = Utils.findRequiredView(source, R.id.sort_tips_layout, "field 'sortTipsLayout' and method 'onClick'");
    target.sortTipsLayout = Utils.castView(view, R.id.sort_tips_layout, "field 'sortTipsLayout'", LinearLayout.class);
    sortTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.inventory_count_tips_layout, "field 'inventoryCountTipsLayout' and method 'onClick'");
    target.inventoryCountTipsLayout = Utils.castView(view, R.id.inventory_count_tips_layout, "field 'inventoryCountTipsLayout'", LinearLayout.class);
    inventoryCountTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mingpai_price_tips_layout, "field 'mingpaiPriceTipsLayout' and method 'onClick'");
    target.mingpaiPriceTipsLayout = Utils.castView(view, R.id.mingpai_price_tips_layout, "field 'mingpaiPriceTipsLayout'", LinearLayout.class);
    mingpaiPriceTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chengben_price_tips_layout, "field 'chengbenPriceTipsLayout' and method 'onClick'");
    target.chengbenPriceTipsLayout = Utils.castView(view, R.id.chengben_price_tips_layout, "field 'chengbenPriceTipsLayout'", LinearLayout.class);
    chengbenPriceTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These names keep underscores as declared on the activity. The description strings only feed
    // error messages.
    view = Utils.findRequiredView(source, R.id.cangku_choice_layout, "field 'cangku_choice_layout' and method 'onClick'");
    target.cangku_choice_layout = Utils.castView(view, R.id.cangku_choice_layout, "field 'cangku_choice_layout'", LinearLayout.class);
    cangkuChoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cangku_name = Utils.findRequiredViewAsType(source, R.id.cangku_name, "field 'cangku_name'", TextView.class);
    target.sortTipsIcon = Utils.findRequiredViewAsType(source, R.id.sort_tips_icon, "field 'sortTipsIcon'", ImageView.class);
    target.inventoryCountTipsIcon = Utils.findRequiredViewAsType(source, R.id.inventory_count_tips_icon, "field 'inventoryCountTipsIcon'", ImageView.class);
    target.mingpaiPriceTipsIcon = Utils.findRequiredViewAsType(source, R.id.mingpai_price_tips_icon, "field 'mingpaiPriceTipsIcon'", ImageView.class);
    target.chengbenPriceTipsIcon = Utils.findRequiredViewAsType(source, R.id.chengben_price_tips_icon, "field 'chengbenPriceTipsIcon'", ImageView.class);
    target.sortTips = Utils.findRequiredViewAsType(source, R.id.sort_tips, "field 'sortTips'", TextView.class);
    target.inventoryCommodityList = Utils.findRequiredViewAsType(source, R.id.inventory_commodity_list, "field 'inventoryCommodityList'", RecyclerView.class);
    target.inventory_count = Utils.findRequiredViewAsType(source, R.id.inventory_count, "field 'inventory_count'", TextView.class);
    target.mingpai_price = Utils.findRequiredViewAsType(source, R.id.mingpai_price, "field 'mingpai_price'", TextView.class);
    target.chengben_price = Utils.findRequiredViewAsType(source, R.id.chengben_price, "field 'chengben_price'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of the method can still reach
    // the activity.
    InventoryClassificationActivity target = this.target;
    // A second unbind call hits this check and throws, because the first call cleared the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views, so any later use of them in the
    // activity sees null.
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
    target.sortTipsLayout = null;
    target.inventoryCountTipsLayout = null;
    target.mingpaiPriceTipsLayout = null;
    target.chengbenPriceTipsLayout = null;
    target.cangku_choice_layout = null;
    target.cangku_name = null;
    target.sortTipsIcon = null;
    target.inventoryCountTipsIcon = null;
    target.mingpaiPriceTipsIcon = null;
    target.chengbenPriceTipsIcon = null;
    target.sortTips = null;
    target.inventoryCommodityList = null;
    target.inventory_count = null;
    target.mingpai_price = null;
    target.chengben_price = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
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
    sortTipsLayoutView.setOnClickListener(null);
    sortTipsLayoutView = null;
    inventoryCountTipsLayoutView.setOnClickListener(null);
    inventoryCountTipsLayoutView = null;
    mingpaiPriceTipsLayoutView.setOnClickListener(null);
    mingpaiPriceTipsLayoutView = null;
    chengbenPriceTipsLayoutView.setOnClickListener(null);
    chengbenPriceTipsLayoutView = null;
    cangkuChoiceLayoutView.setOnClickListener(null);
    cangkuChoiceLayoutView = null;

    // The parent unbind runs last and clears refreshLayout. It applies its own already-cleared
    // check.
    super.unbind();
  }
}
