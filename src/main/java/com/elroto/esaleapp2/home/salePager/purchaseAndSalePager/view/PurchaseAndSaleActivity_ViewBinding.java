/*
 * Binds the back button, the list, the sort layouts and icons and the four date tabs from the
 * source view into PurchaseAndSaleActivity's fields. Clicks on seven of these views go to the
 * activity's single onClick. The superclass constructor runs first and binds refreshLayout, so the
 * fields of both classes are set when this constructor returns. Each clickable view is also kept
 * in a private field here, because unbind must detach its listener after the activity's fields are
 * cleared. unbind can run only once and ends by calling the parent unbind.
 */
package com.elroto.esaleapp2.home.salePager.purchaseAndSalePager.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

/**
 * Binds the purchase and sale screen's list, sort buttons and date tabs and sends their clicks to
 * PurchaseAndSaleActivity.onClick; the parent binding handles the refresh layout.
 */
public class PurchaseAndSaleActivity_ViewBinding extends PurchaseAndSaleVImp_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * removed.
     */
    private PurchaseAndSaleActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners; the activity's own
     * fields are nulled separately.
     */
    private View backButtonView;
    private View purchaseTipsLayoutView;
    private View saleTipsLayoutView;
    private View oneTipsLayoutView;
    private View twoTipsLayoutView;
    private View threeTipsLayoutView;
    private View fourTipsLayoutView;

    @UiThread
    public PurchaseAndSaleActivity_ViewBinding(PurchaseAndSaleActivity target) {
        // Searches from the window's decor view, so every bound id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseAndSaleActivity_ViewBinding(final PurchaseAndSaleActivity target, View source) {
        // The parent binding must run first: it assigns refreshLayout, which
        // PurchaseAndSaleVImp.onBCreate uses right after binding.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // renamed or removed id fails at bind time rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
        backButtonView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list has no click handler, so it needs no kept view and no listener cleanup in
        // unbind.
        target.purchaseAndSalList = Utils.findRequiredViewAsType(source, R.id.purchase_and_sale_list, "field 'purchaseAndSalList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.purchase_tips_layout, "field 'purchaseTipsLayout' and method 'onClick'");
        target.purchaseTipsLayout = Utils.castView(view, R.id.purchase_tips_layout, "field 'purchaseTipsLayout'", LinearLayout.class);
        purchaseTipsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The icons beside the sort layouts are bound for display only; their clicks reach onClick
        // through the enclosing layout.
        target.purchaseTipsIcon = Utils.findRequiredViewAsType(source, R.id.purchase_tips_icon, "field 'purchaseTipsIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.sale_tips_layout, "field 'saleTipsLayout' and method 'onClick'");
        target.saleTipsLayout = Utils.castView(view, R.id.sale_tips_layout, "field 'saleTipsLayout'", LinearLayout.class);
        saleTipsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.saleTipsIcon = Utils.findRequiredViewAsType(source, R.id.sale_tips_icon, "field 'saleTipsIcon'", ImageView.class);
        // Each date tab binds its label and underline as TextViews and its RelativeLayout
        // container as the click target; the same pattern repeats for all four tabs.
        target.oneTips = Utils.findRequiredViewAsType(source, R.id.one_tips, "field 'oneTips'", TextView.class);
        target.oneTipsLine = Utils.findRequiredViewAsType(source, R.id.one_tips_line, "field 'oneTipsLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.one_tips_layout, "field 'oneTipsLayout' and method 'onClick'");
        // castView checks the type, so a tab container that is not a RelativeLayout fails here and
        // names the field.
        target.oneTipsLayout = Utils.castView(view, R.id.one_tips_layout, "field 'oneTipsLayout'", RelativeLayout.class);
        oneTipsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.twoTips = Utils.findRequiredViewAsType(source, R.id.two_tips, "field 'twoTips'", TextView.class);
        target.twoTipsLine = Utils.findRequiredViewAsType(source, R.id.two_tips_line, "field 'twoTipsLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.two_tips_layout, "field 'twoTipsLayout' and method 'onClick'");
        target.twoTipsLayout = Utils.castView(view, R.id.two_tips_layout, "field 'twoTipsLayout'", RelativeLayout.class);
        twoTipsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.threeTips = Utils.findRequiredViewAsType(source, R.id.three_tips, "field 'threeTips'", TextView.class);
        target.threeTipsLine = Utils.findRequiredViewAsType(source, R.id.three_tips_line, "field 'threeTipsLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.three_tips_layout, "field 'threeTipsLayout' and method 'onClick'");
        target.threeTipsLayout = Utils.castView(view, R.id.three_tips_layout, "field 'threeTipsLayout'", RelativeLayout.class);
        threeTipsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fourTips = Utils.findRequiredViewAsType(source, R.id.four_tips, "field 'fourTips'", TextView.class);
        target.fourTipsLine = Utils.findRequiredViewAsType(source, R.id.four_tips_line, "field 'fourTipsLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.four_tips_layout, "field 'fourTipsLayout' and method 'onClick'");
        target.fourTipsLayout = Utils.castView(view, R.id.four_tips_layout, "field 'fourTipsLayout'", RelativeLayout.class);
        fourTipsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy, so the fields can still be cleared through it after this.target is set to
        // null.
        PurchaseAndSaleActivity target = this.target;
        // A second unbind fails here, before it reaches the listener views that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that touches these fields gets a NullPointerException.
        target.backButton = null;
        target.purchaseAndSalList = null;
        target.purchaseTipsLayout = null;
        target.purchaseTipsIcon = null;
        target.saleTipsLayout = null;
        target.saleTipsIcon = null;
        target.oneTips = null;
        target.oneTipsLine = null;
        target.oneTipsLayout = null;
        target.twoTips = null;
        target.twoTipsLine = null;
        target.twoTipsLayout = null;
        target.threeTips = null;
        target.threeTipsLine = null;
        target.threeTipsLayout = null;
        target.fourTips = null;
        target.fourTipsLine = null;
        target.fourTipsLayout = null;

        // Removing the listeners stops the anonymous listeners, which reference target, from
        // holding the activity through the view tree.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        purchaseTipsLayoutView.setOnClickListener(null);
        purchaseTipsLayoutView = null;
        saleTipsLayoutView.setOnClickListener(null);
        saleTipsLayoutView = null;
        oneTipsLayoutView.setOnClickListener(null);
        oneTipsLayoutView = null;
        twoTipsLayoutView.setOnClickListener(null);
        twoTipsLayoutView = null;
        threeTipsLayoutView.setOnClickListener(null);
        threeTipsLayoutView = null;
        fourTipsLayoutView.setOnClickListener(null);
        fourTipsLayoutView = null;

        // The parent unbind comes last and clears refreshLayout; its own target check passes
        // because its target field is separate from this one.
        super.unbind();
    }
}
