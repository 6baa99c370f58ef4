/*
 * Wires StatisticsWebActivity's annotated fields and back-button click to views found under a root
 * view, and undoes that wiring in unbind. The one-argument constructor uses the window's decor
 * view as the root. Each lookup is required, so a layout missing one of the IDs fails during
 * construction. unbind may run only once: it nulls the target first, so a second call throws.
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

public class StatisticsWebActivity_ViewBinding implements Unbinder {
  private StatisticsWebActivity target;

  /**
   * Kept so that unbind can detach the click listener; the target's backButton field is cleared
   * separately.
   */
  private View backButtonView;

  @UiThread
  public StatisticsWebActivity_ViewBinding(StatisticsWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsWebActivity_ViewBinding(final StatisticsWebActivity target, View source) {
    this.target = target;

    View view;
    target.tvGlobalTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvGlobalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", LinearLayout.class);
    backButtonView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // onViewClicked.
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
    StatisticsWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGlobalTitle = null;
    target.backButton = null;
    target.title_layout = null;
    target.myProgressBar = null;
    target.statisWebView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
