/*
 * Edits the network print server's IP address and port and a print-enabled flag, all kept in the
 * default SharedPreferences. initView fills the fields from the stored values. The checkbox saves
 * its state as soon as it is tapped. The confirm button saves the IP and port only when both are
 * non-blank and printing is enabled, then closes the screen.
 */
package com.elroto.esaleapp2.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.TextViewUtil;

public class ActivityWifiPrintSet extends BaseActivity {

    @BindView(R.id.tv_ip_title)
    TextView tvIpTitle;
    @BindView(R.id.et_ip_address)
    EditText etIpAddress;
    @BindView(R.id.tv_port_title)
    TextView tvPortTitle;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.cb_print_enabled)
    CheckBox cbPrintEnabled;

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_print_set);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        tvIpTitle.setText(TextViewUtil.setForegroundColorSpanAndSize("打印服务器IP地址:  如 192.168.0.199", 10, "打印服务器IP地址:  如 192.168.0.199".length(), "#515151", 26));
        tvPortTitle.setText(TextViewUtil.setForegroundColorSpanAndSize("打印连接端口Port:  如 8890", 11, "打印连接端口Port:  如 8890".length(), "#515151", 26));

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The null defaults leave the fields empty until something has been saved; print_enabled
        // defaults to false.
        String ip = settings.getString("print_ip_address", null);
        String port = settings.getString("print_port", null);
        etIpAddress.setText(ip);
        etPort.setText(port);
        boolean print_enabled = settings.getBoolean("print_enabled", false);
        cbPrintEnabled.setChecked(print_enabled);
    }


    @OnClick({R.id.tv_back, R.id.button_confirm, R.id.cb_print_enabled})
    public void onViewClicked(View view) {
        SharedPreferences.Editor editor;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Saved on every tap, independent of confirm, so backing out keeps the checkbox state
            // but drops any edited IP or port.
            case R.id.cb_print_enabled:
                editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putBoolean("print_enabled", cbPrintEnabled.isChecked());
                editor.apply();
                break;

            case R.id.button_confirm:
                // Trimming means input made only of whitespace counts as empty.
                String ip = etIpAddress.getText().toString().trim();
                String port = etPort.getText().toString().trim();
                if (TextUtils.isEmpty(ip)) {
                    Toast.makeText(this, "IP地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(port)) {
                    Toast.makeText(this, "端口不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With printing disabled nothing is saved and the screen stays open.
                if (!cbPrintEnabled.isChecked()){
                    Toast.makeText(this, "没有启用,无法连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putString("print_ip_address", ip);
                editor.putString("print_port", port);
                // apply writes to disk in the background, and the in-memory preferences update
                // immediately.
                editor.apply();
                finish();
                break;
        }
    }
}
