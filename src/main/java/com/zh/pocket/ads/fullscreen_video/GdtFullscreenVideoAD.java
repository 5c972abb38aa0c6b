/*
 * Wraps the SDK's unified interstitial ad behind IFullscreenVideoAD and turns its callbacks into
 * FullscreenVideoADListener calls. The constructor builds the SDK ad at once, so loadAD and showAD
 * only forward to it. If construction stopped early, both do nothing: that happens when no source
 * id is configured or the activity is already gone. The expected order is construct, loadAD, wait
 * for onADLoaded, then showAD and finally destroy. After destroy, every method and callback is a
 * no-op because the ad and listener fields are null.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.lang.ref.WeakReference;

public class GdtFullscreenVideoAD implements IFullscreenVideoAD {

    /**
     * Logical ad id. PocketAdConfig maps it to the SDK placement id for the GDT source when the ad
     * is built.
     */
    public final String mId;

    /**
     * Held weakly so this object does not keep the activity alive. It is only dereferenced while
     * the SDK ad is being created.
     */
    public WeakReference<Activity> mActivityRef;
    public UnifiedInterstitialAD mInterstitialAD;
    public FullscreenVideoADListener mFullscreenVideoADListener;

    public GdtFullscreenVideoAD(Activity activity, String id, FullscreenVideoADListener fullscreenVideoADListener) {
        mActivityRef = new WeakReference<>(activity);
        mId = id;
        mFullscreenVideoADListener = fullscreenVideoADListener;
        initInterstitialAD();
    }

    /**
     * Resolves the source id and creates the SDK ad. A missing id is reported as AD_ID_NULL
     * through onError. A collected activity returns with no callback at all, leaving
     * mInterstitialAD null so later loadAD and showAD calls silently do nothing.
     */
    private void initInterstitialAD() {
        String sourceId = PocketAdConfig.getSourceAdId(SourceDef.GDT, mId);
        if (TextUtils.isEmpty(sourceId)) {
            if (mFullscreenVideoADListener != null) {
                mFullscreenVideoADListener.onError(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        // onADReceive is reported as onADLoaded. Opened and left-application events have no
        // counterpart in FullscreenVideoADListener and are dropped.
        mInterstitialAD = new UnifiedInterstitialAD(mActivityRef.get(), sourceId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onADLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onVideoCached();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (mFullscreenVideoADListener != null) {
                    // The SDK code and message are wrapped unchanged in an LEError. Load failures
                    // and the playback failures from the media listener below therefore reach the
                    // caller through the same onError method.
                    mFullscreenVideoADListener.onError(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onADExposure();
                }

            }

            @Override
            public void onADClicked() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onADClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onADClosed();
                }
            }
        });
        // Of the video stages, only completion and playback errors are forwarded; init, loading,
        // ready, start, pause and page events are ignored.
        mInterstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoReady(long videoDuration) {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError(AdError adError) {
                if (mFullscreenVideoADListener != null) {
                    mFullscreenVideoADListener.onError(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onVideoPageOpen() {
            }

            @Override
            public void onVideoPageClose() {
            }
        });
        // Limits the accepted video duration to 60, twice the value the interstitial adapter sets.
        mInterstitialAD.setMaxVideoDuration(60);
    }

    @Override
    public void loadAD() {
        if (mInterstitialAD != null) {
            mInterstitialAD.loadFullScreenAD();
        }
    }

    @Override
    public void destroy() {
        // The SDK ad is released, then references are dropped. SDK callbacks that arrive later
        // find a null listener and are ignored.
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        mInterstitialAD = null;
        mFullscreenVideoADListener = null;
    }

    @Override
    public void showAD(Activity activity) {
        if (mInterstitialAD != null) {
            mInterstitialAD.showFullScreenAD(activity);
        }
    }

}
