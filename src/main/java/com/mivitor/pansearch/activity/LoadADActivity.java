/*
 * Full-screen host that loads one reward video ad, chosen by the "ad_type" extra that startLoadAd
 * puts on the intent. Only "reward_ad" and "reward_ad_2" load anything; any other type leaves the
 * screen open with nothing loaded. onDestroy writes a preference flag when the screen stayed open
 * more than 30 seconds, then destroys and clears every ad field that is non-null.
 */
package com.mivitor.pansearch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mivitor.lzpan.R;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video_2.RewardVideoAD2;

import app.ad.reward.SilentRewardListener;
import app.ad.reward.LoggingRewardListener;
import app.util.prefs.PrefsUtil;

public class LoadADActivity extends AppCompatActivity {


  public FrameLayout container;
  public BannerAD bannerAd;
  public NativeAD nativeAd;
  public InterstitialAD interstitialAd;
  public FullscreenVideoAD fullscreenVideoAd;
  public RewardVideoAD rewardVideoAd;
  public RewardVideoAD2 rewardVideoAd2;
  public long startTime = 0;

  public static void startLoadAd(Activity activity, String type) {
    Intent intent = new Intent(activity, LoadADActivity.class);
    intent.putExtra("ad_type", type);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_load_ad);
    // Taken before any early finish, so onDestroy always has a start time to measure against.
    startTime = System.currentTimeMillis();
    container = findViewById(R.id.fl_container);
    // With no intent or an empty type the activity finishes at once, and onDestroy still runs.
    if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("ad_type"))) {
      finish();
      return;
    }
    switch (getIntent().getStringExtra("ad_type")) {
      
      case "reward_ad":
        // Exceptions from creating or loading the first reward ad are swallowed, leaving an empty
        // screen. The second kind is not wrapped.
        try {
          rewardVideoAd = new RewardVideoAD(this, "YOUR_REWARD_AD_ID");
          rewardVideoAd.setRewardVideoADListener(new LoggingRewardListener(this));
          rewardVideoAd.loadAD();
        }catch (Exception e){/*Nothing*/}
        break;
      case "reward_ad_2":
          rewardVideoAd2 = new RewardVideoAD2(this, "");
          rewardVideoAd2.setRewardVideoADListener(new SilentRewardListener(this));
          rewardVideoAd2.loadAD();
        break;
      }
    
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // For example, opened at t and destroyed at t + 31000 gives 31000 > 30000, so "isTodaySee"
    // becomes true. Exactly 30000 ms does not count.
    if (System.currentTimeMillis() - startTime > 30000) {
      PrefsUtil.putBoolean("isTodaySee",true);
    }
    if (bannerAd != null) {
      bannerAd.destroy();
      bannerAd = null;
    }
    
    if (nativeAd != null) {
      nativeAd.destroy();
      nativeAd = null;
    }
    
    if (interstitialAd != null) {
      interstitialAd.destroy();
      interstitialAd = null;
    }
    
    if (fullscreenVideoAd != null) {
      fullscreenVideoAd.destroy();
      fullscreenVideoAd = null;
    }
    
    if (rewardVideoAd != null) {
      rewardVideoAd.destroy();
      rewardVideoAd = null;
    }

    if (rewardVideoAd2 != null) {
      rewardVideoAd2.destroy();
      rewardVideoAd2 = null;
    }
    
    
  }
}
