/*
 * Static helpers for user actions: update checks and announcements driven by the remote-config
 * UpDataBean, clipboard copy, runtime permission requests, APK installation, opening URLs in a
 * browser, and a one-second click throttle. checkUpdate, isNeedUpdate and showBroadcast each fetch
 * the bean again through AppConfig and return quietly when it is null. installApk and openUrl are
 * also called from DownloadUtils after a download succeeds or fails.
 */
package com.torsator.cloud.helps;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.content.FileProvider;

import com.hjq.demo.http.response.UpDataBean;
import com.mivitor.lzpan.R;

import com.hjq.base.BaseActivity;
import app.frame.base.BaseDialog;

import app.frame.core.ui.dialog.ConfirmDialogListener;
import app.frame.core.ui.dialog.MessageDialog;

import java.io.File;
import java.util.List;

import update.UpdateDialog;

import toast.ToastUtils;

import permission.PermissionCallback;
import permission.PermissionRequester;

/**
 * 用户操作
 */
public class UserHelp {
    public static void checkUpdate(final BaseActivity activityHolder, final boolean needNotice) {

        // Without remote config nothing is shown, not even the "暂无更新" toast when needNotice is
        // true.
        UpDataBean appBean = AppConfig.getConfigBean();
        if (appBean == null) {
            return;
        }

        // isNeedUpdate reads and parses the bean a second time.
        if (!isNeedUpdate()) {
            if (needNotice) {
                ToastUtils.show("暂无更新");
            }
            return;
        }


        // A forceUpdateFlag of 1 makes the dialog non-cancelable; any other value lets the user
        // dismiss it.
        boolean isForce = appBean.getForceUpdateFlag() == 1;
        new UpdateDialog.Builder(activityHolder)
                .setVersionName(appBean.getProdVersionName())
                .setForceUpdate(isForce)
                .setCancelable(!isForce)
                .setContent(appBean.getUpdateLog())
                .setUrl(appBean.getUpdataUrl())
                .show();


    }

    // 判断是否需要更新
    public static boolean isNeedUpdate() {
        UpDataBean appBean = AppConfig.getConfigBean();
        if (appBean == null) {
            return false;
        }
        // Example: a remote code of 59 against the local 58 gives true; 58 or lower gives false.
        return appBean.getProdVersionCode() > AppConfig.getVersionCode();
    }


    /**
     * 拷到粘贴板
     */
    public static void copyToClipboard(Context context, String message, boolean tip) {
        // Any failure, such as a missing clipboard service, is printed and swallowed, and then no
        // toast is shown.
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", message));
            if (tip) {
                ToastUtils.show("已复制");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

	
	/**
     * 请求 运行时权限
     */
    public static void requestPermissions(Context mContext, String[] permissionList, OnPermissionOkCallback callback) {

        PermissionRequester permissionRequester = PermissionRequester.with(mContext);
        permissionRequester.permissions(permissionList).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {

                // The callback runs only when every permission was granted; a partial grant only
                // shows a toast.
                if (all) {
                    callback.onGranted();
                } else {
                    ToastUtils.show("获取部分权限成功");
                }

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never is true when the user denied permanently; the app can then only send them
                // to the settings page.
                if (never) {
                    ToastUtils.show("被永久拒绝授权，请手动授予权限");
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    PermissionRequester.openSettings(mContext);
                } else {
                    ToastUtils.show("获取权限失败");
                }
            }
        });
    }


    /**
     * 展示公告
     */
    public static void showBroadcast(final Context mContext) {
        UpDataBean appBean = AppConfig.getConfigBean();
        if (appBean == null || appBean.getBrodcast().isEmpty()) {
            return;
        }
        // version#force#content#link; the link may be empty, and a shorter text shows nothing
        String[] parts = appBean.getBrodcast().split("#", -1);
        // The version check is a substring test on the local code 58, so a field such as "57,58"
        // also matches.
        if (parts.length < 4 || !parts[0].contains("" + AppConfig.getVersionCode())) {
            return;
        }

        // Only the exact text "true" forces the dialog, which then cannot be closed with back or
        // an outside touch.
        final boolean forced=parts[1].equals("true");
        final String content = parts[2];
        final String link = parts[3];
        new MessageDialog.Builder(mContext)
                .setTitle("消息").setMessage(content + "\t" + link)
                // 确定按钮文本
                .setPositiveText(R.string.common_confirm)
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                .setCancelable(!forced)
                .setCanceledOnTouchOutside(!forced)
                .setCallbacks(new ConfirmDialogListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Only links starting with "http" are opened; any other link does nothing
                        // further on confirm.
                        if (link.startsWith("http")) {
                            openUrl(mContext, link);
                        }


                    }
                })
                .show();
    }


    /**
     * Run by requestPermissions only when all requested permissions are granted.
     */
    public interface OnPermissionOkCallback {
        void onGranted();
    }


    // 安装更新包
    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0 及以上版本
            apkUri = FileProvider.getUriForFile(context, AppConfig.getAppPackage() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a non-Activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shared by all callers, so a click anywhere within one second of the last accepted click
     * counts as fast.
     */
    private static long lastClickTime = 0;
    /**
     * 指定一个事件间隔段，在此段时间的方法不响应，防止忽略内部逻辑快速点击
     */
    public static boolean isFastClick() {
        // Example: if a click was accepted at 10,000 ms, a call at 10,600 returns true and keeps
        // 10,000; a call at 11,000 returns false and records 11,000.
        long currentTime = SystemClock.uptimeMillis();
        long space = 1000;
        if ((currentTime - lastClickTime) < space) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    public static void showMessageDialog(Context context, String message) {
        new MessageDialog.Builder(context)
                .setTitle("消息提醒")
                .setMessage(message)
                .setPositiveText("好的")
                .setCancel("")
                .setCallbacks(new ConfirmDialogListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }


    /**
     * 执行跳转
     */
    public static void openUrl(Context context, String url) {
        try {
            // Null and non-"http" URLs are rejected before parsing.
            if (url == null || !url.startsWith("http")) {
                ToastUtils.show("资源已失效！");
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            // If no app can handle the URL, startActivity throws and the catch shows the same
            // toast.
            context.startActivity(intent);
        } catch (Exception e) {
            /**没有浏览器处理这个 http url */
            ToastUtils.show("资源已失效！");

        }

    }
}
