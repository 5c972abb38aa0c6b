/*
 * Stand-in for the ByteDance ad network SDK (not served by any registry): the loader. A load
 * answers on the main thread with placeholder ads, or with onError when the SDK was never started
 * or the slot has no code id.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import adstandin.Placeholder;

/**
 * Each load in this stub builds its ads locally instead of requesting them from the ad network as
 * the SDK does. loadSplashAd ignores timeoutMillis and never calls onTimeout, whereas the SDK
 * calls onTimeout when no splash ad arrives within that time.
 */
public final class TTAdNative {
    public static final int ERROR_NOT_INITIALISED = 100;
    public static final int ERROR_NO_SLOT = 101;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    /** Error callback of every listener. */
    private interface ErrorListener {
        void onError(int code, String message);
    }

    /** Posts the load, or the error when there is nothing to load. */
    private void load(AdSlot slot, final ErrorListener listener, Runnable loaded) {
        if (TTAdSdk.config == null || TextUtils.isEmpty(TTAdSdk.config.appId)) {
            Placeholder.post(() -> listener.onError(ERROR_NOT_INITIALISED, "TTAdSdk is not initialised"));
        } else if (TextUtils.isEmpty(slot.codeId)) {
            Placeholder.post(() -> listener.onError(ERROR_NO_SLOT, "the ad slot has no code id"));
        } else {
            Placeholder.post(loaded);
        }
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMillis) {
        load(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        load(slot, listener::onError, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new TTNativeExpressAd(context, slot.width, slot.height));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
