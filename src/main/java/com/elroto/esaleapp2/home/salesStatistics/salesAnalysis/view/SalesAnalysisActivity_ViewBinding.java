/*
 * Binds the activity's title, chart button, warehouse labels, both lists and the total text by
 * view ID, after the base class has bound the refresh layout. The chart button, the warehouse row
 * and the back button each get a debounced listener that forwards the click to the activity's
 * onClick. The clicked views are kept in fields so that unbind can remove their listeners, clear
 * every bound field, and then call the base class to clear its own binding.
 */
package com.elroto.esaleapp2.home.salesStatistics.salesAnalysis.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class SalesAnalysisActivity_ViewBinding extends SalesAnalysisVImp_ViewBinding {
    private SalesAnalysisActivity target;

    private View view2131297462;

    private View view2131296775;

    private View view2131296682;

    @UiThread
    public SalesAnalysisActivity_ViewBinding(SalesAnalysisActivity target) {
        // Searches the window's decor view, so every required ID must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesAnalysisActivity_ViewBinding(final SalesAnalysisActivity target, View source) {
        // The base binding sets refreshLayout first, before these fields are filled.
        super(target, source);

        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // findRequiredView throws if the ID is not in the layout, so a missing view fails at bind
        // time and not at first use.
        view = Utils.findRequiredView(source, R.id.line_chart_button, "field 'line_chart_button' and method 'onClick'");
        target.line_chart_button = Utils.castView(view, R.id.line_chart_button, "field 'line_chart_button'", LinearLayout.class);
        // Kept only so that unbind can remove this listener.
        view2131297462 = view;
        // The listener drops a repeat click that comes before the first one is handled, then
        // forwards the click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cangku_tips = Utils.findRequiredViewAsType(source, R.id.cangku_tips, "field 'cangku_tips'", TextView.class);
        target.data_tips = Utils.findRequiredViewAsType(source, R.id.data_tips, "field 'data_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cangku_tips_layout, "field 'cangku_tips_layout' and method 'onClick'");
        target.cangku_tips_layout = Utils.castView(view, R.id.cangku_tips_layout, "field 'cangku_tips_layout'", RelativeLayout.class);
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.date_list = Utils.findRequiredViewAsType(source, R.id.date_list, "field 'date_list'", RecyclerView.class);
        target.sale_analysis_list = Utils.findRequiredViewAsType(source, R.id.sale_analysis_list, "field 'sale_analysis_list'", RecyclerView.class);
        target.all_Achievement = Utils.findRequiredViewAsType(source, R.id.all_Achievement, "field 'all_Achievement'", TextView.class);
        // The back button is not stored in the activity; it only gets the click listener.
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onClick'");
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SalesAnalysisActivity target = this.target;
        // A second call to unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.line_chart_button = null;
        target.cangku_tips = null;
        target.data_tips = null;
        target.cangku_tips_layout = null;
        target.date_list = null;
        target.sale_analysis_list = null;
        target.all_Achievement = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        view2131297462.setOnClickListener(null);
        view2131297462 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;

        // The base class clears refreshLayout after the subclass fields are cleared.
        super.unbind();
    }
}
