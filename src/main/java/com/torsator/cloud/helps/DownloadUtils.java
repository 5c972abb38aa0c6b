/*
 * Downloads a file from an http URL into a LanSou folder under the public Downloads directory and
 * shows its progress in a system notification keyed by the file name. downloadFile stores the
 * activity in the shared field before starting, because showNotification reads it on every update.
 * The listener callbacks go through updateNotification to showNotification. On success an .apk is
 * passed to UserHelp.installApk; on failure the partial file is deleted and the URL is opened in a
 * browser instead.
 */
package com.torsator.cloud.helps;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import annotation.BindingMark;

import java.io.File;

import toast.ToastUtils;

import model.HttpMethod;

import aspect.PermissionList;
import aspect.PermissionNeeded;

import http.Downloader;

import service.DownloadService;

import download.DownloadListener;

public class DownloadUtils {
    /**
     * Set by downloadFile and used by showNotification for the notification service and context,
     * so it must be set before any notification is shown.
     */
    public Context activity;

    @PermissionNeeded
    @PermissionList({
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.MANAGE_EXTERNAL_STORAGE"
    })
    public void downloadFile(Activity activity, String fileName, String fileUrl) {
        this.activity = activity;
        // Rejects null, empty and non-"http" URLs before any file or download is created; "https"
        // passes because it starts with "http".
        if (fileUrl == null || fileUrl.equals("") || !fileUrl.startsWith("http")) {
            ToastUtils.show("地址有误！");
            return;
        }
        ToastUtils.show("下载中...");
        //创建下载对象
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/LanSou").
                getPath(), fileName);
        // The download is only configured by this chain and begins when start() is called at its
        // end.
        Downloader.create(new DownloadService() {
                    @BindingMark
                    @Override
                    public IBinder onBind(Intent intent) {
                        return null;
                    }
                })//设置请求方法
                .method(HttpMethod.GET)
                //设置保存地址
                .saveTo(apkFile)
                //设置请求地址
                .url(fileUrl)
                .listener(new DownloadListener() {
                    @Override
                    public void onStart(File file) {
                        DownloadUtils.updateNotification(DownloadUtils.this, fileName, file, "下载中...");
                    }

                    @Override
                    public void onComplete(File file) {
                        DownloadUtils.updateNotification(DownloadUtils.this, fileName, file, "已完成");
                    }

                    @Override
                    public void onProgress(File file, int progress) {
                        // Only multiples of 5 refresh the notification, e.g. 35 updates it but 36
                        // does not, which limits how often a notification is rebuilt; the final
                        // "已完成" state comes from onComplete.
                        if (progress % 5 == 0) { //每5%刷新一次
                            DownloadUtils.updateNotification(DownloadUtils.this, fileName, file, "已下载：" + progress + "%");
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        ToastUtils.show("下载成功！");
                        // Only names ending in .apk trigger installation; other files are left in
                        // the folder.
                        if (file.getName().endsWith(".apk")) {
                            UserHelp.installApk(activity, file);
                        }

                    }

                    @Override
                    public void onFailure(File file, Exception e) {
                        ToastUtils.show("下载失败！");
                        // Removes the partial file, then falls back to the browser through
                        // openUrl, which checks the "http" prefix again.
                        file.delete();
                        UserHelp.openUrl(activity, fileUrl);
                    }
                })
                .start();//开始任务
    }


    /**
     * Static bridge used by the listener callbacks; it forwards to the instance method.
     */
    public static void updateNotification(DownloadUtils downloadUtils, String fileName, File file, String message) {
        downloadUtils.showNotification(fileName, file, message);
    }

    public final void showNotification(String fileName, File file, String msg) {
        // The same fileName always gives the same id, so each update replaces the earlier
        // notification instead of adding another; two names with equal hash codes would share one
        // notification.
        int id = fileName.hashCode();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationFactory mFactory = new NotificationFactory(activity.getApplicationContext(), manager);
        Intent intent = new Intent();
        // Only the completed state gets an install intent; every other state keeps an empty
        // Intent.
        if (msg.equals("已完成")) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { /*Android 7.0及以上版本*/
                apkUri = FileProvider.getUriForFile(activity, AppConfig.getAppPackage() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(file);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }

        Notification notification = mFactory.buildNotification(id + "", fileName, msg, intent);
        // release only clears the factory's own references; the notification is already built, so
        // it is posted afterwards.
        mFactory.release();
        manager.notify(id, notification);
    }


}
