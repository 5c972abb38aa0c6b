/*
 * Requests a splash screen ad through the KsAdSDK load manager. When an ad arrives, it asks the ad
 * for a view wired to an interaction listener and places that view full-size in the container
 * given to show(). The activity is held weakly; destroy() clears it and the listener, and after
 * that addView() does nothing.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.lang.ref.WeakReference;

/**
 * @ClassName KsSplashAD
 * @Description 快手广告
 */
public class KsSplashAD implements ISplashAD {
    /**
     * Nulled by destroy(); show() dereferences it directly, so show() must run before destroy().
     */
    public WeakReference<Activity> mActivityWeakReference;
    public ViewGroup mSplashContainer;

    public SplashADListener mSplashADListener;
    public final String mId;

    public KsSplashAD(Activity activity, String mId, SplashADListener mSplashADListener) {
        mActivityWeakReference = new WeakReference<>(activity);
        this.mSplashADListener = mSplashADListener;
        this.mId = mId;
    }

    /**
     * Maps the ad's interaction events onto SplashADListener: click to click, show start to
     * exposure, show error to failure, and both show end and skip to dismissal.
     */
    private void addView(KsSplashScreenAd splashScreenAd) {
        // the ad may arrive after destroy() has released the activity reference
        if (null == mActivityWeakReference) {
            return;
        }
        final Activity activity = mActivityWeakReference.get();
        if (null == activity) {
            return;
        }

        View splashView = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (null != mSplashADListener) {
                    mSplashADListener.onADClicked();
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                if (null != mSplashADListener) {
                    mSplashADListener.onFailed(new LEError(code, msg));
                }
            }

            @Override
            public void onAdShowStart() {
                if (null != mSplashADListener) {
                    mSplashADListener.onADExposure();
                }
            }

            @Override
            public void onAdShowEnd() {
                if (null != mSplashADListener) {
                    mSplashADListener.onADDismissed();
                }
            }

            @Override
            public void onSkippedAd() {
                if (null != mSplashADListener) {
                    mSplashADListener.onADDismissed();
                }
            }
        });
        // If the activity is finishing, the view is not attached and no callback fires;
        // removeAllViews() leaves the splash view as the only child.
        if (!activity.isFinishing()) {
            mSplashContainer.removeAllViews();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mSplashContainer.addView(splashView);
        }
    }

    @Override
    public void destroy() {
        if (null != mActivityWeakReference) {
            mActivityWeakReference.clear();
            mActivityWeakReference = null;
        }

        mSplashADListener = null;
    }

    @Override
    public void show(ViewGroup container) {
        // Stored first, because the load callback later calls addView(), which reads this field.
        mSplashContainer = container;
        if (null == mActivityWeakReference.get()) {
            if (null != mSplashADListener) {
                mSplashADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }

        // 3: source platform of this splash ad
        String adId = PocketAdConfig.getSourceAdId(SourceDef.KS, mId);
        // If this platform has no ad id, the call ends with AD_ID_NULL.
        if (TextUtils.isEmpty(adId)) {
            if (null != mSplashADListener) {
                mSplashADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }

        // The ad id must be a decimal number; otherwise Long.parseLong throws
        // NumberFormatException, which is not caught here.
        KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                .needShowMiniWindow(true)
                .build();

        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (null != mSplashADListener) {
                    mSplashADListener.onFailed(new LEError(code, msg));
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                // A null ad is ignored with no listener callback.
                if (null != splashScreenAd) {
                    addView(splashScreenAd);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }
}
