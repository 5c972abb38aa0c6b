/*
 * Callbacks for the activity's second reward ad, rewardVideoAd2, that show it once loaded and set
 * the "isTodaySee" flag only on onSuccess. Every other callback, including failure and close, does
 * nothing, so this listener never finishes the activity.
 */
package app.ad.reward;

import com.mivitor.pansearch.activity.LoadADActivity;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.http.bean.LEError;

import app.util.prefs.PrefsUtil;

public class SilentRewardListener implements RewardVideoADListener {
    public final LoadADActivity activity;
    public SilentRewardListener(LoadADActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreload() {

    }

    @Override
    public void onSuccess() {
        // Unlike the logging listener, the flag comes from the success callback rather than from
        // reward, click, completion or close.
        PrefsUtil.putBoolean("isTodaySee",true);
    }

    @Override
    public void onFailed(LEError leError) {

    }

    @Override
    public void onADLoaded() {
        // Depends on rewardVideoAd2 being assigned before the load callback fires.
        activity.rewardVideoAd2.showAD();
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
