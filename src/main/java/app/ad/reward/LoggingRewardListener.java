/*
 * Logs every reward-video ad callback at error level under a fixed tag. It also shows the ad held
 * in the activity's rewardVideoAd field as soon as it loads. The "isTodaySee" preference flag is
 * set to true when the user is rewarded, clicks, finishes the video or closes the ad. Closing also
 * finishes the owning activity, so the screen lives exactly as long as the ad.
 */
package app.ad.reward;

import android.util.Log;

import com.mivitor.pansearch.activity.LoadADActivity;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.http.bean.LEError;

import app.util.prefs.PrefsUtil;

public class LoggingRewardListener implements RewardVideoADListener {
    public final LoadADActivity activity;
    public LoggingRewardListener(LoadADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreload() {
        Log.e("=============", "=======onPreload====");
    }

    @Override
    public void onSuccess() {
        Log.e("=============", "=======onSuccess====");
    }

    @Override
    public void onFailed(LEError leError) {
        Log.e("=============", "=======onFailed====");
    }

    @Override
    public void onADLoaded() {
        // Showing happens inside the load callback, so activity.rewardVideoAd must already be
        // assigned when loading completes.
        activity.rewardVideoAd.showAD();
        Log.e("=============", "=======onADLoaded====");
    }

    @Override
    public void onVideoCached() {
        Log.e("=============", "=======onVideoCached====");
    }

    @Override
    public void onADShow() {
        Log.e("=============", "=======onADShow====");
    }

    @Override
    public void onADExpose() {

        Log.e("=============", "=======onADExpose====");
    }

    @Override
    public void onReward() {
        Log.e("=============", "=======onReward====");
        // Reward, click, completion and close all write the same flag, so whichever of them
        // happens first marks the ad as seen.
        PrefsUtil.putBoolean("isTodaySee",true);
    }

    @Override
    public void onADClicked() {
        Log.e("=============", "=======onADClicked====");
        PrefsUtil.putBoolean("isTodaySee",true);
    }

    @Override
    public void onVideoComplete() {
        PrefsUtil.putBoolean("isTodaySee",true);
        Log.e("=============", "=======onVideoComplete====");
    }

    @Override
    public void onADClosed() {
        Log.e("=============", "=======onADClosed====");
        PrefsUtil.putBoolean("isTodaySee",true);
        // onFailed only logs, so a failed load leaves the activity open; only this close callback
        // finishes it.
        activity.finish();
    }

    @Override
    public void onSkippedVideo() {
        Log.e("=============", "=======onSkippedVideo====");
    }
}
