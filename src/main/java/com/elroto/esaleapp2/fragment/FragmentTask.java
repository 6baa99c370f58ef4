/*
 * Drives an account and settings screen: it shows the logged-in user's details from
 * HomePackageHandler.loginUserInfo, an avatar loaded through Glide, the cache size and the chosen
 * print mode, and routes taps on its rows to dialogs or other activities. Views are bound by
 * ButterKnife in onCreateViewLazy, and then initData fills them. Each time the fragment becomes
 * visible, getData reloads the avatar and the cache size is read again. Confirmation dialogs call
 * back into onTipsDialogClick and the print-mode list calls back into onItemClick, each keyed by
 * the id of the view that opened it. The print mode is held both in currentPrintMode and in the
 * PRINT_MODE preference, which initData, onViewClicked and onItemClick share.
 */
package com.elroto.esaleapp2.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.activity.ActivityAboutDevice;
import com.elroto.esaleapp2.activity.ActivityPaySet;
import com.elroto.esaleapp2.activity.ActivityWifiPrintSet;
import com.elroto.esaleapp2.activity.MainActivity;
import com.elroto.esaleapp2.custom.NewBluetoothPrintDialog;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.tool.CacheUtil;
import com.elroto.esaleapp2.tool.GlideCircleTransform;
import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.AlterPwdDialog;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.barChart.StringUtils;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTask extends LazyFragment implements TipsDialog.MyDialogClickListener, ListDialog.OnListClickListener {
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.rlUpImg)
    RelativeLayout rlUpImg;
    @BindView(R.id.rlUpPwd)
    RelativeLayout rlUpPwd;
    @BindView(R.id.rlAboutSoft)
    RelativeLayout rlAboutSoft;
    @BindView(R.id.rlClear)
    RelativeLayout rlClear;
    @BindView(R.id.rlZhiFu)
    RelativeLayout rlZhiFu;
    @BindView(R.id.rlLog)
    RelativeLayout rlLog;
    @BindView(R.id.tvKb)
    TextView tvKb;
    @BindView(R.id.tvLog)
    TextView tvLog;
    @BindView(R.id.rlJinXiaoBi)
    RelativeLayout rlJinXiaoBi;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.expire_date)
    TextView expireDate;
    @BindView(R.id.cangku_name)
    TextView cangkuName;
    @BindView(R.id.allow_new)
    Switch allow_new;
    @BindView(R.id.print_name)
    TextView print_name;
    /**
     * Avatar URL, empty until getData builds it, then reused by the upload action, the reload on
     * stop and HeaderIconHandler.
     */
    private String url = "";
    /**
     * Read from the static HomePackageHandler field once, when this fragment instance is created,
     * so a later change to that field is not seen here.
     */
    private LoginUserInfo loginUserInfo = HomePackageHandler.loginUserInfo;

    private HeaderIconHandler headerIconHandler;
    String IP;
    Context context;
    private Intent printIntent;
    /**
     * 1 selects Bluetooth printing and any other value selects WIFI printing; 2 is the value
     * onItemClick stores for WIFI.
     */
    private int currentPrintMode=1;
    /**
     * Rows for the print-mode list, built on the first tap of currency_symbol and reused on later
     * taps.
     */
    private List<String[]> currencySymbols;
    @BindView(R.id.inventory_allow_new)
    RelativeLayout inventory_allow_new;


    public static FragmentTask newInstance() {
        return new FragmentTask();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);


        // Inflates the layout without a parent, hands it to LazyFragment through setContentView,
        // then binds the annotated fields. initData must run after binding because it writes to
        // those views.
        View view = LinearLayout.inflate(context, R.layout.fragment_task, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        headerIconHandler = new HeaderIconHandler();
        initData();
        Logger.i("xxxxxxxxxxxxxxxx", "");
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        MyLog.e("onResumeLazy:");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MyLog.e("onHiddenChanged:");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MyLog.e("setUserVisibleHint:" + isVisibleToUser);
        // Runs each time the fragment becomes visible, so the avatar and cache size are refreshed
        // on return from other screens.
        if (isVisibleToUser) {
            getData();
            getCaCheSize();
        }

    }

    public void getData() {

        MyLog.e("getData:");
        // The URL is built only once per fragment. loginVersion 0 requests the image by userImg
        // with scale 0, and any other version requests it by aType=5 and PicName; both use the
        // login ID.
        if (url==null||url.equals("")) {
            if (MyConfig.loginVersion == 0) {
                url = MyUrl.SERVER_URL_NO_RPC + "/img?scale=0&userImg=" + loginUserInfo.getLoginID();
            } else {
                url = MyUrl.SERVER_URL_NO_RPC + "/img?aType=5&PicName=" + loginUserInfo.getLoginID();

            }
        }
        // Memory and disk caching are both off, so each load fetches the image again and an avatar
        // changed by the upload action shows on the next refresh. The placeholder is shown while
        // the image loads.
        Glide.with(getActivity()).load(url)
                .placeholder(R.mipmap.header_icon)
                .transform(new GlideCircleTransform(getActivity()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgHead);


    }


    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Loads the avatar once more when the fragment stops, this time without the fade
        // animation.
        if (url!=null) {
            Glide.with(getActivity()).load(url).transform(new GlideCircleTransform(getActivity()))
                    .dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgHead);
        }
    }

    private void initData() {

        tvUserName.setText(loginUserInfo.getLoginName());
        tvNumber.setText(loginUserInfo.getLoginActor());
        cangkuName.setText(loginUserInfo.getLoginCK().getWarehouseName());
        expireDate.setText(loginUserInfo.getValidDate());
        getCaCheSize();
        // The stored mode defaults to 1, so a device that never chose a mode shows Bluetooth
        // printing.
        currentPrintMode = SystemPreferences.getInt("PRINT_MODE", 1);
        if (currentPrintMode==1)
        {
            tvLog.setText("蓝牙打印");
        }else
        {
            tvLog.setText("WIFI打印");
        }

        // The allow-new switch row is shown only for loginVersion 1 with one of four target ports.
        // In every other case the row keeps the visibility the layout gives it, and the switch
        // gets no listener.
        if (MyConfig.loginVersion==1) {
            if (loginUserInfo!=null&&(loginUserInfo.getTargetPort().equals("7578")||loginUserInfo.getTargetPort().equals("8362")||loginUserInfo.getTargetPort().equals("8361")||loginUserInfo.getTargetPort().equals("7599"))) {
                inventory_allow_new.setVisibility(View.VISIBLE);
                // The listener is attached before setChecked, so restoring a saved value that
                // differs from the switch's current state also writes it back to allowNew.
                allow_new.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SystemPreferences.save("allowNew", isChecked);
                    }
                });
                // With no saved value, the switch starts in the on position.
                allow_new.setChecked(SystemPreferences.getBoolean("allowNew", true));
            }
        }

    }

    private void getCaCheSize() {
        String cacheSize = "";
        // If reading the size throws, the label is set to an empty string.
        try {
            cacheSize = CacheUtil.getInstance().getCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvKb.setText(cacheSize);
    }

    @Override
    public void onTipsDialogClick(int id, int which) {
        // The dialog id tells which row opened it. which == 1 is the confirm button, and any other
        // value changes nothing.
        if (id == R.id.rlJinXiaoBi) {
            if (which == 1) {
                HandlerActivity.startActivity(getContext(), MainActivity.class);
            }
        } else if (id == R.id.rlClear) {
            if (which == 1) {
                CacheUtil.getInstance().clearImageAllCache(getActivity());
                CacheUtil.getInstance().clearWebViewCache(getActivity());
                // Sets the same "0.00MB" text that onViewClicked compares against, so a later tap
                // on rlClear shows the already-clean toast instead of the dialog until
                // getCaCheSize reads a nonzero size.
                tvKb.setText("0.00MB");
                Toast.makeText(getActivity(), "清除成功", Toast.LENGTH_SHORT).show();
            }

        }
    }


    @OnClick({R.id.rlUpImg, R.id.rlUpPwd, R.id.rlAboutSoft, R.id.rlClear, R.id.rlZhiFu, R.id.rlLog, R.id.rlJinXiaoBi, R.id.currency_symbol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlUpImg:
                OtherPackgeHandler.uploadUserImg(getActivity(), 1, url);
                break;
            case R.id.rlUpPwd:
                // loginVersion 0 only gets a toast; the password dialog opens for any other
                // version.
                if (MyConfig.loginVersion==0)
                {
                    ToastUtil.getToastUtil().showToast(context,"连锁版暂不支持修改密码！");
                    return;
                }
                AlterPwdDialog alterPwdDialog = new AlterPwdDialog(context);
                alterPwdDialog.show();
                break;
            case R.id.rlAboutSoft:
                ActivityAboutDevice.startAction(getActivity());
                break;
            case R.id.rlClear:
                // Compares the label text, not the real cache size, to skip the confirmation
                // dialog.
                if (tvKb.getText().toString().equals("0.00MB")) {
                    Toast.makeText(getActivity(), "已经干净咯~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog carries rlClear's id, so onTipsDialogClick clears the caches on
                // confirm.
                new TipsDialog(getContext(), R.id.rlClear, "清除缓存", "确认清除？")
                        .setMyDialogClickListener(this)
                        .show();
                break;
            case R.id.rlZhiFu:
                ActivityPaySet.startAction (getActivity());
                break;
            case R.id.rlLog:
                // One Intent is reused across taps, and only its target class changes. Mode 1
                // opens NewBluetoothPrintDialog, and any other mode opens ActivityWifiPrintSet.
                if (printIntent == null) {
                    printIntent = new Intent();
                }
                if (currentPrintMode == 1) {
                    printIntent.setClass(context, NewBluetoothPrintDialog.class);
                } else {
                    printIntent.setClass(context, ActivityWifiPrintSet.class);
                }
                startActivity(printIntent);
                break;

            case R.id.rlJinXiaoBi:
                new TipsDialog(getContext(), rlJinXiaoBi.getId(), "注销提示", "确定注销当前用户？")
                        .setMyDialogClickListener(this)
                        .show();
                break;
            case R.id.currency_symbol:

                if (currencySymbols == null) {
                    currencySymbols = new ArrayList<>();
                    // Each row holds a code, -1 and a label. onItemClick reads the code from the
                    // first entry and shows the label from the third.
                    currencySymbols.add(StringUtils.getStrArr("0", "-1", "蓝牙打印"));
                    currencySymbols.add(StringUtils.getStrArr("1", "-1", "wifi打印"));

                }
                // The choice comes back to this fragment through onItemClick under the
                // currency_symbol id.
                ListDialog listDialog = new ListDialog(context, R.id.currency_symbol, "请选择打印方式", currencySymbols).setDissplayID(false).setOnListClickListener(this);
                listDialog.show();


                break;
        }
    }

    @Override
    public void onItemClick(int id, String... strings) {
        if (id == R.id.currency_symbol) {
            // Code "0" maps to mode 1 and any other code maps to mode 2. For example, picking the
            // row ("1", "-1", "wifi打印") sets mode 2, shows "wifi打印" and stores PRINT_MODE 2, so
            // the next initData labels the row "WIFI打印".
            if (strings[0].equals("0")) {//蓝牙打印
                currentPrintMode = 1;
            }else {
                currentPrintMode = 2;
            }
            tvLog.setText(strings[2]+"");
            try {
                // HISTORY_BLUTOOTHS is emptied on every choice, before the new mode is saved. A
                // failure here is only printed and does not stop the save.
                SystemPreferences.putObject("HISTORY_BLUTOOTHS","").apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SystemPreferences.save("PRINT_MODE", currentPrintMode);
        }
    }

    /**
     * Reloads the avatar from url, with caching off, when a message with what == 1 arrives; other
     * codes are ignored. As an inner class, it reads the fragment's url and imgHead directly.
     */
    public class HeaderIconHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                Glide.with(getActivity()).load(url)
                        .placeholder(R.mipmap.header_icon)
                        .transform(new GlideCircleTransform(getActivity())).
                        skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgHead);
            }

        }
    }

}
