/*
 * Wires ClothingClassManagerActivity's form to its layout through ButterKnife's helpers. The
 * constructor looks up each view under source by id, casts it to the type of the matching field,
 * and stores it on the activity. For the clickable views it also installs a debounced listener,
 * and all thirteen of these listeners call the same target.onClick(View), so that method has to
 * tell the controls apart by view id. The binding keeps the activity and each clicked view in its
 * own fields so that unbind can later null the activity's view fields and remove every listener.
 * unbind may run only once.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tools.RoundImageView;

/**
 * Binds the clothing item form's views and sends clicks of its buttons and pickers to
 * ClothingClassManagerActivity.onClick, and clears them again on unbind.
 */
public class ClothingClassManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; a null value marks a binding that
     * has already been released.
     */
    private ClothingClassManagerActivity target;

    /**
     * The clickable views are held here, apart from the activity's typed fields, so unbind can
     * still reach them to remove their listeners after it has nulled those fields.
     */
    private View backButtonView;
    private View commodityImgView;
    private View commodityLeibieNameView;
    private View commodityJijieNameView;
    private View commodityYearNameView;
    private View commodityPinpaiNameView;
    private View commoditySupplierNameView;
    private View commodityChengfenNameView;
    private View commodityBiaozhunNameView;
    private View saveButtonView;
    private View commoditySyscodeLayoutView;
    private View deleteButtonView;
    private View editButtonView;

    @UiThread
    public ClothingClassManagerActivity_ViewBinding(ClothingClassManagerActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found; this must run after setContentView, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClothingClassManagerActivity_ViewBinding(final ClothingClassManagerActivity target, View source) {
        // Stored before any lookup runs, and the same reference is captured by every click
        // listener below.
        this.target = target;

        // One scratch variable is reused for each clickable view, because its value is copied into
        // a dedicated field right after each lookup.
        View view;
        // Throws an IllegalStateException that names this field and method if the layout has no
        // view with this id; binding stops there, and the fields set so far stay in place.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        // Fails the same way if the view it finds is not a LinearLayout, so any change to this
        // view's class in the layout must be matched here.
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
        backButtonView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes on the view that was actually clicked, so onClick can compare its id.
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in one step and are not kept in
        // this class.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commodity_img, "field 'commodityImg' and method 'onClick'");
        // The picture is bound as the app's RoundImageView; if the layout held any other view
        // class here, this cast would fail.
        target.commodityImg = Utils.castView(view, R.id.commodity_img, "field 'commodityImg'", RoundImageView.class);
        commodityImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text inputs are only bound here; reading and checking their contents is left to the
        // activity.
        target.commodityKuanName = Utils.findRequiredViewAsType(source, R.id.commodity_kuan_name, "field 'commodityKuanName'", EditText.class);
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", EditText.class);
        // The size and colour lists are bound as plain RecyclerViews; no adapter or layout manager
        // is set here.
        target.commodityChimaList = Utils.findRequiredViewAsType(source, R.id.commodity_chima_list, "field 'commodityChimaList'", RecyclerView.class);
        target.commodityColorList = Utils.findRequiredViewAsType(source, R.id.commodity_color_list, "field 'commodityColorList'", RecyclerView.class);
        target.commodityLeibieIcon = Utils.findRequiredViewAsType(source, R.id.commodity_leibie_icon, "field 'commodityLeibieIcon'", ImageView.class);
        // The category's name text, not its icon, takes the click; the same holds for each name
        // and icon pair that follows.
        view = Utils.findRequiredView(source, R.id.commodity_leibie_name, "field 'commodityLeibieName' and method 'onClick'");
        target.commodityLeibieName = Utils.castView(view, R.id.commodity_leibie_name, "field 'commodityLeibieName'", TextView.class);
        commodityLeibieNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commodityJiJieIcon = Utils.findRequiredViewAsType(source, R.id.commodity_jijie_icon, "field 'commodityJiJieIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.commodity_jijie_name, "field 'commodityJijieName' and method 'onClick'");
        target.commodityJijieName = Utils.castView(view, R.id.commodity_jijie_name, "field 'commodityJijieName'", TextView.class);
        commodityJijieNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commodityYearIcon = Utils.findRequiredViewAsType(source, R.id.commodity_year_icon, "field 'commodityYearIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.commodity_year_name, "field 'commodityYearName' and method 'onClick'");
        target.commodityYearName = Utils.castView(view, R.id.commodity_year_name, "field 'commodityYearName'", TextView.class);
        commodityYearNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commodityPinpaiIcon = Utils.findRequiredViewAsType(source, R.id.commodity_pinpai_icon, "field 'commodityPinpaiIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.commodity_pinpai_name, "field 'commodityPinpaiName' and method 'onClick'");
        target.commodityPinpaiName = Utils.castView(view, R.id.commodity_pinpai_name, "field 'commodityPinpaiName'", TextView.class);
        commodityPinpaiNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commoditySupplierIcon = Utils.findRequiredViewAsType(source, R.id.commodity_supplier_icon, "field 'commoditySupplierIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.commodity_supplier_name, "field 'commoditySupplierName' and method 'onClick'");
        target.commoditySupplierName = Utils.castView(view, R.id.commodity_supplier_name, "field 'commoditySupplierName'", TextView.class);
        commoditySupplierNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commodityChengfenIcon = Utils.findRequiredViewAsType(source, R.id.commodity_chengfen_icon, "field 'commodityChengfenIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.commodity_chengfen_name, "field 'commodityChengfenName' and method 'onClick'");
        target.commodityChengfenName = Utils.castView(view, R.id.commodity_chengfen_name, "field 'commodityChengfenName'", TextView.class);
        commodityChengfenNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commodityBiaozhunIcon = Utils.findRequiredViewAsType(source, R.id.commodity_biaozhun_icon, "field 'commodityBiaozhunIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.commodity_biaozhun_name, "field 'commodityBiaozhunName' and method 'onClick'");
        target.commodityBiaozhunName = Utils.castView(view, R.id.commodity_biaozhun_name, "field 'commodityBiaozhunName'", TextView.class);
        commodityBiaozhunNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The price, discount and remark inputs form one block of bindings without listeners.
        target.commodityBrandPrice = Utils.findRequiredViewAsType(source, R.id.commodity_brand_price, "field 'commodityBrandPrice'", EditText.class);
        target.commodityPifaPrice = Utils.findRequiredViewAsType(source, R.id.commodity_pifa_price, "field 'commodityPifaPrice'", EditText.class);
        target.commodityPifaDiscount = Utils.findRequiredViewAsType(source, R.id.commodity_pifa_discount, "field 'commodityPifaDiscount'", EditText.class);
        target.commodityLingshouPrice = Utils.findRequiredViewAsType(source, R.id.commodity_lingshou_price, "field 'commodityLingshouPrice'", EditText.class);
        target.commodityLingshouDiscount = Utils.findRequiredViewAsType(source, R.id.commodity_lingshou_discount, "field 'commodityLingshouDiscount'", EditText.class);
        target.commodityRemarksName = Utils.findRequiredViewAsType(source, R.id.commodity_remarks_name, "field 'commodityRemarksName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
        target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", TextView.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commodityAttributeName = Utils.findRequiredViewAsType(source, R.id.commodity_attribute_name, "field 'commodityAttributeName'", EditText.class);
        target.commoditySyscode = Utils.findRequiredViewAsType(source, R.id.commodity_syscode, "field 'commoditySyscode'", TextView.class);
        // The whole syscode row is the click target, while the syscode text inside it is bound
        // separately and has no listener.
        view = Utils.findRequiredView(source, R.id.commodity_syscode_layout, "field 'commoditySyscodeLayout' and method 'onClick'");
        target.commoditySyscodeLayout = Utils.castView(view, R.id.commodity_syscode_layout, "field 'commoditySyscodeLayout'", RelativeLayout.class);
        commoditySyscodeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onClick'");
        target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", LinearLayout.class);
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layout0 = Utils.findRequiredViewAsType(source, R.id.layout_0, "field 'layout0'", LinearLayout.class);
        target.commodityCostPrice = Utils.findRequiredViewAsType(source, R.id.commodity_cost_price, "field 'commodityCostPrice'", EditText.class);
        // These row containers are bound as PercentRelativeLayout, so the layout must use that
        // class for them or the cast fails.
        target.commodityAttributeLayout = Utils.findRequiredViewAsType(source, R.id.commodity_attribute_layout, "field 'commodityAttributeLayout'", PercentRelativeLayout.class);
        target.commodityYearLayout = Utils.findRequiredViewAsType(source, R.id.commodity_year_layout, "field 'commodityYearLayout'", PercentRelativeLayout.class);
        target.commoditySupplierLayout = Utils.findRequiredViewAsType(source, R.id.commodity_supplier_layout, "field 'commoditySupplierLayout'", PercentRelativeLayout.class);
        target.commodityBiaozhunLayout = Utils.findRequiredViewAsType(source, R.id.commodity_biaozhun_layout, "field 'commodityBiaozhunLayout'", PercentRelativeLayout.class);
        // The edit button is the last view bound; if any earlier lookup threw, neither it nor its
        // listener is set up.
        view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'onClick'");
        target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'", LinearLayout.class);
        editButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local variable before the field is cleared, so the rest of the method still
        // reaches the activity.
        ClothingClassManagerActivity target = this.target;
        // A second call throws instead of passing silently, because the first call has already
        // nulled the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field on the activity, so the activity no longer holds the views; any
        // code that reads these fields afterwards gets null.
        target.backButton = null;
        target.title = null;
        target.commodityImg = null;
        target.commodityKuanName = null;
        target.commodityName = null;
        target.commodityChimaList = null;
        target.commodityColorList = null;
        target.commodityLeibieIcon = null;
        target.commodityLeibieName = null;
        target.commodityJiJieIcon = null;
        target.commodityJijieName = null;
        target.commodityYearIcon = null;
        target.commodityYearName = null;
        target.commodityPinpaiIcon = null;
        target.commodityPinpaiName = null;
        target.commoditySupplierIcon = null;
        target.commoditySupplierName = null;
        target.commodityChengfenIcon = null;
        target.commodityChengfenName = null;
        target.commodityBiaozhunIcon = null;
        target.commodityBiaozhunName = null;
        target.commodityBrandPrice = null;
        target.commodityPifaPrice = null;
        target.commodityPifaDiscount = null;
        target.commodityLingshouPrice = null;
        target.commodityLingshouDiscount = null;
        target.commodityRemarksName = null;
        target.saveButton = null;
        target.commodityAttributeName = null;
        target.commoditySyscode = null;
        target.commoditySyscodeLayout = null;
        target.deleteButton = null;
        target.layout0 = null;
        target.commodityCostPrice = null;
        target.commodityAttributeLayout = null;
        target.commodityYearLayout = null;
        target.commoditySupplierLayout = null;
        target.commodityBiaozhunLayout = null;
        target.editButton = null;

        // Removing each listener drops the link from the view back to the activity captured in it;
        // the constructor set all of these fields, so none of them is null here.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        commodityImgView.setOnClickListener(null);
        commodityImgView = null;
        commodityLeibieNameView.setOnClickListener(null);
        commodityLeibieNameView = null;
        commodityJijieNameView.setOnClickListener(null);
        commodityJijieNameView = null;
        commodityYearNameView.setOnClickListener(null);
        commodityYearNameView = null;
        commodityPinpaiNameView.setOnClickListener(null);
        commodityPinpaiNameView = null;
        commoditySupplierNameView.setOnClickListener(null);
        commoditySupplierNameView = null;
        commodityChengfenNameView.setOnClickListener(null);
        commodityChengfenNameView = null;
        commodityBiaozhunNameView.setOnClickListener(null);
        commodityBiaozhunNameView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        commoditySyscodeLayoutView.setOnClickListener(null);
        commoditySyscodeLayoutView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        editButtonView.setOnClickListener(null);
        editButtonView = null;
    }
}
