/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): a reward video.
 * loadAD answers onADLoad and onVideoCached (or onError); showAD covers the activity with the
 * placeholder: onADShow, onADExpose, a tap reports onADClick, and when the video has played
 * onVideoComplete, onReward and onADClose.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.UUID;

import adstandin.Placeholder;

public class RewardVideoAD {
    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(() -> {
            AdError error = GDTADManager.getInstance().loadError(posId);
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded) {
            return;
        }
        loaded = false;
        View view = Placeholder.view(activity, Placeholder.GDT_COLOR, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick);
        Placeholder.showFullScreen(activity, view, () -> {
            listener.onVideoComplete();
            listener.onReward(Collections.<String, Object>singletonMap("transId", UUID.randomUUID().toString()));
            listener.onADClose();
        });
    }
}
