/*
 * Asks the server for a download check result for the logged-in warehouse, sending the warehouse
 * ID and the last modification timestamp stored locally for that warehouse and port, then hands
 * the parsed result to a listener. checkDowload reads the stored timestamp on a background thread,
 * mirrors it into preferences and sends a JSON request. onResponse parses the reply, and
 * handleMessage delivers it. When the login version is not 1 or the user is not logged in, an
 * empty result bean is delivered instead. setLoginUserInfo must be called before checkDowload.
 */
package com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.tools;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.DownloadCheckResultBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.bean.HistoryDowloadBean;
import com.elroto.esaleapp2.home.commodityMainPager.inventoryByWeight.databaseHandler.InventroryDB;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCheck extends Handler implements NetRequest.OnNetResponseListener {
    private String mathou = "SVR_Cloud.Cloud_ChangeKCData";
    private LoginUserInfo loginUserInfo;
    /**
     * Written on the worker thread or in onResponse just before sendEmptyMessage, then read in
     * handleMessage.
     */
    private DownloadCheckResultBean downloadCheckResultBean;
    private OnDowloadCheckListenner onDowloadCheckListenner;
    /**
     * Stays empty when no download history exists for the current warehouse and port, and is sent
     * as-is in the request.
     */
    private String LastModifyTimeStamp = "";

    /**
     * The implicit no-argument Handler constructor binds to the looper of the creating thread, so
     * the checker must be built on a thread with a looper, and the listener is called on that
     * thread.
     */
    public DownloadCheck(OnDowloadCheckListenner onDowloadCheckListenner) {
        this.onDowloadCheckListenner = onDowloadCheckListenner;
    }

    private DownloadCheck() {
    }

    public void checkDowload() {
        if (MyConfig.loginVersion == 1) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Login is checked on the worker thread; loginUserInfo must already be set, or
                    // this line throws NullPointerException.
                    if (loginUserInfo.getLoginOK() && MyConfig.loginVersion == 1) {
                        HistoryDowloadBean historyDowloadBean = InventroryDB.getInstant().getHistoryDowload(loginUserInfo.getLoginCK().getWarehouseID(), loginUserInfo.getTargetPort());
                        // With no history for this warehouse and port, they are recorded as the
                        // last login and the stored timestamp is cleared, so the server receives
                        // an empty one.
                        if (historyDowloadBean == null) {
                            SystemPreferences.save("LAST_LOGIN_CK", loginUserInfo.getLoginCK().getWarehouseID());
                            SystemPreferences.save("LAST_LOGIN_PORT", loginUserInfo.getTargetPort());
                            SystemPreferences.save("STORE_DOWLOAD_TIME_STAMP", "");
                            LastModifyTimeStamp = "";
                        } else {
                            SystemPreferences.save("STORE_DOWLOAD_TIME_STAMP", historyDowloadBean.getLastModifyTimeStamp());
                            LastModifyTimeStamp = historyDowloadBean.getLastModifyTimeStamp();
                        }

                        // The reply comes back through onResponse, which parses it and posts the
                        // message.
                        NetRequest.getInstance(DownloadCheck.this, MyUrl.SERVER_URL).request(getRequestJson());
                    } else {
                        downloadCheckResultBean = new DownloadCheckResultBean();
                        // Posting to the handler moves delivery off the worker thread onto the
                        // handler's looper.
                        sendEmptyMessage(0);
                    }
                }
            }).start();
        } else {
            downloadCheckResultBean = new DownloadCheckResultBean();
            sendEmptyMessage(0);
        }

    }

    @Override
    public void onResponse(String response) {
        downloadCheckResultBean = DownloadCheckResultBean.parseDownloadCheckResultBean(response);
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every outcome is posted as message 0 and msg.what is not inspected, so the listener
        // receives whatever bean was stored last.
        onDowloadCheckListenner.onDowloadCheckResult(downloadCheckResultBean);
    }

    public static interface OnDowloadCheckListenner {
        public void onDowloadCheckResult(DownloadCheckResultBean downloadCheckResultBean);
    }

    private String getRequestJson() {

        JSONObject json = new JSONObject();
        JSONObject jsonParm = new JSONObject();
        MyLog.e(MyLog.isDebug() ? "CangKuID:" + loginUserInfo.getLoginCK().getWarehouseID() + "|" + LastModifyTimeStamp : "");
        try {
            jsonParm.put("CangKuID", loginUserInfo.getLoginCK().getWarehouseID());
            jsonParm.put("LastModifyTimeStamp", LastModifyTimeStamp);
            json.put("version", "1.1");
            json.put("method", mathou);
            json.put("params", jsonParm);
            MyLog.e(MyLog.isDebug() ? "getRequestJson:" + json.toString() : "");

            return json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure, the error text itself becomes the request body.
            return "error:" + e.getMessage();
        }

    }

    public String getLastModifyTimeStamp() {
        return LastModifyTimeStamp;
    }

    /**
     * checkDowload overwrites this value, so a timestamp set here before a check is replaced.
     */
    public void setLastModifyTimeStamp(String lastModifyTimeStamp) {
        LastModifyTimeStamp = lastModifyTimeStamp;
    }


    public LoginUserInfo getLoginUserInfo() {
        return loginUserInfo;
    }

    public void setLoginUserInfo(LoginUserInfo loginUserInfo) {
        this.loginUserInfo = loginUserInfo;
    }

}
