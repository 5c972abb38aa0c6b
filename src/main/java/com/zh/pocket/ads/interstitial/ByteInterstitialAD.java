/*
 * Loads a native express interstitial through the SDK and adapts it to IInterstitialAD. loadAD
 * resolves the source id and requests a single ad at an accepted size of 300 by 450. When the ad
 * arrives, it is stored, an interaction listener is attached and onAdLoader is reported. show only
 * starts rendering; the ad is displayed from onRenderSuccess, which then reports onSuccess, while
 * a render failure arrives as onFailed instead. The activity is held strongly and used both to
 * create the loader and to display the ad.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.util.List;

public class ByteInterstitialAD implements IInterstitialAD {

    public final String mId;

    /**
     * A strong reference, unlike the weak one in the full-screen adapters, kept for the whole life
     * of this object.
     */
    public Activity mActivity;
    public TTNativeExpressAd mTTAd;
    public InterstitialADListener mInterstitialADListener;

    public ByteInterstitialAD(Activity activity, String id, InterstitialADListener interstitialADListener) {
        mActivity = activity;
        mId = id;
        mInterstitialADListener = interstitialADListener;
    }

    @Override
    public void loadAD() {
        String sourceId = PocketAdConfig.getSourceAdId(SourceDef.BYTE, mId);
        if (TextUtils.isEmpty(sourceId)) {
            if (mInterstitialADListener != null) {
                mInterstitialADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // One ad is requested, which matches the load callback using only the first list element.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(sourceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)
                .build();

        final TTAdNative.NativeExpressAdListener adListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String errMessage) {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onFailed(new LEError(errCode, errMessage));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is reported through onFailed.
                if (ads == null || ads.isEmpty()) {
                    if (mInterstitialADListener != null) {
                        mInterstitialADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                    }
                    return;
                }
                // Only this first ad is kept, and a later successful load overwrites it.
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADExposure();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onFailed(new LEError(code, msg));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Display is tied to render completion: show() only calls render(), and
                        // the ad appears once this callback fires. onSuccess is reported after the
                        // display call.
                        mTTAd.showInteractionExpressAd(mActivity);
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onSuccess();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADClosed();
                        }

                    }
                });
                // onAdLoader is reported only after the interaction listener is attached, so
                // calling show from inside that callback still delivers the render and click
                // events.
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onAdLoader();
                }
            }
        };
        adNative.loadInteractionExpressAd(adSlot, adListener);
    }

    @Override
    public void close() {

    }

    @Override
    public void show() {
        if (mTTAd != null) {
            mTTAd.render();
        }

    }

    @Override
    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        mInterstitialADListener = null;

    }
}
