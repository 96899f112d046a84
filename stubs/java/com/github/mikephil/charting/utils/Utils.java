/*
 * Stand-in for MPAndroidChart 2.2's com.github.mikephil.charting.utils.Utils (the chart library is
 * not served here): keeps the display metrics so the stand-in chart can turn dp into pixels.
 */
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class Utils {

    private static DisplayMetrics mMetrics;

    public static void init(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
    }

    /** Without init the value is returned unchanged. */
    public static float convertDpToPixel(float dp) {
        if (mMetrics == null) {
            return dp;
        }
        return dp * mMetrics.density;
    }
}
