/*
 * Binds the activity's list, back button, mode button and mode label to views found by id, after
 * the parent binding has set refreshLayout. Both buttons send clicks to the activity's onClick
 * through DebouncingOnClickListener. The two clicked views are kept in fields so unbind can remove
 * those listeners. unbind nulls the target's fields, clears the listeners and then calls the
 * parent's unbind, and a second call throws IllegalStateException.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commoditySaleRanking.CommoditySaleRankingChild.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class CommoditySaleRankingChildActivity_ViewBinding extends CommoditySaleRankingChildVImp_ViewBinding {
  private CommoditySaleRankingChildActivity target;

  private View view7f0901aa;

  private View view7f0904c5;

  @UiThread
  public CommoditySaleRankingChildActivity_ViewBinding(CommoditySaleRankingChildActivity target) {
    // This form looks views up in the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommoditySaleRankingChildActivity_ViewBinding(final CommoditySaleRankingChildActivity target,
      View source) {
    // The parent constructor runs first and sets refreshLayout from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with the given description when the id is missing from the layout or the
    // view has another type.
    target.commodityChildList = Utils.findRequiredViewAsType(source, R.id.commodity_child_list, "field 'commodityChildList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    // The raw view is kept so unbind can remove its listener after the target's field has been
    // nulled.
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_mode_button, "field 'list_mode_button' and method 'onClick'");
    target.list_mode_button = Utils.castView(view, R.id.list_mode_button, "field 'list_mode_button'", LinearLayout.class);
    view7f0904c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.list_mode = Utils.findRequiredViewAsType(source, R.id.list_mode, "field 'list_mode'", TextView.class);
  }

  @Override
  public void unbind() {
    CommoditySaleRankingChildActivity target = this.target;
    // Nulling target first makes a second unbind reach the throw above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityChildList = null;
    target.backButton = null;
    target.list_mode_button = null;
    target.list_mode = null;

    // Listeners are removed through the saved views, because the target's fields were already
    // nulled above.
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f0904c5.setOnClickListener(null);
    view7f0904c5 = null;

    // The parent's unbind runs last and clears refreshLayout.
    super.unbind();
  }
}
