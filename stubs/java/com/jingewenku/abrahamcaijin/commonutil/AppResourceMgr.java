/*
 * Stand-in for the resource helper of the "commonutil" utility library (not served by any
 * registry): only the member the app calls. Reads a text file from the app's assets.
 */
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class AppResourceMgr {
    private AppResourceMgr() {
    }

    /** The UTF-8 text of an asset, or null when it cannot be read. */
    public static String readStringFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
