/*
 * Loads and shows a reward video through TTAdSdk and turns the SDK's callbacks into
 * RewardVideoADListener events. loadAD checks the weakly held activity and the ad unit id from
 * PocketAdConfig, then requests a vertical ad. onRewardVideoAdLoad stores the TTRewardVideoAd,
 * attaches the interaction listener and then reports onADLoaded. showAD plays the stored ad once
 * and clears the field, so each load supports one show. destroy clears the activity reference, the
 * ad and the listener, after which SDK callbacks find a null listener and do nothing.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.lang.ref.WeakReference;

/**
 * Description: CSJ的激励视频广告
 */
public class ByteRewardVideoAD implements IRewardVideoAD {

    public RewardVideoADListener mRewardVideoADListener;
    public WeakReference<Activity> mActivityRef;
    public TTRewardVideoAd mTTRewardVideoAd;
    public final String mId;

    /**
     * Only a weak reference to the activity is kept. Once the activity is collected, loadAD fails
     * with PARAM_NULL and showAD does nothing.
     */
    public ByteRewardVideoAD(Activity activity, String id, RewardVideoADListener listener) {
        mActivityRef = new WeakReference<>(activity);
        mId = id;
        mRewardVideoADListener = listener;
    }

    @Override
    public void destroy() {
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        mTTRewardVideoAd = null;
        mRewardVideoADListener = null;
    }

    @Override
    public void loadAD() {
        // source type 2 = CSJ
        String adUnitId = PocketAdConfig.getSourceAdId(SourceDef.BYTE, mId);
        // The activity is checked before the id, the reverse of GdtRewardVideoAD, so a missing
        // activity reports PARAM_NULL even when the id is also empty.
        if (mActivityRef == null || mActivityRef.get() == null) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        TTAdSdk.getAdManager().createAdNative(mActivityRef.get())
                .loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(adUnitId)
                        .setExpressViewAcceptedSize(500, 500)
                        .setOrientation(TTAdConstant.VERTICAL)
                        .build(), new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onFailed(new LEError(code, msg));
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        // The ad is stored, and its listener attached, before onADLoaded fires, so
                        // a showAD call made from inside onADLoaded finds it ready.
                        mTTRewardVideoAd = ttRewardVideoAd;
                        mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClose() {
                                if (mRewardVideoADListener != null) {
                                    mRewardVideoADListener.onADClosed();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                if (mRewardVideoADListener != null) {
                                    mRewardVideoADListener.onADExpose();
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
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
                            public void onVideoError() {
                                // A playback error after a successful load also goes through
                                // onFailed, as AD_VIDEO_PLAY_ERROR, so a caller's failure handler
                                // can run after onADLoaded.
                                if (mRewardVideoADListener != null) {
                                    mRewardVideoADListener.onFailed(AdErrorCode.AD_VIDEO_PLAY_ERROR.toLEError());
                                }
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                // With no listener the verification result is discarded. If
                                // rewardVerify is true, onReward fires. If it is false, the SDK's
                                // errorCode and errorMsg become an LEError, so a denied reward
                                // reaches the caller as a failure.
                                if (mRewardVideoADListener == null) {
                                    return;
                                }
                                if (rewardVerify) {
                                    mRewardVideoADListener.onReward();
                                } else {
                                    mRewardVideoADListener.onFailed(new LEError(errorCode, errorMsg));
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                if (mRewardVideoADListener != null) {
                                    mRewardVideoADListener.onSkippedVideo();
                                }
                            }
                        });
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onADLoaded();
                        }
                    }

                    @Override
                    public void onRewardVideoCached() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onVideoCached();
                        }
                    }
                });
    }

    @Override
    public void showAD() {
        // Returns silently and reports no failure if nothing is loaded or the activity is gone.
        if (mTTRewardVideoAd == null || mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        mTTRewardVideoAd.showRewardVideoAd(mActivityRef.get(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "pocket_ad");
        // Because the ad is cleared after playing, a second showAD does nothing until loadAD
        // delivers a new ad.
        mTTRewardVideoAd = null;
    }
}
