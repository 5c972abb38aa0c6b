/*
 * Adapts the Kuaishou SDK's reward video ad to IRewardVideoAD and turns its SDK callbacks into
 * RewardVideoADListener events. loadAD maps the placement id to a Kuaishou id through
 * PocketAdConfig, asks KsAdSDK's load manager for ads and keeps the first one returned. showAD
 * then attaches an interaction listener to that stored ad and plays it in the held activity. The
 * activity is held only through a weak reference, so both load and show check that it is still
 * alive. After destroy, callbacks go nowhere, because every forward checks the listener for null.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.lang.ref.WeakReference;
import java.util.List;

public class KSRewardVideoAD implements IRewardVideoAD {

    /**
     * Placement id from the caller; loadAD maps it to the platform's own id, so it is never passed
     * to the SDK as is.
     */
    public final String mId;
    public WeakReference<Activity> mActivityRef;
    /**
     * Set only by a successful load and cleared by destroy; showRewardVideoAd does nothing while
     * it is null.
     */
    public KsRewardVideoAd mRewardVideoAd;
    public RewardVideoADListener mRewardVideoADListener;

    public KSRewardVideoAD(Activity activity, String id, RewardVideoADListener listener) {
        this.mActivityRef = new WeakReference<>(activity);
        this.mId = id;
        this.mRewardVideoADListener = listener;
    }

    @Override
    public void destroy() {
        // The null check lets destroy be called again after an earlier destroy without throwing.
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        mRewardVideoAd = null;
        mRewardVideoADListener = null;
    }

    @Override
    public void loadAD() {
        // 3 is the Kuaishou ad source
        String sourceAdId = PocketAdConfig.getSourceAdId(SourceDef.KS, mId);
        // The activity is checked before the id, so a collected activity reports PARAM_NULL even
        // when the id is also missing.
        if (mActivityRef == null || mActivityRef.get() == null) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        if (sourceAdId == null) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }

        // The SDK scene takes a numeric position id, so the mapped string id is parsed to a long
        // here.
        KsScene scene = new KsScene.Builder(Long.parseLong(sourceAdId)).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onFailed(new LEError(code, msg));
                }
            }

            // Ad counts are not forwarded; the result is signalled only by onRewardVideoAdLoad or
            // onError.
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // A null or empty list is reported as a failure. Only the first ad is kept.
                if (list != null && !list.isEmpty()) {
                    mRewardVideoAd = list.get(0);
                    if (mRewardVideoADListener != null) {
                        mRewardVideoADListener.onADLoaded();
                    }
                } else if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                }
            }
        });
    }

    @Override
    public void showAD() {
        // A null play config is passed; no KsVideoPlayConfig is built anywhere in this class.
        showRewardVideoAd(null);
    }

    private void showRewardVideoAd(KsVideoPlayConfig config) {
        // Showing ends quietly, with no failure callback, when no ad is loaded, when the SDK
        // reports the ad as not enabled, or when the activity has been collected.
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdEnable()) {
            return;
        }

        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }

        // The interaction listener is set right before each show, so it is in place before
        // playback starts. onPageDismiss maps to onADClosed, onVideoPlayStart to onADExpose,
        // onVideoPlayEnd to onVideoComplete and onRewardVerify to onReward.
        mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADClosed();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The SDK's code and extra are dropped, so the listener always gets the generic
                // AD_VIDEO_PLAY_ERROR. Inside RewardVideoAD, this failure can start a switch to
                // another platform's ad.
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onFailed(AdErrorCode.AD_VIDEO_PLAY_ERROR.toLEError());
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (mRewardVideoADListener != null) {
                    mRewardVideoADListener.onADExpose();
                }
            }

            @Override
            public void onRewardVerify() {
                if (mRewardVideoADListener == null) return;
                mRewardVideoADListener.onReward();
            }
        });
        mRewardVideoAd.showRewardVideoAd(mActivityRef.get(), config);
    }
}
