package com.zh.pocket.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * 获取当前进程的 Application，不需要调用方传入 Context
 */
public class AppGlobals {
    /** The last Application found, for a callback that runs while the process has none at hand. */
    private static Application sApplication;

    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                sApplication = application;
            }
        } catch (Exception e) {
            if (sApplication == null) {
                throw new IllegalStateException("no Application in this process", e);
            }
        }
        return sApplication;
    }
}
