/*
 * Stand-in for the image helper of the "commonutil" utility library (not served by any registry):
 * only the member the app calls. Decodes an image file scaled down to at most 480 x 800.
 */
package com.jingewenku.abrahamcaijin.commonutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class AppImageMgr {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    private AppImageMgr() {
    }

    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= MAX_WIDTH || options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
