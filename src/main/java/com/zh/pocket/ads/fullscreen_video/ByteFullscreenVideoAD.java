/*
 * Loads and shows a full-screen video through TTAdSdk for one app-level slot id, turning the SDK's
 * callbacks into FullscreenVideoADListener calls. loadAD looks up the SDK slot id in
 * PocketAdConfig, builds a vertical AdSlot and requests the ad. When the ad loads, it keeps the
 * TTFullScreenVideoAd, attaches an interaction listener and reports onADLoaded. showAD plays that
 * stored ad, so it must come after onADLoaded. Of the listener's methods, this class only ever
 * calls onError, onADLoaded, onADClicked, onADExposure, onADClosed, onVideoComplete and
 * onSkippedVideo.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.lang.ref.WeakReference;

/**
 * 字节跳动全屏广告
 */
public class ByteFullscreenVideoAD implements IFullscreenVideoAD {
    /**
     * Weak so that a pending load does not keep the activity alive; loadAD does nothing once it is
     * cleared.
     */
    public WeakReference<Activity> mActivityRef;
    public final String mId;
    public FullscreenVideoADListener mFullscreenVideoADListener;
    /**
     * Set only in onFullScreenVideoAdLoad; showAD dereferences it and destroy nulls it.
     */
    public TTFullScreenVideoAd mTTFullScreenVideoAd;

    public ByteFullscreenVideoAD(Activity activity, String id, FullscreenVideoADListener fullscreenVideoADListener) {
        mActivityRef = new WeakReference<>(activity);
        mId = id;
        mFullscreenVideoADListener = fullscreenVideoADListener;
    }

    @Override
    public void loadAD() {
        String sourceId = PocketAdConfig.getSourceAdId(SourceDef.BYTE, mId);
        if (TextUtils.isEmpty(sourceId)) {
            if (mFullscreenVideoADListener != null) {
                mFullscreenVideoADListener.onError(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // Unlike the missing-id case, a missing activity returns without any listener call.
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivityRef.get());
        // Express size 500 by 500, deep links allowed, vertical orientation, and the slot id
        // looked up for this source.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(sourceId).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL).build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onError(new LEError(code, msg));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // Every interaction callback reads the listener field again, so once destroy nulls
                // it they do nothing.
                mTTFullScreenVideoAd = ttFullScreenVideoAd;
                mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {
                        if (mFullscreenVideoADListener != null) {
                            mFullscreenVideoADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (mFullscreenVideoADListener != null) {
                            // The SDK's show event is reported as an exposure, not through
                            // onADShow.
                            mFullscreenVideoADListener.onADExposure();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (mFullscreenVideoADListener != null) {
                            mFullscreenVideoADListener.onADClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (mFullscreenVideoADListener != null) {
                            mFullscreenVideoADListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (mFullscreenVideoADListener != null) {
                            mFullscreenVideoADListener.onSkippedVideo();
                        }
                    }
                });
                // onADLoaded fires only after the interaction listener is attached, so a caller
                // that shows the ad at once still gets every event.
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onADLoaded();
                }
            }

            // Caching is not forwarded, so onVideoCached is never called from here.
            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    @Override
    public void showAD(Activity activity) {
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
    }

    @Override
    public void destroy() {
        // destroy only drops references: nothing is called on the SDK ad, and callbacks still
        // pending find a null listener.
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd = null;
        }
        mFullscreenVideoADListener = null;
    }
}
