/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): an express reward
 * video. loadAD answers onAdLoaded and onVideoCached (or onError); showAD covers the activity with
 * the placeholder: onShow, onExpose, a tap reports onClick, and when the video has played
 * onVideoComplete, onReward and onClose.
 */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.UUID;

import adstandin.Placeholder;

public class ExpressRewardVideoAD {
    private final String posId;
    private ExpressRewardVideoAdListener listener;
    private boolean loaded;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(() -> {
            AdError error = GDTADManager.getInstance().loadError(posId);
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        final ExpressRewardVideoAdListener showListener = listener;
        View view = Placeholder.view(activity, Placeholder.GDT_COLOR, () -> {
            showListener.onShow();
            showListener.onExpose();
        }, showListener::onClick);
        Placeholder.showFullScreen(activity, view, () -> {
            showListener.onVideoComplete();
            showListener.onReward(Collections.<String, Object>singletonMap("transId", UUID.randomUUID().toString()));
            showListener.onClose();
        });
    }

    public void destroy() {
        listener = null;
    }
}
