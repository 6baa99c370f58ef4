/*
 * Connects StoreSaleCompareActivity1's annotated fields to views in a layout by id and routes
 * clicks on eight of those views to the activity's onClick. The parent binding runs first through
 * super, then each view is looked up, type-checked and stored on the target. Each clickable view
 * is also kept in a field of its own so that unbind can remove its listener. unbind clears every
 * field and listener this class set and then calls the parent's unbind; calling it a second time
 * throws.
 */
package com.elroto.esaleapp2.home.firstPager.storeSaleCompare.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.github.mikephil.charting.charts.BarChart;

public class StoreSaleCompareActivity1_ViewBinding extends StoreSaleCompareVImp_ViewBinding {
    /**
     * Held until unbind, where a null here tells a repeated unbind from the first one.
     */
    private StoreSaleCompareActivity1 target;

    /**
     * Clickable views kept only so that unbind can remove their listeners; each is null after
     * unbind.
     */
    private View view2131297643;
    private View view2131298309;
    private View view2131298165;
    private View view2131297228;
    private View view2131297220;
    private View view2131298025;
    private View view2131296682;
    private View view2131297082;

    @UiThread
    public StoreSaleCompareActivity1_ViewBinding(StoreSaleCompareActivity1 target) {
        // Binds against the activity's window decor view, so the ids are searched in the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreSaleCompareActivity1_ViewBinding(final StoreSaleCompareActivity1 target, View source) {
        // Parent bindings are made first, so the inherited fields are bound before this class's
        // own.
        super(target, source);
        this.target = target;

        View view;
        // Fails with an exception naming the field and method when the id is absent, so a layout
        // missing one of these views fails at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.one_tips_layout, "field 'oneTipsLayout' and method 'onClick'");
        // Checks that the found view is a RelativeLayout and fails with the field name otherwise.
        target.oneTipsLayout = Utils.castView(view, R.id.one_tips_layout, "field 'oneTipsLayout'", RelativeLayout.class);
        view2131297643 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession and passes
        // the tapped view on to onClick, which tells the tabs apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Text and underline views are bound without listeners; only their tab layout takes the
        // tap.
        target.oneTips = Utils.findRequiredViewAsType(source, R.id.one_tips, "field 'oneTips'", TextView.class);
        target.oneTipsLine = Utils.findRequiredViewAsType(source, R.id.one_tips_line, "field 'oneTipsLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.two_tips_layout, "field 'twoTipsLayout' and method 'onClick'");
        target.twoTipsLayout = Utils.castView(view, R.id.two_tips_layout, "field 'twoTipsLayout'", RelativeLayout.class);
        view2131298309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.twoTips = Utils.findRequiredViewAsType(source, R.id.two_tips, "field 'twoTips'", TextView.class);
        target.twoTipsLine = Utils.findRequiredViewAsType(source, R.id.two_tips_line, "field 'twoTipsLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.three_tips_layout, "field 'threeTipsLayout' and method 'onClick'");
        target.threeTipsLayout = Utils.castView(view, R.id.three_tips_layout, "field 'threeTipsLayout'", RelativeLayout.class);
        view2131298165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.threeTips = Utils.findRequiredViewAsType(source, R.id.three_tips, "field 'threeTips'", TextView.class);
        target.threeTipsLine = Utils.findRequiredViewAsType(source, R.id.three_tips_line, "field 'threeTipsLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.four_tips_layout, "field 'fourTipsLayout' and method 'onClick'");
        target.fourTipsLayout = Utils.castView(view, R.id.four_tips_layout, "field 'fourTipsLayout'", RelativeLayout.class);
        view2131297228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fourTips = Utils.findRequiredViewAsType(source, R.id.four_tips, "field 'fourTips'", TextView.class);
        target.fourTipsLine = Utils.findRequiredViewAsType(source, R.id.four_tips_line, "field 'fourTipsLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.five_tips_layout, "field 'fiveTipsLayout' and method 'onClick'");
        target.fiveTipsLayout = Utils.castView(view, R.id.five_tips_layout, "field 'fiveTipsLayout'", RelativeLayout.class);
        view2131297220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fiveTips = Utils.findRequiredViewAsType(source, R.id.five_tips, "field 'fiveTips'", TextView.class);
        target.fiveTipsLine = Utils.findRequiredViewAsType(source, R.id.five_tips_line, "field 'fiveTipsLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.six_tips_layout, "field 'sixTipsLayout' and method 'onClick'");
        target.sixTipsLayout = Utils.castView(view, R.id.six_tips_layout, "field 'sixTipsLayout'", RelativeLayout.class);
        view2131298025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sixTips = Utils.findRequiredViewAsType(source, R.id.six_tips, "field 'sixTips'", TextView.class);
        target.sixTipsLine = Utils.findRequiredViewAsType(source, R.id.six_tips_line, "field 'sixTipsLine'", TextView.class);
        // The back button and the date button use the same onClick, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_picker_button, "field 'datePickerButton' and method 'onClick'");
        target.datePickerButton = Utils.castView(view, R.id.date_picker_button, "field 'datePickerButton'", LinearLayout.class);
        view2131297082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The chart, list and ranking layout are looked up and type-checked only; they get no
        // click listener here.
        target.storeSaleCompareBarChart = Utils.findRequiredViewAsType(source, R.id.store_sale_compare_bar_chart, "field 'storeSaleCompareBarChart'", BarChart.class);
        target.storeSaleCompareList = Utils.findRequiredViewAsType(source, R.id.store_sale_compare_list, "field 'storeSaleCompareList'", RecyclerView.class);
        target.rankingTipsLayout = Utils.findRequiredViewAsType(source, R.id.ranking_tips_layout, "field 'rankingTipsLayout'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        StoreSaleCompareActivity1 target = this.target;
        // Clearing target right after the check marks the bindings as gone, so a second unbind
        // fails at the null check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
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
        target.sixTipsLayout = null;
        target.sixTips = null;
        target.sixTipsLine = null;
        target.backButton = null;
        target.datePickerButton = null;
        target.storeSaleCompareBarChart = null;
        target.storeSaleCompareList = null;
        target.rankingTipsLayout = null;

        // Each listener is removed so the view no longer holds the anonymous listener, which
        // refers to the activity.
        view2131297643.setOnClickListener(null);
        view2131297643 = null;
        view2131298309.setOnClickListener(null);
        view2131298309 = null;
        view2131298165.setOnClickListener(null);
        view2131298165 = null;
        view2131297228.setOnClickListener(null);
        view2131297228 = null;
        view2131297220.setOnClickListener(null);
        view2131297220 = null;
        view2131298025.setOnClickListener(null);
        view2131298025 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131297082.setOnClickListener(null);
        view2131297082 = null;

        // Parent bindings are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
