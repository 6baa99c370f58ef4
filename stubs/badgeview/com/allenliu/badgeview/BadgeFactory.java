// Stand-in for the BadgeView library (com.allenliu.badgeview): only what the app calls.
package com.allenliu.badgeview;

import android.content.Context;

/** Makes badges. */
public class BadgeFactory {

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
