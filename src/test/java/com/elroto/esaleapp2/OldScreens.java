package com.elroto.esaleapp2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.elroto.esaleapp2.bean.Warehouse;
import com.elroto.esaleapp2.bean.WarehouseData;
import com.elroto.esaleapp2.controller.AllocationDetailsTable;
import com.elroto.esaleapp2.controller.BillInfoTable;
import com.elroto.esaleapp2.controller.HistorrySearchTable;
import com.elroto.esaleapp2.controller.InventoryCommodityLibrary;
import com.elroto.esaleapp2.controller.InventoryCommodityQueryLibrary;
import com.elroto.esaleapp2.controller.InventoryLibrary;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.tool.MyApplication;
import com.elroto.esaleapp2.tool.ParseJSON;
import com.elroto.esaleapp2.tool.XutilsConfig;
import com.elroto.esaleapp2.tools.WarehouseInfo;
import com.elroto.esaleapp2.tools.scanUtil.ScannerUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.DbManager;
import org.xutils.x;

/**
 * Test support for the older screens that HomeActivity no longer opens: their fixed addresses
 * pointed at the ERP stand-in, the logged-in state they read, their local database, and a host for their
 * fragments.
 */
public final class OldScreens {

    static {
        String url = TestErp.SERVER.url();
        System.setProperty("ActivityAllocation.url", url + "/RPC");
        System.setProperty("OtherLoginPager.url", url + "/splash#/index/2034");
    }

    private OldScreens() {
    }

    /**
     * Behind the licence check with the store chosen (TestLogin), plus what the older login left for these
     * screens: ParseJSON.parseWarehouseData of the same ipsvr.Login reply as "warehouse_data" and the chosen
     * store as "current_warehouse" (OtherPackgeHandler.setLoginCK).
     */
    public static WarehouseData login(String user, String password, String storeId) throws Exception {
        TestLogin.behindLicence(user, password);
        TestLogin.chooseStore(storeId);
        JSONObject params = new JSONObject().put("IPorGouID", "8001").put("Usrid", user).put("UsrPwd", password)
                .put("ServiceID", "").put("limitcount", "15");
        String reply = TestLogin.post(new JSONObject().put("version", "1.1").put("method", "ipsvr.Login")
                .put("params", params).toString());
        WarehouseData warehouseData = ParseJSON.parseWarehouseData(reply);
        if (warehouseData.getMessgeID() != 1) {
            throw new IllegalStateException(warehouseData.getMessgeStr());
        }
        MyApplication.getInstance().setData("warehouse_data", warehouseData);
        for (WarehouseInfo store : HomePackageHandler.loginUserInfo.getCanLoginWarehouse()) {
            if (store.getWarehouseID().equals(storeId)) {
                OtherPackgeHandler.setLoginCK(store.getGroupID(), store.getWarehouseID(), store.getWarehouseName(),
                        store.getGroupName());
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        freshDatabase();
        return warehouseData;
    }

    /** The chosen store, as the older screens read it. */
    public static Warehouse store() {
        return (Warehouse) MyApplication.getInstance().getmHashMap().get("current_warehouse");
    }

    /**
     * The local database of this test's device: the table classes keep the handle they opened first, and the
     * scanner helper the context it was first given, both from an earlier test's application.
     */
    private static void freshDatabase() {
        XutilsConfig.clearDaoConfig();
        DbManager db = x.getDb(XutilsConfig.getDaoConfig());
        Object[] tables = {InventoryLibrary.getInstance(), InventoryCommodityLibrary.getInstance(),
                InventoryCommodityQueryLibrary.getInstance(), BillInfoTable.getInstance(),
                AllocationDetailsTable.getInstance(), HistorrySearchTable.getInstance()};
        for (Object table : tables) {
            ReflectionHelpers.setField(table, "db", db);
        }
        ReflectionHelpers.setStaticField(ScannerUtils.class, "scannerUtils", null);
    }

    /** Adds a fragment of the platform's kind to the host's content, as the host's fragment manager would. */
    public static void host(Activity activity, android.app.Fragment fragment) {
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    /** Adds a support fragment to the host's content. */
    public static void host(FragmentActivity activity, android.support.v4.app.Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    /**
     * A tap on a view whose handler xUtils binds (@Event): xUtils drops a tap that comes within 300 ms (real
     * time) of the one before, on any screen.
     */
    public static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(350);
        view.performClick();
    }

    /** The content of the popup window shown last. */
    public static android.view.View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Posts counted lines to the stock-take upload host as a device does (Base64 of the zlib-compressed array). */
    public static String upload(org.json.JSONArray lines) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("MyConfig.UP_LOAD_URL")).openConnection();
        c.setDoOutput(true);
        String body = new JSONObject().put("data", ParseJSON.compressData(lines.toString())).toString();
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
