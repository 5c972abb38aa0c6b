/*
 * Builds a system notification from a title, text and Intent, wrapping the Intent in a
 * PendingIntent and, on Android 8.0 and later, registering the "channel_id_push" channel first.
 * DownloadUtils creates one factory per notification, calls buildNotification once, then release,
 * which nulls every field; buildNotification must therefore come before release. The small icon
 * comes from getAppIconRes, as an int resource or as an Icon.
 */
package com.torsator.cloud.helps;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.mivitor.lzpan.R;

/**
 * des: 通知工厂
 */
public class NotificationFactory {
    /**
     * Used for the PendingIntent, the builder, the icon and the channel name.
     */
    private Context mContext;
    private NotificationManager mNotificationManager;

    /**
     * Decoded icon cached by getAppBitmap and cleared by release.
     */
    private Bitmap mAppBitmap;

    public NotificationFactory(Context context, NotificationManager manager) {
        mContext = context;
        mNotificationManager = manager;
    }

    public void release() {
        mAppBitmap = null;
        mContext = null;
        mNotificationManager = null;
    }

    /**
     * 创建通知
     */
    public Notification buildNotification(String id, String title, String content, Intent intent) {
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code is the hash of the id string, so different ids give distinct
            // PendingIntents. From Android 12 a mutability flag is required, so FLAG_IMMUTABLE is
            // used; earlier versions use FLAG_ONE_SHOT, which lets the intent fire once.
            pendingIntent = PendingIntent.getActivity(mContext, id.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(mContext, id.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        }
        //创建通知
        Notification.Builder builder = new Notification.Builder(mContext)
                //设置 通知标题
                .setContentTitle(title)
                //设置 通知内容
                .setContentText(content)
                //设置 通知时间
                .setWhen(System.currentTimeMillis())
                //设置 图标
                .setSmallIcon(getAppIconRes(mContext))
                //设置 通知首次出现在通知栏时消息栏上显示的内容
                .setTicker(title)
                //优先级配置
                .setPriority(Notification.PRIORITY_DEFAULT)
                //设置 声音 和 震动 向下兼容
                .setDefaults(Notification.DEFAULT_ALL)
                //设置 是否响铃或震动（只响一次）
                .setOnlyAlertOnce(true)
                //设置 通知点击处理
                .setContentIntent(pendingIntent)
                //设置 点击完成自动清除通知
                .setAutoCancel(true);

        // setShowWhen is only available from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setShowWhen(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(Notification.CATEGORY_STATUS);
        }

        // Android O 适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道
            NotificationChannel channel = new NotificationChannel("channel_id_push",
                    mContext.getPackageName(), NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(channel);

            // From Android 8.0 a notification must name a channel to be shown.
            builder.setChannelId(channel.getId());
            // Always true inside this branch, since O is later than M; replaces the int small icon
            // with an Icon built from the same resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setSmallIcon(Icon.createWithResource(mContext, getAppIconRes(mContext)));
            }
        }
        return builder.build();
    }

    /**
     * 获取应用图标
     */
    public final Bitmap getAppBitmap(Context context) {
        // The first call decodes and caches the icon; later calls return the cached bitmap until
        // release clears it.
        if (mAppBitmap != null) {
            return mAppBitmap;
        }
        int iconRes = getAppIconRes(mContext);
        if (iconRes < 0) {
            iconRes = R.drawable.launcher_ic;
        }
        mAppBitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);
        return mAppBitmap;
    }


    /**
     * Ignores its argument and returns the fixed launcher icon, which is used for both small-icon
     * calls.
     */
    public final int getAppIconRes(Context context) {
        // 获取应用的图标id
        return R.drawable.launcher_ic;
    }

}
