/*
 * Connects ShareWebActivity's annotated fields and click handlers to the views in its layout, as
 * ButterKnife.bind(this) expects. The constructor looks up each view by id and stores it in the
 * activity's field. For share_bt and back_button it also installs a debouncing click listener that
 * forwards to onShareClicked or onViewClicked. unbind reverses all of this.
 */
package com.elroto.esaleapp2.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class ShareWebActivity_ViewBinding implements Unbinder {
  private ShareWebActivity target;

  /**
   * These two view fields exist only so unbind can remove the listeners it installed.
   */
  private View shareButtonView;

  private View backButtonView;

  @UiThread
  public ShareWebActivity_ViewBinding(ShareWebActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWebActivity_ViewBinding(final ShareWebActivity target, View source) {
    this.target = target;

    // The findRequired and castView helpers throw if the id is missing or the view has a different
    // type. The description string names the field in that error.
    target.tvGlobalTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvGlobalTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_bt, "field 'share_bt' and method 'onShareClicked'");
    target.share_bt = Utils.castView(view, R.id.share_bt, "field 'share_bt'", TextView.class);
    shareButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not start WXEntryActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progress_bar, "field 'myProgressBar'", ProgressBar.class);
    target.statisWebView = Utils.findRequiredViewAsType(source, R.id.statis_web_view, "field 'statisWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGlobalTitle = null;
    target.share_bt = null;
    target.backButton = null;
    target.title_layout = null;
    target.myProgressBar = null;
    target.statisWebView = null;

    // The anonymous listeners hold the activity, so detaching them removes the views' references
    // to it.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
