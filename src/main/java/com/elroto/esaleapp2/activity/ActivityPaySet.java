/*
 * Lets the user edit a payment account name and password kept in the app's default
 * SharedPreferences under "pay_username" and "pay_password". initData prefills both fields from
 * those keys, and onClickSave validates the fields and writes them back. Both methods must
 * therefore use the same keys.
 */
package com.elroto.esaleapp2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_pay_set)
public class ActivityPaySet extends BaseActivity {

    @ViewInject(R.id.default_title_text)
    private TextView title;

    @ViewInject(R.id.pay_set_username)
    private EditText userName;

    @ViewInject(R.id.pay_set_password)
    private EditText passWord;

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        x.view().inject(this);
        initData();
    }

    private void initData(){
        title.setText("支付设置");
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String username = settings.getString("pay_username", "");
        String password = settings.getString("pay_password", "");
        // Fields are prefilled only when both stored values are non-empty. If either is missing,
        // both fields keep their layout contents.
        if (!(TextUtils.isEmpty(username) || TextUtils.isEmpty(password))){
            userName.setText(username);
            passWord.setText(password);
        }
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityPaySet.class);
        context.startActivity(intent);
    }

    @Event(R.id.pay_set_save)
    private void onClickSave(View view){
        // Each empty field stops the save with its own toast, so nothing is written unless both
        // fields are filled.
        if (TextUtils.isEmpty(userName.getText().toString())){
            Toast.makeText(this, "收款账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(passWord.getText().toString())){
            Toast.makeText(this, "收款密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        // Values are trimmed before they are stored, so surrounding spaces are not kept.
        editor.putString("pay_username", userName.getText().toString().trim());
        editor.putString("pay_password", passWord.getText().toString().trim());
        // apply writes in the background and reports no failure, so the success toast shows
        // regardless of how the disk write ends.
        editor.apply();
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
