package com.zh.pocket.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * 获取当前进程的 Application，不需要调用方传入 Context
 */
public class AppGlobals {
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no Application in this process", e);
        }
    }
}
