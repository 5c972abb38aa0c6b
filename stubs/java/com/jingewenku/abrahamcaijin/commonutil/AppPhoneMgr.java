/*
 * Stand-in for the phone helper of the "commonutil" utility library (not served by any registry):
 * only the member the app calls. Opens a web address in the browser.
 */
package com.jingewenku.abrahamcaijin.commonutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AppPhoneMgr {
    private AppPhoneMgr() {
    }

    public static void openWebSite(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
