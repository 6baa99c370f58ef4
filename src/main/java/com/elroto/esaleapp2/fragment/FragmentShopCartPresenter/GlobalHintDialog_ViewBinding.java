/*
 * Binds the views of a GlobalHintDialog to its fields and sends clicks on its confirm and cancel
 * buttons to the dialog's onViewClicked. unbind later undoes all of this. The constructor looks up
 * each required view by id under the source view and casts it to the field's type. It also keeps
 * the two button views so their listeners can be removed.
 */
package com.elroto.esaleapp2.fragment.FragmentShopCartPresenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class GlobalHintDialog_ViewBinding implements Unbinder {
  private GlobalHintDialog target;

  /**
   * Held only so unbind can detach the click listener. The matching field on the target is cleared
   * separately.
   */
  private View buttonConfirmView;

  private View buttonCancelView;

  @UiThread
  public GlobalHintDialog_ViewBinding(GlobalHintDialog target, View source) {
    this.target = target;

    View view;
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
    target.tvHintContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'tvHintContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'onViewClicked'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    buttonConfirmView = view;
    // Both buttons call the same onViewClicked, which gets the clicked view so it can tell confirm
    // from cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHintLine = Utils.findRequiredViewAsType(source, R.id.tv_hint_line, "field 'tvHintLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalHintDialog target = this.target;
    // The target reference is nulled before the fields, so a second unbind throws here instead of
    // clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHintTitle = null;
    target.tvHintContent = null;
    target.buttonConfirm = null;
    target.buttonCancel = null;
    target.tvHintLine = null;

    // Removing the listeners stops the button views from holding references back to the dialog
    // through the anonymous classes.
    buttonConfirmView.setOnClickListener(null);
    buttonConfirmView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
