/*
 * Binds the purchase detail activity's widgets and click handling to its layout, building on the
 * parent binding, which binds refreshLayout first. For each clickable widget it finds the required
 * view by id, casts it to the declared widget type, and stores it on the activity field. It then
 * keeps its own reference and attaches a debouncing listener that routes to the activity's single
 * onClick(View). Display-only widgets are only found and cast. unbind reverses this in order: it
 * nulls the activity fields, detaches each listener, then lets the parent clear refreshLayout.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.view;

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

public class PurchaseInOutDetailActivity_ViewBinding extends PurchaseInOutDetailVImp_ViewBinding {
    /**
     * Activity being bound; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private PurchaseInOutDetailActivity target;

    /**
     * These ten View fields hold the clickable widgets so that unbind can still remove their
     * listeners after the activity's own fields have been nulled.
     */
    private View view2131296682;
    private View view2131297775;
    private View view2131296767;
    private View view2131298096;
    private View view2131297077;
    private View view2131297932;
    private View view2131296593;
    private View view2131297126;
    private View view2131297925;
    private View view2131297012;

    @UiThread
    public PurchaseInOutDetailActivity_ViewBinding(PurchaseInOutDetailActivity target) {
        // Uses the window's decor view as the lookup root, so every id bound below must exist
        // somewhere in the activity's content view or the lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseInOutDetailActivity_ViewBinding(final PurchaseInOutDetailActivity target, View source) {
        // The parent constructor must run first; it binds refreshLayout from the same source view
        // before the widgets below are bound.
        super(target, source);

        this.target = target;

        // One local is reused for each clickable widget while it is looked up, cast, stored and
        // given its listener.
        View view;
        // The description string appears only in the IllegalStateException thrown when the id is
        // absent or when castView finds the view is not the expected class.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
        view2131296682 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener
        // until the main thread has run the re-enable it posts. As a result, a fast double tap on
        // one button, or taps on two buttons at once, reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable widget routes to this same onClick(View), so the activity has to
                // tell them apart by the view it receives, for example by its id.
                target.onClick(p0);
            }
        });
        // Same steps as backButton: the view is required, cast to LinearLayout and routed to
        // onClick.
        view = Utils.findRequiredView(source, R.id.purchase_confirm_layout, "field 'purchaseConfirmLayout' and method 'onClick'");
        target.purchaseConfirmLayout = Utils.castView(view, R.id.purchase_confirm_layout, "field 'purchaseConfirmLayout'", LinearLayout.class);
        view2131297775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only widgets use findRequiredViewAsType, which does the lookup and the cast in
        // one call and registers no listener.
        target.purchaseDetailTittle = Utils.findRequiredViewAsType(source, R.id.purchase_detail_tittle, "field 'purchaseDetailTittle'", TextView.class);
        target.purchaseTips = Utils.findRequiredViewAsType(source, R.id.purchase_tips, "field 'purchaseTips'", TextView.class);
        target.purchaseConfirmView = Utils.findRequiredViewAsType(source, R.id.purchase_confirm_view, "field 'purchaseConfirmView'", TextView.class);
        // cangkuChoiceButton, supplierButton and dateChoiceButton are cast to RelativeLayout; if
        // the layout uses another class for these ids, castView throws.
        view = Utils.findRequiredView(source, R.id.cangku_choice_button, "field 'cangkuChoiceButton' and method 'onClick'");
        target.cangkuChoiceButton = Utils.castView(view, R.id.cangku_choice_button, "field 'cangkuChoiceButton'", RelativeLayout.class);
        view2131296767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cangkuTips = Utils.findRequiredViewAsType(source, R.id.cangku_tips, "field 'cangkuTips'", TextView.class);
        target.cangkuView = Utils.findRequiredViewAsType(source, R.id.cangku_view, "field 'cangkuView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.supplier_button, "field 'supplierButton' and method 'onClick'");
        target.supplierButton = Utils.castView(view, R.id.supplier_button, "field 'supplierButton'", RelativeLayout.class);
        view2131298096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.supplierView = Utils.findRequiredViewAsType(source, R.id.supplier_view, "field 'supplierView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.date_choice_button, "field 'dateChoiceButton' and method 'onClick'");
        target.dateChoiceButton = Utils.castView(view, R.id.date_choice_button, "field 'dateChoiceButton'", RelativeLayout.class);
        view2131297077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'dateView'", TextView.class);
        // noteEdit is the only EditText bound here, and it gets no listener.
        target.noteEdit = Utils.findRequiredViewAsType(source, R.id.note_edit, "field 'noteEdit'", EditText.class);
        // scanCommodityButton, addCommodityButton and deleteCommodityButton are TextViews that are
        // clickable through the shared onClick.
        view = Utils.findRequiredView(source, R.id.scan_commodity_button, "field 'scanCommodityButton' and method 'onClick'");
        target.scanCommodityButton = Utils.castView(view, R.id.scan_commodity_button, "field 'scanCommodityButton'", TextView.class);
        view2131297932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_commodity_button, "field 'addCommodityButton' and method 'onClick'");
        target.addCommodityButton = Utils.castView(view, R.id.add_commodity_button, "field 'addCommodityButton'", TextView.class);
        view2131296593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_commodity_button, "field 'deleteCommodityButton' and method 'onClick'");
        target.deleteCommodityButton = Utils.castView(view, R.id.delete_commodity_button, "field 'deleteCommodityButton'", TextView.class);
        view2131297126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list must be a SwipeMenuRecyclerView in the layout; a plain RecyclerView with this
        // id fails the cast.
        target.purchaseDetailList = Utils.findRequiredViewAsType(source, R.id.purchase_detail_list, "field 'purchaseDetailList'", SwipeMenuRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.save_draft_button, "field 'saveDraftButton' and method 'onClick'");
        target.saveDraftButton = Utils.castView(view, R.id.save_draft_button, "field 'saveDraftButton'", TextView.class);
        view2131297925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // confirmButton is the last clickable widget; it goes to the same onClick as
        // saveDraftButton, so the two are told apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onClick'");
        target.confirmButton = Utils.castView(view, R.id.confirm_button, "field 'confirmButton'", TextView.class);
        view2131297012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // allQty is bound last and is display-only.
        target.allQty = Utils.findRequiredViewAsType(source, R.id.all_qty, "field 'allQty'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be nulled first; a second unbind then
        // finds null and throws IllegalStateException before touching any view.
        PurchaseInOutDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views once bindings are
        // cleared.
        target.backButton = null;
        target.purchaseConfirmLayout = null;
        target.purchaseDetailTittle = null;
        target.purchaseTips = null;
        target.purchaseConfirmView = null;
        target.cangkuChoiceButton = null;
        target.cangkuTips = null;
        target.cangkuView = null;
        target.supplierButton = null;
        target.supplierView = null;
        target.dateChoiceButton = null;
        target.dateView = null;
        target.noteEdit = null;
        target.scanCommodityButton = null;
        target.addCommodityButton = null;
        target.deleteCommodityButton = null;
        target.purchaseDetailList = null;
        target.saveDraftButton = null;
        target.confirmButton = null;
        target.allQty = null;

        // Listeners are removed through the private view fields, because the activity's fields are
        // already null at this point.
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131297775.setOnClickListener(null);
        view2131297775 = null;
        view2131296767.setOnClickListener(null);
        view2131296767 = null;
        view2131298096.setOnClickListener(null);
        view2131298096 = null;
        view2131297077.setOnClickListener(null);
        view2131297077 = null;
        view2131297932.setOnClickListener(null);
        view2131297932 = null;
        view2131296593.setOnClickListener(null);
        view2131296593 = null;
        view2131297126.setOnClickListener(null);
        view2131297126 = null;
        view2131297925.setOnClickListener(null);
        view2131297925 = null;
        view2131297012.setOnClickListener(null);
        view2131297012 = null;

        // The parent unbind runs last and clears refreshLayout; it has its own target and
        // double-unbind check.
        super.unbind();
    }
}
