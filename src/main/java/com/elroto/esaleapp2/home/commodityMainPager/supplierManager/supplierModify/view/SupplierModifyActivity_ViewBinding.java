/*
 * Binds SupplierModifyActivity's title, eight input fields and three buttons to their layout
 * views, and wires the back, delete and save buttons to the activity's onClick. The parent binding
 * runs first, so its views are set before these. unbind reverses this: it clears every field,
 * removes the three click listeners, then lets the parent unbind; a second call throws.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class SupplierModifyActivity_ViewBinding extends SupplierModifyVImp_ViewBinding {
  private SupplierModifyActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296682;

  private View view2131297690;

  private View view2131297698;

  @UiThread
  public SupplierModifyActivity_ViewBinding(SupplierModifyActivity target) {
    // With no explicit root, binding searches the whole activity window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierModifyActivity_ViewBinding(final SupplierModifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'back_button' and method 'onClick'");
    target.back_button = Utils.castView(view, R.id.back_button, "field 'back_button'", LinearLayout.class);
    view2131296682 = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, which keeps a double
    // tap on save from opening two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pi_no = Utils.findRequiredViewAsType(source, R.id.pi_no, "field 'pi_no'", TextView.class);
    target.pi_name = Utils.findRequiredViewAsType(source, R.id.pi_name, "field 'pi_name'", TextView.class);
    target.pi_bsf = Utils.findRequiredViewAsType(source, R.id.pi_bsf, "field 'pi_bsf'", TextView.class);
    target.pi_grade = Utils.findRequiredViewAsType(source, R.id.pi_grade, "field 'pi_grade'", TextView.class);
    target.pi_link_name = Utils.findRequiredViewAsType(source, R.id.pi_link_name, "field 'pi_link_name'", TextView.class);
    target.pi_link_phone = Utils.findRequiredViewAsType(source, R.id.pi_link_phone, "field 'pi_link_phone'", TextView.class);
    target.pi_link_adress = Utils.findRequiredViewAsType(source, R.id.pi_link_adress, "field 'pi_link_adress'", TextView.class);
    target.pi_note = Utils.findRequiredViewAsType(source, R.id.pi_note, "field 'pi_note'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pi_delete_button, "field 'pi_delete_button' and method 'onClick'");
    target.pi_delete_button = Utils.castView(view, R.id.pi_delete_button, "field 'pi_delete_button'", TextView.class);
    view2131297690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pi_save_button, "field 'pi_save_button' and method 'onClick'");
    target.pi_save_button = Utils.castView(view, R.id.pi_save_button, "field 'pi_save_button'", TextView.class);
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SupplierModifyActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at this check instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_button = null;
    target.title = null;
    target.pi_no = null;
    target.pi_name = null;
    target.pi_bsf = null;
    target.pi_grade = null;
    target.pi_link_name = null;
    target.pi_link_phone = null;
    target.pi_link_adress = null;
    target.pi_note = null;
    target.pi_delete_button = null;
    target.pi_save_button = null;

    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;

    // The parent is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
