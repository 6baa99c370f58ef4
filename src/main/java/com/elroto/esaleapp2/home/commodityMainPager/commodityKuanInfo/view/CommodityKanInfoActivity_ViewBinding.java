/*
 * Connects the item-list screen's fields to views in its layout and routes clicks on four of them
 * to the screen's onClick. The constructor first lets the parent binding handle the base view's
 * fields. It then looks up each view by id, casts it to its field type and, for clickable ones,
 * keeps the view so unbind can later remove its listener. unbind clears the fields and listeners
 * once, and a second call throws.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CommodityKanInfoActivity_ViewBinding extends CommodityKanInfoVImp_ViewBinding {
  private CommodityKanInfoActivity target;

  private View backButtonClickView;

  private View addNewClothingClickView;

  private View searchKuanClickView;

  private View closeCurrentSearchLayoutClickView;

  @UiThread
  public CommodityKanInfoActivity_ViewBinding(CommodityKanInfoActivity target) {
    // When only the screen is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityKanInfoActivity_ViewBinding(final CommodityKanInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, so a layout change that drops one of these ids breaks binding at startup.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonClickView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to onClick, which tells the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_new_clothing, "field 'addNewClothing' and method 'onClick'");
    target.addNewClothing = Utils.castView(view, R.id.add_new_clothing, "field 'addNewClothing'", LinearLayout.class);
    addNewClothingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_kuan, "field 'searchKuan' and method 'onClick'");
    target.searchKuan = Utils.castView(view, R.id.search_kuan, "field 'searchKuan'", LinearLayout.class);
    searchKuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are bound by type in one step and need no saved view.
    target.currentSearchKeyword = Utils.findRequiredViewAsType(source, R.id.current_search_keyword, "field 'currentSearchKeyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_current_search_layout, "field 'closeCurrentSearchLayout' and method 'onClick'");
    target.closeCurrentSearchLayout = Utils.castView(view, R.id.close_current_search_layout, "field 'closeCurrentSearchLayout'", LinearLayout.class);
    closeCurrentSearchLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.currentSearchLayout = Utils.findRequiredViewAsType(source, R.id.current_search_layout, "field 'currentSearchLayout'", LinearLayout.class);
    target.commodityKuanList = Utils.findRequiredViewAsType(source, R.id.commodity_kuan_list, "field 'commodityKuanList'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommodityKanInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.addNewClothing = null;
    target.searchKuan = null;
    target.currentSearchKeyword = null;
    target.closeCurrentSearchLayout = null;
    target.currentSearchLayout = null;
    target.commodityKuanList = null;

    backButtonClickView.setOnClickListener(null);
    backButtonClickView = null;
    addNewClothingClickView.setOnClickListener(null);
    addNewClothingClickView = null;
    searchKuanClickView.setOnClickListener(null);
    searchKuanClickView = null;
    closeCurrentSearchLayoutClickView.setOnClickListener(null);
    closeCurrentSearchLayoutClickView = null;

    // The parent binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
