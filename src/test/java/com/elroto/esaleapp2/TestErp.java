/*
 * Starts one ErpServer on a port the OS picks when the class is first used, then points system
 * properties named after the app's config fields at its URL, so any test touching TestErp.SERVER
 * gets the server up first. waitFor polls a Condition while running the main looper.
 */
package com.elroto.esaleapp2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import erpserver.ErpServer;

/**
 * The ERP stand-in, started once for the test JVM; the app's fixed addresses point at it.
 */
public final class TestErp {
    public static final ErpServer SERVER;

    static {
        try {
            // An IOException becomes an IllegalStateException, so class loading fails and every
            // test using TestErp fails.
            SERVER = ErpServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("MyConfig.LOGIN_URL", SERVER.url() + "/RPC");
        System.setProperty("MyConfig.UP_LOAD_URL", SERVER.url() + "/Pans/AddPans");
        System.setProperty("MyUrl.UPDATE_URL", SERVER.url() + "/esale3.txt");
        System.setProperty("MyUrl.WX_SERVER_URL", SERVER.url());
        System.setProperty("MyUrl.JF_SERVER_URL", SERVER.url());
        System.setProperty("FirstPagerMImp.APP_PRODUCT_URL", SERVER.url() + "/AppProduct");
        System.setProperty("MyUrl.h5_VipMingXi", SERVER.url() + "/mobileHelper/VIPConsumption?call=0");
        System.setProperty("MyUrl.h5_VipMingXi2", SERVER.url() + "/mobileHelper/VIPReport?call=0");
    }

    private TestErp() {
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own threads). */
    public static boolean waitFor(Condition condition) throws InterruptedException {
        // Allows 30 seconds: it runs queued main-looper work, tests the condition and sleeps 10 ms
        // between tries, returning false on timeout so callers can assert on it.
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    public interface Condition {
        boolean holds();
    }
}
