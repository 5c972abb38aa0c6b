package app.frame.core.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import androidx.core.content.pm.PackageInfoCompat;

import com.google.gson.Gson;
import com.hjq.demo.http.response.UpDataBean;
import com.mivitor.lzpan.R;
import com.umeng.cconfig.UMRemoteConfig;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.util.prefs.PrefsUtil;
import toast.ToastUtils;
import update.UpdateDialog;

/**
 * The app's helpers: switches, counters, links, the update check and the search answers' cipher.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The remote switch ("feature_enabled") of the banner, the forced update and the download
     * limit; on unless the config says "false".
     */
    public static boolean isFeatureEnabled() {
        return !"false".equals(UMRemoteConfig.getInstance().getConfigValue("feature_enabled"));
    }

    /** Whether the open-screen offer may show; the stored "open_screen_allowed", on by default. */
    public static boolean isOpenScreenAllowed(Context context) {
        return PrefsUtil.getBoolean("open_screen_allowed", true);
    }

    /** Whether the user agreed to the terms; the stored "agreed", true by default. */
    public static boolean hasAgreed() {
        return PrefsUtil.getBoolean("agreed", true);
    }

    public static int getInt(Context context, String key, int defValue) {
        return PrefsUtil.getInt(key, defValue);
    }

    /** Adds {@code count} to the stored number under {@code key}. */
    public static void recordCount(Context context, String key, int count) {
        PrefsUtil.putInt(key, PrefsUtil.getInt(key, 0) + count);
    }

    public static void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    /** The app's download page: the update link of the "umeng_vs" config. */
    public static String getDownloadUrl() {
        UpDataBean bean = new Gson().fromJson(UMRemoteConfig.getInstance().getConfigValue("umeng_vs"), UpDataBean.class);
        return bean == null || bean.getUpdataUrl() == null ? "" : bean.getUpdataUrl();
    }

    public static String getShareLink() {
        return getDownloadUrl();
    }

    /**
     * Reads the update JSON (an {@link UpDataBean}); when its version code is above the installed
     * one the update dialog shows, else a toast says this is the latest version if {@code notify}.
     */
    public static void checkUpdate(Context context, String json, boolean notify) {
        UpDataBean bean = new Gson().fromJson(json, UpDataBean.class);
        if (bean != null && bean.getProdVersionCode() > versionCode(context)) {
            boolean force = bean.getForceUpdateFlag() == 1;
            new UpdateDialog.Builder(context)
                    .setVersionName(bean.getProdVersionName())
                    .setForceUpdate(force)
                    .setCancelable(!force)
                    .setContent(bean.getUpdateLog())
                    .setUrl(bean.getUpdataUrl())
                    .show();
        } else if (notify) {
            ToastUtils.show(R.string.dialog_latest_version);
        }
    }

    private static int versionCode(Context context) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/ECB/PKCS5Padding with the key's UTF-8 bytes, over Base64 text; the plain text back. */
    public static String decrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }
}
