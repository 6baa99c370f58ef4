/*
 * Binds the views of DateSaleActivity1 to its fields and wires up their clicks. The constructor
 * first lets the parent binding set refreshLayout. It then finds each required id in the source
 * tree and casts the view into the matching activity field. The seven clickable views also get a
 * debouncing listener that forwards to target.onClick. unbind works in reverse: it nulls every
 * field, detaches the seven listeners, then calls the parent unbind, and it may be called only
 * once.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.MyViewPager;

/**
 * Extends the parent binding, so one unbind call also clears the refreshLayout field that the
 * parent bound.
 */
public class DateSaleActivity1_ViewBinding extends DateSaleVImp1_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private DateSaleActivity1 target;

  /**
   * The seven clickable views are kept here because unbind nulls the activity's fields before it
   * removes their listeners.
   */
  private View datePickerButtonView;
  private View leftButtonView;
  private View rightButtonView;
  private View dateTipsView;
  private View cangkuChoiceLayoutView;
  private View dateChoiceLayoutView;
  private View backButtonView;

  @UiThread
  public DateSaleActivity1_ViewBinding(DateSaleActivity1 target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateSaleActivity1_ViewBinding(final DateSaleActivity1 target, View source) {
    // Runs first, so refreshLayout is set before any lookup in this class; a missing
    // refresh_layout fails here.
    super(target, source);

    this.target = target;

    // Scratch variable: assigning it inside findRequiredView lets the same view go both into the
    // target field and into a listener field.
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // if the view is not a LinearLayout, so a layout mismatch shows up at bind time rather than
    // later as a null.
    target.datePickerButton = Utils.castView(view = Utils.findRequiredView(source, R.id.date_picker_button, "field 'datePickerButton' and method 'onClick'")
            , R.id.date_picker_button, "field 'datePickerButton'", LinearLayout.class);
    datePickerButtonView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same target.onClick, passing the clicked view.
        target.onClick(v);
      }
    });
    // The pager has no click method, so a typed lookup is enough and no view is kept for unbind.
    target.dateViewPager = Utils.findRequiredViewAsType(source, R.id.date_view_pager
            , "field 'dateViewPager'", MyViewPager.class);
    target.leftButton = Utils.castView(view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onClick'")
            , R.id.left_button, "field 'leftButton'", LinearLayout.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightButton = Utils.castView(view = Utils.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onClick'")
            , R.id.right_button, "field 'rightButton'", LinearLayout.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dateTips = Utils.castView(view = Utils.findRequiredView(source, R.id.date_tips, "field 'dateTips' and method 'onClick'")
            , R.id.date_tips, "field 'dateTips'", TextView.class);
    dateTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cangkuChoiceLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.cangku_choice_layout, "field 'cangkuChoiceLayout' and method 'onClick'")
            , R.id.cangku_choice_layout, "field 'cangkuChoiceLayout'", RelativeLayout.class);
    cangkuChoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dateChoiceLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.date_choice_layout, "field 'dateChoiceLayout' and method 'onClick'")
            , R.id.date_choice_layout, "field 'dateChoiceLayout'", RelativeLayout.class);
    dateChoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cangkuName = Utils.findRequiredViewAsType(source, R.id.cangku_name
            , "field 'cangkuName'", TextView.class);
    target.dateSaleCount = Utils.findRequiredViewAsType(source, R.id.date_sale_count
            , "field 'dateSaleCount'", TextView.class);
    target.date_sale_count_tips = Utils.findRequiredViewAsType(source, R.id.date_sale_count_tips
            , "field 'date_sale_count_tips'", TextView.class);
    target.dateSaleMoney = Utils.findRequiredViewAsType(source, R.id.date_sale_money
            , "field 'dateSaleMoney'", TextView.class);
    target.backButton = Utils.castView(view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'")
            , R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.saleCommodityList = Utils.findRequiredViewAsType(source, R.id.sale_commodity_list
            , "field 'saleCommodityList'", RecyclerView.class);
    target.sale_other_infos = Utils.findRequiredViewAsType(source, R.id.sale_other_infos
            , "field 'sale_other_infos'", TextView.class);
    target.date_sale_money_tips = Utils.findRequiredViewAsType(source, R.id.date_sale_money_tips
            , "field 'date_sale_money_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a second call throws IllegalStateException
    // instead of touching fields that are already null.
    DateSaleActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding views of a torn-down layout.
    target.datePickerButton = null;
    target.dateViewPager = null;
    target.leftButton = null;
    target.rightButton = null;
    target.dateTips = null;
    target.cangkuChoiceLayout = null;
    target.dateChoiceLayout = null;
    target.cangkuName = null;
    target.dateSaleCount = null;
    target.date_sale_count_tips = null;
    target.dateSaleMoney = null;
    target.backButton = null;
    target.saleCommodityList = null;
    target.sale_other_infos = null;
    target.date_sale_money_tips = null;

    // Each anonymous listener captures the activity, so it is removed from its view before the
    // saved reference is dropped.
    datePickerButtonView.setOnClickListener(null);
    datePickerButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    dateTipsView.setOnClickListener(null);
    dateTipsView = null;
    cangkuChoiceLayoutView.setOnClickListener(null);
    cangkuChoiceLayoutView = null;
    dateChoiceLayoutView.setOnClickListener(null);
    dateChoiceLayoutView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // The parent unbind runs last and clears refreshLayout; the parent marks it @CallSuper, so
    // this call must stay.
    super.unbind();
  }
}
