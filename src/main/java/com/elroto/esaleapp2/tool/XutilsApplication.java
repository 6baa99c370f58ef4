/*
 * Application class that sets up the app's libraries when the process starts and holds the default
 * SharedPreferences that SystemPreferences reads through the static getInstance. onCreate
 * initializes xUtils, the toast helper, crash reporting, the X5 web core, DUtil and the scanner.
 * It then compares the installed versionCode with the last stored one and, when they differ, flags
 * the next run as a first run.
 */
package com.elroto.esaleapp2.tool;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;

import com.elroto.esaleapp2.tools.DUtil;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.scanUtil.ScannerUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import org.xutils.x;

public class XutilsApplication extends Application {
    private SharedPreferences sharedPreferences;
    private static XutilsApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // xutils
        x.Ext.init(this);
        x.Ext.setDebug(false); // 是否输出debug日志
        // toast
        ToastUtil.init(getApplicationContext());
        // bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // SystemPreferences works only after these two assignments. The initializers above run
        // before them, while initTbs, DUtil.init and the scanner setup run after.
        instance = this;
        sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        initTbs();
        DUtil.init();
        ScannerUtils.getInstance().initScanner(getApplicationContext());
        /* 获取Version Code */
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // A fresh install has no stored value, so the default 0 differs from any positive
            // versionCode and the flag is set. An upgrade, say from 5 to 6, sets it again. apply
            // changes the in-memory preferences at once and writes to disk in the background.
            // Nothing here clears isFirstRun.
            int oldVersion = sharedPreferences.getInt("oldVersion", 0);
            MyLog.e("VersionCode:" + oldVersion + "|" + packageInfo.versionCode);
            if (oldVersion != packageInfo.versionCode) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("oldVersion", packageInfo.versionCode);
                editor.putBoolean("isFirstRun", true);
                editor.apply();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized XutilsApplication getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    private void preinitX5WebCore() {
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), null);
        }
    }

    private void initTbs() {
        // The listener is registered before initX5Environment starts the work, so download and
        // install progress from the start is logged. onCoreInitFinished does nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean loaded) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Logger.i("onViewInitFinished is ", loaded);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // 腾讯浏览服务下载监听
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Logger.i("onDownloadFinish", "");
            }

            @Override
            public void onInstallFinish(int i) {
                Logger.i("onInstallFinish", "");
            }

            @Override
            public void onDownloadProgress(int i) {
                Logger.i("onDownloadProgress:", i);
            }
        });
        // X5初始化
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate and before any class from a secondary
        // dex file is loaded. super.attachBaseContext goes first so the base context is attached.
        MultiDex.install(base);
    }

    /**
     * Inner service that starts X5 initialization when it is created, using callbacks that ignore
     * the outcome. onBind returns null, so clients cannot bind to it.
     */
    public class AdvanceLoadX5Service extends Service {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        };


        @Override
        public void onCreate() {
            super.onCreate();
            initX5();
        }

        private void initX5() {
            QbSdk.initX5Environment(getApplicationContext(), cb);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
