/*
 * Splash ad screen started by HomePanActivity. If AppUtils.hasAgreed returns false, it goes
 * straight to home. Otherwise, on API 23 and up, it requests whichever of four runtime permissions
 * are not yet granted and shows the ad once the request returns, granted or not; below API 23 it
 * shows the ad at once. Dismissal or failure of the ad both lead to navigateToHome.
 */
package com.mivitor.pansearch.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivitor.lzpan.R;
import com.zh.pocket.PocketSdk;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.http.bean.LEError;

import app.frame.core.common.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashADActivity extends Activity implements SplashADListener {
  
  public FrameLayout adContainer;
  public TextView skipText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.diy_addiv);
    // Returns before the views are looked up, so no ad or countdown runs in this case.
    if (!AppUtils.hasAgreed()){
      navigateToHome();
      return;
    }
    adContainer = findViewById(R.id.ad_div);
    skipText = findViewById(R.id.go_next);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
  //校验是否已具备模块所需的权限
      List<String> reqPerm = new ArrayList<>();
      String[] perms = {
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION
      };
      List<String> permList = Arrays.asList(perms);
      // Only permissions not yet granted are collected. If none are missing, the ad is shown
      // without a request.
      for (String perm : permList) {
        if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
         reqPerm.add(perm);
       }
      }
      if (reqPerm.size() == 0) {
        showSplashAd(this, adContainer, this);
      } else {
        String[] permissions = new String[reqPerm.size()];
        reqPerm.toArray(permissions);
        // 1024 is the request code that onRequestPermissionsResult matches before showing the ad.
        requestPermissions(permissions, 1024);
      }
    } else {
      showSplashAd(this, adContainer, this);
    }
  }

  public final void showSplashAd(Activity activity, ViewGroup container, SplashADListener listener) {
      new SplashAD(activity, "YOUR_SPLASH_AD_ID", listener).show(container);
      // The timer runs 4800 ms with a tick every 1200 ms, and each tick shows millisUntilFinished
      // / 1200 truncated. For example, 4800 shows "4s", and a tick arriving at 3590 shows "2s".
      // onFinish clears the text.
      new CountDownTimer(4800, 1200) {
        @Override
        public void onTick(long millisUntilFinished) {
          skipText.setText((millisUntilFinished / 1200) + "s");
        }

        @Override
        public void onFinish() {
          skipText.setText("");
        }
      }.start();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back and Home key events are consumed here, so Back cannot leave the splash screen.
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // grantResults is not checked, so the ad is shown whether or not the permissions were granted.
    if (requestCode == 1024) {
      showSplashAd(this, adContainer, this);
    }
  }

  @Override
  public void onADTick(long millisUntilFinished) {
    
  }

  @Override
  public void onADExposure() {

  }

  @Override
  public void onADClicked() {

  }

  @Override
  public void onADDismissed() {
    navigateToHome();
  }

  public void navigateToHome() {
    Intent intent = new Intent(this, HomePanActivity.class);
    // HomePanActivity checks for this marker. Without it, the home screen would start this splash
    // screen again.
    intent.putExtra("start_main", "com.example.panapp");
    startActivity(intent);
    // Finishing removes the splash screen from the back stack.
    finish();
  }

  @Override
  public void onFailed(LEError leError) {
    PocketSdk.initSDK(this,"public","YOUR_APP_ID");
    navigateToHome();
  }
}
