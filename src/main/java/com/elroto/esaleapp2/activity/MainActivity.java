/*
 * A login screen where the user types a server ID or address, a user name and a password, fills
 * them by scanning a code or by the offline shortcut, or starts a WX login through
 * WXEntryActivity. onCreate restores remembered credentials and runs the first-install check that
 * drives the permission flow. It then either continues a WX login or checks for app updates.
 * loginRequest validates the fields with isCorrectUser, requires isGetPermissions and sends the
 * JSON from getJSON. onResponse stores the RPC URL and the login info, may save the credentials,
 * then opens warehouse selection or first shows a server-upgrade dialog, and tipsWhere tells the
 * shared onTipsDialogClick which dialog was answered.
 */
package com.elroto.esaleapp2.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.LoadingDialog;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.PermissionUtils;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tool.UpdateService;
import com.elroto.esaleapp2.tools.CheckUpdate;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.utils.WXLoginUtils;
import com.elroto.esaleapp2.wxapi.WXEntryActivity;
import com.vector.update_app.utils.AppUpdateUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 登录
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends AppCompatActivity implements View.OnClickListener, TipsDialog.MyDialogClickListener, NetRequest.OnNetResponseListener {

    @ViewInject(R.id.et_ip)
    private EditText etIp;
    @ViewInject(R.id.et_user)
    private EditText etUser;
    @ViewInject(R.id.et_password)
    private EditText etPassword;
    @ViewInject(R.id.cb_remember_password)
    private CheckBox cbRememberPassword;
    private PreferenceManager pm;
    private LoadingDialog loadingDialog;
    private Intent intentUpdate;
    private UpdateService updateService;
    /**
     * The thread in onBackPressed sets this for two seconds after a back press; a second press
     * while it is true exits.
     */
    private boolean exitMark = false;
    /**
     * Tells which TipsDialog is open: 0 is the first-install permission notice, 1 is the server
     * upgrade notice, and -1 means none yet; onTipsDialogClick branches on it.
     */
    private int tipsWhere = -1;
    /**
     * ipStr, userStr and passwordStr are filled by isCorrectUser and read later by getJSON and,
     * after a successful login, by onResponse; imei is the device id sent as ServiceID.
     */
    private String ipStr, userStr, passwordStr, imei = "";
    @ViewInject(R.id.esale_version)
    TextView versionName;
    @ViewInject(R.id.wx_login)
    TextView wx_login;

    /**
     * Sets WXEntryActivity's static fields before starting it: handlerType 1 marks a login and
     * backClass names this screen as the one to return to; the progress toast is hidden again in
     * onStop.
     */
    @Event(R.id.wx_login)
    private void wxLogin(View view) {
        //微信登录
        MyConfig.showProgressToast(this, "");
        WXEntryActivity.isFirst = true;
        WXEntryActivity.backClass = MainActivity.class;
        WXEntryActivity.handlerType = 1;//登录
        Intent intent = new Intent(this, WXEntryActivity.class);
        startActivity(intent);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.addActivity(this, "MainActivity", 0);


        // From Lollipop on, the content is laid out under the status and navigation bars, and both
        // bars are tinted with half_transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.half_transparent));
            window.setNavigationBarColor(getResources().getColor(R.color.half_transparent));
        }
        x.view().inject(this);
        // initData reads cbRememberPassword and the three edit texts, so it must run after the
        // views are bound.
        initData();
        String versionNameStr = AppUpdateUtils.getVersionName(this);
        versionName.setText("移动助手 V" + versionNameStr);
        String applicationName = AppUpdateUtils.getAppName(this);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("application_name", applicationName);
        editor.apply();
        MyLog.e(MyLog.isDebug() ? "MainActivity:onCreate" : "");
        //----------检测是否首次安装-------------------------------------
        checkIsFirstInstall();
        // A non-empty WX_CODE extra makes WXLoginUtils fetch the user info for that code. Only
        // without it does the update check run, with IS_AOTU_CHECK_UPDATE set to mark the check as
        // automatic.
        String WX_CODE = getIntent().getStringExtra("WX_CODE");
        if (!TextUtils.isEmpty(WX_CODE)) {
            WXLoginUtils wxLoginUtils = new WXLoginUtils(this);
            wxLoginUtils.getUserInfos(WX_CODE);
        } else {
            //---------------检查更新----------------------------
            MyConfig.IS_AOTU_CHECK_UPDATE = true;
            //每次进入MainActivity都检测更新
            CheckUpdate.checkUpdate(this, false);
            //---------------检查更新----------------------------
        }
    }

    /**
     * Each lookup resets the configuration to defaults, which among other things fixes the font
     * scale at 1, so the system font-size setting does not scale this screen.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the shared isRefreshing flag; the scan, login, offline-login, check-update and
        // remember-password handlers do nothing while it is true.
        MyConfig.isRefreshing = false;
    }

    /**
     * Set true as soon as permissions are requested, or granted at install, and cleared by
     * onRequestPermissionsResult on the first denial it finds; on first install it stays false
     * until the notice dialog is clicked.
     */
    boolean isGetPermissions = false;

    /**
     * On the first run it only shows the notice dialog (tipsWhere 0) and clears the flag, leaving
     * the actual request to onTipsDialogClick. On later runs it requests the four permissions
     * directly.
     */
    public void checkIsFirstInstall() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isFirstInstall = preferences.getBoolean("isFirstInstall", true);
        if (isFirstInstall) {
            tipsWhere = 0;
            new TipsDialog(this, "权限提示", "请允许本APP所需要的权限才能正常使用！").setMyDialogClickListener(this).show();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirstInstall", false);
            editor.apply();
        } else {
            // Below Android M, permissions are granted at install, so the flag is set without a
            // request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isGetPermissions = true;
                PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
            } else {
                isGetPermissions = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within about two seconds exit: the first press only shows the hint, and
        // every press starts a thread that holds exitMark true for 2000 ms.
        if (exitMark) {
            MyApplication.finishActivity(-2);
            finish();
        } else {
            Toast.makeText(this, "再按一次后退键退出APP", Toast.LENGTH_SHORT).show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                exitMark = true;
                try {
                    Thread.sleep(2000);
                    exitMark = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hides the progress toast shown by a login or a WX login so that it does not outlive this
        // screen.
        MyConfig.hideProgressToast();
    }

    /**
     * Fields are prefilled only when the remember flag is set and all three saved values are
     * non-empty; otherwise they keep what the layout gives them.
     */
    private void initData() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isChecked = sp.getBoolean("remember_password", false);
        cbRememberPassword.setChecked(isChecked);
        if (cbRememberPassword.isChecked()) {
            String ip = sp.getString("login_ip", null);
            String user = sp.getString("login_user", null);
            String password = sp.getString("login_password", null);
            if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)) {
                etIp.setText(ip);
                etUser.setText(user);
                etPassword.setText(password);
            }
        }
    }

    /**
     * Saves only the checkbox state; the credentials themselves are written in onResponse after a
     * successful login while the box is checked.
     */
    @Event(value = R.id.cb_remember_password, type = CompoundButton.OnCheckedChangeListener.class)
    private void onRememberPassword(CompoundButton buttonView, boolean isChecked) {
        //----记住密码---
        if (!MyConfig.isRefreshing) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("remember_password", isChecked);
            editor.apply();
        }
    }

    /**
     * 扫描快捷登录
     */
    @Event(R.id.fast_login)
    private void onClickScan(View v) {
        // The scan result comes back in onActivityResult under LOGIN_SCAN_CODE.
        if (!MyConfig.isRefreshing) {// 扫描
            Intent scanIntent = new Intent(this, CaptureActivity.class);
            startActivityForResult(scanIntent, MyConfig.LOGIN_SCAN_CODE);
        }
    }

    /**
     * 登录
     */
    @Event(R.id.btn_login)
    private void onClickLogin(View v) {
        if (!MyConfig.isRefreshing) {// 登录
            loginRequest(v);
        }
    }

    /**
     * 检查更新
     */
    @Event(R.id.btn_check_update)
    private void onClickCheckUpdate(View v) {
        if (!MyConfig.isRefreshing) {
            // 检查更新
            MyConfig.IS_AOTU_CHECK_UPDATE = false;
            CheckUpdate.checkUpdate(this, true);
        }
    }

    @Event(R.id.wx_register)
    private void wxRegister(View v) {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
    }

    public void unService() {
        unbindService(serviceConnection);
    }

    /**
     * Checks the trimmed fields in the order IP, user, password; the first empty one shows a toast
     * and returns false. It also stores them in ipStr, userStr and passwordStr for getJSON.
     */
    private boolean isCorrectUser() {
        ipStr = etIp.getText().toString().trim();
        userStr = etUser.getText().toString().trim();
        passwordStr = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(ipStr)) {
            Toast.makeText(this, "IP不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(userStr)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(passwordStr)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Normalizes the server entry, e.g. "host：8080" with a full-width colon, or "host : 8080",
        // both become "host:8080".
        ipStr = ipStr.replace("：", ":").replace(" ", "");
        if (MyLog.isDebug()) {
            MyLog.e("loginInfos:" + ipStr + "|" + userStr);
        }
        return true;
    }


    /**
     * Takes the same path as the login button; loginRequest fills in preset credentials when the
     * view is Off_line_login.
     */
    @Event(R.id.Off_line_login)
    private void onClickOffLineLogin(View v) {
        if (!MyConfig.isRefreshing) {
            loginRequest(v);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLog.e(MyLog.isDebug() ? "onActivityResult:" + requestCode : "");
        switch (requestCode) {
            // The scanner returns a JSON string in the result extra with IPorGouID and UsrID. The
            // password is cleared so it must be typed, and a missing extra or bad JSON is only
            // logged.
            case MyConfig.LOGIN_SCAN_CODE:
                if (resultCode == RESULT_OK) {
                    try {
                        Bundle bundle = data.getExtras();
                        String result = bundle.getString("result");
                        JSONObject jsonObject = new JSONObject(result);
                        String ip = jsonObject.getString("IPorGouID");
                        String user = jsonObject.getString("UsrID");
                        etIp.setText(ip);
                        etUser.setText(user);
                        etPassword.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request envelope {"version":"1.1","method":"ipsvr.Login","params":{...}} from the
     * fields set by isCorrectUser, plus imei as ServiceID.
     */
    private String getJSON() {
        try {
            JSONObject params = new JSONObject();
            params.put("IPorGouID", ipStr);
            params.put("Usrid", userStr);
            params.put("UsrPwd", passwordStr);
            params.put("ServiceID", imei);
            params.put("limitcount", "15");

            JSONObject info = new JSONObject();
            info.put("version", "1.1");
            info.put("method", "ipsvr.Login");
            info.put("params", params);
            MyLog.e(MyLog.isDebug() ? "login:" + ipStr + "|" + userStr : "");
            return info.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a JSONException occurs.
        return null;
    }

    /**
     * Walks the results and stops at the first denied one of the four permissions, clearing
     * isGetPermissions; results after that are not examined.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyLog.e("grantResults.length:" + grantResults.length + "|" + (permissions.length > 0 ? permissions[0] : ""));
        for (int i = 0; i < grantResults.length; i++) {
            if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isGetPermissions = false;
                MyLog.e("isGetPermissions = false1");
                break;
            } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isGetPermissions = false;
                MyLog.e("isGetPermissions = false2");
                break;
            } else if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                isGetPermissions = false;
                MyLog.e("isGetPermissions = false3");
                break;
            } else if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isGetPermissions = false;
                    break;
                } else {
                    MyLog.e("isGetPermissions = false5");
                }
                // Reached only when READ_PHONE_STATE was granted, so the device id is read here
                // and saved under KEY_DEVICE_ID as well as kept in imei.
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
                SystemPreferences.save(MyConfig.KEY_DEVICE_ID, imei);
            }
        }
    }

    /**
     * Prefills the fields for the offline button, validates them, and then sends the login only if
     * the permission flag is set.
     */
    public void loginRequest(View v) {
        switch (v.getId()) {
            case R.id.Off_line_login:
                // Fills preset credentials; isCorrectUser then reads them just like typed input.
                etIp.setText("YOUR_ACCOUNT_ID");
                etUser.setText("Superuser");
                etPassword.setText("YOUR_PASSWORD");

                break;
            default:
                break;
        }
        if (isCorrectUser()) {
            // Without the permissions, login is refused with a hint, since the device id below
            // needs READ_PHONE_STATE.
            if (isGetPermissions) {
                MyConfig.showProgressToast(this, "正在登录，请稍等...");
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
                SystemPreferences.save(MyConfig.KEY_DEVICE_ID, imei);
                // The body comes from getJSON, which uses the fields isCorrectUser has just set.
                NetRequest request = NetRequest.getInstance(this, MyConfig.LOGIN_URL);
                request.request(getJSON());
            } else {
                ToastUtil.getToastUtil().showToast(this, "请在手机设置里允许所有权限");
            }
        }
    }


    /**
     * Parses the reply. On success it resolves the target host, saves the RPC URL,
     * CURRENCY_SYMBOLS and HomePackageHandler.loginUserInfo, then finishes on the UI thread. On
     * failure it only hides the progress and shows the error.
     */
    @Override
    public void onResponse(final String json) {
        MyLog.e(MyLog.isDebug() ? "返回数据=" + json : "");
        final LoginUserInfo loginUserInfo = LoginUserInfo.parseLoginUserInfo(json);

        if (loginUserInfo.isLoginOK()) {
            String ip = loginUserInfo.getTargetIP();
            try {
                String ipFormat = InetAddress.getByName(ip).getHostAddress();
                String port = loginUserInfo.getTargetPort();
                SystemPreferences.save(MyConfig.URL, "http://" + ipFormat + ":" + port + "/RPC");
                MyConfig.CURRENCY_SYMBOLS = SystemPreferences.getString("CURRENCY_SYMBOLS_MARK", "¥");
                HomePackageHandler.loginUserInfo = loginUserInfo;
                // View and dialog work is posted to the UI thread, because this callback may
                // arrive on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyConfig.hideProgressToast();
                        if (cbRememberPassword.isChecked()) {// 记住密码
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("login_ip", ipStr);
                            editor.putString("login_user", userStr);
                            editor.putString("login_password", passwordStr);
                            editor.apply();
                        }
                        // If the server needs upgrading, the dialog is shown first and
                        // onTipsDialogClick goes on to warehouse selection once it is clicked;
                        // CURRENT_LOGIN_PORT is saved only on the direct path.
                        if (HomePackageHandler.loginUserInfo.isUpdateService()) {
                            MyConfig.hideProgressToast();
                            updateService();
                        } else {
                            SystemPreferences.save("CURRENT_LOGIN_PORT", HomePackageHandler.loginUserInfo.getTargetPort());
                            MyConfig.hideProgressToast();
                            MyConfig.I_L_E = false;
                            Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            ActivityWarehouseSelection.startAction(MainActivity.this, 1);
                        }
                    }
                });
            } catch (UnknownHostException e) {
                // Resolution failed before anything was saved, so the user stays on this screen
                // and sees an error toast.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getToastUtil().showToast(MainActivity.this, "服务器通讯异常");
                        MyConfig.hideProgressToast();
                    }
                });
            }
        } else {
            // The login was rejected, so the error text from the server is shown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyConfig.hideProgressToast();
                    MyLog.e(MyLog.isDebug() ? "loginerr:" + loginUserInfo.getErrorStr() : "");
                    Toast.makeText(MainActivity.this, loginUserInfo.getErrorStr(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Setting tipsWhere to 1 makes onTipsDialogClick take the path that completes the login.
     */
    private void updateService() {
        tipsWhere = 1;
        new TipsDialog(this, "请升级后台版本", "当前版本的调拨业务，首页，营业员业绩，这三个功能模块的某些数据需要升级后台("
                + MyConfig.COMPARE_SERVER_VERSION
                + ")才能正常使用和显示，请联系客服进行升级").setMyDialogClickListener(this).show();
    }

    /**
     * Once bound, it takes the UpdateService from the binder and starts its update check with this
     * activity; unService undoes the binding.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            updateService = ((UpdateService.UpdateBinder) service).getUpdateService();
            updateService.checkUpdate(MainActivity.this);
        }
    };


    /**
     * dialogId and which are ignored, so any button of either dialog proceeds: tipsWhere 0 starts
     * the permission requests, and any other value completes the login as in onResponse.
     */
    @Override
    public void onTipsDialogClick(int dialogId, int which) {
        if (tipsWhere == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isGetPermissions = true;
                PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
            } else {
                isGetPermissions = true;
            }
        } else {
            Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
            MyConfig.I_L_E = false;
            ActivityWarehouseSelection.startAction(MainActivity.this, 1);
        }

    }
}
