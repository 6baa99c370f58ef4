/*
 * Connects FragmentTask's annotated fields and its onViewClicked method to the views of an
 * inflated layout, and later releases them. The constructor looks up each view by id and casts it
 * to the field's type. For the eight clickable views, it installs a listener that forwards the
 * tapped view to onViewClicked, which then switches on the view's id. References to those
 * clickable views are kept so that unbind can detach their listeners. unbind also clears every
 * field the constructor set, plus the target, and may be called only once.
 */
package com.elroto.esaleapp2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class FragmentTask_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private FragmentTask target;

  /**
   * Views that got a click listener, kept only so unbind can remove it.
   */
  private View rlUpImgView;
  private View rlUpPwdView;
  private View rlAboutSoftView;
  private View rlClearView;
  private View rlZhiFuView;
  private View rlLogView;
  private View rlJinXiaoBiView;
  private View currencySymbolView;

  @UiThread
  public FragmentTask_ViewBinding(final FragmentTask target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout change that drops one of these ids therefore fails at bind time, not later as
    // a null field.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'expireDate'", TextView.class);
    // Clickable rows are first found as a plain View, then cast for the field, and that same view
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.rlUpImg, "field 'rlUpImg' and method 'onViewClicked'");
    target.rlUpImg = Utils.castView(view, R.id.rlUpImg, "field 'rlUpImg'", RelativeLayout.class);
    rlUpImgView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUpPwd, "field 'rlUpPwd' and method 'onViewClicked'");
    target.rlUpPwd = Utils.castView(view, R.id.rlUpPwd, "field 'rlUpPwd'", RelativeLayout.class);
    rlUpPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAboutSoft, "field 'rlAboutSoft' and method 'onViewClicked'");
    target.rlAboutSoft = Utils.castView(view, R.id.rlAboutSoft, "field 'rlAboutSoft'", RelativeLayout.class);
    rlAboutSoftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClear, "field 'rlClear' and method 'onViewClicked'");
    target.rlClear = Utils.castView(view, R.id.rlClear, "field 'rlClear'", RelativeLayout.class);
    rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKb = Utils.findRequiredViewAsType(source, R.id.tvKb, "field 'tvKb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlZhiFu, "field 'rlZhiFu' and method 'onViewClicked'");
    target.rlZhiFu = Utils.castView(view, R.id.rlZhiFu, "field 'rlZhiFu'", RelativeLayout.class);
    rlZhiFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cangkuName = Utils.findRequiredViewAsType(source, R.id.cangku_name, "field 'cangkuName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLog, "field 'rlLog' and method 'onViewClicked'");
    target.rlLog = Utils.castView(view, R.id.rlLog, "field 'rlLog'", RelativeLayout.class);
    rlLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tvLog, "field 'tvLog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlJinXiaoBi, "field 'rlJinXiaoBi' and method 'onViewClicked'");
    target.rlJinXiaoBi = Utils.castView(view, R.id.rlJinXiaoBi, "field 'rlJinXiaoBi'", RelativeLayout.class);
    rlJinXiaoBiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.print_name = Utils.findRequiredViewAsType(source, R.id.print_name, "field 'print_name'", TextView.class);
    target.inventory_allow_new = Utils.findRequiredViewAsType(source, R.id.inventory_allow_new, "field 'inventory_allow_new'", RelativeLayout.class);
    target.allow_new = Utils.findRequiredViewAsType(source, R.id.allow_new, "field 'allow_new'", Switch.class);
    // currency_symbol is bound for clicks only; no fragment field holds this view.
    view = Utils.findRequiredView(source, R.id.currency_symbol, "method 'onViewClicked'");
    currencySymbolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTask target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views from the released layout; code that reads
    // them after unbind gets null.
    target.imgHead = null;
    target.tvUserName = null;
    target.tvNumber = null;
    target.expireDate = null;
    target.rlUpImg = null;
    target.rlUpPwd = null;
    target.rlAboutSoft = null;
    target.rlClear = null;
    target.tvKb = null;
    target.rlZhiFu = null;
    target.cangkuName = null;
    target.rlLog = null;
    target.tvLog = null;
    target.rlJinXiaoBi = null;
    target.print_name = null;
    target.inventory_allow_new = null;
    target.allow_new = null;

    // Removing each listener breaks the link from the view back to the fragment before the
    // reference is dropped.
    rlUpImgView.setOnClickListener(null);
    rlUpImgView = null;
    rlUpPwdView.setOnClickListener(null);
    rlUpPwdView = null;
    rlAboutSoftView.setOnClickListener(null);
    rlAboutSoftView = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    rlZhiFuView.setOnClickListener(null);
    rlZhiFuView = null;
    rlLogView.setOnClickListener(null);
    rlLogView = null;
    rlJinXiaoBiView.setOnClickListener(null);
    rlJinXiaoBiView = null;
    currencySymbolView.setOnClickListener(null);
    currencySymbolView = null;
  }
}
