/*
 * Static helpers for starting activities. An intent staged by setIntent is reused by the next
 * startActivity or startActivityForResult, and callers keep a list of open activities here. All
 * state is static, so a staged intent is shared by every caller until a start consumes it.
 */
package com.elroto.esaleapp2.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class HandlerActivity {
    private static Intent intent = null;
    /**
     * Each BaseActivity is added here when it is created and removed when it is destroyed.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static void saveOpenedActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeOpenedActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * A staged intent keeps its extras, and only its target is replaced with toClass; without one,
     * a bare intent is built. The intent is nulled after starting, so a staged intent lasts for
     * one start.
     */
    public static void startActivity(Context context, Class toClass) {
        if (intent == null) {
            intent = new Intent(context, toClass);
        }else {
            intent.setClass(context, toClass);
        }
        context.startActivity(intent);
        intent = null;
    }

    public static void setIntent(Intent intent){
        HandlerActivity.intent = intent;
    }

    public static void setIntentAndStart(Context context, Intent intent){
        HandlerActivity.intent = intent;
        context.startActivity(HandlerActivity.intent);
        HandlerActivity.intent = null;
    }

    public static void startActivityForResult(Activity context, Class toClass, int requestCode) {
        // Like startActivity, the intent is cleared afterwards so the next start begins fresh.
        if (intent == null) {
            intent = new Intent(context, toClass);
        } else {
            intent.setClass(context, toClass);
        }
        context.startActivityForResult(intent, requestCode);
        intent = null;
    }
}
