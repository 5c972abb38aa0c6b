/*
 * Wraps the com.qq.e RewardVideoAD class so it can be driven through IRewardVideoAD and can report
 * through RewardVideoADListener. loadAD checks the id from PocketAdConfig and the weakly held
 * activity. It then builds the SDK ad with a listener that maps each SDK event to the matching
 * listener call, and starts the load. showAD delegates to the stored SDK object and, unlike the
 * TTAdSdk-based class, keeps that object afterwards. destroy drops the activity, the ad and the
 * listener, so callbacks still arriving reach a null listener and are dropped.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Description: GDT激励视频广告的显示与回调
 */
public class GdtRewardVideoAD implements IRewardVideoAD {

    public RewardVideoADListener mRewardVideoADListener;
    public WeakReference<Activity> mActivityRef;
    public com.qq.e.ads.rewardvideo.RewardVideoAD mRewardVideoAD;
    public final String mId;

    public GdtRewardVideoAD(Activity activity, String id, RewardVideoADListener listener) {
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
        mRewardVideoAD = null;
        mRewardVideoADListener = null;
    }

    @Override
    public void loadAD() {
        // source type 1 = GDT
        String adUnitId = PocketAdConfig.getSourceAdId(SourceDef.GDT, mId);
        // The id is checked before the activity, so an empty id reports AD_ID_NULL even when the
        // activity is also gone.
        if (TextUtils.isEmpty(adUnitId)) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        if (mActivityRef == null || mActivityRef.get() == null) {
            if (mRewardVideoADListener != null) {
                mRewardVideoADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        // A new SDK object is built on every load and replaces the previous one. It is stored
        // before loadAD runs so that showAD can reach it.
        mRewardVideoAD = new com.qq.e.ads.rewardvideo.RewardVideoAD(mActivityRef.get(), adUnitId,
                new com.qq.e.ads.rewardvideo.RewardVideoADListener() {
                    @Override
                    public void onADShow() {

                    }

                    @Override
                    public void onADClick() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onADExpose() {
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
                    public void onADClose() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onADClosed();
                        }
                    }

                    @Override
                    public void onVideoCached() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onVideoCached();
                        }
                    }

                    @Override
                    public void onADLoad() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onADLoaded();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onError(AdError adError) {
                        if (mRewardVideoADListener != null) {
                            mRewardVideoADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                        }
                    }
                });
        mRewardVideoAD.loadAD();
    }

    @Override
    public void showAD() {
        // This does nothing only if loadAD never built the object or destroy cleared it. It does
        // not check whether onADLoaded has fired.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.showAD();
        }
    }
}
