/*
 * Connects the commodity screen's layout views to the activity's @BindView fields and sends clicks
 * on six of them to the activity's onClick. The base class binding runs first, then each id is
 * looked up in the given root and cast to its field type. findRequiredView throws when an id is
 * missing. unbind reverses the work: it clears fields and listeners once, then hands off to the
 * base class. A second unbind fails rather than passing silently.
 */
package com.elroto.esaleapp2.home.commodityMainPager.commodityPager.commodityContentPager.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Extends the base view's binding so the fields that class declares are bound and released along
 * with these.
 */
public class CommodityContentPagerActivity_ViewBinding extends CommodityContentPagerVImp_ViewBinding {
  /**
   * The bound activity; set to null by unbind, which marks the binding as cleared.
   */
  private CommodityContentPagerActivity target;

  /**
   * The six clickable views are kept here only so unbind can remove their listeners.
   */
  private View backButtonView;
  private View commodityImgView;
  private View saleContentView;
  private View uploadImgButtonView;
  private View otherInventraryView;
  private View commodityAddButtonView;

  @UiThread
  public CommodityContentPagerActivity_ViewBinding(CommodityContentPagerActivity target) {
    // With no root given, views are searched in the activity window's decor view, i.e. the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityContentPagerActivity_ViewBinding(final CommodityContentPagerActivity target,
      View source) {
    // Base class fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // The message text names the field and method, so a missing or wrongly typed view gives a
    // clear error.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonView = view;
    // A debounced listener drops a second tap that arrives too soon after the first, so quick
    // double taps don't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commodity_img, "field 'commodityImg' and method 'onClick'");
    target.commodityImg = Utils.castView(view, R.id.commodity_img, "field 'commodityImg'", SimpleDraweeView.class);
    commodityImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name views are bound without a listener here; the activity sets the name view's listener
    // itself.
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    target.commoditySyscode = Utils.findRequiredViewAsType(source, R.id.commodity_syscode, "field 'commoditySyscode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_content, "field 'saleContent' and method 'onClick'");
    target.saleContent = Utils.castView(view, R.id.sale_content, "field 'saleContent'", TextView.class);
    saleContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img_button, "field 'uploadImgButton' and method 'onClick'");
    target.uploadImgButton = Utils.castView(view, R.id.upload_img_button, "field 'uploadImgButton'", TextView.class);
    uploadImgButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_inventrary, "field 'otherInventrary' and method 'onClick'");
    target.otherInventrary = Utils.castView(view, R.id.other_inventrary, "field 'otherInventrary'", TextView.class);
    otherInventraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.currentCangku = Utils.findRequiredViewAsType(source, R.id.current_cangku, "field 'currentCangku'", TextView.class);
    target.commoditySalePrice = Utils.findRequiredViewAsType(source, R.id.commodity_sale_price, "field 'commoditySalePrice'", TextView.class);
    target.commodityBrandPrice = Utils.findRequiredViewAsType(source, R.id.commodity_brand_price, "field 'commodityBrandPrice'", TextView.class);
    target.currentKh = Utils.findRequiredViewAsType(source, R.id.current_kh, "field 'currentKh'", TextView.class);
    target.alreadySaleQty = Utils.findRequiredViewAsType(source, R.id.already_sale_qty, "field 'alreadySaleQty'", TextView.class);
    target.commodityColor = Utils.findRequiredViewAsType(source, R.id.commodity_color, "field 'commodityColor'", TextView.class);
    target.kucunQty = Utils.findRequiredViewAsType(source, R.id.kucun_qty, "field 'kucunQty'", TextView.class);
    target.commoditySize = Utils.findRequiredViewAsType(source, R.id.commodity_size, "field 'commoditySize'", TextView.class);
    target.commodityPingpai = Utils.findRequiredViewAsType(source, R.id.commodity_pingpai, "field 'commodityPingpai'", TextView.class);
    target.commodityJijie = Utils.findRequiredViewAsType(source, R.id.commodity_jijie, "field 'commodityJijie'", TextView.class);
    target.commodityLeibie = Utils.findRequiredViewAsType(source, R.id.commodity_leibie, "field 'commodityLeibie'", TextView.class);
    target.commodityName1 = Utils.findRequiredViewAsType(source, R.id.commodity_name_1, "field 'commodityName1'", TextView.class);
    target.beizhuInfo = Utils.findRequiredViewAsType(source, R.id.beizhu_info, "field 'beizhuInfo'", TextView.class);
    target.commodityChengfen = Utils.findRequiredViewAsType(source, R.id.commodity_chengfen, "field 'commodityChengfen'", TextView.class);
    // The add-to-cart button routes to onClick, which opens the confirmation dialog.
    view = Utils.findRequiredView(source, R.id.commodity_add_button, "field 'commodityAddButton' and method 'onClick'");
    target.commodityAddButton = Utils.castView(view, R.id.commodity_add_button, "field 'commodityAddButton'", TextView.class);
    commodityAddButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price, sales-total, year/series and layout views are bound as plain fields; the activity
    // shows or hides the three layouts by login version.
    target.costPrice = Utils.findRequiredViewAsType(source, R.id.cost_price, "field 'costPrice'", TextView.class);
    target.sale_total = Utils.findRequiredViewAsType(source, R.id.sale_total, "field 'sale_total'", TextView.class);
    target.commodity_year = Utils.findRequiredViewAsType(source, R.id.commodity_year, "field 'commodity_year'", TextView.class);
    target.commodity_xilie = Utils.findRequiredViewAsType(source, R.id.commodity_xilie, "field 'commodity_xilie'", TextView.class);
    target.current_cangku_layout = Utils.findRequiredViewAsType(source, R.id.current_cangku_layout, "field 'current_cangku_layout'", LinearLayout.class);
    target.sale_total_layout = Utils.findRequiredViewAsType(source, R.id.sale_total_layout, "field 'sale_total_layout'", LinearLayout.class);
    target.year_xilei_layout = Utils.findRequiredViewAsType(source, R.id.year_xilei_layout, "field 'year_xilei_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommodityContentPagerActivity target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call sees the binding as released.
    this.target = null;

    target.backButton = null;
    target.commodityImg = null;
    target.commodityName = null;
    target.commoditySyscode = null;
    target.saleContent = null;
    target.uploadImgButton = null;
    target.otherInventrary = null;
    target.currentCangku = null;
    target.commoditySalePrice = null;
    target.commodityBrandPrice = null;
    target.currentKh = null;
    target.alreadySaleQty = null;
    target.commodityColor = null;
    target.kucunQty = null;
    target.commoditySize = null;
    target.commodityPingpai = null;
    target.commodityJijie = null;
    target.commodityLeibie = null;
    target.commodityName1 = null;
    target.beizhuInfo = null;
    target.commodityChengfen = null;
    target.commodityAddButton = null;
    target.costPrice = null;
    target.sale_total = null;
    target.commodity_year = null;
    target.commodity_xilie = null;
    target.current_cangku_layout = null;
    target.sale_total_layout = null;
    target.year_xilei_layout = null;

    // Removing listeners keeps the views from holding the activity through their click callbacks.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    commodityImgView.setOnClickListener(null);
    commodityImgView = null;
    saleContentView.setOnClickListener(null);
    saleContentView = null;
    uploadImgButtonView.setOnClickListener(null);
    uploadImgButtonView = null;
    otherInventraryView.setOnClickListener(null);
    otherInventraryView = null;
    commodityAddButtonView.setOnClickListener(null);
    commodityAddButtonView = null;

    // Base class fields are released last, after this class's fields.
    super.unbind();
  }
}
