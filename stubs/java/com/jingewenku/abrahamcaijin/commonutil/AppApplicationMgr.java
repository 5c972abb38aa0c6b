/*
 * Stand-in for the application helper of the "commonutil" utility library (not served by any
 * registry): only the member the app calls. The MD5 of a package's signing certificate, in hex.
 */
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public final class AppApplicationMgr {
    private AppApplicationMgr() {
    }

    /** Upper-case hex MD5 of the package's first signature, or "" when it has none. */
    public static String getAppSign(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
