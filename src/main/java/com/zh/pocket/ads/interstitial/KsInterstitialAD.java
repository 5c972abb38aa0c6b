/*
 * Loads and shows one interstitial ad through the KsAdSDK for a slot. loadAD maps the slot id to a
 * numeric scene id, requests ads and keeps the first one returned. show then attaches an
 * interaction listener and displays that ad on the stored activity. Load results, failures,
 * exposure, clicks, closes and video play errors all go to the single listener given at
 * construction, and show does nothing before onAdLoader has fired.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.util.List;

public class KsInterstitialAD implements IInterstitialAD {
    public final String mId;
    public Activity mActivity;
    public InterstitialADListener mInterstitialADListener;
    /**
     * The first ad from onInterstitialAdLoad; it stays null until a load succeeds.
     */
    public KsInterstitialAd mInterstitialAd;

    public KsInterstitialAD(Activity activity, String id, InterstitialADListener interstitialADListener) {
        mActivity = activity;
        mId = id;
        mInterstitialADListener = interstitialADListener;
    }

    @Override
    public void show() {
        // Each call builds a new default video play config.
        showInterstitialAd(new KsVideoPlayConfig.Builder().build());
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {
        mActivity = null;
        // Each callback checks this listener for null, so clearing it silences every later event.
        mInterstitialADListener = null;
    }

    @Override
    public void loadAD() {
        // 3: 快手广告源
        String id = PocketAdConfig.getSourceAdId(SourceDef.KS, mId);
        // An empty mapped id is reported as AD_ID_NULL, and no request is made.
        if (TextUtils.isEmpty(id)) {
            if (mInterstitialADListener != null) {
                mInterstitialADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // The id must parse as a long; otherwise Long.parseLong throws NumberFormatException out
        // of loadAD.
        KsScene scene = new KsScene.Builder(Long.parseLong(id)).build();

        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onError(int code, String msg) {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onFailed(new LEError(code,msg));
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // An empty result is reported through onFailed.
                if (list == null || list.size() <= 0) {
                    if (mInterstitialADListener != null) {
                        mInterstitialADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                    }
                    return;
                }
                // Only the first ad is kept; if three are returned, two are dropped.
                mInterstitialAd = list.get(0);
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onAdLoader();
                }
            }
        });
    }

    private void showInterstitialAd(KsVideoPlayConfig videoPlayConfig) {
        // Without a loaded ad, show returns quietly and no callback fires.
        if (mInterstitialAd == null) {
            return;
        }
        // The listener is attached on each show, before display, so exposure, click and close
        // events reach the caller.
        mInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onADClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onADExposure();
                }
            }

            @Override
            public void onAdClosed() {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onADClosed();
                }
            }

            @Override
            public void onPageDismiss() {

            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (mInterstitialADListener != null) {
                    // A video play error reaches the caller as onFailed with AD_VIDEO_PLAY_ERROR,
                    // and the SDK's code and extra values are not passed on.
                    mInterstitialADListener.onFailed(AdErrorCode.AD_VIDEO_PLAY_ERROR.toLEError());
                }
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onSkippedAd() {

            }
        });
        // The ad is displayed on the activity given at construction; once destroy has run, that
        // field is null.
        mInterstitialAd.showInterstitialAd(mActivity, videoPlayConfig);
    }
}
