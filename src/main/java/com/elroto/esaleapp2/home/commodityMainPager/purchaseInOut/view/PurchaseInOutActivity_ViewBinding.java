/*
 * Binds PurchaseInOutActivity's views and click handlers, and later releases them. The constructor
 * first lets the parent binding set refreshLayout. It then finds each remaining view by id and
 * stores it in the activity's field. For the four clickable views it also installs a debouncing
 * listener that forwards to onClick. The view fields keep those four views so unbind can null the
 * activity's fields, remove their listeners and then let the parent clear refreshLayout.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class PurchaseInOutActivity_ViewBinding extends PurchaseInOutVImp_ViewBinding {
  private PurchaseInOutActivity target;

  /**
   * Kept only so that unbind can detach the back button's listener.
   */
  private View view2131296682;

  private View view2131296602;

  private View view2131297973;

  private View view2131296845;

  @UiThread
  public PurchaseInOutActivity_ViewBinding(PurchaseInOutActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseInOutActivity_ViewBinding(final PurchaseInOutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so every id bound here must exist in the
    // content layout.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    view2131296682 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, so a double
    // tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'tittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_purchase_button, "field 'addPurchaseButton' and method 'onClick'");
    target.addPurchaseButton = Utils.castView(view, R.id.add_purchase_button, "field 'addPurchaseButton'", LinearLayout.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_purchase_button, "field 'searchPurchaseButton' and method 'onClick'");
    target.searchPurchaseButton = Utils.castView(view, R.id.search_purchase_button, "field 'searchPurchaseButton'", LinearLayout.class);
    view2131297973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.purchaseCheckList = Utils.findRequiredViewAsType(source, R.id.purchase_check_list, "field 'purchaseCheckList'", RecyclerView.class);
    target.current_search_keyword = Utils.findRequiredViewAsType(source, R.id.current_search_keyword, "field 'current_search_keyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_current_search_layout, "field 'close_current_search_layout' and method 'onClick'");
    target.close_current_search_layout = Utils.castView(view, R.id.close_current_search_layout, "field 'close_current_search_layout'", LinearLayout.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.current_search_layout = Utils.findRequiredViewAsType(source, R.id.current_search_layout, "field 'current_search_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseInOutActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.tittle = null;
    target.addPurchaseButton = null;
    target.searchPurchaseButton = null;
    target.purchaseCheckList = null;
    target.current_search_keyword = null;
    target.close_current_search_layout = null;
    target.current_search_layout = null;

    // Listeners are removed so these views no longer reference the activity after unbind.
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131297973.setOnClickListener(null);
    view2131297973 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;

    super.unbind();
  }
}
