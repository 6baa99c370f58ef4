/*
 * Wires an AlterPwdDialog to its layout. The constructor stores five views in the dialog's fields
 * and routes clicks on the close and save views to the dialog's onClick; unbind reverses both
 * steps. This class also keeps the two clickable views in its own fields, because unbind removes
 * their listeners after it has already cleared the dialog's references.
 */
package com.elroto.esaleapp2.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class AlterPwdDialog_ViewBinding implements Unbinder {
  private AlterPwdDialog target;

  private View view2131296843;

  private View view2131297785;

  @UiThread
  public AlterPwdDialog_ViewBinding(AlterPwdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPwdDialog_ViewBinding(final AlterPwdDialog target, View source) {
    this.target = target;

    View view;
    // Looking up a plain View first and then casting it lets the same View be kept for unbind. The
    // message covers both the field and the click method.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onClick'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", LinearLayout.class);
    view2131296843 = view;
    // The debouncing listener forwards to onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.currentPwd = Utils.findRequiredViewAsType(source, R.id.current_pwd, "field 'currentPwd'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.confirmNewPassword = Utils.findRequiredViewAsType(source, R.id.confirm_new_password, "field 'confirmNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_save, "field 'pwdSave' and method 'onClick'");
    target.pwdSave = Utils.castView(view, R.id.pwd_save, "field 'pwdSave'", TextView.class);
    view2131297785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterPwdDialog target = this.target;
    // Clearing target first makes a repeated unbind throw here rather than touch fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.currentPwd = null;
    target.newPassword = null;
    target.confirmNewPassword = null;
    target.pwdSave = null;

    // Removing the listeners releases the anonymous classes, which hold the dialog as their
    // captured target.
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131297785.setOnClickListener(null);
    view2131297785 = null;
  }
}
