/*
 * Connects an InventoryClassifiCantionContentActivity to its layout and releases it again. The
 * constructor finds each annotated view under source and casts it into the activity's field. For
 * the six tappable layouts it also keeps the view in a field and installs a debouncing listener
 * that forwards the tap to target.onClick. unbind undoes this: it clears the twelve view fields,
 * removes the six listeners, and then lets the superclass release its own bindings. The superclass
 * is bound first and released last, so the base activity's views are in place before this class
 * binds and until after it unbinds.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryClassification.inventoryClassifiCantionContent.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class InventoryClassifiCantionContentActivity_ViewBinding extends InventoryClassifiCantionContentVImp_ViewBinding {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private InventoryClassifiCantionContentActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other five view fields below
   * serve the same purpose.
   */
  private View view2131296682;

  private View view2131296838;

  private View view2131296852;

  private View view2131297362;

  private View view2131297565;

  private View view2131298031;

  @UiThread
  public InventoryClassifiCantionContentActivity_ViewBinding(
      InventoryClassifiCantionContentActivity target) {
    // Given only a target, it searches the activity window's decor view for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryClassifiCantionContentActivity_ViewBinding(
      final InventoryClassifiCantionContentActivity target, View source) {
    // The superclass binding runs before any of this class's fields are set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the view, and its message names the field and
    // method given here.
    view = Utils.findRequiredView(source, R.id.class_tips_layout, "field 'classTipsLayout' and method 'onClick'");
    target.classTipsLayout = Utils.castView(view, R.id.class_tips_layout, "field 'classTipsLayout'", LinearLayout.class);
    view2131296838 = view;
    // Taps go through a debouncing listener, so an immediate repeat tap is dropped before it
    // reaches onClick. All six listeners pass the clicked view, and onClick tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classTipsIcon = Utils.findRequiredViewAsType(source, R.id.class_tips_icon, "field 'classTipsIcon'", ImageView.class);
    // The color layout gets a listener too, although onClick takes no action for it.
    view = Utils.findRequiredView(source, R.id.color_tips_layout, "field 'colorTipsLayout' and method 'onClick'");
    target.colorTipsLayout = Utils.castView(view, R.id.color_tips_layout, "field 'colorTipsLayout'", LinearLayout.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.colorTipsIcon = Utils.findRequiredViewAsType(source, R.id.color_tips_icon, "field 'colorTipsIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.size_tips_layout, "field 'sizeTipsLayout' and method 'onClick'");
    target.sizeTipsLayout = Utils.castView(view, R.id.size_tips_layout, "field 'sizeTipsLayout'", LinearLayout.class);
    view2131298031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sizeTipsIcon = Utils.findRequiredViewAsType(source, R.id.size_tips_icon, "field 'sizeTipsIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.month_sale_tips_layout, "field 'monthSaleTipsLayout' and method 'onClick'");
    target.monthSaleTipsLayout = Utils.castView(view, R.id.month_sale_tips_layout, "field 'monthSaleTipsLayout'", LinearLayout.class);
    view2131297565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.monthSaleTipsIcon = Utils.findRequiredViewAsType(source, R.id.month_sale_tips_icon, "field 'monthSaleTipsIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.inventory_qty_tips_layout, "field 'inventoryQtyTipsLayout' and method 'onClick'");
    target.inventoryQtyTipsLayout = Utils.castView(view, R.id.inventory_qty_tips_layout, "field 'inventoryQtyTipsLayout'", LinearLayout.class);
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inventoryQtyTipsIcon = Utils.findRequiredViewAsType(source, R.id.inventory_qty_tips_icon, "field 'inventoryQtyTipsIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list only has its field set and gets no listener.
    target.inventoryContentList = Utils.findRequiredViewAsType(source, R.id.inventory_content_list, "field 'inventoryContentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InventoryClassifiCantionContentActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity keeps no views after unbind.
    target.classTipsLayout = null;
    target.classTipsIcon = null;
    target.colorTipsLayout = null;
    target.colorTipsIcon = null;
    target.sizeTipsLayout = null;
    target.sizeTipsIcon = null;
    target.monthSaleTipsLayout = null;
    target.monthSaleTipsIcon = null;
    target.inventoryQtyTipsLayout = null;
    target.inventoryQtyTipsIcon = null;
    target.backButton = null;
    target.inventoryContentList = null;

    // Each listener is removed before its view field is dropped, because these fields are this
    // class's only handle on those views.
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131297565.setOnClickListener(null);
    view2131297565 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131298031.setOnClickListener(null);
    view2131298031 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;

    // The superclass bindings are released last, mirroring the constructor.
    super.unbind();
  }
}
