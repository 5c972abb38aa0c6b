/*
 * Shows a full-screen splash ad, first asking for phone-state, storage and location permissions on
 * Android 6.0 and later. onCreate checks each permission; if all are already granted, the ad shows
 * at once. Otherwise the missing ones are requested, and onRequestPermissionsResult shows the ad
 * when the answer arrives, whatever the user chose. Ad events go to a SplashAdListener built for
 * this activity. Back and home key presses are consumed while this screen is open.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.mivitor.lzpan.R;
import com.zh.pocket.ads.splash.SplashAD;

import app.base.core.helper.SplashAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashADActivity extends Activity {

    /**
     * Lets onRequestPermissionsResult match its own request and ignore results for any other code.
     */
    private final static int PERMISSON_REQUESTCODE = 1024;

    public FrameLayout adContainer;

    public final void showAd(final Activity act, ViewGroup adContainer) {
        SplashAD splashAD = new SplashAD(act, "YOUR_AD_ID");
        splashAD.setSplashADListener(new SplashAdListener(act));
        splashAD.show(adContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diy_addiv);
        adContainer = findViewById(R.id.ad_div);
        // Runtime permission checks exist only from API 23; on older versions permissions are
        // granted at install, so the ad shows directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /**
             * 需要进行检测的权限数组
             */
            String[] needPermissions = {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            List<String> deniedPermissions = new ArrayList<>();
            List<String> needRequestPermissionList = Arrays.asList(needPermissions);
            for (String item : needRequestPermissionList) {
                if (checkSelfPermission(item) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(item);
                }
            }
            // An empty list means every permission is already granted, so nothing needs to be
            // requested.
            if (deniedPermissions.size() == 0) {
                showAd(this, adContainer);
            } else {
                // Only the denied permissions are requested; for example, if only the two location
                // permissions are denied, the array holds two strings.
                String[] permissionList = new String[deniedPermissions.size()];
                deniedPermissions.toArray(permissionList);
                requestPermissions(permissionList, PERMISSON_REQUESTCODE);
            }
        } else {
            showAd(this, adContainer);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the superclass never sees back or home.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 权限请求结束后展示广告
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSON_REQUESTCODE) {
            return;
        }
        // Runs regardless of what grantResults holds, so a refusal still leads to the ad.
        showAd(this, adContainer);
    }

}
