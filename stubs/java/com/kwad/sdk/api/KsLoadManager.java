/*
 * Stand-in for the Kuaishou ad network SDK (not served by any registry): the loader. A load answers
 * on the main thread with placeholder ads, or with onError when the SDK was never started or the
 * position id is not set.
 */
package com.kwad.sdk.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import adstandin.Placeholder;

public final class KsLoadManager {
    public static final int ERROR_NOT_INITIALISED = 100;
    public static final int ERROR_NO_SLOT = 101;

    KsLoadManager() {
    }

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    /** Error callback of every listener. */
    private interface ErrorListener {
        void onError(int code, String message);
    }

    /** Makes one ad. */
    private interface Maker<T> {
        T make();
    }

    /** Receives the loaded ads. */
    private interface Loaded<T> {
        void loaded(List<T> ads);
    }

    /** Posts the loaded ads, or the error when there is nothing to load. */
    private <T> void load(final KsScene scene, final ErrorListener error, final Maker<T> maker, final Loaded<T> loaded) {
        Placeholder.post(() -> {
            if (KsAdSDK.config == null || TextUtils.isEmpty(KsAdSDK.config.appId)) {
                error.onError(ERROR_NOT_INITIALISED, "KsAdSDK is not initialised");
            } else if (scene.posId <= 0) {
                error.onError(ERROR_NO_SLOT, "the scene has no position id");
            } else {
                // Builds the ads here, one per requested ad and at least one even when adNum is 0
                // or less, so a load in this stub never reports that no ad was served; the real
                // SDK requests ads from its servers and can answer onError when none are
                // available.
                List<T> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                    ads.add(maker.make());
                }
                loaded.loaded(ads);
            }
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        load(scene, listener::onError, KsSplashScreenAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(ads.get(0));
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        load(scene, listener::onError, KsRewardVideoAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        load(scene, listener::onError, KsInterstitialAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        load(scene, listener::onError, KsFeedAd::new, listener::onFeedAdLoad);
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        load(scene, listener::onError, KsFullScreenVideoAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoAdLoad(ads);
        });
    }
}
