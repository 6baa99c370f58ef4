/*
 * Connects the detail screen's widgets to StoreRGDetailActivity's fields and routes seven of them
 * to its single onClick method. The constructor first lets the parent binding fill refreshLayout.
 * It then looks up each view by id in the given root, failing at once if a required view is absent
 * or of another type. References to the clickable views are kept so that unbind can detach their
 * listeners. Unbind clears the activity's fields and finally hands over to the parent; a second
 * call throws.
 */
package com.elroto.esaleapp2.home.commodityMainPager.storeRG.storeRGDetail.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds the store requisition detail screen's views and sends clicks of its buttons to
 * StoreRGDetailActivity.onClick; the parent binding handles the refresh layout.
 */
public class StoreRGDetailActivity_ViewBinding extends StoreRGDetailVImp_ViewBinding {
    /**
     * Non-null between construction and unbind; clearing it is what makes a second unbind fail.
     */
    private StoreRGDetailActivity target;

    /**
     * Kept apart from the activity fields, which unbind nulls first, so the listeners can still be
     * removed afterwards.
     */
    private View scanCommodityButtonView;
    private View addCommodityButtonView;
    private View deleteCommodityButtonView;
    private View backButtonView;
    private View confirmButtonView;
    private View saveDraftButtonView;
    private View peihuoCangkuButtonView;

    @UiThread
    public StoreRGDetailActivity_ViewBinding(StoreRGDetailActivity target) {
        // Uses the window's decor view as root, so ids are searched across the whole window, not
        // only the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreRGDetailActivity_ViewBinding(final StoreRGDetailActivity target, View source) {
        // Must run first: it binds refreshLayout on the same target before this class adds its own
        // fields.
        super(target, source);

        this.target = target;

        View view;
        // The description string only feeds the error message raised when the layout lacks this
        // id.
        view = Utils.findRequiredView(source, R.id.scan_commodity_button, "field 'scanCommodityButton' and method 'onClick'");
        // castView checks the runtime type; a layout widget that is not a TextView makes binding
        // fail with a message naming the field.
        target.scanCommodityButton = Utils.castView(view, R.id.scan_commodity_button, "field 'scanCommodityButton'", TextView.class);
        scanCommodityButtonView = view;
        // DebouncingOnClickListener drops clicks on any debounced view until its posted re-enable
        // runs on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven buttons share this one handler, so StoreRGDetailActivity.onClick must
                // tell them apart by the clicked view.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_commodity_button, "field 'addCommodityButton' and method 'onClick'");
        target.addCommodityButton = Utils.castView(view, R.id.add_commodity_button, "field 'addCommodityButton'", TextView.class);
        addCommodityButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_commodity_button, "field 'deleteCommodityButton' and method 'onClick'");
        target.deleteCommodityButton = Utils.castView(view, R.id.delete_commodity_button, "field 'deleteCommodityButton'", TextView.class);
        deleteCommodityButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        // The back button is a LinearLayout in the layout, so it is cast to that type rather than
        // TextView.
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener, so a single find-and-cast call is enough.
        target.storeRGDetailTittle = Utils.findRequiredViewAsType(source, R.id.store_rg_detail_tittle, "field 'storeRGDetailTittle'", TextView.class);
        target.peihuoCangkuView = Utils.findRequiredViewAsType(source, R.id.peihuo_cangku_view, "field 'peihuoCangkuView'", TextView.class);
        target.yaohuoCangkuView = Utils.findRequiredViewAsType(source, R.id.yaohuo_cangku_view, "field 'yaohuoCangkuView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirm_button' and method 'onClick'");
        target.confirm_button = Utils.castView(view, R.id.confirm_button, "field 'confirm_button'", TextView.class);
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_draft_button, "field 'save_draft_button' and method 'onClick'");
        target.save_draft_button = Utils.castView(view, R.id.save_draft_button, "field 'save_draft_button'", TextView.class);
        saveDraftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.storeRGDetailList = Utils.findRequiredViewAsType(source, R.id.store_rg_detail_list, "field 'storeRGDetailList'", SwipeMenuRecyclerView.class);
        target.noteEdit = Utils.findRequiredViewAsType(source, R.id.note_edit, "field 'noteEdit'", EditText.class);
        target.confirmView = Utils.findRequiredViewAsType(source, R.id.confirm_view, "field 'confirmView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.peihuo_cangku_button, "field 'peihuoCangkuButton' and method 'onClick'");
        // Cast as RelativeLayout; clicks anywhere on the row reach onClick.
        target.peihuoCangkuButton = Utils.castView(view, R.id.peihuo_cangku_button, "field 'peihuoCangkuButton'", RelativeLayout.class);
        peihuoCangkuButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.all_qty = Utils.findRequiredViewAsType(source, R.id.all_qty, "field 'all_qty'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after the guard nulls this.target.
        StoreRGDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanCommodityButton = null;
        target.addCommodityButton = null;
        target.deleteCommodityButton = null;
        target.backButton = null;
        target.storeRGDetailTittle = null;
        target.peihuoCangkuView = null;
        target.yaohuoCangkuView = null;
        target.confirm_button = null;
        target.save_draft_button = null;
        target.storeRGDetailList = null;
        target.noteEdit = null;
        target.confirmView = null;
        target.peihuoCangkuButton = null;
        target.all_qty = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer keep it reachable.
        scanCommodityButtonView.setOnClickListener(null);
        scanCommodityButtonView = null;
        addCommodityButtonView.setOnClickListener(null);
        addCommodityButtonView = null;
        deleteCommodityButtonView.setOnClickListener(null);
        deleteCommodityButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
        saveDraftButtonView.setOnClickListener(null);
        saveDraftButtonView = null;
        peihuoCangkuButtonView.setOnClickListener(null);
        peihuoCangkuButtonView = null;

        // Called last because the parent clears refreshLayout and its own target; its @CallSuper
        // requires this call.
        super.unbind();
    }
}
