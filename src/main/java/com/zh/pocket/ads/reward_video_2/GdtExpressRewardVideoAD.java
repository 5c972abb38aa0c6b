/*
 * Adapts the com.qq.e ExpressRewardVideoAD to the shared IRewardVideoAD contract. loadAD looks up
 * the platform ad id for mId, creates the SDK ad against the activity if it still exists, and
 * starts loading. The SDK's callbacks are relayed one by one to the RewardVideoADListener, and SDK
 * errors are turned into LEError. showAD only works once loadAD has built the SDK ad. destroy
 * releases the activity, the SDK ad and the listener, so later callbacks are dropped.
 */
package com.zh.pocket.ads.reward_video_2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.ads.reward_video.IRewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GdtExpressRewardVideoAD implements IRewardVideoAD
{

    public RewardVideoADListener mRewardVideoADListener;
    /**
     * Held weakly so the adapter does not keep the activity alive. destroy sets it to null, and
     * after that loadAD and showAD return without doing anything.
     */
    public WeakReference<Activity> mActivityRef;
    /**
     * Stays null until loadAD gets past both of its checks.
     */
    public ExpressRewardVideoAD mRewardVideoAD;
    public final String mId;

    public GdtExpressRewardVideoAD(Activity activity, String id, RewardVideoADListener listener) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mId = id;
        this.mRewardVideoADListener = listener;
    }

    @Override
    public void destroy() {
        if (this.mActivityRef != null) {
            this.mActivityRef.clear();
            this.mActivityRef = null;
        }
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
        // With the listener gone, every relayed callback below hits its null check and is dropped.
        this.mRewardVideoADListener = null;
    }

    @Override
    public void loadAD() {
        // source 1 is the GDT platform
        String id = PocketAdConfig.getSourceAdId(SourceDef.GDT, mId);
        // An unconfigured id fails at once with AD_ID_NULL and never reaches the SDK.
        if (TextUtils.isEmpty(id)) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // If the activity was collected or destroyed, the load ends silently and no callback
        // reaches the listener.
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        mRewardVideoAD = new ExpressRewardVideoAD(mActivityRef.get(), id, new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoCached();
                }
            }

            @Override
            public void onShow() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADShow();
                }

            }

            @Override
            public void onExpose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADExpose();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onReward();
                }

            }

            @Override
            public void onClick() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClicked();
                }

            }

            @Override
            public void onVideoComplete() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoComplete();
                }
            }

            @Override
            public void onClose() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClosed();
                }
            }

            @Override
            public void onError(AdError error) {
                // Keeps the SDK's own code and message, so RewardVideoAD2, when wrapping this
                // adapter, reports and retries on them like any other platform failure.
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onFailed(new LEError(error.getErrorCode(), error.getErrorMsg()));
                }

            }
        });
        mRewardVideoAD.loadAD();
    }

    @Override
    public void showAD() {
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        // Without an earlier loadAD that built the SDK ad, this call does nothing. The current
        // activity is handed over at show time.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.showAD(mActivityRef.get());
        }
    }
}
