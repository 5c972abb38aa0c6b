/*
 * Wraps the SDK's full-screen video loader behind IFullscreenVideoAD. Nothing is requested in the
 * constructor. loadAD resolves the source id, parses it into a scene and requests ads, keeping the
 * first one returned in mFullScreenVideoAd. showAD then attaches an interaction listener and plays
 * that ad, forwarding clicks, dismissal, playback start, end, skip and errors to
 * FullscreenVideoADListener. destroy drops the ad, listener and activity references without
 * calling into the SDK.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.lang.ref.WeakReference;
import java.util.List;

public class KsFullscreenVideoAD implements IFullscreenVideoAD {

    public final String mId;
    /**
     * Only checked for presence before a load; the load request itself never receives the
     * activity.
     */
    public WeakReference<Activity> mActivityRef;
    public KsFullScreenVideoAd mFullScreenVideoAd;
    public FullscreenVideoADListener mFullscreenVideoADListener;

    public KsFullscreenVideoAD(Activity activity, String id, FullscreenVideoADListener fullscreenVideoADListener) {
        mActivityRef = new WeakReference<>(activity);
        mId = id;
        mFullscreenVideoADListener = fullscreenVideoADListener;
    }

    @Override
    public void loadAD() {
        // The lookup runs on every load, so a changed configuration takes effect on the next
        // loadAD.
        String adId = PocketAdConfig.getSourceAdId(SourceDef.KS, mId);
        if (TextUtils.isEmpty(adId)) {
            if (mFullscreenVideoADListener != null) {
                mFullscreenVideoADListener.onError(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // A collected activity aborts the load with no callback, so the caller receives neither
        // onADLoaded nor onError.
        if(mActivityRef == null||mActivityRef.get()==null){
            return;
        }
        // The source id must be numeric because it is parsed as a long for the scene builder; for
        // example, "123" becomes 123L.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onError(new LEError(code, msg));
                }
            }

            // The number of ads in the response is not forwarded.
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {

                // A null or empty result is reported through onError. Only the first ad is kept,
                // and a later load replaces it.
                if (list != null && !list.isEmpty()) {
                    mFullScreenVideoAd = list.get(0);
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onADLoaded();
                    }
                } else if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onError(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                }
            }
        });
    }

    @Override
    public void showAD(Activity activity) {
        if (mFullScreenVideoAd != null) {
            showFullScreenVideoAd(activity,null);
        }

    }

    @Override
    public void destroy() {
        mFullScreenVideoAd = null;
        mFullscreenVideoADListener = null;
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    /**
     * 展示全屏视频广告
     */
    private void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig videoPlayConfig) {
        // An ad that fails isAdEnable is skipped with no callback. The interaction listener is
        // attached immediately before each show.
        if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
            mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onADClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onADClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    if (mFullscreenVideoADListener != null) {
                        // The SDK's code and extra values are dropped, so every playback failure
                        // arrives as the same AD_VIDEO_PLAY_ERROR.
                        mFullscreenVideoADListener.onError(AdErrorCode.AD_VIDEO_PLAY_ERROR.toLEError());
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    // The start of playback is treated as the exposure event.
                    if (mFullscreenVideoADListener != null) {
                        mFullscreenVideoADListener.onADExposure();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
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
            mFullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }

    }

}
