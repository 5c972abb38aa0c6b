/*
 * Wraps the SDK's unified interstitial ad behind IInterstitialAD, creating the SDK object in the
 * constructor and forwarding loadAD, show and close to it. onADReceive is reported as onAdLoader
 * and onADOpened as onSuccess, so the expected order is loadAD, wait for onAdLoader, then show. A
 * null activity or a missing source id is reported through onFailed and leaves the SDK ad null,
 * making every later call a no-op. The activity is passed to the SDK but not stored here.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

public class GdtInterstitialAD implements IInterstitialAD {
    public InterstitialADListener mInterstitialADListener;

    public UnifiedInterstitialAD mInterstitialAD;
    public final String mId;

    public GdtInterstitialAD(Activity activity, String id, InterstitialADListener interstitialADListener) {
        mInterstitialADListener = interstitialADListener;
        mId = id;
        intInterstitialAD(activity);
    }

    /**
     * A null activity is reported as PARAM_NULL before the source id is looked up. The existing-ad
     * guard means a repeat call never creates a second SDK ad; from the constructor the field is
     * always still null.
     */
    private void intInterstitialAD(Activity activity) {
        if (activity == null) {
            if (mInterstitialADListener != null) {
                mInterstitialADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        if (mInterstitialAD != null) {
            return;
        }
        String sourceId = PocketAdConfig.getSourceAdId(SourceDef.GDT, mId);
        if (TextUtils.isEmpty(sourceId)) {
            if (mInterstitialADListener != null) {
                mInterstitialADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        mInterstitialAD = new UnifiedInterstitialAD(activity, sourceId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onAdLoader();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (mInterstitialADListener != null) {
                    // Load failures keep the SDK's own code and message inside the LEError.
                    mInterstitialADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADOpened() {
                // Opening the ad, not receiving it, is what this adapter reports as success.
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onSuccess();
                }
            }

            @Override
            public void onADExposure() {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onADExposure();
                }
            }

            @Override
            public void onADClicked() {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onADClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onADClosed();
                }
            }
        });
        //视频广告持续时间
        mInterstitialAD.setMaxVideoDuration(30);
    }

    @Override
    public void show() {
        if (mInterstitialAD != null) {
            mInterstitialAD.show();
        }
    }

    @Override
    public void loadAD() {
        if (mInterstitialAD != null) {
            mInterstitialAD.loadAD();
        }
    }

    @Override
    public void close() {
        if (mInterstitialAD != null) {
            mInterstitialAD.close();
        }
    }

    @Override
    public void destroy() {
        // The SDK ad is released, then references are dropped. Later SDK callbacks are ignored by
        // the null checks.
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        mInterstitialAD = null;
        mInterstitialADListener = null;
    }
}
