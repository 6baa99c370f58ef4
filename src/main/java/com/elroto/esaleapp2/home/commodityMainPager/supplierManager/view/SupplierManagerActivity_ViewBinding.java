/*
 * Binds SupplierManagerActivity's views on top of the parent binding. The parent constructor binds
 * refreshLayout first. This constructor then finds the back and add buttons, the search view and
 * the list, and forwards clicks on the two buttons to target.onClick. unbind clears these fields
 * and removes the two click listeners, then calls the parent unbind, which clears refreshLayout.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SupplierManagerActivity_ViewBinding extends SupplierManagerVImp_ViewBinding {
  private SupplierManagerActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296682;

  private View view2131296604;

  @UiThread
  public SupplierManagerActivity_ViewBinding(SupplierManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierManagerActivity_ViewBinding(final SupplierManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView then checks that the view
    // is a LinearLayout.
    target.back_button = Utils.castView(view = Utils.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'onClick'"), R.id.back_button, "field 'back_button'", LinearLayout.class);
    view2131296682 = view;
    // DebouncingOnClickListener drops a click that follows too quickly after another before
    // forwarding it to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.add_supplier = Utils.castView(view = Utils.findRequiredView(source, R.id.add_supplier, "field 'add_supplier' and method 'onClick'"), R.id.add_supplier, "field 'add_supplier'", ImageView.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.supplier_list = Utils.findRequiredViewAsType(source, R.id.supplier_list, "field 'supplier_list'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    SupplierManagerActivity target = this.target;
    // A second unbind throws; target is set to null before the fields and listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_button = null;
    target.add_supplier = null;
    target.searchView = null;
    target.supplier_list = null;

    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;

    super.unbind();
  }
}
