/*
 * Builds the logged-in state the app would have after a successful login, for tests that start
 * beyond the login screen. behindLicence posts ipsvr.Login to the test server, copies the reply
 * into a LoginUserInfo, and derives the app's static URLs and flags from it. chooseStore must come
 * after behindLicence, because it reads HomePackageHandler.loginUserInfo. It fills in the chosen
 * warehouse and loads permissions through CLoud_Check_Qx. post is the single HTTP helper both
 * methods use.
 */
package com.elroto.esaleapp2;


import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.WarehouseInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in always refuses the licence, so a test of a job past the login begins behind the app's expiry
 * check: this sets the logged-in state the way LoginUserInfo.parseLoginUserInfo and MainActivity leave it
 * after a login that passes, from the user's own ipsvr.Login reply.
 */
public final class TestLogin {
    private TestLogin() {
    }

    /**
     * Keys read with getString are required and throw JSONException if missing. Those read with
     * optString default to an empty string, or to "-" for LoginQX.
     */
    public static LoginUserInfo behindLicence(String user, String password) throws Exception {
        JSONObject params = new JSONObject().put("IPorGouID", "8001").put("Usrid", user).put("UsrPwd", password)
                .put("ServiceID", "").put("limitcount", "15");
        JSONObject reply = new JSONObject(post(new JSONObject().put("version", "1.1").put("method", "ipsvr.Login")
                .put("params", params).toString()));
        Object result = reply.get("result");
        // The result can be either an object or a string holding JSON, and both are turned into
        // the same object.
        JSONObject r = result instanceof JSONObject ? (JSONObject) result : new JSONObject(result.toString());
        LoginUserInfo info = new LoginUserInfo();
        List<WarehouseInfo> stores = new ArrayList<>();
        JSONArray ck = r.getJSONArray("LoginCK");
        for (int i = 0; i < ck.length(); i++) {
            JSONObject c = ck.getJSONObject(i);
            WarehouseInfo store = new WarehouseInfo(c.getString("ID"), c.getString("GroupID"),
                    c.getString("GroupName"), c.getString("name"));
            store.setKhID(c.optString("khID"));
            store.setCkType(c.optString("ckType"));
            store.setKhName(c.optString("khName"));
            stores.add(store);
        }
        info.setGouID(r.getString("GouID"));
        info.setLoginID(r.getString("LoginID"));
        info.setLoginName(r.getString("LoginName"));
        info.setLoginActor(r.optString("LoginActor"));
        info.setTargerUrl(r.getString("Targeturl"));
        info.setTargetIP(r.getString("TargetIP"));
        info.setTargetPort(r.getString("TargetPort"));
        info.setLoginQX(r.optString("LoginQX", "-"));
        info.setSoftID(r.getString("SoftID"));
        info.setSvrVer(r.getString("SvrVer"));
        info.setValidDate(r.getString("ValidDate"));
        info.setSoftType(r.optString("SoftType"));
        info.setFunc_sales(r.optString("Func_sales"));
        info.setFunc_pan(r.optString("Func_pan"));
        // A placeholder warehouse with ID "-1" stays in place until chooseStore or the store list
        // sets a real one.
        info.setLoginCK(new WarehouseInfo("-1", "-1000", "-", "-"));
        info.setCanLoginWarehouse(stores);
        info.setLoginOK(true);

        // parseInt throws if SoftID is not a whole number.
        MyConfig.loginVersion = Integer.parseInt(info.getSoftID());
        MyConfig.loginSoftType = info.getSoftType();
        MyConfig.COMPARE_SERVER_VERSION = "8.1.7.1";
        MyConfig.IS_MORE_73 = info.getSvrVer().compareTo("8.1.7.3") >= 0;
        // Every image and server URL below is built on this base of TargetIP and TargetPort.
        String host = "http://" + info.getTargetIP() + ":" + info.getTargetPort();
        MyConfig.HTTP_USER_PIC_URL = host + "/img?aType=5&PicName=";
        MyConfig.HTTP_PIC_URL = host + "/img?aType=-1&scale=0&spid=";
        MyUrl.SERVER_URL = info.getTargerUrl();
        MyUrl.SERVER_URL_NO_RPC = host;
        MyUrl.PIC_URL = host + "/img?aType=-1&scale=0&spid=";
        MyUrl.PIC_NO_A_TYPE_URL = host + "/img?&scale=0&spid=";
        MyUrl.PIC_KUAN_URL = host + "/img?aType=-1&scale=0&kuanid=";
        MyUrl.PIC_KUAN_SE_URL = host + "/img?aType=-1&scale=0&kuanse=";
        SystemPreferences.save(MyConfig.URL, host + "/RPC");
        SystemPreferences.save("CURRENT_LOGIN_PORT", info.getTargetPort());
        MyConfig.I_L_E = false;
        // Published last, once every field and static setting is in place.
        HomePackageHandler.loginUserInfo = info;
        return info;
    }

    /** The store chosen at the store list, with the permissions CLoud_Check_Qx gives, as ActivityWarehouseSelection leaves them. */
    public static void chooseStore(String storeId) throws Exception {
        // Copies the matching store's fields into the existing LoginCK object, since each setter
        // returns it. With no match, LoginCK keeps its current values. With duplicate IDs, the
        // last match wins.
        for (WarehouseInfo store : HomePackageHandler.loginUserInfo.getCanLoginWarehouse()) {
            if (store.getWarehouseID().equals(storeId)) {
                HomePackageHandler.loginUserInfo.getLoginCK().setWarehouseID(store.getWarehouseID())
                        .setWarehouseName(store.getWarehouseName()).setGroupID(store.getGroupID())
                        .setGroupName(store.getGroupName());
            }
        }
        JSONObject params = new JSONObject().put("UserID", HomePackageHandler.loginUserInfo.getLoginID());
        JSONObject r = new JSONObject(post(new JSONObject().put("method", "SVR_Cloud.CLoud_Check_Qx")
                .put("params", params).toString())).getJSONObject("result");
        // ResultData is itself a JSON string listing the permission rows.
        JSONArray rows = new JSONArray(r.getString("ResultData"));
        java.util.HashMap<String, String> qx = new java.util.HashMap<>();
        for (int i = 0; i < rows.length(); i++) {
            // A repeated qxid keeps the last qxvalue.
            qx.put(rows.getJSONObject(i).getString("qxid"), rows.getJSONObject(i).getString("qxvalue"));
        }
        // Stored under the same key and in the same static field where the store list leaves them,
        // so screens that read either one see the permissions.
        com.elroto.esaleapp2.tool.MyApplication.getInstance().getmHashMap().put("QX_hashMap", qx);
        MyConfig.userPermission = new com.elroto.esaleapp2.tools.Permission(qx);
        MyConfig.IS_BACK_STAGE_USER = MyConfig.userPermission.isBackStageUser();
    }

    /** Posts one JSON-RPC body to the stand-in and returns the reply text. */
    public static String post(String body) throws Exception {
        // Every call goes to the server's single /RPC endpoint.
        HttpURLConnection c = (HttpURLConnection) new URL(TestErp.SERVER.url() + "/RPC").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Reads until the stream is exhausted and decodes the whole reply as UTF-8 only at the
            // end, so multi-byte characters split across buffers stay intact.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return bytes.toString("UTF-8");
    }
}
