/*
 * Converts between dp and pixels and reads screen size and density. The dp helpers use the system
 * resources, while the others use the given context's metrics.
 */
package com.zh.pocket.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {
    public static int dp2px(float dp) {
        // Rounded to the nearest pixel: 10dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int px2dp(int px) {
        // Int divided by float is float division, so 28px at 2.75 is 10.18, which gives 10.
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getDisplayWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDisplayWidthDp(Context context) {
        // 1080px at density 2.75 is 392.7, which rounds to 393.
        return Math.round(getDisplayWidthInPx(context) / getDensity(context));
    }
}
