/*
 * Checks whether a newer build of the app exists and prompts the user. The static checkUpdate sets
 * the singleton's context, then has UpdateAppManager fetch MyUrl.UPDATE_URL and turn the first
 * JSON object of the reply into an UpdateAppBean, showing the library's dialog or a toast. As a
 * NetRequest listener, onResponse parses the same JSON format into updateInfo and posts a message
 * to this Handler. handleMessage then either offers a dialog that opens the download URL or, when
 * automatic checking is off, runs a SophixManager patch query and waits on flags in
 * SophixStubApplication. Both listener methods use the context that checkUpdate must have set
 * first.
 */
package com.elroto.esaleapp2.tools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.elroto.esaleapp2.bean.UpdateInfo;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SophixStubApplication;
import com.elroto.esaleapp2.utils.UpdateAppHttpUtil;
import com.taobao.sophix.SophixManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler whose self-sent messages carry arg1 = 1 when the server has a newer version code and 0
 * otherwise.
 */
public class CheckUpdate extends Handler implements NetRequest.OnNetResponseListener {
    /**
     * Static so the noNewApp callback can read the caller's choice of whether to toast when
     * already up to date.
     */
    private static boolean isDisplayTips;
    /**
     * Created on the first getInstance call; the no-argument Handler constructor binds to that
     * thread's Looper, which decides where handleMessage runs.
     */
    private static CheckUpdate checkUpdate;
    /**
     * Assigned only in checkUpdate; it is used for package lookup, dialogs and startActivity, and
     * checkBD casts it to Activity, so it must be an Activity.
     */
    private Context context;
    private Message msg;
    /**
     * Holds the latest server values between onResponse and the button listeners created later in
     * handleMessage.
     */
    private UpdateInfo updateInfo = new UpdateInfo();
    private String updateStr = "1、优化了统计表格\n" +
            "2、优化添加商品的流程\n" +
            "3、加入批发销售模块\n" +
            "4、解决已知的bug";

    public static CheckUpdate getInstance() {
        if (checkUpdate == null) {
            checkUpdate = new CheckUpdate();
        }
        return checkUpdate;
    }

