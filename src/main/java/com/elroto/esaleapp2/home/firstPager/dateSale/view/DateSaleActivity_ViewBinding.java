/*
 * Binds the views of DateSaleActivity to its fields against a caller-supplied root view and routes
 * their clicks to one handler. After the parent binding sets refreshLayout, each id is looked up
 * as a required view of a fixed type and stored in the activity. The seven clickable ones are also
 * remembered here, with a debouncing listener that calls target.onClick. unbind clears the fields,
 * then the listeners, then defers to the parent, and a second call throws.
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
 * Subclassing the parent binding chains both constructors and both unbind steps through one
 * object.
 */
public class DateSaleActivity_ViewBinding extends DateSaleVImp_ViewBinding {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private DateSaleActivity target;

  /**
   * Kept only so unbind can reach these views after the activity's own fields have been set to
   * null.
   */
  private View datePickerButtonView;
  private View leftButtonView;
  private View rightButtonView;
  private View dateTipsView;
  private View cangkuChoiceLayoutView;
  private View dateChoiceLayoutView;
  private View backButtonView;

  @UiThread
  public DateSaleActivity_ViewBinding(final DateSaleActivity target, View source) {
    // The parent binding looks up refresh_layout first, so a missing id fails before this class
    // does any work.
    super(target, source);

    this.target = target;

    View view;
    // The assignment to view inside the call keeps the found view for the listener field, while
    // castView checks it is a LinearLayout and fails with the quoted description otherwise.
    target.datePickerButton = Utils.castView(view = Utils.findRequiredView(source, R.id.date_picker_button, "field 'datePickerButton' and method 'onClick'")
            , R.id.date_picker_button, "field 'datePickerButton'", LinearLayout.class);
    datePickerButtonView = view;
    // Repeated taps landing before the main thread processes the previous click are ignored, so
    // onClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so one onClick serves all seven views.
        target.onClick(v);
      }
    });
    // No click method here, so only the typed lookup runs and no view is saved for unbind.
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
    // The RecyclerView is only bound; any adapter is set up by the activity itself.
    target.saleCommodityList = Utils.findRequiredViewAsType(source, R.id.sale_commodity_list
            , "field 'saleCommodityList'", RecyclerView.class);
    target.sale_other_infos = Utils.findRequiredViewAsType(source, R.id.sale_other_infos
            , "field 'sale_other_infos'", TextView.class);
    target.date_sale_money_tips = Utils.findRequiredViewAsType(source, R.id.date_sale_money_tips
            , "field 'date_sale_money_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    DateSaleActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a null
    // dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these set to null, the activity no longer points at views of a destroyed layout.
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

    // The anonymous listeners capture the activity, so detaching them breaks the reference from
    // each view back to it.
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

    // The parent unbind is @CallSuper and clears refreshLayout, so it has to remain the last step.
    super.unbind();
  }
}
