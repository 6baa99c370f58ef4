/*
 * Binds ActivityWifiPrintSet through ButterKnife's Unbinder. The constructor looks up each
 * annotated view under the given root, assigns the target's fields, and sends clicks on the
 * checkbox, the back text and the confirm button to onViewClicked. unbind undoes all of this.
 */
package com.elroto.esaleapp2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;

public class ActivityWifiPrintSet_ViewBinding implements Unbinder {
    private ActivityWifiPrintSet target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View cbPrintEnabledView;
    private View tvBackView;
    private View buttonConfirmView;

    @UiThread
    public ActivityWifiPrintSet_ViewBinding(ActivityWifiPrintSet target) {
        // Uses the window's decor view as the root, so views are found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityWifiPrintSet_ViewBinding(final ActivityWifiPrintSet target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type; the description string names the field
        // in that error.
        target.tvIpTitle = Utils.findRequiredViewAsType(source, R.id.tv_ip_title, "field 'tvIpTitle'", TextView.class);
        target.etIpAddress = Utils.findRequiredViewAsType(source, R.id.et_ip_address, "field 'etIpAddress'", EditText.class);
        target.tvPortTitle = Utils.findRequiredViewAsType(source, R.id.tv_port_title, "field 'tvPortTitle'", TextView.class);
        target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cb_print_enabled, "field 'cbPrintEnabled' and method 'onViewClicked'");
        target.cbPrintEnabled = Utils.castView(view, R.id.cb_print_enabled, "field 'cbPrintEnabled'", CheckBox.class);
        cbPrintEnabledView = view;
        // The debouncing listener ignores a rapid repeat click, so onViewClicked is not run twice
        // for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_confirm, "method 'onViewClicked'");
        buttonConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityWifiPrintSet target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIpTitle = null;
        target.etIpAddress = null;
        target.tvPortTitle = null;
        target.etPort = null;
        target.cbPrintEnabled = null;

        // Removing the listeners stops the views from holding references back to the activity.
        cbPrintEnabledView.setOnClickListener(null);
        cbPrintEnabledView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        buttonConfirmView.setOnClickListener(null);
        buttonConfirmView = null;
    }
}
