/*
 * Wires the store sale compare screen's views into StoreSaleCompareActivity's fields and sends
 * clicks on five of them to its onClick. The constructor first lets the parent binding set
 * refreshLayout. It then looks up each required view under the root, casts it and stores it on the
 * target. The clickable views are also kept here so unbind can remove their listeners. unbind must
 * be called at most once: it nulls the target's fields and listeners, then lets the parent clear
 * refreshLayout.
 */
package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds the store sale compare screen's views and sends clicks of its buttons to
 * StoreSaleCompareActivity.onClick; the parent binding handles the refresh layout.
 */
public class StoreSaleCompareActivity_ViewBinding extends StoreSaleCompareVImp_ViewBinding {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private StoreSaleCompareActivity target;

    /**
     * These five views are held only so that unbind can detach their click listeners.
     */
    private View backButtonView;
    private View datePickerButtonView;
    private View mainDateLayoutView;
    private View childDateLayoutView;
    private View yearLayoutView;

    @UiThread
    public StoreSaleCompareActivity_ViewBinding(StoreSaleCompareActivity target) {
        // With no root given, the lookup runs from the window's decor view, which holds the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreSaleCompareActivity_ViewBinding(final StoreSaleCompareActivity target, View source) {
        // The parent binds refreshLayout into the same target before the fields below are set.
        super(target, source);

        this.target = target;

        // Reused for each clickable view in turn; each value is saved into its own field before
        // the next lookup.
        View view;
        // The description string names the field and method in the error raised when the view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
        backButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick,
        // which tells the buttons apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_picker_button, "field 'datePickerButton' and method 'onClick'");
        target.datePickerButton = Utils.castView(view, R.id.date_picker_button, "field 'datePickerButton'", LinearLayout.class);
        datePickerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_date_layout, "field 'mainDateLayout' and method 'onClick'");
        target.mainDateLayout = Utils.castView(view, R.id.main_date_layout, "field 'mainDateLayout'", LinearLayout.class);
        mainDateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_date_layout, "field 'childDateLayout' and method 'onClick'");
        target.childDateLayout = Utils.castView(view, R.id.child_date_layout, "field 'childDateLayout'", LinearLayout.class);
        childDateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept in this
        // binding.
        target.saleMonney = Utils.findRequiredViewAsType(source, R.id.sale_monney, "field 'saleMonney'", TextView.class);
        target.saleAllQty = Utils.findRequiredViewAsType(source, R.id.sale_all_qty, "field 'saleAllQty'", TextView.class);
        target.dateTypeTips = Utils.findRequiredViewAsType(source, R.id.date_type_tips, "field 'dateTypeTips'", TextView.class);
        target.childDateTips = Utils.findRequiredViewAsType(source, R.id.child_date_tips, "field 'childDateTips'", TextView.class);
        target.year_tips = Utils.findRequiredViewAsType(source, R.id.year_tips, "field 'year_tips'", TextView.class);
        target.timeName = Utils.findRequiredViewAsType(source, R.id.time_name, "field 'timeName'", TextView.class);
        target.tongbName = Utils.findRequiredViewAsType(source, R.id.tongbi_name, "field 'tongbName'", TextView.class);
        target.huanbiName = Utils.findRequiredViewAsType(source, R.id.huanbi_name, "field 'huanbiName'", TextView.class);
        target.saleProfit = Utils.findRequiredViewAsType(source, R.id.sale_profit, "field 'saleProfit'", TextView.class);
        target.interestRate = Utils.findRequiredViewAsType(source, R.id.interest_rate, "field 'interestRate'", TextView.class);
        target.countOfBusiness = Utils.findRequiredViewAsType(source, R.id.count_of_business, "field 'countOfBusiness'", TextView.class);
        target.storeSaleCompareBarChart = Utils.findRequiredViewAsType(source, R.id.store_sale_compare_bar_chart, "field 'storeSaleCompareBarChart'", BarChart.class);
        target.currency_symbol = Utils.findRequiredViewAsType(source, R.id.currency_symbol, "field 'currency_symbol'", TextView.class);
        // year_layout is bound last but is handled like the other four clickable views: it is
        // stored, kept here and routed to onClick.
        view = Utils.findRequiredView(source, R.id.year_layout, "field 'year_layout' and method 'onClick'");
        target.year_layout = Utils.castView(view, R.id.year_layout, "field 'year_layout'", LinearLayout.class);
        yearLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreSaleCompareActivity target = this.target;
        // A second unbind fails fast instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.datePickerButton = null;
        target.mainDateLayout = null;
        target.childDateLayout = null;
        target.saleMonney = null;
        target.saleAllQty = null;
        target.dateTypeTips = null;
        target.childDateTips = null;
        target.year_tips = null;
        target.timeName = null;
        target.tongbName = null;
        target.huanbiName = null;
        target.saleProfit = null;
        target.interestRate = null;
        target.countOfBusiness = null;
        target.storeSaleCompareBarChart = null;
        target.currency_symbol = null;
        target.year_layout = null;

        // Removing the listeners breaks the link from the views back to the target's onClick.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        datePickerButtonView.setOnClickListener(null);
        datePickerButtonView = null;
        mainDateLayoutView.setOnClickListener(null);
        mainDateLayoutView = null;
        childDateLayoutView.setOnClickListener(null);
        childDateLayoutView = null;
        yearLayoutView.setOnClickListener(null);
        yearLayoutView = null;

        // Called last: it clears refreshLayout and the parent binding's own target reference.
        super.unbind();
    }
}