    @Override
    public void onResponse(String data) {
        // A fresh Message per response, so a message still in the queue is never changed.
        msg = new Message();
        MyLog.e("请求到的信息：" + data);
        try {
            // The reply must be a JSON array and only its first object is read; a missing verCode,
            // verName, Desc or url key throws JSONException, caught below, so no message is sent
            // and nothing is shown.
            JSONArray jsonArray = new JSONArray(data);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String version = jsonObject.getString("verCode");
            String newVersion = jsonObject.getString("verName");
            String updateDesc = jsonObject.getString("Desc");
            String url = jsonObject.getString("url");
            updateInfo.setVersionCode(version);
            updateInfo.setVersionName(newVersion);
            try {
                // Desc arrives URL-encoded; for example "a+b" decodes to "a b".
                updateInfo.setVersionDescribe(URLDecoder.decode(updateDesc, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                updateInfo.setVersionDescribe("");
            }
            updateInfo.setUrl(url);
            if (isNeedUpdate()) {
                msg.arg1 = 1;
            } else {
                msg.arg1 = 0;
            }
            // Queues to this Handler, so the dialog is built on the Handler's Looper thread.
            sendMessage(msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测app的版本是否需要更新
     */
    private boolean isNeedUpdate() {
        // Needs context already set by checkUpdate.
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            int code = pi.versionCode;
            // Compares as integers: server "12" against installed 11 gives true, while an equal
            // code gives false.
            if (Integer.parseInt(updateInfo.getVersionCode()) > code) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the own package lookup fails, which counts as no update.
        return false;

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.arg1 == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("更新提示");
            // Text joins the new version name with the decoded description on a second line.
            builder.setMessage("发现新版本V" + updateInfo.getVersionName() + "，是否现在开始更新?" + "\n" + updateInfo.getVersionDescribe());
            // Empty listener: the dialog simply closes.
            builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_VIEW hands the URL to whichever installed app handles it; the
                    // download is not done here.
                    Uri uri = Uri.parse(updateInfo.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    context.startActivity(intent);
                    MyLog.e("开始更新");
                }
            });
            // Not cancelable, so the user must pick one of the two buttons.
            builder.setCancelable(false);
            builder.show();
        } else {
            // With automatic checking off, finding no newer version leads to a hot-patch check.
            if(!MyConfig.IS_AOTU_CHECK_UPDATE) {
                checkBD();
            }
        }
    }

    /**
     * Queries for a patch on a background thread, waits for the result flags, then reports on the
     * UI thread.
     */
    private void checkBD() {
        // Logs the flag name only in debug mode, otherwise an empty string.
        MyLog.e(MyLog.isDebug() ? "SophixStubApplication.isCheckUpdateBD" : "");
        MyConfig.showProgressToast(context, "正在检查更新补丁，请稍等...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Flags are reset before the query; the wait below ends only once isCheckUpdateBD
                // turns false, and this class only ever sets it true.
                SophixStubApplication.isCheckUpdateBD = true;
                SophixStubApplication.isNoUpdate = false;
                SophixManager.getInstance().queryAndLoadNewPatch();
                try {
                    // Polls every 500 ms on this worker thread, so the UI thread is not blocked.
                    while (SophixStubApplication.isCheckUpdateBD) {
                        Thread.sleep(500);
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyConfig.hideProgressToast();
                            // No patch gives a toast; a patch needing restart gives a confirm
                            // dialog; otherwise nothing is shown.
                            if (SophixStubApplication.isNoUpdate) {
                                Toast.makeText(context, "当前版本为最新版本！", Toast.LENGTH_SHORT).show();
                            } else {
                                if (SophixStubApplication.isRestart) {
                                    new TipsDialog(context, "重启提示", "当前更新重启软件方可生效，是否重启？").setMyDialogClickListener(new TipsDialog.MyDialogClickListener() {
                                        @Override
                                        public void onTipsDialogClick(int instance, int operate) {
                                            // On operate 1 all activities are finished and the app
                                            // exits so the patch can take effect on restart.
                                            if (operate == 1) {
                                                MyApplication.finishActivity(-1000);
                                                MyApplication.exit();
                                            }
                                        }
                                    }).show();
                                }
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Sets the shared tips flag and singleton context before starting the request, so later
     * listener calls see this Activity.
     */
    public static void checkUpdate(final Activity context, boolean isDisplayTips) {
        CheckUpdate.isDisplayTips = isDisplayTips;
        getInstance().context = context;
        Map<String, String> params = new HashMap<>();
        // The installed version name is sent as a parameter; with setPost(false) below it goes in
        // a GET request.
        params.put("appVersion", AppUpdateUtils.getVersionName(context));
        new UpdateAppManager
                .Builder()
                .setActivity(context)
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl(MyUrl.UPDATE_URL)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // Request failures are only printed; no dialog or toast follows.
                        e.printStackTrace();
                    }

                })
                .setPost(false)
                .setParams(params)//添加一些参数
                .setThemeColor(0xffffac5d)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {

                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json，自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            // Same reply format as onResponse; on JSONException the empty bean is
                            // returned with no update flag set.
                            JSONArray jsonArray = new JSONArray(json);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String version = jsonObject.getString("verCode");
                            String newVersion = jsonObject.getString("verName");
                            String updateDesc = jsonObject.getString("Desc");
                            int oldVer = AppUpdateUtils.getVersionCode(context);
                            String url = jsonObject.getString("url");
                            // A non-numeric verCode throws NumberFormatException here, which the
                            // JSONException catch does not handle.
                            int newVer = Integer.parseInt(version);
                            // Example: verCode "15" against installed 14 gives "Yes". Desc is
                            // passed on as received, without the URL decoding done in onResponse.
                            updateAppBean
                                    .setUpdate(newVer > oldVer ? "Yes" : "No")
                                    .setNewVersion(newVersion)
                                    .setApkFileUrl(url)
                                    .setUpdateLog(updateDesc);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Lets the library show its own update dialog for this bean.
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                    }


                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                        // Toasts only when the caller of checkUpdate asked for tips.
                        if (CheckUpdate.isDisplayTips) {
                            Toast.makeText(context, "当前为最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
