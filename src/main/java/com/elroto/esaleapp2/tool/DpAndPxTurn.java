/*
 * Static helper; adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g.
 * 10dp at 1.33 gives 13.8 and so 13.
 */
package com.elroto.esaleapp2.tool;

import android.content.Context;

/**
 * dp to px conversion with the screen density of the given context.
 */
public class DpAndPxTurn {

    /**
     * Rounds to the nearest pixel, e.g. 100dp on a density of 1.5 gives 150px.
     */
    public static int DipToPixels(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
