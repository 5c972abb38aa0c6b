/*
 * Wraps one interstitial ad slot whose ad network is chosen at run time. loadAD starts with the
 * inherited getADInfo for the slot id, and onADInfoSuccess builds a platform ad through the
 * factory helper from the reply's source and loads it. Platform callbacks are relayed to the
 * caller's listener, with the inherited exposure and click reporting added. A failed platform load
 * triggers one more ad info request, guarded by the inherited ReRequest flag, and a later failure
 * reaches the caller. show, close and destroy act on the current platform ad and do nothing until
 * one exists.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.ads.base.BaseAD;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.http.bean.ADInfoBean;
import com.zh.pocket.http.bean.LEError;
import com.zh.pocket.utils.LoggerUtil;

import java.lang.ref.WeakReference;

public class InterstitialAD extends BaseAD implements IInterstitialAD {
    public InterstitialADListener mInterstitialADListener;
    /**
     * Held weakly so the activity is not kept alive while a reply is pending; destroy clears it,
     * and after that onADInfoSuccess builds nothing.
     */
    public WeakReference<Activity> mActivityRef;
    public final String mId;
    /**
     * The platform ad built from the latest ad info reply; null until a reply with a token arrives
     * while the activity is still alive.
     */
    public IInterstitialAD mInterstitialAD;

    public InterstitialAD(Activity activity, String id) {
        mActivityRef = new WeakReference<>(activity);
        mId = id;
    }

    public void setInterstitialADListener(InterstitialADListener interstitialADListener) {
        mInterstitialADListener = interstitialADListener;
    }

    @Override
    public void show() {
        if (mInterstitialAD != null) {
            mInterstitialAD.show();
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
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
        // Every relay checks this listener for null, so dropping it silences all later callbacks
        // to the caller.
        mInterstitialADListener = null;
    }

    @Override
    public void loadAD() {
        getADInfo(mId);
    }

    @Override
    public void onADInfoSuccess(ADInfoBean data) {
        // A reply without a request token is dropped after logging, as a failed ad info request.
        if (TextUtils.isEmpty(data.getRequest_token())) {
            LoggerUtil.e("获取到的广告信息异常，联系平台客服");
            onADInfoFail();
            return;
        }
        // The token is stored before the activity check, so it is kept even when no ad is built
        // afterwards.
        mRequestToken = data.getRequest_token();
        // With the activity gone or destroy already called, the reply is dropped with no callback
        // to the listener.
        if (mActivityRef == null || mActivityRef.get() == null) {
            return;
        }
        // A retry replaces the platform ad that failed, which is released first.
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        mInterstitialAD = InterstitialADFactoryHelper.getInstance().getInterstitialADFactory().createInterstitialAD(data.getSource(), mActivityRef.get(), mId,
                new InterstitialADListener() {
                    @Override
                    public void onSuccess() {
                        mSource = -1;
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(LEError leError) {
                        // The failure is reported with the retry flag as it stands before this
                        // callback changes it.
                        adErrorReport(ReRequest, leError.getCode(), leError.getMessage());
                        // First failure: the flag is set and ad info is requested again, which may
                        // name another source, and the caller hears nothing yet. Once the flag is
                        // set, failures go to the caller.
                        if (!ReRequest) {
                            ReRequest = true;
                            getADInfo(mId);
                            LoggerUtil.e("加载广告失败，切换其他平台广告，错误信息是：" + leError.toString());
                        } else {
                            if (mInterstitialADListener != null) {
                                mInterstitialADListener.onFailed(leError);
                            }
                        }
                    }

                    @Override
                    public void onAdLoader() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onAdLoader();
                        }
                    }

                    @Override
                    public void onADExposure() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADExposure();
                        }
                        // The inherited exposure report runs after the caller's listener, and also
                        // when no listener is set.
                        adExposure();
                    }

                    @Override
                    public void onADClosed() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADClosed();
                        }
                    }

                    @Override
                    public void onADClicked() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADClicked();
                        }
                        // Click reporting runs even when the caller has set no listener.
                        clickAD();
                    }
                });
        // Loading starts at once; the caller learns the ad is ready through onAdLoader.
        mInterstitialAD.loadAD();
    }

    @Override
    public void onADInfoFail() {
        if (mInterstitialADListener != null) {
            // Ad info failures, including a reply without a token, reach the caller as
            // REQUEST_AD_FAIL.
            mInterstitialADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
        }
    }
}
