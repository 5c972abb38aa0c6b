/*
 * Loads and displays a splash ad through the bytedance openadsdk for a configured ad id, and
 * passes its events on to a SplashADListener. show() looks up this platform's ad id, builds an
 * AdSlot and starts an asynchronous load. The load callback installs interaction listeners and
 * puts the SDK's splash view into the container given to show(). The activity is held weakly, and
 * destroy() drops it and the listener. After that every callback is silent, because each one reads
 * the listener field when it runs.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zh.pocket.common.PocketAdConfig;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.def.SourceDef;
import com.zh.pocket.http.bean.LEError;

import java.lang.ref.WeakReference;

/**
 * @ClassName ByteSplashAD
 * @Description 开屏广告
 */
public class ByteSplashAD implements ISplashAD {
    /**
     * Passed as the timeout argument of loadSplashAd; when the SDK gives up, onTimeout reports
     * REQUEST_AD_TIMEOUT.
     */
    public static final int AD_TIME_OUT = 4000;

    public String mId;
    /**
     * Weak so a pending load does not keep the activity alive; destroy() clears and nulls it, and
     * show() dereferences it directly, so show() must run before destroy().
     */
    public WeakReference<Activity> mActivityWeakReference;

    public ViewGroup mSplashContainer;
    public SplashADListener mSplashADListener;

    public ByteSplashAD(Activity activity, String mId, SplashADListener mSplashADListener) {
        mActivityWeakReference = new WeakReference<>(activity);
        this.mSplashADListener = mSplashADListener;
        this.mId = mId;
    }

    @Override
    public void destroy() {
        // The null check lets destroy() run more than once.
        if (null != mActivityWeakReference) {
            mActivityWeakReference.clear();
            mActivityWeakReference = null;
        }
        mSplashADListener = null;
    }


    @Override
    public void show(ViewGroup mSplashContainer) {
        // Stored before the checks so the load callback can read it later; it must be non-null,
        // because its context creates the TTAdNative below.
        this.mSplashContainer = mSplashContainer;

        final Activity activity = mActivityWeakReference.get();
        // A collected activity fails at once with PARAM_NULL and no request is made.
        if (null == activity) {
            if (null != mSplashADListener) {
                mSplashADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }

        // 2: source platform of this splash ad
        String adId = PocketAdConfig.getSourceAdId(SourceDef.BYTE, mId);
        // mId is mapped to this platform's own ad id; a null or empty result ends with AD_ID_NULL.
        if (TextUtils.isEmpty(adId)) {
            if (null != this.mSplashADListener) {
                this.mSplashADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mSplashContainer.getContext());
        // The express size is the fixed 1080 by 1920 accepted size sent to the SDK, whatever the
        // real container size is.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(1080.0F, 1920.0F)
                .build();
        // Every callback is marked @MainThread, which matches the view changes made in
        // onSplashAdLoad.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String msg) {
                if (null != ByteSplashAD.this.mSplashADListener) {
                    ByteSplashAD.this.mSplashADListener.onFailed(new LEError(code, msg));
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                if (null != ByteSplashAD.this.mSplashADListener) {
                    ByteSplashAD.this.mSplashADListener.onFailed(AdErrorCode.REQUEST_AD_TIMEOUT.toLEError());
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad is dropped without any listener callback.
                if (null == ttSplashAd) {
                    return;
                }

                //设置SplashView的交互监听器
                ttSplashAd.setSplashClickEyeListener(new ISplashClickEyeListener() {
                    @Override
                    public void onSplashClickEyeAnimationStart() {
                    }

                    @Override
                    public void onSplashClickEyeAnimationFinish() {
                    }

                    // Returning true tells the SDK that click-eye is supported; the animation
                    // start and finish hooks do nothing.
                    @Override
                    public boolean isSupportSplashClickEye(boolean support) {
                        return true;
                    }
                });
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (null != ByteSplashAD.this.mSplashADListener) {
                            ByteSplashAD.this.mSplashADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (null != ByteSplashAD.this.mSplashADListener) {
                            ByteSplashAD.this.mSplashADListener.onADExposure();
                        }
                    }

                    // A skip and the natural end of the countdown (onAdTimeOver) both map to
                    // onADDismissed.
                    @Override
                    public void onAdSkip() {
                        if (null != ByteSplashAD.this.mSplashADListener) {
                            ByteSplashAD.this.mSplashADListener.onADDismissed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (null != ByteSplashAD.this.mSplashADListener) {
                            ByteSplashAD.this.mSplashADListener.onADDismissed();
                        }
                    }
                });

                View splashContentView = ttSplashAd.getSplashView();
                // activity is the instance captured when show() ran. If it is finishing or the
                // container is gone, the view is not attached and the ad is reported dismissed
                // instead. removeAllViews() runs first so the splash view ends up as the
                // container's only child.
                if (null != ByteSplashAD.this.mSplashContainer && !activity.isFinishing()) {
                    ByteSplashAD.this.mSplashContainer.removeAllViews();
                    ByteSplashAD.this.mSplashContainer.addView(splashContentView);
                } else {
                    if (null != ByteSplashAD.this.mSplashADListener) {
                        ByteSplashAD.this.mSplashADListener.onADDismissed();
                    }
                }
            }
        }, AD_TIME_OUT);
    }
}
