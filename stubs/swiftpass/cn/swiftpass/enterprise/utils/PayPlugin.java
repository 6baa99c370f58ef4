// Stand-in for the SwiftPass payment plug-in (cn.swiftpass, vendor): only what the app calls.
// No payment can be made here: pay() reports "unpaid" unless a test has set testPaid.
package cn.swiftpass.enterprise.utils;

import android.app.Activity;
import android.widget.Toast;

public class PayPlugin {

    /** Stays false; only a test may set it to make pay() report a payment. */
    public static boolean testPaid = false;

    /** Tries to take price; shows the outcome as a toast and returns whether it was paid. */
    public static boolean pay(final Activity activity, String appid, String pwd, String price) {
        final boolean paid = testPaid;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, paid ? "已支付" : "未支付", Toast.LENGTH_SHORT).show();
            }
        });
        return paid;
    }
}
